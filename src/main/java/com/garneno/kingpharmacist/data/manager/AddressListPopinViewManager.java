/*
 * Caches the user's delivery addresses and decides when to show the address-selection dialog.
 * Loading the data and a screen's request to show can happen in either order. Each sets its own
 * flag and then calls the synchronized showPopinView. That method shows the dialog only when both
 * flags are set, the activity is alive, the list is non-empty and the current position is at least
 * 1000 m from the delivery location. When the dialog is shown, the application's session id is
 * recorded so isNewSessionResult can tell whether this session already saw it.
 */
package com.garneno.kingpharmacist.data.manager;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.AddressListTask;
import com.garneno.kingpharmacist.ui.main.SelectAddressDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddressListPopinViewManager {
    // ================ Fields ================ //
    private static final AddressListPopinViewManager instance = new AddressListPopinViewManager();
    private volatile boolean isloadFinish = false;//地址信息是否装载完成
    private volatile boolean isWaitFinsh = false;//是否等待显示
    /**
     * Replaced only by a non-empty load result; clearData sets it to null, which hasAddressData
     * treats like an empty list.
     */
    private List<DeliveryAddress> addressList = new ArrayList<>();
    /**
     * Held weakly so the singleton does not keep a screen in memory; getActivity returns null once
     * the activity is collected.
     */
    private WeakReference<Activity> activity;
    private SelectAddressDialogFragment.SelectAddress selectAddress;
    /**
     * The last dialog created; checking its visibility stops a second one from opening while it is
     * on screen.
     */
    private SelectAddressDialogFragment selectAddressDialogFragment;
    /**
     * Session id recorded when the dialog was last shown; null after construction or clearFlag.
     */
    private volatile Long oldSessionId;

    static {
        // The instance field is initialized before this block, so the registered manager is never
        // null.
        QmyApplication.getInstance().addManager(instance);
    }

    // ================ Methods ================ //
    private AddressListPopinViewManager() {

    }

    public static AddressListPopinViewManager getInstance() {
        return instance;
    }


    //清除 数据装载完成标记
    public void clearFlag() {
        isloadFinish = false;
        isWaitFinsh = false;
        oldSessionId = null;
    }

    //清除数据
    public void clearData() {
        // After this the list is null, not empty, until a load returns addresses or setAddressList
        // is called.
        if (addressList != null) {
            addressList.clear();
        }
        addressList = null;
    }

    //清理 缓存数据 及标记
    public void clearCaching() {
        clearData();
        clearFlag();
    }


    public void startLoadingData(Context context) {
        // Marks the data as not ready, so any show attempt in the meantime waits. Only onSuccess
        // sets the flag back; if the task never reaches it, this load never shows the dialog.
        isloadFinish = false;
        new AddressListTask(context) {
            @Override
            protected void onSuccess(List<DeliveryAddress> deliveryAddresses) throws Exception {
                super.onSuccess(deliveryAddresses);
                // A null or empty result keeps the previous list, which may be null after
                // clearData.
                if (deliveryAddresses != null && deliveryAddresses.size() > 0) {
                    addressList = deliveryAddresses;
                }
                isloadFinish = true;
                // Retries the show in case a screen asked before the data arrived; without this
                // call, such a request would be lost.
                showPopinView(null);

            }
        }.execute();

    }

    /*
    * 判断是否是新的会话结果*/
    public boolean isNewSessionResult() {
        // True when no dialog has been recorded, or when the recorded session id differs from the
        // application's current one.
        return getInstance().getOldSessionId() == null || getInstance().getOldSessionId() != QmyApplication.getInstance().getSessionID();
    }


    /**
     * Stores the screen and the selection target, marks the request as waiting, then tries to show
     * without a callback.
     */
    public void showPopinView(Activity activity, SelectAddressDialogFragment.SelectAddress selectAddress) {
        setActivity(activity);
        setSelectAddress(selectAddress);
        isWaitFinsh = true;
        Log.v("zc", "AddressListPopinViewManager => " + toString());
        showPopinView(null);
    }

    /**
     * Like the overload above, but passes the callback on, to be called if the dialog is skipped.
     */
    public void showPopinView(Activity activity, SelectAddressDialogFragment.SelectAddress selectAddress, AddressListPopinViewCallBack addressListPopinViewCallBack) {
        setActivity(activity);
        setSelectAddress(selectAddress);
        isWaitFinsh = true;
        Log.v("zc", "AddressListPopinViewManager => " + toString());
        showPopinView(addressListPopinViewCallBack);
    }

    /**
     * True only when both locations are known and at least 1000 m apart: 850 m gives false, 1200 m
     * gives true. A missing delivery or current location also gives false, so no dialog is shown.
     */
    private boolean isdistance() {
        LocationInfo deliveryLocation = AddressLocationManager.getInstance().getDeliveryLocation();
        LocationInfo currentLocation = AddressLocationManager.getInstance().getCurrentLocation();
        boolean isdistance = deliveryLocation != null && deliveryLocation.hasLocation();
        if (isdistance) {
            if (currentLocation != null && currentLocation.hasLocation()) {
                boolean flag = false;
                float[] results = new float[1];
                Log.v("zc", "currentLocation.getLat() = > " + currentLocation.getLat() + "  currentLocation.getLon() = >" + currentLocation.getLon() + " deliveryLocation.getLat() => " + deliveryLocation.getLat() + "  deliveryLocation.getLon() => " + deliveryLocation.getLon());
                Location.distanceBetween(currentLocation.getLat(), currentLocation.getLon(), deliveryLocation.getLat(), deliveryLocation.getLon(), results);
                Log.v("zc", "results[0] => " + results[0]);
                flag = results[0] < 1000;
                isdistance = !flag;
            } else {
                isdistance = false;
            }
        }
        return isdistance;
    }

    /**
     * Synchronized so that concurrent callers check the conditions and create the dialog under one
     * lock. If any condition fails, it returns without doing anything.
     */
    public synchronized void showPopinView(final AddressListPopinViewCallBack addressListPopinViewCallBack) {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && selectAddress != null && hasAddressData() && isloadFinish && isWaitFinsh) {
            // In the skip case the callback runs and no session id is recorded, so
            // isNewSessionResult keeps its earlier answer.
            if (!isdistance()) {
                if (addressListPopinViewCallBack != null)
                    addressListPopinViewCallBack.showViewEventFinish();
            } else {
                // isWaitFinsh is not cleared after showing, so a later load can open a fresh
                // dialog once the previous one is no longer visible.
                if (selectAddressDialogFragment == null || !selectAddressDialogFragment.isVisible()) {
                    selectAddressDialogFragment = new SelectAddressDialogFragment(addressList, selectAddress);
                    selectAddressDialogFragment.setCancelable(false);
                    selectAddressDialogFragment.show(activity.getFragmentManager(), "selectAddressDialogFragment");
                }
                // Recorded even when an already visible dialog was kept instead of a new one being
                // created.
                oldSessionId = QmyApplication.getInstance().getSessionID();
            }

        }
    }


    public Long getOldSessionId() {
        return oldSessionId;
    }

    public void setOldSessionId(Long oldSessionId) {
        this.oldSessionId = oldSessionId;
    }

    private boolean hasAddressData() {
        return addressList != null && addressList.size() > 0;
    }

    public boolean isloadFinish() {
        return isloadFinish;
    }

    public void setIsloadFinish(boolean isloadFinish) {
        this.isloadFinish = isloadFinish;
    }

    public boolean isWaitFinsh() {
        return isWaitFinsh;
    }

    public void setIsWaitFinsh(boolean isWaitFinsh) {
        this.isWaitFinsh = isWaitFinsh;
    }

    public List<DeliveryAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<DeliveryAddress> addressList) {
        this.addressList = addressList;
    }

    public Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity != null ? new WeakReference<>(activity) : null;
    }

    public SelectAddressDialogFragment.SelectAddress getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(SelectAddressDialogFragment.SelectAddress selectAddress) {
        this.selectAddress = selectAddress;
    }

    @Override
    public String toString() {
        return "AddressListPopinViewManager{" +
                "isWaitFinsh=" + isWaitFinsh +
                ", isloadFinish=" + isloadFinish +
                '}';
    }

    /**
     * Called only when the show is skipped because a location is missing or the two are less than
     * 1000 m apart.
     */
    public interface AddressListPopinViewCallBack {
        public void showViewEventFinish();

    }
}
