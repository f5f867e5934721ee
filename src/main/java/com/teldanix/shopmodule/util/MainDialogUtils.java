package com.teldanix.shopmodule.util;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.AdModel;
import com.teldanix.shopmodule.model.CouponBean;
import com.teldanix.shopmodule.model.InternalPurchaseModel;
import com.teldanix.shopmodule.model.MainPopModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The queue of the home's popups, one at a time: getMainPopAll loads them, startShowPop starts
 * (or goes on) showing them, and each shown popup's close calls showNextPop. A popup type already
 * shown in this run of the app (SP "couponSp", cleared by the splash) is not shown again.
 */
public class MainDialogUtils {

    public interface ShowPopListener {
        void showNewUserFloating();

        void showNewUserAdPop(AdModel adModel);

        void showNewUserPromotionPop(AdModel adModel);

        void showGxhPop();

        void showNewUserCouponPop(List<CouponBean> couponBeans);

        void showInternalBuyPop(InternalPurchaseModel internalPurchaseModel);
    }

    private static final String SP_NAME = "couponSp";

    private final Activity activity;
    private ShowPopListener listener;
    private final List<MainPopModel> queue = new ArrayList<>();
    private boolean loaded;
    private boolean startAsked;
    private boolean showing;

    public MainDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ShowPopListener listener) {
        this.listener = listener;
    }

    /** Loads the user's popups; once loaded they show if startShowPop was asked. */
    public void getMainPopAll() {
        ApiFactory.MAIN_API_SERVICE.getMainPopAll(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<List<MainPopModel>>() {
                    @Override
                    public void onSuccess(List<MainPopModel> data) {
                        queue.clear();
                        if (data != null) {
                            for (MainPopModel m : data) {
                                if (m != null && m.popType != null && !SPUtils.getInstance(SP_NAME).getBoolean(m.popType, false)) {
                                    queue.add(m);
                                }
                            }
                        }
                        loaded = true;
                        if (startAsked && !showing) showNextPop();
                    }
                });
    }

    /** Loads the popups again (the user logged in or out) and starts over. */
    public void getMainPopAllAgain() {
        queue.clear();
        loaded = false;
        getMainPopAll();
    }

    /** Shows the popups once they are loaded, unless one is already up. */
    public void startShowPop() {
        startAsked = true;
        if (loaded && !showing) showNextPop();
    }

    /** The next popup; the new-user floating entry is no dialog, so the queue goes straight on. */
    public void showNextPop() {
        if (listener == null || activity.isFinishing() || queue.isEmpty()) {
            showing = false;
            return;
        }
        showing = true;
        MainPopModel m = queue.remove(0);
        switch (m.popType) {
            case "USER_NEW_FLOATING":
                listener.showNewUserFloating();
                showNextPop();
                break;
            case "USER_NEW_AD":
                listener.showNewUserAdPop(m.adModel);
                break;
            case "USER_NEW_PROMOTION":
                listener.showNewUserPromotionPop(m.adModel);
                break;
            case "GXH":
                listener.showGxhPop();
                break;
            case "USER_COUPON":
                listener.showNewUserCouponPop(m.couponList);
                break;
            case "USER_INTERNAL_PURCHASE":
                listener.showInternalBuyPop(m.internalPurchase);
                break;
            default:
                showNextPop();
        }
    }

    /** Remembers that a popup of this type was shown. */
    public void addShowPopType(String popType) {
        SPUtils.getInstance(SP_NAME).put(popType, true);
    }
}
