package com.garneno.kingpharmacist.ui;

import android.support.v4.app.Fragment;

import com.garneno.kingpharmacist.Constant;

/**
 * Base of the older screens' fragments.
 */
public class BaseFragment extends Fragment implements Constant {

    protected static final String TAG = "BaseFragment";
}
