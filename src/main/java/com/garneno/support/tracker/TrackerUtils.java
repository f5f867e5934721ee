/*
 * Collects analytics events for the app and posts them one at a time to a tracking endpoint. A
 * static init step builds the Retrofit API and a shared device/app profile once. Each event merges
 * that profile, the current user and location, and caller-supplied page data into a
 * TrackerParamsBean. The bean is queued and then sent at once. Callers can stage a pending TP and
 * TC (and click position) ahead of time. These are read once by the next event or web URL and then
 * cleared, so staging must happen before that call.
 */
package com.garneno.support.tracker;

import android.os.Build;
import android.text.TextUtils;

import com.garneno.support.CPUType;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.http.HttpRequest;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.manager.SettingsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 外部调用这类, TrackerUtils.getInstance().addTrackerData(...), 添加数据并提交
 */

public class TrackerUtils {

    /**
     * Device and app profile shared by every event; built by initPackageInfoBean, with its
     * location fields refreshed by setLocationInfo.
     */
    private static PackageInfoBean packageInfoBean;
    private static TrackerUtils trackerUtil;
    /**
     * Queue of events waiting to upload; created lazily by addTrackerData and drained by
     * addTracker.
     */
    private List<TrackerParamsBean> list;
    private static TrackerApi trackerApi;
    /**
     * Staged TP and TC used by the ByLastTPAndTC overloads and the string getters; each of those
     * paths sets them back to null after reading.
     */
    private TrackerParamsBean.TP TPBean = null;
    private TrackerParamsBean.TC TCBean = null;
    private String clickPosition = "";
    private String lastPageId = "";
    private String lastUniqueID = "";
    /**
     * Master switch checked by addTrackerData; starts enabled until setIsTracker changes it.
     */
    private boolean isTracker = true;

    public static void init() {
        trackerUtil = new TrackerUtils();
        trackerApi = HttpUtils.getInstance().getRetrofit().create(TrackerApi.class);
        initPackageInfoBean();
    }

    public static TrackerUtils getInstance() {
        if (null == trackerUtil) {
            init();
        }
        trackerUtil = null;
        return trackerUtil;
    }

    /**
     * 根据参数配置，判断是否埋点
     */
    public void setIsTracker(String eventTrackingValue) {
        // Only the exact value "1" keeps tracking on; null, "" or "0" all turn it off.
        isTracker = !TextUtils.isEmpty(eventTrackingValue) && "1".equals(eventTrackingValue);
    }

    private static void initPackageInfoBean() {
        // The bitness is folded into device_os below, e.g. release "11" on a 64-bit CPU gives
        // "android 11 64".
        boolean isCPU64 = CPUType.checkUPUIs64();
        packageInfoBean = new PackageInfoBean();
        packageInfoBean.app_id = "100001";
        packageInfoBean.app_type = "1";
        packageInfoBean.device_id = AppManager.getInstance().getDeviceId();
        packageInfoBean.client_ip = AppManager.getInstance().getIPAddress();
        packageInfoBean.user_agent = "";
        packageInfoBean.device_name = Build.BRAND;
        packageInfoBean.device_os = "android " + Build.VERSION.RELEASE + " " + (isCPU64 ? "64" : "32");
        packageInfoBean.device_rst = AppManager.getInstance().getResolutionStr();
        packageInfoBean.app_verion = AppManager.getInstance().getVersionName();
        // Fills the location fields now if a location is already known; addTrackerData calls it
        // again so later fixes are picked up.
        setLocationInfo();
        packageInfoBean.network = AppManager.getInstance().getNetworkState();
        packageInfoBean.as = AppManager.getInstance().getAppMetaData("UMENG_CHANNEL");
    }

    private static void setLocationInfo() {
        // Fields are written only when a current location with POI info exists, otherwise the
        // previous values stay and addTrackerData substitutes "-1" for empty ones.
        if (AddressLocationManager.getInstance().hasCurrentLocation() &&
                AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo() != null) {
            packageInfoBean.province = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();
            packageInfoBean.city = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();
            packageInfoBean.district = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();
            packageInfoBean.address = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();
            packageInfoBean.location_type = "gaode";
            LatLon latLon = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getLatLon();
            // Stored longitude first, e.g. lon 116.4 and lat 39.9 give "116.4,39.9".
            packageInfoBean.location = latLon.lon + "," + latLon.lat;
        }
    }

    /**
     * 清除跳转的埋点
     */
    private void clearJump() {
        if (list != null && list.size() > 0) {
            // Removes every queued event whose jump flag is "1".
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getJump())) {
                    list.remove(i);
                    // Steps back so the element shifted into slot i after the removal is also
                    // checked.
                    i--;
                }
            }
        }
    }

    //记录数据
    public void addTrackerData(String page_id, String page_type, boolean is_jump,
                               String click_position, TrackerParamsBean.TP tp, TrackerParamsBean.TC tc) {

        // Any exception while building or sending is swallowed, so a failure drops the event
        // silently.
        try {
            if (isTracker) {
                // Logged-out users are reported as "-1".
                String user_id = "-1";
                if (AccountManager.getInstance().hasLogin()) {
                    user_id = AccountManager.getInstance().getUcenterMemberId();
                }
                // The unique id is reset to "-1" before each event and copied into the TP below.
                lastUniqueID = "-1";
                if (!lastPageId.equals(page_id)) {
                    lastPageId = page_id;
                }

                String time = String.valueOf((new Date()).getTime());
                TrackerParamsBean bean = new TrackerParamsBean();
                bean.setAid(packageInfoBean.app_id);
                bean.setAtype(packageInfoBean.app_type);
                bean.setAs(packageInfoBean.as);
                bean.setPty(page_type);
                bean.setPid(page_id);
                bean.setUid(user_id);
                bean.setGid(packageInfoBean.device_id);
                bean.setSid(SettingsManager.getInstance().sid());

                // The caller's TP object is modified in place with the app id and unique id.
                if (tp != null) {
                    tp.setAppId(packageInfoBean.app_id);
                    tp.setUniqueId(lastUniqueID);
                }
                bean.setTp(tp);
                bean.setTc(tc);
                bean.setCtime(time);
                bean.setUa(packageInfoBean.user_agent);
                bean.setDna(packageInfoBean.device_name);
                bean.setDos(packageInfoBean.device_os);
                bean.setDrs(packageInfoBean.device_rst);
                bean.setAv(packageInfoBean.app_verion);
                // Refreshes the profile's location before it is copied, so each event uses the
                // latest known location.
                setLocationInfo();
                bean.setProv(TextUtils.isEmpty(packageInfoBean.province) ? "-1" : packageInfoBean.province);
                bean.setCity(TextUtils.isEmpty(packageInfoBean.city) ? "-1" : packageInfoBean.city);
                bean.setDist(TextUtils.isEmpty(packageInfoBean.district) ? "-1" : packageInfoBean.district);
                bean.setAddr(TextUtils.isEmpty(packageInfoBean.address) ? "-1" : packageInfoBean.address);
                // The zero position "0.0,0.0" and empty strings are both sent as "-1".
                bean.setCp(click_position.equals("0.0,0.0") || TextUtils.isEmpty(click_position) ? "-1" : click_position);
                bean.setLot(packageInfoBean.location_type);
                bean.setLo(TextUtils.isEmpty(packageInfoBean.location) ? "-1" : packageInfoBean.location);
                // Jump events are flagged "1" and all others "2", which is the value clearJump
                // matches on.
                bean.setJump(is_jump ? "1" : "2");
                bean.setNet(AppManager.getInstance().getNetworkState());
                if (list == null)
                    list = new ArrayList<>();
                list.add(bean);
                // The new bean is queued and the whole queue is flushed right away.
                addTracker();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends an event built from the staged click position, TP and TC, then clears all three so
     * they are used by only one event.
     */
    public void addTrackerDataByLastTPAndTC(String page_id, String page_type, boolean is_jump) {
        addTrackerData(page_id, page_type, is_jump, clickPosition, TPBean, TCBean);
        clickPosition = "";
        TPBean = null;
        TCBean = null;
    }

    /**
     * Same as above but with an explicit click position; the staged click position is still
     * cleared.
     */
    public void addTrackerDataByLastTPAndTC(String page_id, String page_type, boolean is_jump, String click_position) {
        addTrackerData(page_id, page_type, is_jump, click_position, TPBean, TCBean);
        clickPosition = "";
        TPBean = null;
        TCBean = null;
    }

    /**
     * 使用此方法分别设置 tp, tc
     */
    public void setTrackerTPAndTC(TrackerParamsBean.TP tp, TrackerParamsBean.TC tc) {
        TPBean = tp;
        TCBean = tc;
    }

    /**
     * 使用此方法自定义 tp
     */
    public void setTrackerTP(TrackerParamsBean.TP tp) {
        // Stamps the profile's app id on the TP before staging it.
        tp.setAppId(packageInfoBean.app_id);
        TPBean = tp;
    }

    public TrackerParamsBean.TP getTrackerTP() {
        return TPBean;
    }

    public void setTrackerTPByString(String tp) {
        // Needs at least seven dot-separated parts; only the first seven are used, and anything
        // shorter clears the staged TP. String.split drops trailing empty parts, so "a.b.c.d.e.f."
        // has six parts and is rejected.
        if (TextUtils.isEmpty(tp) || tp.split("\\.").length <= 6) {
            TPBean = null;
        } else {
            String[] tps = tp.split("\\.");
            TPBean = new TrackerParamsBean.TP(tps[0], tps[1], tps[2], tps[3], tps[4], tps[5], tps[6]);
        }
    }

    /**
     * 使用此方法自定义 tc
     */
    public void setTrackerTC(TrackerParamsBean.TC tc) {
        TCBean = tc;
    }

    public TrackerParamsBean.TC getTrackerTC() {
        return TCBean;
    }

    public void setTrackerTCByString(String tc) {
        // Needs at least five dot-separated parts, e.g. "1.2.3.4.5"; only the first five are used
        // and shorter input clears the staged TC.
        if (TextUtils.isEmpty(tc) || tc.split("\\.").length <= 4) {
            TCBean = null;
        } else {
            String[] tcs = tc.split("\\.");
            TCBean = new TrackerParamsBean.TC(tcs[0], tcs[1], tcs[2], tcs[3], tcs[4]);
        }
    }

    /**
     * Read by the three-argument addTrackerDataByLastTPAndTC and reset to "" after it sends.
     */
    public void setClickPosition(String clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * 将当前 TP 拼接为以 "." 分隔的字符串，缺失字段为 "-1"，拼接后清空 TP
     *
     * @return TP 字符串，没有 TP 时为空串
     */
    public String getTrackerTPStr() {
        String s = "";
        if (TPBean != null) {
            // Missing fields are written back into the staged bean as "-1" before formatting, e.g.
            // a TP with only appId "100001" becomes "100001.-1.-1.-1.-1.-1.-1".
            if (TPBean.getAppId() == null) {
                TPBean.setAppId("-1");
            }
            if (TPBean.getPageType() == null) {
                TPBean.setPageType("-1");
            }
            if (TPBean.getPageId() == null) {
                TPBean.setPageId("-1");
            }
            if (TPBean.getTpa() == null) {
                TPBean.setTpa("-1");
            }
            if (TPBean.getTpc() == null) {
                TPBean.setTpc("-1");
            }
            if (TPBean.getTpi() == null) {
                TPBean.setTpi("-1");
            }
            if (TPBean.getUniqueId() == null) {
                TPBean.setUniqueId("-1");
            }
            s = String.format("%s.%s.%s.%s.%s.%s.%s", TPBean.getAppId(), TPBean.getPageType(), TPBean.getPageId(),
                    TPBean.getTpa(), TPBean.getTpc(), TPBean.getTpi(), TPBean.getUniqueId());
            //防止重复传对象
            TPBean = null;
        }
        return s;
    }

    /**
     * Joins the staged TC as systemType.algorithm.dataType.dataId.tcExtend, filling null fields
     * with "-1". It then clears the TC, so a second call returns "". Note that dataId comes before
     * tcExtend in the output.
     */
    public String getTrackerTCStr() {
        String s = "";
        if (TCBean != null) {
            if (TCBean.getSystemType() == null) {
                TCBean.setSystemType("-1");
            }
            if (TCBean.getAlgorithm() == null) {
                TCBean.setAlgorithm("-1");
            }
            if (TCBean.getDataType() == null) {
                TCBean.setDataType("-1");
            }
            if (TCBean.getTcExtend() == null) {
                TCBean.setTcExtend("-1");
            }
            if (TCBean.getDataId() == null) {
                TCBean.setDataId("-1");
            }
            s = String.format("%s.%s.%s.%s.%s", TCBean.getSystemType(), TCBean.getAlgorithm(),
                    TCBean.getDataType(), TCBean.getDataId(), TCBean.getTcExtend());
            //防止重复传对象
            TCBean = null;
        }
        return s;
    }

    /**
     * 上传点击事件数据, 上传后自动清空
     */
    public void addTracker() {
        // Runs only when the static instance field is set and the queue has items.
        if (trackerUtil != null && list != null && list.size() > 0) {
            while (list.size() > 0) {
                // The head of the queue is always sent to the logs/pt path under the configured
                // tracker base URL.
                Call<TrackerResultBean> call = trackerApi.addTracker(UrlsType.getTrackerUrls() + "logs/pt", list.get(0));
                call.enqueue(new Callback<TrackerResultBean>() {
                    @Override
                    public void onResponse(Call<TrackerResultBean> call, Response<TrackerResultBean> response) {

                    }

                    @Override
                    public void onFailure(Call<TrackerResultBean> call, Throwable t) {

                    }
                });
                // The bean is removed as soon as its call is enqueued, without waiting for a
                // response. Because both callbacks are empty, an upload that fails is not retried.
                list.remove(0);
            }
        }
    }

    /**
     * 规则：
     * UNIX时间戳,设备名称,设备os,设备rst,设备id,用户id，再进行 Base64 编码
     */
    private String getUniqueID(String userId) {
        // Joins the current millisecond timestamp, device name, os, resolution, device id and user
        // id with commas, then Base64-encodes the text. An empty user id becomes "-1".
        return HttpRequest.Base64.encode(String.format("%s,%s,%s,%s,%s,%s", String.valueOf((new Date()).getTime()), packageInfoBean.device_name,
                packageInfoBean.device_os, packageInfoBean.device_rst, packageInfoBean.device_id, TextUtils.isEmpty(userId) ? "-1" : userId));
    }

    /**
     * 聊天页面埋点
     *
     * @param type 为 1 时 page_type 为 200015，否则为 200070
     */
    public void addChatTracker(int type) {
        addChatTracker(type, "", "");
    }

    public void addChatTracker(int type, String pharmacyId, String goodsId) {
        String page_type = "200070";
        if (1 == type) {
            page_type = "200015";
        }
        // With both ids empty the join is just ",", which is reported as "-1"; for example "p1"
        // and "g2" give "p1,g2".
        String pageId = pharmacyId + "," + goodsId;
        if (pageId.equals(",")) {
            pageId = "-1";
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = "-1";
        }

        // Chat events always count as jumps and consume any staged TP and TC.
        addTrackerDataByLastTPAndTC(pageId, page_type, true);
    }

    /**
     * 给网页地址追加设备、用户、tp、tc 参数
     */
    public String addWebUrl(String url) {
        // URLs without "http" in them are returned unchanged.
        if (null != url && url.contains("http")) {
            if (packageInfoBean != null && packageInfoBean.device_id != null) {
                url += (url.contains("?") ? "&" : "?");
                url += "di=" + packageInfoBean.device_id;
            }

            if (AccountManager.getInstance().hasLogin()) {
                url += (url.contains("?") ? "&" : "?");
                url += "uuid=" + AccountManager.getInstance().getUcenterMemberId();
                url += (url.contains("?") ? "&" : "?");
                url += "si=" + SettingsManager.getInstance().sid();
            }

            // Reading the TP and TC strings clears them, so the staged values go to this URL and
            // are not also sent with a later event.
            String tp = getTrackerTPStr();
            if (!TextUtils.isEmpty(tp)) {
                url += (url.contains("?") ? "&" : "?");
                url += "tp=" + tp;
            }

            String tc = getTrackerTCStr();
            if (!TextUtils.isEmpty(tc)) {
                url += (url.contains("?") ? "&" : "?");
                url += "tc=" + tc;
            }
        }
        return url;
    }
}
