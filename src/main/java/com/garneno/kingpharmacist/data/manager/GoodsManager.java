/*
 * Fetches goods data for the pharmacy app. Each public method builds a QmyRequest for one endpoint
 * and adds ids and, where used, the saved coordinates and a pick-up flag. It then posts the
 * request synchronously through WrappedHttpRequest and parses the JSON reply with Gson, returning
 * null when the reply body is empty. The one shared instance is created and registered with
 * QmyApplication during class initialisation. The paged list method also pushes the store's
 * business flag to an open SearchPharmacyGoodsActivity before repackaging the reply for
 * ListPagerManager callers.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseMoreResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsInfoForPromotion;
import com.garneno.kingpharmacist.data.GoodsUnionCategory;
import com.garneno.kingpharmacist.data.GoodsUnionCategoryInfo;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.PharmacyGoodsVO;
import com.garneno.kingpharmacist.data.SalePharmacy;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.pharmacy.SearchPharmacyGoodsActivity;

import java.lang.reflect.Type;

/**
 * Implements ListPagerManager for Goods so a paging caller can hand it a PagedRequest; the other
 * methods are one-shot lookups called directly on getInstance().
 */
public class GoodsManager implements ListPagerManager<Goods> {
    /**
     * A fixed serial version is kept because ListPagerManager extends Serializable.
     */
    private static final long serialVersionUID = 8092076612853679282L;

    private final static GoodsManager instance = new GoodsManager();

    static {
        // Runs once, when the class is first initialised, so QmyApplication.getInstance() must
        // already return a live application at that point; registration completes before
        // getInstance can hand out the instance.
        QmyApplication.getInstance().addManager(instance);
    }

    public static GoodsManager getInstance() {
        return instance;
    }

    /**
     * Posts the caller's paged request as is, then reads the reply as a BaseMoreResult of
     * PharmacyGoodsVO rather than a plain goods list, because the server wraps the goods list
     * together with pharmacy info; an empty body returns null.
     */
    @Override
    public ListResult<Goods> list(PagedRequest<Goods> detail) throws Exception {
        String content = WrappedHttpRequest.post((detail));
        ListResult<Goods> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<BaseMoreResult<PharmacyGoodsVO>>() {
            }.getType();
            BaseMoreResult<PharmacyGoodsVO> pharmacyGoodsList = new Gson()
                    .fromJson(content, type);

            if (pharmacyGoodsList != null && pharmacyGoodsList.getData() != null
                    && pharmacyGoodsList.getData().getPharmacyInfo() != null) {
                // Forwards the pharmacy's isBusiness value to the search screen, and only when the
                // reply actually carries pharmacy info.
                setPharmacySleep(pharmacyGoodsList.getData().getPharmacyInfo().getIsBusiness());
            }

            // Copies pagination, status and message across unchanged and unwraps the goods list,
            // leaving data null when the wrapper has no data object.
            result = new ListResult<Goods>();
            result.setPagination(pharmacyGoodsList.getPagination());
            result.setData(pharmacyGoodsList.getData() != null
                    ? pharmacyGoodsList.getData().getGoodsList() : null);
            result.setStatus(pharmacyGoodsList.getStatus());
            result.setMsg(pharmacyGoodsList.getMsg());
        }

        return result;
    }

    /**
     * 商品详情
     */
    public ObjectResult<Goods> getGoodsBaseById(long goodsId, long pharmacyId) {
        QmyRequest request = new QmyRequest(Urls.GOODS_DETAIL_FOR_BASE);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);
        // isTake is 1 only when a delivery location exists and is marked as pick-up by self; a
        // missing location or a delivered one both send 0.
        LocationInfo deloc = AddressLocationManager.getInstance().getDeliveryLocation();
        if (deloc != null) {
            if (deloc.isByself()) {
                request.addParam("isTake", 1);
            } else {
                request.addParam("isTake", 0);
            }
        } else {
            request.addParam("isTake", 0);
        }

        // Coordinates are sent only when SettingsManager reports a saved location; otherwise the
        // request goes out without lat and lon.
        if (SettingsManager.isHaveLocation()) {
            double lat = Double.valueOf(SettingsManager.lat());
            double lon = Double.valueOf(SettingsManager.lon());
            request.addParam("lat", lat);
            request.addParam("lon", lon);
        }

        String content = WrappedHttpRequest.post(request);
        ObjectResult<Goods> result = null;
        // An empty reply yields null; a non-empty one is parsed whole, so callers must check both
        // for null and for the result's status.
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ObjectResult<Goods>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 商品秒杀详情
     */
    public ObjectResult<Goods> getFlashGoodsBaseById(long goodsId, long pharmacyId) {
        // Same parameters and parsing as getGoodsBaseById, including isTake and the optional
        // coordinates, but posted to the flash sale endpoint.
        QmyRequest request = new QmyRequest(Urls.GOODS_FLASH_ADDRESS);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);
        LocationInfo deloc = AddressLocationManager.getInstance().getDeliveryLocation();
        if (deloc != null) {
            if (deloc.isByself()) {
                request.addParam("isTake", 1);
            } else {
                request.addParam("isTake", 0);
            }
        } else {
            request.addParam("isTake", 0);
        }

        if (SettingsManager.isHaveLocation()) {
            double lat = Double.valueOf(SettingsManager.lat());
            double lon = Double.valueOf(SettingsManager.lon());
            request.addParam("lat", lat);
            request.addParam("lon", lon);
        }

        String content = WrappedHttpRequest.post(request);
        ObjectResult<Goods> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ObjectResult<Goods>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 商品详情---优惠信息
     */
    public ObjectResult<GoodsInfoForPromotion> getGoodsPromotionById(long goodsId, long pharmacyId) {
        // Sends only the two ids and the optional saved coordinates; no pick-up flag is added for
        // the promotion lookup.
        QmyRequest request = new QmyRequest(Urls.GOODS_DETAIL_FOR_PROMOTION);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);
        if (SettingsManager.isHaveLocation()) {
            double lat = Double.valueOf(SettingsManager.lat());
            double lon = Double.valueOf(SettingsManager.lon());
            request.addParam("lat", lat);
            request.addParam("lon", lon);
        }

        String content = WrappedHttpRequest.post(request);
        ObjectResult<GoodsInfoForPromotion> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ObjectResult<GoodsInfoForPromotion>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 门店详情-商品列表
     */
    public ObjectResult<PharmacyGoodsVO> getPharmacyGoods(long pharmacyId, int type, int cid) {
        // type and cid are passed straight through without checks, and no location is sent; the
        // reply is parsed as an ObjectResult of PharmacyGoodsVO, or null when empty.
        QmyRequest request = new QmyRequest(Urls.PHARMACY_GOODS_LIST);
        request.addParam("pharmacyId", pharmacyId);
        request.addParam("type", type);
        request.addParam("cid", cid);

        String content = WrappedHttpRequest.post(request);
        ObjectResult<PharmacyGoodsVO> pharmacyGoods = null;
        if (!TextUtils.isEmpty(content)) {
            Type T = new TypeToken<ObjectResult<PharmacyGoodsVO>>() {
            }.getType();
            pharmacyGoods = new Gson().fromJson(content, T);
        }
        return pharmacyGoods;
    }

    /**
     * 商品有货门店
     */
    public ListResult<SalePharmacy> getGoodsSalePharmacyById(long goodsId, long pharmacyId) {
        // Stores that have this goods item on sale; the saved coordinates are added when present,
        // and the three-argument overload below targets a separate endpoint.
        QmyRequest request = new QmyRequest(Urls.NEAR_SALE_PHARMACY);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);


        if (SettingsManager.isHaveLocation()) {
            double lat = Double.valueOf(SettingsManager.lat());
            double lon = Double.valueOf(SettingsManager.lon());
            request.addParam("lat", lat);
            request.addParam("lon", lon);
        }

        String content = WrappedHttpRequest.post(request);
        ListResult<SalePharmacy> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ListResult<SalePharmacy>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 商品有货门店
     */
    public ListResult<SalePharmacy> getGoodsSalePharmacyById(long goodsId, long pharmacyId, long purchaseId) {
        // Differs from the two-argument overload only in the endpoint and the extra purchaseId
        // parameter.
        QmyRequest request = new QmyRequest(Urls.NEAR_ACTIVITY_SALE_PHARMACY);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);
        request.addParam("purchaseId", purchaseId);

        if (SettingsManager.isHaveLocation()) {
            double lat = Double.valueOf(SettingsManager.lat());
            double lon = Double.valueOf(SettingsManager.lon());
            request.addParam("lat", lat);
            request.addParam("lon", lon);
        }

        String content = WrappedHttpRequest.post(request);
        ListResult<SalePharmacy> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ListResult<SalePharmacy>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 设置门店休眠状态
     */
    public void setPharmacySleep(int isSleep) {
        // Reaches the screen through its static instance field, so the call does nothing when that
        // field is null; the value is passed along exactly as received.
        if(SearchPharmacyGoodsActivity.instance!=null){
            SearchPharmacyGoodsActivity.instance.setIsSleep(isSleep);
        }
    }

    /**
     * 获取搭配商品列表
     */
    public ListResult<GoodsUnionCategory> findGoodsPackClassifyByGoodsId(long goodsId, long pharmacyId) {
        // Requests the pack categories for one goods item in one pharmacy; an empty reply yields
        // null.
        QmyRequest request = new QmyRequest(Urls.FIND_GOODS_PACK_CLASSIFY_BY_GOODS_ID);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);

        String content = WrappedHttpRequest.post(request);
        ListResult<GoodsUnionCategory> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ListResult<GoodsUnionCategory>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

    /**
     * 获取搭配商品列表 全部商品
     */
    public ListResult<GoodsUnionCategoryInfo> findPackInfoByGoodsId(String classId, long goodsId, long pharmacyId) {
        // classId is sent as a string alongside the two ids, and the reply is parsed as a list of
        // GoodsUnionCategoryInfo, or null when empty.
        QmyRequest request = new QmyRequest(Urls.FIND_PACK_INFO_BY_GOODS_ID);
        request.addParam("classId", classId);
        request.addParam("goodsId", goodsId);
        request.addParam("pharmacyId", pharmacyId);

        String content = WrappedHttpRequest.post(request);
        ListResult<GoodsUnionCategoryInfo> result = null;
        if (!TextUtils.isEmpty(content)) {
            Type type = new TypeToken<ListResult<GoodsUnionCategoryInfo>>() {
            }.getType();
            result = new Gson().fromJson(content, type);
        }
        return result;
    }

}
