// Stand-in for the NIM UIKit's OpeningDialogFragment (a session's opening dialog): a plain, empty dialog fragment.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.DialogFragment;

public class OpeningDialogFragment extends DialogFragment {
}
