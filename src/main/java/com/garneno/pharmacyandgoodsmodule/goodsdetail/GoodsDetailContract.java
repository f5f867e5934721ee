/*
 * Defines the goods-detail MVP contract. ModelImpl is typed on GoodsBaseModel, exposes typed reads
 * of its fields, and has setters for the promotion, union-category and stock values. Presenter is
 * an abstract BasePresenter bound to View and ModelImpl, and its load and action methods are left
 * to a subclass. View is a BaseView of GoodsDetailFragment with setters and navigation calls for
 * the page. Many View setters take exactly the types that same-named ModelImpl getters return,
 * such as getGoodsSize and setGoodsSize or getCommentCount and setCommentCount, so values can pass
 * straight from one to the other.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTagModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryModel;
import com.garneno.support.link.UniversalType;

import java.util.ArrayList;
import java.util.List;

public interface GoodsDetailContract {

    /**
     * Extends BaseModelImpl typed on GoodsBaseModel; besides reads, it holds the extra objects
     * given through setGoodsPmtModel, setGoodsUnionCategoryInfoModel and
     * setGoodsUnionCategoryModel, and a stock value through setGoodsStore.
     */
    interface ModelImpl extends BaseModelImpl<GoodsBaseModel>{

        String getGoodName ();

        long getPharmacyId ();

        /**
         * getStore returns a long and pairs with setGoodsStore, so stock can be replaced after
         * loading.
         */
        long getStore();

        void setGoodsStore(long store);

        /**
         * Returns an int, the same type View.setGoodIdentity takes.
         */
        int getGoodIdentity ();

        String getGoodBrief ();

        String getGoodSpec ();

        /**
         * Prices are floats, matching the price, oldPrice and pharmacyPrice parameters of
         * View.setGoodPrice.
         */
        float getGoodPrice ();

        float getGoodOldPrice ();

        /**
         * Returns a String to fit the goodBuyNumber parameter of
         * View.setGoodBuyLimitAndNumberAndStore.
         */
        String getGoodBuyNumber ();

        /**
         * Returns a long, the type View.setCommentCount takes.
         */
        long getCommentCount ();

        List<GoodsBaseModel.DataBean.GoodsComments> getComments ();

        String getPharmacyName ();

        List<GoodsBaseModel.DataBean.Pharmacy.PharmacyService> getPharmacyIdentityService ();

        String getVideoDuration ();

        String getVideoUrl ();

        /**
         * Supplies the List<PromotionBean> for the second argument of View.setCouponsPromotions;
         * getCouponsContents supplies the first.
         */
        List<PromotionBean> getPromotionsContents ();

        String getImageHtml ();

        ArrayList<UniversalType> getImageText ();

        List<GoodsBaseModel.DataBean.SpecGoods> getSpecTags ();

        /**
         * Stock as a String, matching the goodStore parameter of
         * View.setGoodBuyLimitAndNumberAndStore; getStore gives the numeric stock.
         */
        String getGoodStore ();

        int getLimitNumber ();

        long getGoodsId ();

        long getGroupId ();

        /**
         * Returns a nested type of GoodsPmtModel, the same class that setGoodsPmtModel stores, as
         * getPromotion, getCanGetCoupons and getCanUseCoupons also do.
         */
        List<GoodsPmtModel.DataBean.GoodsDetailPromotionCoupon> getCoupons ();

        /**
         * This getter, getGoodsPackListBeanSize and getBottomButtonsType return ints that match
         * the same-named setters on View.
         */
        int getGoodsSize();

        int getGoodsPackListBeanSize();

        int getBottomButtonsType();

        int getCanBuyNumber();


        /**
         * isCollection and isO2O supply the two arguments of View.setGoodCollection.
         */
        boolean isCollection ();

        boolean isO2O ();

        boolean isBusiness();

        /**
         * Returns a boxed Integer beside the boolean isBusiness; a null Integer throws
         * NullPointerException if it is unboxed, so compare it as an object or check for null
         * first.
         */
        Integer getIsBusiness();

        /**
         * isPurchase, isPurchasePrepare and canPurchasePrepareNotice line up with the first three
         * parameters of View.setPurchase.
         */
        boolean isPurchase ();

        boolean isPurchasePrepare ();

        boolean canPurchasePrepareNotice ();

        boolean isAllowToCart ();

        boolean isMarketable ();

        boolean isSelfMark ();

        boolean isGift ();

        /**
         * The method name is spelled this way, and implementers must match it exactly.
         */
        float getPruchasePrice ();

        float getPurchasePreparePrice ();

        String getPurchaseId ();

        String getPurchasePrepareDayTime();

        int getPurchaseMaxNum ();

        int getRestriction ();

        List<String> getShowBigPictures ();

        List<String> getGoodPictures ();

        List<String> getGoodThumbnailPictures ();

        String getBigFlashImgUrl ();

        String getBigFlashFrameImgUrl ();

        String getBn ();

        String getBarcode ();

        List<GoodsBaseModel.DataBean.GoodsInfo> getGoodsInfoList ();

        List<String> getCouponsContents ();

        List<GoodsPmtModel.DataBean.GoodsDetailPromotion> getPromotion();

        boolean isGoodsConsult();

        boolean isInternalPurchase();

        String getInternalPurchaseSpecialUrl();

        /**
         * Times are longs, the same type as View.setPurchaseTimes takes.
         */
        long getPurchaseTime ();

        long getPurchasePrepareTime ();

        long getPurchaseNoticeEndTime ();

        String getFirstUnionClassId ();

        /**
         * This getter and getUnionTitles return List<String>, matching View.setUnionGoodsImg and
         * View.setUnionTitle.
         */
        List<String> getUnionGoodsImages ();

        List<String> getUnionTitles ();

        String getSkuSubAppLinkTitle ();

        String getSkuSubAppLinkUrl ();

        boolean isThreeDrugs();

        boolean isThirdDrugs();

        String getShareUrl();

        boolean isEmpty();

        /**
         * Returns the List<String> that View.setPharmacyIdentity takes.
         */
        List<String> getPharmacyIdentity();

        String getPharmacyFullName();

        String getFirstUnionContent();

        List<GoodsPmtModel.DataBean.Coupon> getCanGetCoupons();

        List<GoodsPmtModel.DataBean.Coupon> getCanUseCoupons();

        /**
         * Returns a String matching View.setPharmacyDelivery.
         */
        String getPharmacyDelivery();

        int getPharmacyShippingId();

        String getPharmacySource();

        int getIsPrescribed();

        int getIsPrescription();

        boolean isWarn();

        String getCfdaClassTip();

        String getCommonName();

        float getPharmacyPrice();

        List<GoodsUnionCategoryInfoModel.DataBean> getUnionCategoryInfoList();

        /**
         * Stores the model that getGoodsUnionCategoryInfoModel returns, the same type
         * View.toUnionActivity takes as its first argument.
         */
        void setGoodsUnionCategoryInfoModel(GoodsUnionCategoryInfoModel model);

        GoodsUnionCategoryInfoModel getGoodsUnionCategoryInfoModel();

        /**
         * Only a setter exists for this model; its contents are read back through
         * getUnionCategoryList.
         */
        void  setGoodsUnionCategoryModel(GoodsUnionCategoryModel model);

        List<GoodsUnionCategoryModel.DataBean> getUnionCategoryList();


        /**
         * Returns the inner DataBean, not the GoodsBaseModel the interface is typed on.
         */
        GoodsBaseModel.DataBean getGoodsBaseModel();

        /**
         * Setter and getter pair for the promotion response that the coupon and promotion getters
         * above are typed against.
         */
        void setGoodsPmtModel(GoodsPmtModel goodsPmtModel);

        GoodsPmtModel getGoodsPmtModel();



    }

    /**
     * Abstract: a subclass supplies every load and action method below. The only constructor takes
     * the View and passes it to BasePresenter, so a presenter cannot be built without a view.
     */
    abstract class Presenter extends BasePresenter<View,ModelImpl> {

        public Presenter ( View pBaseView ) {
            super(pBaseView);
        }

        /**
         * 开始加载商品基本信息
         */
        public abstract void startLoadGoodsInfo ();

        /**
         * 开始加载商品活动
         */
        public abstract void startLoadGoodsActivities ( boolean isFirst );

        /**
         * 加载商品分销信息
         */
        public abstract void startLoadPackClassify ();

        /**
         * 加载商品分销信息
         */
        public abstract void startLoadPackInfo ( String goodsInfo );

        /**
         * 获取购物车数量
         */
        public abstract void getCartNumber ();

        /**
         * 添加商品收藏
         */
        public abstract void addCollection ();

        /**
         * 删除商品收藏
         */
        public abstract void delCollection ();

        /**
         * 领取优惠券
         */
        public abstract void getCoupon ( String couponId );

        /**
         * 预约/用药提醒
         */
        public abstract void setRemind ( String title ,String date );

        /**
         * 为你推荐
         */
        public abstract void getRecommendForYou ( String barcode );

        /**
         * 同品牌热销
         */
        public abstract void getRecommendForBrand ( String brandCode );

        /**
         * 获取规格信息
         */
        public abstract void getSpecInfo ( long pharmacyId , long skuId );

        /**
         * 限量预约
         */
        public abstract void setReservation ( long pharmacyId , long skuId , String bn , int num );

        /**
         * 直接购买
         */
        public abstract void buyNow ( long pharmacyId , long skuId , float price , int num );

        /**
         * 加入购物车
         */
        public abstract void addToCart ( long pharmacyId , long skuId , float price , int num );

        /**
         * 用药咨询
         */
        public abstract void getGoodsTreatment ();

        /**
         * 自动开通互联互通接口
         */
        public abstract void getUnionData ();

        /**
         * 到货通知
         */
        public abstract void arrivalNotice ( String phone , String mail , String mark , String purchase_id , String b_name , long pharmacyId , long skuId , int barCode );

        /**
         * 本品在其它药房已购买
         */
        public abstract void getPurchasedGoods ( long pharmacyId , long skuId );

    }

    /**
     * Typed on GoodsDetailFragment through BaseView.
     */
    interface View extends BaseView<GoodsDetailFragment> {

        /**
         * 购物车数量增加
         */
        void addCartNumber ();

        /**
         * 更改购物车数量
         */
        void setCartNumber (int cartNumber);

        /**
         * 点击收藏
         */
        void clickCollection ();

        /**
         * This setter, setGoodsPackListBeanSize and setBottomButtonsType take the int values that
         * the same-named ModelImpl getters return.
         */
        void setGoodsSize(int size);

        void setGoodsPackListBeanSize(int size);

        void setBottomButtonsType(int type);

        /**
         * 是否是O2O商品,是否已收藏
         */
        void setGoodCollection (boolean isO2O , boolean isCollection);

        /**
         * 设置药房名称
         */
        void setPharmacyName (String pharmacyName);

        /**
         * 设置包邮文案
         */
        void setFreeShipping (String freeShipping);

        /**
         * 设置商品名称,副标题
         */
        void setGoodName (String goodName , String subTitle);

        /**
         * 设置商品简介
         */
        void setGoodBrief (String goodBrief , String goodBrief2 , String goodBrief3);

        /**
         * 设置商品图片
         */
        void setGoodPictures (List<String> pictures , List<String> thumbnailPictures , String videoUrl);

        /**
         * 设置规格
         */
        void setGoodSpec (String goodSpec);

        /**
         * 设置评论数
         */
        void setCommentCount (long commentCount);

        /**
         * 设置优惠，领取优惠券
         */
        void setCouponsPromotions (List<String> coupons , List<PromotionBean> promotions);

        /**
         * 通知优惠券可使用、优惠活动通知
         */
        void notifyCoupons ();

        /**
         * 设置商品标签
         */
        void setGoodIdentity (int identity);

        /**
         * Takes the List<String> that ModelImpl.getPharmacyIdentity returns.
         */
        void setPharmacyIdentity(List<String> pharmacyIdentity);

        /**
         * 设置商品价格，是否开通互联互通
         */
        void setGoodPrice (float price , float oldPrice , float pharmacyPrice ,boolean isUnion);

        /**
         * 设置药房价格
         */
        void setpharmacyPrice (float pharmacyPrice);

        /**
         * 设置已开通互联互通商品
         */
        void setUnionTitle (List<String> unionTitle);

        /**
         * 设置已开通互联互通内容
         */
        void setUnionContent (String unionContent);

        /**
         * Takes the List<String> that ModelImpl.getUnionGoodsImages returns.
         */
        void setUnionGoodsImg(List<String> images);
        /**
         * 跳转到分销商品列表
         */
        void toUnionActivity (GoodsUnionCategoryInfoModel goodsUnionCategoryModel ,String unionClassId, String unionCategoryList);

        /**
         * 弹出秒杀活动弹窗
         */
        void toFlashActivity ();

        /**
         * 跳转到用药提醒
         */
        void toShowReservation ();

        /**
         * 更新购买前弹窗
         */
        void updateBeforeBuyDlg(GoodsTagModel goodsTagModel);

        /**
         * 预约结果回调
         */
        void setReservationBack (int status , String errorMessage);

        /**
         * 跳转到问答
         */
        void toAsk ();

        /**
         * 跳转到商品评价
         */
        void toComment ();

        /**
         * 设置限购、销量和库存
         */
        void setGoodBuyLimitAndNumberAndStore (String goodBuyLimit , String goodBuyNumber , String goodStore);

        /**
         * 设置自运营优惠
         */
        void setActive (GoodsPmtModel.DataBean.activeBean goodsActive1 , GoodsPmtModel.DataBean.activeBean goodsActive2 , GoodsPmtModel.DataBean.activeBean goodsActive3);

        /**
         * 显示活动
         */
        void toShowActivities ();

        /**
         * 显示优惠卷
         */
        void toShowCoupons ();

        /**
         * 发送给客服消息
         */
        void toChat ();

        /**
         * 设置药房配送信息
         */
        void setPharmacyDelivery (String pharmacyDelivery);

        /**
         * 跳转到药房
         */
        void toPharmacyActivity ();



        /**
         * 设置限时购、预购状态
         */
        void setPurchase (boolean isPurchase , boolean inPurchasePrepare , boolean canPurchasePrepareNotice , boolean inLimitPurchase);

        /**
         * 在其它药房已购买
         */
        void setPurchasedGoods (List<GoodsPurchasedModel.DataBean> purchaseds);

        /**
         * 是否有数据
         */
        void hasData (boolean hasContent , int hight);

        /**
         * 弹出加入购物车 数量
         */
        void addToCart (long pharmacyId , long skuId , int cartNumber,boolean isPharmacyUnion);

        /**
         * Takes a long, the type of the purchase times on ModelImpl.
         */
        void setPurchaseTimes(long time);

        /**
         * 提示商品不可经营
         */
        void showIsNotBusiness();

        /**
         * 显示药房资质
         */
        void toShowPharmacyIdentity();

        /**
         * buyNow and arrivalNotice have the same signatures that GoodsDetailInfoFragment calls on
         * its GoodsDetailFragment; buyNow takes an int pharmacy id while getPharmacyId and
         * Presenter.buyNow use long, so a caller must cast the id.
         */
        void buyNow(int pharmacyId);
        void arrivalNotice();
    }
}
