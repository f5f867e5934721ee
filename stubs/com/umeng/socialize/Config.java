// Stand-in for Umeng share 5.x Config: the dialog the SDK would show while it jumps to a client.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
