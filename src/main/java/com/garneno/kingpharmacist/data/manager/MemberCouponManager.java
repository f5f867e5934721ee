/*
 * Serves member coupon calls: a paged coupon list for ListPagerManager callers, one coupon's
 * details with an optional position, and activation of a coupon by code. Each call posts
 * synchronously through WrappedHttpRequest and returns the Gson-parsed reply, or null when the
 * reply body is empty.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CouponDetailInfoVO;
import com.garneno.kingpharmacist.data.CouponListVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class MemberCouponManager implements  ListPagerManager<CouponListVO> {
    private static final long serialVersionUID = 7036660357384934213L;

    private final static MemberCouponManager instance = new MemberCouponManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static MemberCouponManager getInstance() {
        return instance;
    }

    /**
     * The reply is parsed directly as a ListResult with no wrapper object, and the parsed result
     * is also printed to standard output.
     */
    @Override
    public ListResult<CouponListVO> list(PagedRequest<CouponListVO> detail) throws InterruptedException {
        String content = WrappedHttpRequest.post((detail));
        ListResult<CouponListVO> result = null;
        if(!TextUtils.isEmpty(content)){
            Type type = new TypeToken<ListResult<CouponListVO>>(){}.getType();
            result = new Gson().fromJson(content, type);
            System.out.println("resultList"+result);
        }
        return result;
    }

    public ObjectResult<CouponDetailInfoVO> getCouponDetialInfo(Long couponId ,double lat ,double lon){
        QmyRequest request = new QmyRequest(Urls.COUPON_DETAIL_INFO);
        request.addParam("couponId",couponId);
        // The caller's coordinates are used only when both are positive; otherwise the saved
        // location is tried, and it too is sent only when both values are positive. Example: lat 0
        // and lon 120 skips the arguments and falls back to the saved position, and if none
        // exists, no coordinates are sent.
        if(lat > 0.0 && lon > 0.0){
            request.addParam("lat",lat);
            request.addParam("lon",lon);
        } else if (SettingsManager.isHaveLocation()) {  //是否拥有位置信息
            double _lat = Double.valueOf(SettingsManager.lat());
            double _lon = Double.valueOf(SettingsManager.lon());
            if(_lat > 0.0 && _lon > 0.0){
                request.addParam("lat",_lat);
                request.addParam("lon",_lon);
            }
        }
        String content = WrappedHttpRequest.post(request);
        ObjectResult<CouponDetailInfoVO> result = null;
        if(!TextUtils.isEmpty(content)){
            Type resultType = new TypeToken<ObjectResult<CouponDetailInfoVO>>(){}.getType();
            result = new Gson().fromJson(content,resultType);
        }
        return result;
    }

    /**
     * Sends only the code and parses the reply as BaseResult; an empty body gives null.
     */
    public BaseResult toActivation(String memcCode){
        QmyRequest request = new QmyRequest(Urls.COUPON_ACTIVATION);
        request.addParam("memcCode",memcCode);
        String content = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if(!TextUtils.isEmpty(content)){
            result = new Gson().fromJson(content,BaseResult.class);
        }
        return result;
    }
}
