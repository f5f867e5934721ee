/*
 * Drives a goods detail screen by sending Retrofit requests for the goods, its promotions,
 * course-of-treatment matches and recommendations, and for user actions such as favouriting,
 * taking coupons, adding to cart, buying now, reading specs and asking for arrival notices. Most
 * requests carry a flag constant and come back to this presenter's own onSuccess, onFailure and
 * onSpecial, which switch on that flag. The rest use inline callbacks. The page load is a chain:
 * startLoadGoodsInfo fills the model, executeBaseInfo pushes it to the activity and the fragment,
 * and the GOODS_INFO success then starts the promotion, cart count, treatment and the two
 * recommendation requests. The pharmacy, goods and group ids live in fields that are rewritten
 * during this chain and read by the later requests.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleHttpApi;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.CartVO;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsNoticeModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTagModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements JztNetExecute so that it can pass itself to setJztNetExecute. Every request built
 * that way reports back through the three callbacks below, and the flag given to setFlag is the
 * only thing that tells the responses apart.
 */
public class GoodsDetailPresenter extends GoodsDetailContract.Presenter implements JztNetExecute {
    //成功操作级别
    private static final int GOODS_INFO = 1;//商品信息
    /**
     * Each flag is handed to JztNetCallback.setFlag and matched again in onSuccess, onFailure and
     * onSpecial, so every value here must stay distinct.
     */
    private static final int ACTIVITIES_INFO = 2;//商品营销信息
    private static final int CLASSIFY_INFO = 3;//套餐分类列表
    private static final int PACK_INFO = 4;//套餐商品列表
    private static final int ADD_COLLECTION = 5;//商品收藏
    private static final int DEL_COLLECTION = 6;//取消商品收藏
    private static final int GET_COUPON = 7;//领取优惠券
    private static final int ADD_TO_CART = 8;//加入购物车
    private static final int BUY_NOW = 9;//立即购买
    private static final int SPEC_INFO = 10;//获取多规格信息
    private static final int ARRIVAL_NOTICE = 11;//到货提醒
    private static final int TREATMENT_INFO = 12;//疗程匹配同类
    private static final int RECOMMEND_FOR_YOU_INFO = 13;//为你推荐
    private static final int RECOMMEND_FOR_BRAND_INFO = 14;//品牌推荐

    //保存传递过来的需要用到的成员变量
    private long pharmacyId;
    /**
     * Can be replaced by groupId in startLoadGoodsInfo and is overwritten from the activity in
     * executeBaseInfo. Requests sent after loading therefore use the id of the goods that was
     * actually loaded.
     */
    private long goodsId;
    /**
     * Any value above 0 makes startLoadGoodsInfo request the group instead of goodsId. It is
     * reloaded from the activity in executeBaseInfo.
     */
    private long groupId;

    //用于请求服务器
    private PharmacyGoodHttpApi api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
    /**
     * Rebuilt on each GOODS_INFO success with two null slots. Slot 0 holds the "for you" result
     * and slot 1 the brand result, so the order stays fixed whichever response arrives first.
     */
    private List<GoodsRecommendModel> recommendModels;

    /**
     * The ids are stored for the requests. The model implementation attached here holds every
     * parsed response that the getPModelImpl() getters read from.
     */
    public GoodsDetailPresenter(GoodsDetailContract.View pBaseView, long pharmacyId, long goodsId, long groupId) {
        super(pBaseView);
        setModelImpl(new GoodsDetailModelImpl());

        this.pharmacyId = pharmacyId;
        this.goodsId = goodsId;
        this.groupId = groupId;
    }

    @Override
    protected void setModelImpl(GoodsDetailContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    /**
     * Shows the loading dialog before the request. The GOODS_INFO paths in onSuccess, onFailure
     * and onSpecial dismiss it again.
     */
    @Override
    public void startLoadGoodsInfo() {
        //显示dialog
        getPView().getBaseAct().showDialog();
        //网络请求
        if (groupId > 0) {
            // Assigns the field, not a local. After this line goodsId keeps the group id for any
            // request sent before executeBaseInfo reloads it. For example, goodsId 12 with groupId
            // 30 sends 30.
            goodsId = groupId;
        }
        // The key list and the value list are given in the same order, so "isTake" pairs with "0".
        Call<GoodsBaseModel> call = api.getGoodsBaseInfo(goodsId, PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("isTake"), Arrays.asList("0")));
        call.enqueue(new JztNetCallback<GoodsBaseModel>()
                .setJztNetExecute(this)
                .setFlag(GOODS_INFO)
                .build());
    }

    @Override
    public void startLoadGoodsActivities(final boolean show) {
        if (show) {
            getPView().getBaseAct().showDialog();
        }
        //创建传送的参数
        Call<GoodsPmtModel> call = api.getGoodsPromotionInfo(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("pharmacyId", pharmacyId);
                put("channelSkuId", goodsId);
                put("itemId", getPModelImpl().getGroupId());
                put("platformId", "1");
            }
        });
        call.enqueue(new JztNetCallback<GoodsPmtModel>()
                .setJztNetExecute(this)
                .setTag(getPView().TAG)
                .setFlag(ACTIVITIES_INFO)
                .setHideToast(true)
                .build());
    }

    @Override
    public void startLoadPackClassify() {
    }

    @Override
    public void getGoodsTreatment() {
        // The group id is turned into a String by concatenation. Any failure or special reply with
        // TREATMENT_INFO hides the matching section through setMatchShow(false).
        Call call = api.getGoodsTreatment("" + getPModelImpl().getGroupId(), PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<GoodsTreatmentModel>()
                .setJztNetExecute(this)
                .setFlag(TREATMENT_INFO)
                .setHideToast(true)
                .build());
    }

    @Override
    public void startLoadPackInfo(String classId) {
    }

    /**
     * Uses the pharmacyId and goodsId fields, so it reflects the ids last set by the constructor,
     * startLoadGoodsInfo or executeBaseInfo. On success, ADD_COLLECTION marks the goods as
     * favourited, toasts and records a tracking event.
     */
    @Override
    public void addCollection() {
        //显示dialog
        getPView().getBaseAct().showDialog();
        //网络请求 添加收藏
        Call<EmptyDataModel> call = api.addGoodsCollection(pharmacyId, goodsId);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ADD_COLLECTION)
                .build());
    }

    /**
     * On success, DEL_COLLECTION marks the goods as not favourited and toasts. Unlike adding, no
     * tracking event is sent.
     */
    @Override
    public void delCollection() {
        //显示dialog
        getPView().getBaseAct().showDialog();
        //网络请求 取消收藏
        Call<EmptyDataModel> call = api.deleteGoodsCollection(pharmacyId, goodsId);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(DEL_COLLECTION)
                .build());
    }

    @Override
    public void getCoupon(final String couponId) {
        //登录操作
        getPView().toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                getCouponL(couponId);
            }
        });
    }

    /**
     * The coupon id is the only key added to the public parameters. Both the success path and the
     * special path for GET_COUPON end with notifyCoupons, so the coupon list is refreshed either
     * way.
     */
    private void getCouponL(final String couponId) {
        //显示dialog
        getPView().getBaseAct().showDialog();
        //网络请求
        Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("couponId", couponId);
            }
        });
        call.enqueue(new JztNetCallback<GetCouponModel>()
                .setJztNetExecute(this)
                .setFlag(GET_COUPON)
                .build());
    }

    @Override
    public void addToCart(long pharmacyId, long goodsId, float price, int num) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack(getPModelImpl().getGoodsBaseModel().getIsPrescribed() == 1
                            ? "点击加入需求清单_商品详情页" : "点击加入购物车_商品详情页"
                    , Arrays.asList(
                            "药品名称",
                            "药品数量",
                            "疗程数量",
                            "药品金额",
                            "套餐名称",
                            "套餐id",
                            "药品品牌",
                            "药品一级分类",
                            "药品二级分类",
                            "药品三级分类")
                    , Arrays.asList(
                            goodsId + "",
                            num + "",
                            num + "",
                            price + "",
                            getPModelImpl().getGoodsBaseModel().getGroupName(),
                            getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                            getPModelImpl().getGoodsBaseModel().getBrandName(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree()));
        }

        //显示dialog
        getPView().getBaseAct().showDialog();
        //加入购物车
        HashMap<String, String> map = new HashMap<>();
        map.put("listPharmacy", CartVO.executeToCartJson(pharmacyId, goodsId, price, num));
        // The body is built from the method's arguments, not from the fields. A special reply is
        // handled under ADD_TO_CART in onSpecial, because toasts are hidden for this call.
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, num));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ADD_TO_CART)
                .setHideToast(true)
                .build());
    }

    @Override
    public void buyNow(long pharmacyId, long goodsId, float price, int productNum) {
        //立即购买
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击立即购买_商品详情页"
                    , Arrays.asList(
                            "药品名称",
                            "药品数量",
                            "疗程数量",
                            "药品金额",
                            "套餐名称",
                            "套餐id",
                            "药品品牌",
                            "药品一级分类",
                            "药品二级分类",
                            "药品三级分类")
                    , Arrays.asList(
                            goodsId + "",
                            productNum + "",
                            productNum + "",
                            price + "",
                            getPModelImpl().getGoodsBaseModel().getGroupName(),
                            getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                            getPModelImpl().getGoodsBaseModel().getBrandName(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                            getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree()));
        }
        //显示dialog
        getPView().getBaseAct().showDialog();
        //立即购买
        Call<BaseModel<CartVO>> call = api.buyNow(CartVO.getReqBodyBuyNow(pharmacyId, goodsId, productNum));
        call.enqueue(new JztNetCallback<BaseModel<CartVO>>()
                .setJztNetExecute(this)
                .setFlag(BUY_NOW)
                .build());
    }

    @Override
    public void getSpecInfo(long pharmacyId, long goodsId) {
        //显示dialog
        getPView().getBaseAct().showDialog();

        // The goods id goes as the first argument and the public parameters plus the account's
        // member id as the map. The SPEC_INFO success passes the whole reply to
        // updateBeforeBuyDlg.
        Call<GoodsTagModel> call = api.getSpecInfo(goodsId, new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("userId", AccountManager.getInstance().getMemberId());
            }
        });
        call.enqueue(new JztNetCallback<GoodsTagModel>()
                .setJztNetExecute(this)
                .setFlag(SPEC_INFO)
                .build());
    }

    @Override
    public void getRecommendForYou(String groupId) {
        Call call = api.getRecommend(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("prodIdList", "type", "pageNo", "pageSize"),
                Arrays.asList("" + groupId, "default", "1", "9")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>()
                .setJztNetExecute(this)
                .setFlag(RECOMMEND_FOR_YOU_INFO)
                .setHideToast(true)
                .build());
    }

    @Override
    public void getRecommendForBrand(String groupId) {
        Call call = api.getRecommend(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("prodIdList", "type", "pageNo", "pageSize"),
                Arrays.asList("" + groupId, "brand", "1", "9")));
        call.enqueue(new JztNetCallback<GoodsRecommendModel>()
                .setJztNetExecute(this)
                .setFlag(RECOMMEND_FOR_BRAND_INFO)
                .setHideToast(true)
                .build());
    }

    @Override
    public void arrivalNotice(final String reminderPhone, final String reminderEmail, final String reminderWeixin,
                              final String goodsName, final String bn, long goodsId, long pharmacyId, final int num) {
        //显示dialog
        getPView().getBaseAct().showDialog();

        // The goods id goes as the first argument. The contact fields, the goods name, the goods
        // code under the key "goodsBn" and the wanted quantity under "reqCount" join the public
        // parameters in the map.
        Call<EmptyDataModel> call = api.arrivalNotice(goodsId, new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("reminderPhone", reminderPhone);
                put("reminderEmail", reminderEmail);
                put("reminderWeixin", reminderWeixin);
                put("goodsName", goodsName);
                put("goodsBn", bn);
                put("reqCount", num);
            }
        });
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ARRIVAL_NOTICE)
                .build());
    }

    @Override
    public void getUnionData() {
        int p = getPModelImpl().getUnionCategoryList().size();
        getPView().toUnionActivity(getPModelImpl().getGoodsUnionCategoryInfoModel(), getContent(p), getCid(p));
    }

    @Override
    public void getCartNumber() {
        //更新购物车
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                getPView().setCartNumber(!getPModelImpl().isAllowToCart() ? rxNum : UnrxNum);
            }
        });
    }

    @Override
    public void setReservation(long pharmacyId, long goodsId, String mobile, int goodsCount) {
        // Uses its own inline callback, so no flag is set and this presenter's onSuccess never
        // sees the reply. The view is updated only when the body is present and its status is 0.
        // Failure and special replies change nothing, and toasts are hidden.
        Call call = api.setReservationInfo(pharmacyId, goodsId, mobile, goodsCount);
        call.enqueue(new JztNetCallback<BaseModel>()

                .setJztNetExecute(new JztNetExecute() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        BaseModel baseModel = (BaseModel) response.body();
                        if (baseModel != null && baseModel.getStatus() == 0) {
                            getPView().setReservationBack(baseModel.getStatus(), baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {

                    }
                })
                .setHideToast(true)
                .build());

    }

    @Override
    public void getPurchasedGoods(final long pharmacyId, final long goodsId) {
        // Also has its own inline callback. The view gets the list only when the status is 0 and
        // the data list is non-null and non-empty, so an empty reply leaves the view as it was.
        Call<GoodsPurchasedModel> call = api.getPurchasedGoods(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("pharmacyId", pharmacyId);
                put("goodsId", goodsId);

            }
        });
        call.enqueue(new JztNetCallback<GoodsPurchasedModel>()
                .setJztNetExecute(new JztNetExecute<GoodsPurchasedModel>() {
                    @Override
                    public void onSuccess(Call call, Response<GoodsPurchasedModel> response, int flag) {
                        GoodsPurchasedModel goodsPurchasedModel = response.body();
                        if (goodsPurchasedModel != null) {
                            //更新Ui
                            if (goodsPurchasedModel.getStatus() == 0
                                    && goodsPurchasedModel.getData() != null
                                    && goodsPurchasedModel.getData().size() > 0
                                    ) {
                                getPView().setPurchasedGoods(goodsPurchasedModel.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<GoodsPurchasedModel> response, int type, int flag) {

                    }
                })
                .setHideToast(true)
                .build());
    }

    /**
     * Set by setRemind before its request goes out and read in that request's success callback. If
     * a second call starts before the first one answers, the first callback sees the second call's
     * value.
     */
    private boolean isRemind;

    @Override
    public void setRemind(final String isWarn, final String seckillActivityId) {
        //发送请求
        FlashSaleHttpApi flashSaleHttpApi = HttpUtils.getInstance().getRetrofit().create(FlashSaleHttpApi.class);
        // Only the exact string "1" makes isRemind true. A null isWarn gives false without an
        // exception because equals is called on the literal.
        isRemind = "1".equals(isWarn);
        Call<GoodsNoticeModel> call = flashSaleHttpApi.setRemind(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("pharmacyId", pharmacyId);
                put("channelSkuId", goodsId);
                put("isWarn", isWarn);
                put("seckillActivityId", seckillActivityId);
                put("userId", AccountManager.getInstance().getMemberId());
            }
        });
        call.enqueue(new JztNetCallback<GoodsNoticeModel>()
                .setJztNetExecute(new JztNetExecute<GoodsNoticeModel>() {
                    @Override
                    public void onSuccess(Call call, Response<GoodsNoticeModel> response, int flag) throws Exception {
                        //更新Ui
                        getPView().setFlashsaleNotice(!isRemind);
                        ToastUtil.showToast(response.body().getData().getWarnHint());
                        ApplicationForModule.isRefreshScenes = true;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<GoodsNoticeModel> response, int type, int flag) {
                        // A special reply still shows the warning hint from the body, but it
                        // neither changes the notice state nor sets the refresh flag.
                        ToastUtil.showToast(response.body().getData().getWarnHint());
                    }
                })
                .setHideToast(true)
                .build());
    }


    /**
     * Joins the first p pack names, putting a comma before each item except the first, which is
     * checked with i != p - 1. For example, p = 3 gives "x,y,z", and p = 0 gives an empty string.
     */
    private String getContent(int p) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < p; i++) {
            sb.append(getPModelImpl().getUnionCategoryList().get(i).getPackCname());
            if (i != p - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Same joining rule as getContent, applied to the pack ids. For example, ids 4 and 8 with p =
     * 2 give "4,8".
     */
    private String getCid(int p) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < p; i++) {
            sb.append(getPModelImpl().getUnionCategoryList().get(i).getPackCid());
            if (i != p - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().showRootView();
        switch (flag) {
            case GOODS_INFO://商品信息
                GoodsBaseModel model = (GoodsBaseModel) response.body();
                // The model must be stored before executeBaseInfo, because that method and the
                // promotion request that follows both read from it.
                getPModelImpl().setModel(model);
                executeBaseInfo();
                // Passes false because the next lines close the dialog. The promotion request
                // still updates the view later through ACTIVITIES_INFO.
                startLoadGoodsActivities(false);
                getPView().getBaseAct().delDialog();
                getCartNumber();
                //记录原来数据
                getPView().getBaseAct().setGoodsDataBean(model.getData());

                // Sends one of two tracking events. When the activity has no scene type, it sends
                // ten fields. Otherwise it adds the scene type, name, status and index. In both
                // cases the event name falls back to "进入商品详情页" when no source tag is set.
                if (ZhugeUtils.getInstance() != null) {
                    if (TextUtils.isEmpty(getPView().getBaseAct().getSceneType())) {
                        ZhugeUtils.getInstance().eventTrack(TextUtils.isEmpty(getPView().getBaseAct().getFromZhugeTag()) ? "进入商品详情页" : getPView().getBaseAct().getFromZhugeTag()
                                , Arrays.asList(
                                        "药品名称",
                                        "药品金额",
                                        "套餐名称",
                                        "套餐id",
                                        "药品品牌",
                                        "药品一级分类",
                                        "药品二级分类",
                                        "药品三级分类",
                                        "SKU",
                                        "所在页面商品名称")
                                , Arrays.asList(
                                        model.getData().getGoodsName(),
                                        model.getData().getPrice() + "",
                                        model.getData().getGroupName(),
                                        model.getData().getGroupId() + "",
                                        model.getData().getBrandName(),
                                        model.getData().getGoodsCats().getCatNameOne(),
                                        model.getData().getGoodsCats().getCatNameTwo(),
                                        model.getData().getGoodsCats().getCatNameThree(),
                                        model.getData().getBn(),
                                        TextUtils.isEmpty(getPView().getBaseAct().getFromZhugeTagGoodsName()) ? "" : getPView().getBaseAct().getFromZhugeTagGoodsName()
                                ));

                    } else {
                        ZhugeUtils.getInstance().eventTrack(TextUtils.isEmpty(getPView().getBaseAct().getFromZhugeTag()) ? "进入商品详情页" : getPView().getBaseAct().getFromZhugeTag()
                                , Arrays.asList(
                                        "药品名称",
                                        "药品金额",
                                        "套餐名称",
                                        "套餐id",
                                        "药品品牌",
                                        "药品一级分类",
                                        "药品二级分类",
                                        "药品三级分类",
                                        "SKU",
                                        "所在页面商品名称",
                                        "抢购类型",
                                        "场次名称",
                                        "场次状态",
                                        "位置序号"
                                )
                                , Arrays.asList(
                                        model.getData().getGoodsName(),
                                        model.getData().getPrice() + "",
                                        model.getData().getGroupName(),
                                        model.getData().getGroupId() + "",
                                        model.getData().getBrandName(),
                                        model.getData().getGoodsCats().getCatNameOne(),
                                        model.getData().getGoodsCats().getCatNameTwo(),
                                        model.getData().getGoodsCats().getCatNameThree(),
                                        model.getData().getBn(),
                                        TextUtils.isEmpty(getPView().getBaseAct().getFromZhugeTagGoodsName()) ? "" : getPView().getBaseAct().getFromZhugeTagGoodsName(),
                                        getPView().getBaseAct().getSceneType(),
                                        getPView().getBaseAct().getSceneName(),
                                        getPView().getBaseAct().getSceneStatus(),
                                        getPView().getBaseAct().getSceneIndex()
                                ));
                    }
                }
                // 疗程匹配同类推荐
                getGoodsTreatment();
                //第一个item  0
                recommendModels = new ArrayList<>();
                // Two null placeholders make set(0) and set(1) in the recommendation cases valid
                // whichever reply comes first. Until both arrive, the view receives a list with a
                // null in the missing slot.
                recommendModels.add(null);
                recommendModels.add(null);
                // Both recommendation requests use the group id from this reply's data, not the
                // groupId field.
                getRecommendForBrand("" + model.getData().getGroupId());
                getRecommendForYou("" + model.getData().getGroupId());

                break;
            // Stores the promotion reply. If the coupon dialog is open, it refreshes the dialog
            // when there are coupons to take and closes it when there are none.
            case ACTIVITIES_INFO://商品营销信息
                GoodsPmtModel pmtModel = (GoodsPmtModel) response.body();
                getPModelImpl().setGoodsPmtModel(pmtModel);
                if (CouponShowUtils.getInstance().isShowing()) {
                    if (getPModelImpl().getCanGetCoupons() != null && getPModelImpl().getCanGetCoupons().size() > 0) {
                        CouponShowUtils.getInstance().notifyDataChangedAfterLogin();

                    } else {
                        CouponShowUtils.getInstance().dismissDialog();
                    }
                }
                executeActivities();
                // Loads the pack categories only when getIsPrescribed() is not 1.
                if (getPModelImpl().getIsPrescribed() != 1) {
                    startLoadPackClassify();
                }
                getPView().getBaseAct().delDialog();
                break;
            case CLASSIFY_INFO://套餐分类列表
                // Stores the category list and then asks for the packs of the first category
                // through getFirstUnionClassId.
                GoodsUnionCategoryModel unionCategoryModel = (GoodsUnionCategoryModel) response.body();
                getPModelImpl().setGoodsUnionCategoryModel(unionCategoryModel);
                startLoadPackInfo(getPModelImpl().getFirstUnionClassId());
                getPView().getBaseAct().delDialog();
                break;
            case PACK_INFO://套餐商品列表
                // Stores the pack goods and pushes them to the view through executeUnions.
                GoodsUnionCategoryInfoModel unionCategoryInfoModel = (GoodsUnionCategoryInfoModel) response.body();
                getPModelImpl().setGoodsUnionCategoryInfoModel(unionCategoryInfoModel);
                executeUnions();
                getPView().getBaseAct().delDialog();

                break;
            case ADD_COLLECTION://商品收藏
                // The second argument is true here and on removal, but false when executeBaseInfo
                // sets the state from the loaded data.
                getPView().setGoodCollection(true, true);
                ToastUtil.showToast("已收藏", Toast.LENGTH_SHORT);
                getPView().getBaseAct().delDialog();

                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击收藏_商品详情页", Arrays.asList(
                            "药品名称",
                            "药品金额",
                            "套餐名称",
                            "套餐id",
                            "药品品牌",
                            "药品一级分类",
                            "药品二级分类",
                            "药品三级分类",
                            "SKU")
                            , Arrays.asList(
                                    getPModelImpl().getGoodsBaseModel().getGoodsName(),
                                    getPModelImpl().getGoodsBaseModel().getPrice() + "",
                                    getPModelImpl().getGoodsBaseModel().getGroupName(),
                                    getPModelImpl().getGoodsBaseModel().getGroupId() + "",
                                    getPModelImpl().getGoodsBaseModel().getBrandName(),
                                    getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameOne(),
                                    getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameTwo(),
                                    getPModelImpl().getGoodsBaseModel().getGoodsCats().getCatNameThree(),
                                    getPModelImpl().getBn()));
                }
                break;

            case DEL_COLLECTION://取消收藏
                getPView().setGoodCollection(false, true);
                ToastUtil.showToast("已取消收藏", Toast.LENGTH_SHORT);
                getPView().getBaseAct().delDialog();
                break;
            case GET_COUPON://领取优惠券
                // Prefers the message inside the reply's data when it is present and non-empty,
                // and otherwise falls back to the reply's own message.
                if (((GetCouponModel) response.body()).getData() != null && !
                        TextUtils.isEmpty(((GetCouponModel) response.body()).getData().getMsg())) {
                    ToastUtil.showToast(((GetCouponModel) response.body()).getData().getMsg());

                } else {
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                }
                getPView().notifyCoupons();
                break;
            case ADD_TO_CART://加入购物车
                // Toasts the server message and calls addCartNumber on the view; the dialog is
                // then dismissed.
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                getPView().addCartNumber();
                getPView().getBaseAct().delDialog();

                break;
            case BUY_NOW://立即购买
                // Router.invoke's result is cast to Intent and given the reply's cartJson and
                // isFromBuyNow = true before the screen starts.
                getPView().startActivity(
                        ((Intent) Router.invoke(getPView().getBaseAct(), "melralia://jzt.jump.com/toPrepareOrder"))
                                .putExtra("cartJson", ((BaseModel<CartVO>) response.body()).getData().getCartJson())
                                .putExtra("isFromBuyNow", true));
                getPView().getBaseAct().delDialog();

                break;
            case SPEC_INFO:
                // Unlike most cases, this one does not close the dialog itself.
                getPView().updateBeforeBuyDlg((GoodsTagModel) response.body());
                break;
            case ARRIVAL_NOTICE:
                ToastUtil.showToast("到货提醒设置成功");
                getPView().getBaseAct().delDialog();
                break;
            case TREATMENT_INFO:
                // The whole treatment reply is passed to the view. Failures and special replies
                // hide this section instead.
                getPView().setTreatmentMatchSameclass((GoodsTreatmentModel) response.body());
                break;
            case RECOMMEND_FOR_YOU_INFO://推荐
                GoodsRecommendModel modelYou = (GoodsRecommendModel) response.body();
                // The type field is set to 0 here and to 1 for brand, and each reply fills its own
                // slot. The view always receives the full two-slot list.
                modelYou.setType(0);
                recommendModels.set(0, modelYou);
                getPView().setViewpageBrandRecommend(recommendModels);
                break;
            case RECOMMEND_FOR_BRAND_INFO: //推荐
                GoodsRecommendModel modelBrand = (GoodsRecommendModel) response.body();
                modelBrand.setType(1);
                recommendModels.set(1, modelBrand);
                getPView().setViewpageBrandRecommend(recommendModels);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        if (getPView().isDetached() || null == getPView().getBaseAct()) {
            return;
        }
        getPView().getBaseAct().delDialog();

        // hasData gets code 2 here, 3 from onSpecial and true with 1 from executeBaseInfo, so the
        // view can tell the outcomes apart.
        if (flag == GOODS_INFO) {
            getPView().hasData(false, 2);
        }
        if (flag == TREATMENT_INFO) {
            getPView().setMatchShow(false);
        }
    }

    //关于返回的时异常的错误操作
    @Override
    public void onSpecial(Response response, int type, int flag) {
        if (null != getPView()) {
            getPView().getBaseAct().delDialog();
        }
        if (flag == GOODS_INFO) {
            getPView().hasData(false, 3);
        }
        if (flag == TREATMENT_INFO) {
            getPView().setMatchShow(false);
        }
        // Records the failure reason with the tracker. Then it shows a dialog with a single "我知道了"
        // button when the message contains "最大容量为", and a plain toast for any other message.
        if (flag == ADD_TO_CART) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("添加商品失败", Arrays.asList(
                        "失败原因"
                ), Arrays.asList(
                        ((EmptyDataModel) response.body()).getMsg()
                ));
            }
            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                getPView().getBaseAct().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(),
                        "我知道了", "", new BaseActivity.DialogInfoClick() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {

                            }
                        }, true);
            } else {
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
            }
        }
        // A special coupon response shows its data message when present and refreshes the coupon list.
        if (flag == GET_COUPON) {
            // Unlike the GET_COUPON success, no fallback message is shown when the data is
            // missing.
            if (((GetCouponModel) response.body()).getData() != null) {
                ToastUtil.showToast(((GetCouponModel) response.body()).getData().getMsg());
            }
            getPView().notifyCoupons();
        }
    }

    /**
     * 对商品信息进行一些设置
     */
    public void executeBaseInfo() {
        // Closes the dialog and copies the model's fields into the activity, then into the
        // fragment. It is called only after setModel, so every getter here reads the new reply.
        getPView().getBaseAct().delDialog();

        //设置toast信息
        getPView().getBaseAct().setToastInfo(getPModelImpl().getCfdaClassTip());
        //设置商品id
        getPView().getBaseAct().setGoodsId(getPModelImpl().getGoodsId());
        //设置药店id
        getPView().getBaseAct().setPharmacyId(getPModelImpl().getPharmacyId());
        //设置商品信息
        getPView().getBaseAct().setGoodsInfoList(getPModelImpl().getGoodsInfoList());

        //设置bn
        getPView().getBaseAct().setBn(getPModelImpl().getBn());
        //设置商品详情分享链接
        getPView().getBaseAct().setShareUrl(getPModelImpl().getShareUrl());
        //设置条形码
        getPView().getBaseAct().setBarcode(getPModelImpl().getBarcode());
        //设置图文详情
        getPView().getBaseAct().setImageText(getPModelImpl().getImageText());
        //设置图文详情的html
        getPView().getBaseAct().setImageHtml(getPModelImpl().getImageHtml());
        //设置商品名称
        getPView().getBaseAct().setGoodsName(getPModelImpl().getGoodName());
        //设置套餐id
        getPView().getBaseAct().setGroupId(getPModelImpl().getGroupId());
        //设置商品图片链接
        getPView().getBaseAct().setGoodsImg(getPModelImpl().getGoodPictures() != null
                && getPModelImpl().getGoodPictures().size() > 0
                ? getPModelImpl().getGoodPictures().get(0) : null);
        //设置商品规格
        getPView().getBaseAct().setGoodsSpec(getPModelImpl().getGoodSpec());
        //添加商品说明fragment
        getPView().getBaseAct().addInstructionFragment();
        //添加商品提问列表
        getPView().getBaseAct().addAskFragment();
        //更新ids
        this.goodsId = getPView().getBaseAct().getGoodsId();
        // Together with the line above and the line below, this reloads all three ids from the
        // activity, which was just given them from the model. Later requests then use the loaded
        // goods' ids instead of the constructor's ids.
        this.pharmacyId = getPView().getBaseAct().getPharmacyId();
        this.groupId = getPView().getBaseAct().getGroupId();

        // Code 1 marks a successful load. The failure paths use false with 2 or 3.
        getPView().hasData(true, 1);

        //商品身份
        getPView().setGoodIdentity(getPModelImpl().getGoodIdentity());
        //设置商品名称
        getPView().setGoodName(getPModelImpl().getGoodName(), getPModelImpl().getPharmacySource());
        //设置商品介绍
        getPView().setGoodBrief(getPModelImpl().getGoodBrief(), getPModelImpl().getSkuSubAppLinkTitle(), getPModelImpl().getSkuSubAppLinkUrl());
        //设置商品轮播图
        getPView().setGoodPictures(getPModelImpl().getGoodPictures(), getPModelImpl().getShowBigPictures(), getPModelImpl().getVideoUrl());
        //设置轮播视频时长
        getPView().setVideoTime(getPModelImpl().getVideoDuration());

        //设置规格信息
        getPView().setGoodSpec(getPModelImpl().getGoodSpec());
        //设置 限制购买 或 购买数量
        String goodsLimit = "";
        // The limit stays empty on this path; only executeActivities can fill it.
        String goodsNumber = "";
        String goodsStore = "";

        // The buy number is shown only when getCanBuyNumber() is 0 or more.
        if (getPModelImpl().getCanBuyNumber() >= 0) {
            goodsNumber += getPModelImpl().getGoodBuyNumber();
        }
        // The store text appears only for stock from 1 to 10. For example, stock 5 shows
        // getGoodStore(), while stock 20 and stock 0 both show an empty string.
        if (getPModelImpl().getStore() > 10) {
            goodsStore = ""; //库存大于10时，不展示
        } else if(getPModelImpl().getStore() > 0){
            goodsStore = getPModelImpl().getGoodStore();
        }
        getPView().setGoodBuyLimitAndNumberAndStore(goodsLimit, goodsNumber, goodsStore);

        //设置药店名称
        getPView().setPharmacyName(getPModelImpl().getPharmacyName());
        //设置药店配送方式
        getPView().setPharmacyDelivery(getPModelImpl().getPharmacyDelivery());
        //商品所在仓库状态
        Integer isBusiness = getPModelImpl().getIsBusiness();
        //0-无商品 1-有商品
        if (isBusiness != null && isBusiness == 0) {
            // The null check on the Integer avoids an unboxing exception. Only an explicit 0 calls
            // showIsNotBusiness.
            getPView().showIsNotBusiness();
        }
        //设置收藏
        getPView().setGoodCollection(getPModelImpl().isCollection(), false);
        //评论数量
        getPView().setCommentCount(getPModelImpl().getCommentCount());

        /*加购按钮*/
        getPView().setBottomButtonsType(getPModelImpl().getBottomButtonsType());

        /*商品价格名称*/
        getPView().setGoodPrice(
                getPModelImpl().getGoodPrice(),
                getPModelImpl().getGoodOldPrice(),
                getPModelImpl().getPruchasePrice(),
                getPModelImpl().isInternalPurchase());

        //判断是否启动三类药验证窗口
        if (getPModelImpl().getBottomButtonsType() != 5
                && getPModelImpl().getBottomButtonsType() != 3
                && getPModelImpl().getBottomButtonsType() != 4
                && !getPModelImpl().isAllowToCart()) {
            // This runs only when the bottom button type is not 3, 4 or 5 and carting is not
            // allowed. Only then does the activity get the three-drug status and the limit number.
            getPView().getBaseAct().setBuyStatus(getPModelImpl().isThreeDrugs());
            getPView().getBaseAct().limit = getPModelImpl().getLimitNumber();
        }

        //设置药店名字
        getPView().getBaseAct().setPharmacyName(getPModelImpl().getPharmacyFullName());
        //设置商品规格
        getPView().getBaseAct().setGoodsNorm(getPModelImpl().getGoodSpec());
        //设置商品价格
        getPView().getBaseAct().setGoodsPrice(getPModelImpl().getGoodPrice() + "");
        //设置商品图片（大图）
        if (getPModelImpl().getGoodPictures().size() > 0) {
            // Falls back to an empty string when there is no picture, so the activity always gets
            // a value.
            getPView().getBaseAct().setGoodPictures(getPModelImpl().getGoodPictures().get(0));
        } else {
            getPView().getBaseAct().setGoodPictures("");
        }

        //是否只有一个规格
        if (getPModelImpl().getSpecTags() != null) {
            // A spec list of size 0 or 1 counts as one spec. A null list leaves the activity's
            // flag untouched.
            getPView().getBaseAct().setIsOnlyOneSpec(getPModelImpl().getSpecTags().size() <= 1);
        }
    }

    /**
     * 对商品营销信息进行处理
     */
    public void executeActivities() {
        //设置限制购买数量及购买数量
        String goodsLimit = "";
        // All three start empty. The limit text is reused for the limit argument of
        // setGoodBuyLimitAndNumberAndStore further down.
        String goodsNumber = "";
        String goodsStore = "";
        if (getPModelImpl().getGoodsPmtModel() != null && getPModelImpl().getGoodsPmtModel().getData() != null) {
            //显示限购信息
            if (!TextUtils.isEmpty(getPModelImpl().getGoodsPmtModel().getData().getBuyingHint())) {
                goodsLimit = getPModelImpl().getGoodsPmtModel().getData().getBuyingHint();
                //设置购买数量（限购）
                try {
                    // Reads the buying hint as a number for the max purchase count. For example,
                    // "5" sets 5. A hint that is not a number is caught and printed, and the hint
                    // text is still shown as the limit.
                    getPModelImpl().getGoodsBaseModel().setPurchaseMaxNum(Integer.valueOf(goodsLimit));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getPModelImpl().getGoodsPmtModel().getData().getIsFreeShipping() > 0) {
                // Free shipping is added as an extra promotion entry with type -1, which keeps it
                // apart from the other activity types in the list.
                PromotionBean pb = new PromotionBean();
                pb.setActivityName(getPModelImpl().getGoodsPmtModel().getData().getFreeShippingHint());
                pb.setActivityType(-1);//用于区别其他活动类型
                getPModelImpl().getPromotionsContents().add(pb);
            }
        }

        //设置活动大图
        getPView().setBigFlashImgUrl(getPModelImpl().getBigFlashImgUrl(), getPModelImpl().getBigFlashFrameImgUrl());
        //设置优惠券和营销活动列表
        getPView().setCouponsPromotions(getPModelImpl().getCouponsContents(), getPModelImpl().getPromotionsContents());
        //设置秒杀时间
        getPView().setPurchaseTimes(getPModelImpl().getPurchaseTime());
        //设置抢购预热
        getPView().setFlashsalePrepare(getPModelImpl().getPurchasePrepareTime(), getPModelImpl().getPurchasePrepareDayTime(),
                getPModelImpl().getPurchaseNoticeEndTime());
        //设置抢购预热价格
        getPView().setFlashsalePreparePrice(getPModelImpl().getPurchasePreparePrice());
        //设置抢购状态样式
        getPView().setPurchase(getPModelImpl().isPurchase(), getPModelImpl().isPurchasePrepare(),
                getPModelImpl().isWarn(), getPModelImpl().canPurchasePrepareNotice());

        /*设置商品活动*/
        GoodsPmtModel model = getPModelImpl().getGoodsPmtModel();
        // The active title, content and banner are set only when both the promotion reply and its
        // data exist.
        if (model != null && getPModelImpl().getGoodsPmtModel().getData() != null) {
            getPView().setActive(model.getData().getActivetitle(),
                    model.getData().getActivecontent(), model.getData().getActivebanner());
        }

        // Overrides the price only for a running purchase, meaning purchaseId is not 0 and isStart
        // is 1. Inside this branch the ternary always picks the buying price, with the promotion's
        // own price passed as the old price.
        if (model != null && model.getData() != null
                && model.getData().getPurchaseId() != 0 && model.getData().getIsStart() == 1) {
            //设置商品价格
            getPView().setGoodPrice(model.getData().getIsStart() == 1 ? model.getData().getBuyingPrice() : model.getData().getPrice().floatValue(), model.getData().getPrice(),
                    getPModelImpl().getPruchasePrice(), getPModelImpl().isInternalPurchase());
            if (getPModelImpl().getCanBuyNumber() >= 0) {
                goodsNumber = getPModelImpl().getGoodBuyNumber();
            }
            if (getPModelImpl().getStore() > 10) {
                goodsStore = ""; //库存大于10时，不展示
            } else if(getPModelImpl().getStore() > 0){
                goodsStore = getPModelImpl().getGoodStore();
            }
            // Sends the limit, number and stock again with the limit text from the hint. This is
            // the only path that shows the limit text.
            getPView().setGoodBuyLimitAndNumberAndStore(goodsLimit, goodsNumber, goodsStore);

        }
    }

    /**
     * 对单品捆绑进行处理
     */
    public void executeUnions() {
        // Each of the four view calls reads one getter of the model filled by the PACK_INFO reply.
        getPView().setUnionTitle(getPModelImpl().getUnionTitles());
        getPView().setUnionGoodsImg(getPModelImpl().getUnionGoodsImages());
        getPView().setUnionContent(getPModelImpl().getFirstUnionContent());
        getPView().setGoodsPackListBeanSize(getPModelImpl().getGoodsSize());
    }

    /**
     * Casts the base view to GoodsDetailFragment, so every call on the view in this class needs
     * the view to be that fragment. Any other view type throws ClassCastException.
     */
    @Override
    public GoodsDetailFragment getPView() {
        return (GoodsDetailFragment) super.getPView();
    }
}
