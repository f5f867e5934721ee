// Stand-in for the NIM avchatkit module's progress-dialog helper. This build never shows its dialog,
// so there is nothing to dismiss.
package com.netease.nim.avchatkit.common.dialog;

public class DialogMaker {
    public static void dismissProgressDialog() {
    }
}
