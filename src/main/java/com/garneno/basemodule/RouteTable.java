package com.garneno.basemodule;

import com.garneno.support.router.ActivityRule;
import com.garneno.support.router.Router;

/**
 * The screens of the router: the path each one is opened by ("melralia://jzt.jump.com/<path>"; the
 * older modules' "melralia://toX"). A screen's row comes in with the screen.
 */
final class RouteTable {

    private RouteTable() {
    }

    static void register() {
        Router.router("melralia://jzt.jump.com/web", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        // the points mall (Duiba) page, opened with its "url" by both link managers
        Router.router("melralia://jzt.jump.com/toDuiBu", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        Router.router("melralia://toDuiBu", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        Router.router("melralia://jzt.jump.com/toHigouAct", com.garneno.kingpharmacist.HigouActActivity.class);
    }
}
