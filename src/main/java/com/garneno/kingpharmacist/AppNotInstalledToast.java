/*
 * Runnable that, when run, shows one fixed message as a centred toast through ToastUtil; it passes
 * no data of its own.
 */
package com.garneno.kingpharmacist;

import com.jk.libbase.utils.ToastUtil;

class AppNotInstalledToast implements Runnable {
    final BrowserActivity$5 outer;

    AppNotInstalledToast(BrowserActivity$5 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ToastUtil.showCenterToast("应用未安装");
    }
}
