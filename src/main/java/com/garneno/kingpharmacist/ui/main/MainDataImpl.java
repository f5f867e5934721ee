/*
 * Holds the latest results of the home page requests (home modules, goods recommendations, flash
 * sale and brand goods) and answers whether each one can be shown. Each "has" check needs a
 * non-null result, status 0 and non-null data, and most also need a non-empty list. The getters
 * built on those checks return empty lists or empty strings instead of null. The constructor
 * builds one Gson with custom adapters for LinkType and ModuleType, and callers get it from
 * getMainHomeDatasGson. A result must be set before the unguarded getters are called, because they
 * read the stored result with no null check.
 */
package com.garneno.kingpharmacist.ui.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garneno.kingpharmacist.data.AnnouncementModle;
import com.garneno.kingpharmacist.data.BrandsGoodsBean;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainHomeData;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.PanicBuying;
import com.garneno.kingpharmacist.data.ResultBrandsGoodsBean;
import com.garneno.kingpharmacist.data.ResultGoodsRecommend;
import com.garneno.kingpharmacist.mvpbase.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MainDataImpl implements BaseModel {
    private ObjectResult<MainHomeData> mainHomeDatas;//主页面数据
    private ResultGoodsRecommend goodsRecommendDatas;
    private ObjectResult<PanicBuying> panicBuyingObjectResult;//限时抢购
    /**
     * Has the LinkType and ModuleType adapters registered, so use it instead of a plain Gson for
     * JSON that contains those types.
     */
    private Gson mainHomeDatasGson;//主页面数据
    private ObjectResult<List<BrandsGoodsBean>> brandsGoodsBeanObjectResult;//大牌好货

    public MainDataImpl() {
        // Both adapters are registered before create(), because a Gson built earlier would not use
        // them.
        GsonBuilder location_gsonBuilder = new GsonBuilder();
        location_gsonBuilder.registerTypeAdapter(LinkType.class,
                new LinkType.LinkTypeSerializer());
        location_gsonBuilder.registerTypeAdapter(ModuleType.class,
                new ModuleType.ModuleTypeSerializer());
        mainHomeDatasGson = location_gsonBuilder.create();
    }

    public Gson getMainHomeDatasGson() {
        return mainHomeDatasGson;
    }

    public ObjectResult<MainHomeData> getMainHomeDatas() {
        return mainHomeDatas;
    }

    public void setMainHomeData(ObjectResult<MainHomeData> data) {
        this.mainHomeDatas = data;
    }

    public ResultGoodsRecommend getGoodsRecommendDatas() {
        return goodsRecommendDatas;
    }

    public void setGoodsRecommendDatas(ResultGoodsRecommend goodsRecommendDatas) {
        this.goodsRecommendDatas = goodsRecommendDatas;
    }

    public ObjectResult<PanicBuying> getPanicBuyingObjectResult() {
        return panicBuyingObjectResult;
    }

    public void setPanicBuyingObjectResult(ObjectResult<PanicBuying> panicBuyingObjectResult) {
        this.panicBuyingObjectResult = panicBuyingObjectResult;
    }

    /**
     * Precondition: setMainHomeData must have been called with a non-null result, or this throws
     * NullPointerException; the same holds for getMainHomeDatasMsg.
     */
    public int getMainHomeDatasState() {
        return mainHomeDatas.getStatus();
    }

    public String getMainHomeDatasMsg() {
        return mainHomeDatas.getMsg();
    }

    public ObjectResult<List<BrandsGoodsBean>> getBrandsGoodsBeanObjectResult() {
        return brandsGoodsBeanObjectResult;
    }

    public void setBrandsGoodsBeanObjectResult(ObjectResult<List<BrandsGoodsBean>> brandsGoodsBeanObjectResult) {
        this.brandsGoodsBeanObjectResult = brandsGoodsBeanObjectResult;
    }

    /**
     * 获取主页面数据
     */
    public MainHomeData getMainHomeData() {
        // Works in two cases: if no result was stored, the NullPointerException is caught and an
        // empty MainHomeData is returned. If a result was stored but its data is null, null is
        // returned as it is.
        MainHomeData MainHomeData = null;
        try {
            MainHomeData = mainHomeDatas.getData();
        } catch (NullPointerException e) {
            MainHomeData = new MainHomeData();
        }
        return MainHomeData;
    }

    /**
     * 是否有主界面数据
     */
    public boolean hasMainHomeData() {
        // Status 0 is treated as success here and in every other check in this class.
        return mainHomeDatas != null && mainHomeDatas.getStatus() == 0 && mainHomeDatas.getData() != null;
    }

    public boolean hasGoodsRecommendResOK() {
        return goodsRecommendDatas != null && goodsRecommendDatas.getStatus() == 0;
    }

    /**
     * Unlike hasGoodsRecommendResOK, this also needs a non-null, non-empty good list. A status-0
     * response with an empty list passes that method but fails this one.
     */
    public boolean hasGoodsRecommend() {
        return hasGoodsRecommendResOK() && goodsRecommendDatas.getData() != null
                && (goodsRecommendDatas.getData().getGoodList() != null
                && !goodsRecommendDatas.getData().getGoodList().isEmpty());
    }

    /**
     * 是否有大牌好货数据
     */
    public boolean hasBrandsGoodsData() {
        return brandsGoodsBeanObjectResult != null && brandsGoodsBeanObjectResult.getStatus() == 0 &&
                brandsGoodsBeanObjectResult.getData() != null &&
                !brandsGoodsBeanObjectResult.getData().isEmpty();
    }

    /**
     * 是否有大牌好货数据
     */
    public boolean hasBrandsGoodsData(ResultBrandsGoodsBean brandsGoodsBeanObjectResult) {
        // Checks the result passed in, not the stored field, because the parameter hides the field
        // of the same name.
        return brandsGoodsBeanObjectResult != null && brandsGoodsBeanObjectResult.getStatus() == 0 &&
                brandsGoodsBeanObjectResult.getData() != null &&
                !brandsGoodsBeanObjectResult.getData().isEmpty();
    }

    /**
     * 是否limit数据
     */
    public boolean hasPanicBuyingData() {
        return panicBuyingObjectResult != null && panicBuyingObjectResult.getStatus() == 0 &&
                panicBuyingObjectResult.getData() != null &&
                panicBuyingObjectResult.getData().getGoodsList() != null &&
                !panicBuyingObjectResult.getData().getGoodsList().isEmpty();
    }

    public List<BrandsGoodsBean> getBrandsGoodsData() {
        // Returns a new empty list whenever the check fails, so the caller never gets null. Adding
        // items to that list does not change any stored result.
        return hasBrandsGoodsData() ? brandsGoodsBeanObjectResult.getData() : new ArrayList<BrandsGoodsBean>();
    }

    public List<BrandsGoodsBean> getBrandsGoodsData(ResultBrandsGoodsBean brandsGoodsBeanObjectResult) {
        return hasBrandsGoodsData(brandsGoodsBeanObjectResult) ? brandsGoodsBeanObjectResult.getData() : new ArrayList<BrandsGoodsBean>();
    }

    public String getGoodsRecommendMsg() {
        // Returns the server message, or "" when there is no result or its message is null or
        // empty.
        return goodsRecommendDatas != null && !TextUtils.isEmpty(goodsRecommendDatas.getMsg()) ? goodsRecommendDatas.getMsg() : "";
    }

    public String getPanicBuyingDataMsg() {
        return panicBuyingObjectResult != null && !TextUtils.isEmpty(panicBuyingObjectResult.getMsg()) ? panicBuyingObjectResult.getMsg() : "";
    }

    public String getBrandsGoodsMsg() {
        return brandsGoodsBeanObjectResult != null && !TextUtils.isEmpty(brandsGoodsBeanObjectResult.getMsg()) ? brandsGoodsBeanObjectResult.getMsg() : "";
    }

    public String getBrandsGoodsMsg(ResultBrandsGoodsBean brandsGoodsBeanObjectResult) {
        return brandsGoodsBeanObjectResult != null && !TextUtils.isEmpty(brandsGoodsBeanObjectResult.getMsg()) ? brandsGoodsBeanObjectResult.getMsg() : "";
    }

    public PanicBuying getPanicBuyingData() {
        // Precondition: a flash-sale result must be stored. Unlike getGoodList, this can return
        // null data.
        return panicBuyingObjectResult.getData();
    }

    public List<PanicBuying.GoodsListBean> getGoodList() {
        return hasPanicBuyingData() ? panicBuyingObjectResult.getData().getGoodsList() : new ArrayList<PanicBuying.GoodsListBean>();
    }

    /**
     * True only when the result is non-null, its status is 0, and its data list is non-null and
     * has at least one entry.
     */
    public boolean hasAnnouncementModleList(ObjectResult<List<AnnouncementModle>> announcementModleObjectResult) {
        if (announcementModleObjectResult != null && announcementModleObjectResult.getStatus() == 0 &&
                announcementModleObjectResult.getData() != null) {
            List<AnnouncementModle> announcementModleList = announcementModleObjectResult.getData();
            if (!announcementModleList.isEmpty()) {
                return true;
            }
        }
        return false;
    }


}
