/*
 * Wraps the goods detail responses and turns their raw fields into the flags, numbers, strings and
 * lists the goods detail screen shows. Four models are held: the base goods data, the promotion
 * data, the combo category list and the combo category contents, each supplied through its setter.
 * The getters near the top check for null and fall back to false, 0, "0" or an empty string. Most
 * later getters read the base data directly, so setModel must have been given a model with data
 * before they are called. Time values are derived from server date strings, and the detail HTML is
 * rewritten with jsoup so images and tables fit the width.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.text.TextUtils;

import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPmtModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryModel;
import com.garneno.support.link.UniversalType;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description:
 * 商品详情业务逻辑
 */
public class GoodsDetailModelImpl implements GoodsDetailContract.ModelImpl {
    /**
     * Base goods detail; read by most getters, and setGoodsStore writes into its data.
     */
    private GoodsBaseModel goodsBaseModel;
    /**
     * Promotion data (flash sale, presale, coupons, activities); the guarded getters treat null as
     * "no promotion".
     */
    private GoodsPmtModel goodsPmtModel;
    /**
     * Combo category list; its first entry supplies the first combo class id.
     */
    private GoodsUnionCategoryModel goodsUnionCategoryModel;
    /**
     * Combo category contents; only the first entry's pack list is used for images and counts.
     */
    private GoodsUnionCategoryInfoModel goodsUnionCategoryInfoModel;

    @Override
    public void setModel(GoodsBaseModel model) {
        this.goodsBaseModel = model;
    }

    @Override
    public void setGoodsPmtModel(GoodsPmtModel goodsPmtModel) {
        this.goodsPmtModel = goodsPmtModel;
    }

    @Override
    public GoodsPmtModel getGoodsPmtModel() {
        return goodsPmtModel;
    }

    @Override
    public void setGoodsStore(long store) {
        // Writes the new stock into the shared base data, so later isEmpty, getStore and
        // getLimitNumber calls see it. A base model with data must already be set.
        goodsBaseModel.getData().setStore(store);
    }

    @Override
    public void setGoodsUnionCategoryModel(GoodsUnionCategoryModel goodsUnionCategoryModel) {
        this.goodsUnionCategoryModel = goodsUnionCategoryModel;
    }

    @Override
    public void setGoodsUnionCategoryInfoModel(GoodsUnionCategoryInfoModel goodsUnionCategoryInfoModel) {
        this.goodsUnionCategoryInfoModel = goodsUnionCategoryInfoModel;
    }

    @Override
    public GoodsUnionCategoryInfoModel getGoodsUnionCategoryInfoModel() {
        return goodsUnionCategoryInfoModel;
    }

    /**
     * 是否为O2O
     */
    @Override
    public boolean isO2O() {
        // Returns false when the base model or its data is missing.
        return goodsBaseModel != null && goodsBaseModel.getData() != null ? goodsBaseModel.getData().getPharmacy().isO2O() : false;
    }

    /**
     * 是否抢购
     */
    @Override
    public boolean isPurchase() {
        // A flash sale is on whenever the promotion data carries a non-zero purchase id.
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().getPurchaseId() != 0 : false;
    }

    /**
     * 是否预警
     */
    @Override
    public boolean isWarn() {
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().isWarn() : false;
    }

    /**
     * 是否预售
     */
    @Override
    public boolean isPurchasePrepare() {
        // isStart values 0 and 2 both count as presale; only 0 also allows the presale notice, as
        // canPurchasePrepareNotice shows.
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().getIsStart() == 0 || goodsPmtModel.getData().getIsStart() == 2 : false;
    }

    /**
     * 是否可以预售通知
     */
    @Override
    public boolean canPurchasePrepareNotice() {
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().getIsStart() == 0 : false;
    }

    /**
     * 预售价格
     */
    @Override
    public float getPurchasePreparePrice() {
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().getBuyingPrice() : 0;
    }

    @Override
    public String getPurchaseId() {
        // The id is turned into a string by concatenation, e.g. 1234 becomes "1234"; without
        // promotion data the result is "0".
        return goodsPmtModel != null && goodsPmtModel.getData() != null ? goodsPmtModel.getData().getPurchaseId() + "" : "0";
    }

    /**
     * 大促标识-ICON
     */
    @Override
    public String getBigFlashImgUrl() {
        // Only the first big-promotion label is used; an empty or missing label list gives "".
        return goodsPmtModel != null && goodsPmtModel.getData() != null && goodsPmtModel.getData().getListBigLable() != null && goodsPmtModel.getData().getListBigLable().size() > 0 ? goodsPmtModel.getData().getListBigLable().get(0).getMobileImage() : "";
    }

    /**
     * 大促标识-帧图片
     */
    @Override
    public String getBigFlashFrameImgUrl() {
        // Same guard as the icon, but returns the first label's frame image.
        return goodsPmtModel != null && goodsPmtModel.getData() != null && goodsPmtModel.getData().getListBigLable() != null && goodsPmtModel.getData().getListBigLable().size() > 0 ? goodsPmtModel.getData().getListBigLable().get(0).getFrameImage() : "";
    }

    @Override
    public String getVideoUrl() {
        return goodsBaseModel != null && goodsBaseModel.getData() != null && goodsBaseModel.getData().getVideoUrl() != null ? goodsBaseModel.getData().getVideoUrl() : "";
    }

    @Override
    public String getCfdaClassTip() {
        return goodsBaseModel != null && goodsBaseModel.getData() != null && goodsBaseModel.getData().getCfdaClassTip() != null ? goodsBaseModel.getData().getCfdaClassTip() : "";
    }

    /**
     * 是否允许加入购物车。(true-允许加入购物车)
     */
    @Override
    public boolean isAllowToCart() {
        return goodsBaseModel != null && goodsBaseModel.getData() != null ? goodsBaseModel.getData().isAllowToCart() : false;
    }

    @Override
    public String getVideoDuration() {
        return goodsBaseModel != null && goodsBaseModel.getData() != null && goodsBaseModel.getData().getVideoDuration() != null ? goodsBaseModel.getData().getVideoDuration() : "";
    }

    /**
     * 是否是自营药房
     */
    @Override
    public boolean isSelfMark() {
        return goodsBaseModel != null && goodsBaseModel.getData() != null && goodsBaseModel.getData().getPharmacy() != null ? goodsBaseModel.getData().getPharmacy().isSelfMark() : false;
    }

    @Override
    public String getPharmacySource() {
        // Unlike the neighbouring getters, this falls back to null rather than "".
        return goodsBaseModel != null && goodsBaseModel.getData() != null && goodsBaseModel.getData().getPharmacy() != null ? goodsBaseModel.getData().getPharmacy().getPharmacySource() : null;
    }

    /**
     * 获取距抢购截止的剩余时间
     */
    @Override
    public long getPurchaseTime() {
        // Gated on isPurchase, so without a purchase id the result is 0 with no date parsing.
        if (isPurchase()) {
            // Dates arrive as "yyyy-MM-dd HH:mm:ss" text; a new formatter is made on each call, so
            // none is shared between calls.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (goodsPmtModel != null && goodsPmtModel.getData() != null && goodsPmtModel.getData().getPurchase_begin_time() != null && !TextUtils.isEmpty(goodsPmtModel.getData().getNowdate())) {
                    long endtime = simpleDateFormat.parse(goodsPmtModel.getData().getPurchase_end_time()).getTime();
                    long currentTime = simpleDateFormat.parse(goodsPmtModel.getData().getNowdate()).getTime();
                    // Milliseconds until the sale ends, measured against the server's nowdate and
                    // not the device clock; an end one minute after nowdate gives 60000, and a
                    // past end gives a negative value.
                    return endtime - currentTime;
                }
            } catch (Exception e) {
                // Any parse failure is printed and the method falls through to 0.
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public String getPurchasePrepareDayTime() {
        // Parses the presale start and formats it again for display using the pattern below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (goodsPmtModel != null && goodsPmtModel.getData() != null && goodsPmtModel.getData().getPurchase_begin_time() != null) {
                long endtime = simpleDateFormat.parse(goodsPmtModel.getData().getPurchase_begin_time()).getTime();
                String pattern = "MM月dd日 HH:mm";
                // TimeUtils.formatTime receives epoch milliseconds and the display pattern.
                return TimeUtils.formatTime(endtime, pattern);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing promotion data or an unparsable start time gives an empty string.
        return "";
    }

    /**
     * 获取距预售开始的剩余时间
     */
    @Override
    public long getPurchasePrepareTime() {
        // Only computed while isPurchasePrepare holds (isStart 0 or 2); otherwise 0.
        if (isPurchasePrepare()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (goodsPmtModel != null && goodsPmtModel.getData() != null && goodsPmtModel.getData().getPurchase_begin_time() != null && !TextUtils.isEmpty(goodsPmtModel.getData().getNowdate())) {
                    long endtime = simpleDateFormat.parse(goodsPmtModel.getData().getPurchase_begin_time()).getTime();
                    long currentTime = simpleDateFormat.parse(goodsPmtModel.getData().getNowdate()).getTime();
                    // Milliseconds from server now to the presale start; e.g. start at 10:00:00
                    // and nowdate 09:30:00 on the same day give 1800000.
                    return endtime - currentTime;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取距预售通知截止的剩余时间
     */
    @Override
    public long getPurchaseNoticeEndTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The appointment end must be non-empty. nowdate is not checked here; any exception
            // from parsing lands in the catch and yields 0.
            if (goodsPmtModel != null
                    && goodsPmtModel.getData() != null
                    && goodsPmtModel.getData().getAppointmentEndTime() != null
                    && !TextUtils.isEmpty(goodsPmtModel.getData().getAppointmentEndTime())) {
                long endTime = simpleDateFormat.parse(goodsPmtModel.getData().getAppointmentEndTime()).getTime();
                long currentTime = simpleDateFormat.parse(goodsPmtModel.getData().getNowdate()).getTime();
                return endTime - currentTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public List<String> getGoodPictures() {
        // Stays an empty list when the data or the picture string is missing, because the
        // exception is caught before the assignment.
        List<String> gPics = new ArrayList<>();
        try {
            String smallPic = goodsBaseModel.getData().getSmallPic();
            // A comma-separated string becomes one entry per URL, e.g. "a.jpg,b.jpg" gives two.
            // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it.
            gPics = Arrays.asList(smallPic.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gPics;
    }

    @Override
    public List<String> getGoodThumbnailPictures() {
        List<String> gPics = new ArrayList<>();
        try {
            String smallPic = goodsBaseModel.getData().getThumbnailPic();
            gPics = Arrays.asList(smallPic.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the small pictures when no thumbnails were parsed, or when the string was
        // empty, since "".split(",") gives a single empty entry.
        if (gPics.size() == 0 || TextUtils.isEmpty(gPics.get(0))) {
            gPics = getGoodPictures();
        }
        return gPics;
    }

    @Override
    public List<String> getShowBigPictures() {
        List<String> gPics = new ArrayList<>();
        try {
            String bigPic = goodsBaseModel.getData().getBigPic();
            // Same splitting as the small pictures, applied to the big-picture string.
            gPics = Arrays.asList(bigPic.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gPics;
    }

    @Override
    public GoodsBaseModel.DataBean getGoodsBaseModel() {
        return goodsBaseModel.getData();
    }

    @Override
    public long getGoodsId() {
        return goodsBaseModel.getData().getGoodsId();
    }

    @Override
    public String getGoodName() {
        return goodsBaseModel.getData().getGoodsName();
    }

    @Override
    public long getGroupId() {
        return goodsBaseModel.getData().getGroupId();
    }

    @Override
    public String getCommonName() {
        return goodsBaseModel.getData().getCommonName();
    }

    @Override
    public String getGoodBrief() {
        return goodsBaseModel.getData().getBrief();
    }

    @Override
    public String getSkuSubAppLinkUrl() {
        return goodsBaseModel.getData().getSkuSubAppLinkUrl();
    }

    @Override
    public String getSkuSubAppLinkTitle() {
        return goodsBaseModel.getData().getSkuSubAppLinkTitle();
    }

    @Override
    public String getGoodSpec() {
        // Prefixes the raw spec with the "规格：" label for display.
        return "规格：" + goodsBaseModel.getData().getSpec();
    }

    @Override
    public float getGoodPrice() {
        return goodsBaseModel.getData().getPrice();
    }

    @Override
    public float getGoodOldPrice() {
        return goodsBaseModel.getData().getOldPrice();
    }

    @Override
    public float getPruchasePrice() {
        return goodsBaseModel.getData().getInternalPurchasePrice();
    }

    @Override
    public boolean isInternalPurchase() {
        return goodsBaseModel.getData().isInternalPurchase();
    }

    @Override
    public String getInternalPurchaseSpecialUrl() {
        return goodsBaseModel.getData().getInternalPurchaseSpecialUrl();
    }

    @Override
    public int getCanBuyNumber() {
        return goodsBaseModel.getData().getRestriction();
    }

    @Override
    public int getLimitNumber() {
        // Starts at 0, so a negative stock leaves the cap at 0 unless restriction is also
        // negative.
        long maxCount = 0;
        if (goodsBaseModel.getData().getStore() > -1) {
            // A non-negative stock is capped at 99; e.g. stock 150 gives 99.
            maxCount = Math.min(goodsBaseModel.getData().getStore(), 99);

        }
        if (goodsBaseModel.getData().getRestriction() > -1) {
            // A non-negative restriction lowers the cap further. Stock 150 with restriction 5
            // gives 5, stock 20 with restriction -1 gives 20, and stock -1 with restriction 3
            // gives 0.
            maxCount = Math.min(goodsBaseModel.getData().getRestriction(), maxCount);

        }
        return (int) maxCount;
    }

    @Override
    public String getGoodBuyNumber() {
        // E.g. restriction 5 gives "限购5件"; a negative restriction is shown as it is.
        return "限购" + goodsBaseModel.getData().getRestriction() + "件";
    }

    @Override
    public String getGoodStore() {
        return "库存" + getStore() + "件";
    }

    @Override
    public long getStore() {
        return goodsBaseModel.getData().getStore();
    }

    @Override
    public boolean isCollection() {
        // Only a collect value of exactly 1 counts as collected.
        return goodsBaseModel.getData().getCollect() == 1;
    }

    @Override
    public boolean isThirdDrugs() {
        return goodsBaseModel.getData().isThirdB2CGoods();
    }

    @Override
    public List<GoodsPmtModel.DataBean.GoodsDetailPromotionCoupon> getCoupons() {
        // Reads the promotion data without a null check, so a promotion model with data must be
        // set first.
        return goodsPmtModel.getData().getListPmtCoupon();
    }

    @Override
    public List<GoodsPmtModel.DataBean.Coupon> getCanGetCoupons() {
        // Returns the coupons of the first group whose operateStatus is 2, or null when no group
        // matches.
        if (getCoupons() != null && getCoupons().size() > 0) {
            for (GoodsPmtModel.DataBean.GoodsDetailPromotionCoupon coupon : getCoupons()) {
                if (coupon.getOperateStatus() == 2) {
                    return coupon.getCoupons();
                }
            }
        }
        return null;
    }

    @Override
    public List<GoodsPmtModel.DataBean.Coupon> getCanUseCoupons() {
        // Same scan as getCanGetCoupons, but matches operateStatus 1.
        if (getCoupons() != null && getCoupons().size() > 0) {
            for (GoodsPmtModel.DataBean.GoodsDetailPromotionCoupon coupon : getCoupons()) {
                if (coupon.getOperateStatus() == 1) {
                    return coupon.getCoupons();
                }
            }
        }
        return null;
    }

    @Override
    public List<String> getCouponsContents() {
        List<String> list = new ArrayList<>();
        // Flattens every coupon of every group into its display name, keeping group order, then
        // coupon order.
        if (getCoupons() != null && getCoupons().size() > 0) {
            for (GoodsPmtModel.DataBean.GoodsDetailPromotionCoupon goodsDetailPromotionCoupon : getCoupons()) {
                List<GoodsPmtModel.DataBean.Coupon> data = goodsDetailPromotionCoupon.getCoupons();
                for (GoodsPmtModel.DataBean.Coupon coupon : data) {
                    list.add(coupon.getCouponShowName());
                }
            }
        }
        return list;
    }

    @Override
    public List<GoodsPmtModel.DataBean.GoodsDetailPromotion> getPromotion() {
        // The list is read before the null checks that follow, so the promotion model and its data
        // must already be set.
        List<GoodsPmtModel.DataBean.GoodsDetailPromotion> list = goodsPmtModel.getData().getListPmtGoods();
        // The list is returned as is when it already ends with an activityType -1 entry, which is
        // what this method appends, or when isFreeShipping is 0 or below.
        if (goodsPmtModel != null
                && goodsPmtModel.getData() != null
                && ((list != null && list.size() > 0 && -1 == list.get(list.size() - 1).getActivityType())
                || goodsPmtModel.getData().getIsFreeShipping() <= 0))
            return list;
        // The promotion classes are inner classes, so each one is built through an instance of its
        // outer class.
        GoodsPmtModel.DataBean.GoodsDetailPromotion gp = new GoodsPmtModel().new DataBean().new GoodsDetailPromotion();
        List<GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl> gpilist = new ArrayList<>();
        GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl gpi = gp.new GoodsPromotionImpl();
        // The synthetic free-shipping activity carries the hint text as its name, with id -1 and
        // type -1 as its markers.
        gpi.setActivityName(goodsPmtModel.getData().getFreeShippingHint());
        gpi.setActivityId(-1L);
        gpilist.add(gpi);
        gp.setActivityType(-1);
        gp.setListActivity(gpilist);
        // A missing activity list is replaced by a new one, so the free-shipping entry can still
        // be shown alone.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(gp);
        return list;
    }

    @Override
    public List<PromotionBean> getPromotionsContents() {
        List<PromotionBean> list = new ArrayList<>();
        // Expands each promotion into one bean per activity; a promotion with two activities
        // yields two beans that share its type, type name, rule text, logo and ship city.
        if (getPromotion() != null && getPromotion().size() > 0) {
            for (GoodsPmtModel.DataBean.GoodsDetailPromotion promotion : getPromotion()) {
                if (promotion.getListActivity() != null && promotion.getListActivity().size() > 0) {
                    for (GoodsPmtModel.DataBean.GoodsDetailPromotion.GoodsPromotionImpl goodsPromotion : promotion.getListActivity()) {
                        PromotionBean promotionBean = new PromotionBean();
                        promotionBean.setActivityType(promotion.getActivityType());
                        promotionBean.setActivityTypeName(promotion.getActivityName());
                        promotionBean.setActivityName(goodsPromotion.getActivityName());
                        promotionBean.setRoleDoc(promotion.getRoleDoc());
                        promotionBean.setRoleLogo(promotion.getRoleLogo());
                        promotionBean.setShipCity(promotion.getShipCity());
                        list.add(promotionBean);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public long getPharmacyId() {
        return goodsBaseModel.getData().getPharmacy().getPharmacyId();
    }

    @Override
    public String getPharmacyName() {
        return goodsBaseModel.getData().getPharmacy().getPharmShortName();
    }

    @Override
    public String getPharmacyFullName() {
        return goodsBaseModel.getData().getPharmacy().getPharmName();
    }

    @Override
    public String getPharmacyDelivery() {
        // Only the first shipping rule is used: the requirement is formatted by
        // NumberUtils.subZeroAndDot and wrapped as "满…元包邮". With no rules the result is null.
        return goodsBaseModel.getData().getListShipping() != null && goodsBaseModel.getData().getListShipping().size() > 0 ? "满" +
                NumberUtils.subZeroAndDot(goodsBaseModel.getData().getListShipping().get(0).getRequirement()) + "元包邮" : null;
    }

    @Override
    public int getPharmacyShippingId() {
        // The first shipping rule's id, or 0 when there are none.
        return goodsBaseModel.getData().getListShipping() != null && goodsBaseModel.getData().getListShipping().size() > 0 ? goodsBaseModel.getData().getListShipping().get(0).getShippingId() : 0;
    }

    @Override
    public List<GoodsBaseModel.DataBean.Pharmacy.PharmacyService> getPharmacyIdentityService() {
        return goodsBaseModel.getData().getPharmacy().getPharmService();
    }

    @Override
    public List<String> getPharmacyIdentity() {
        List<String> list = new ArrayList<>();
        // Collects the display name of each pharmacy service in order; empty when there are none.
        if (getPharmacyIdentityService() != null && getPharmacyIdentityService().size() > 0) {
            for (GoodsBaseModel.DataBean.Pharmacy.PharmacyService pharmacyService : getPharmacyIdentityService()) {
                list.add(pharmacyService.getName());
            }
        }
        return list;
    }

    @Override
    public int getGoodIdentity() {
        // Packs three flags into one int: ephedrine in bit 0, new drug in bit 1, prescribed in bit
        // 2. E.g. ephedrine 1, new drug 0, prescribed 1 gives 1 | 0 | 4 = 5. A flag value other
        // than 0 or 1 would spill into neighbouring bits.
        int identity = 0;
        identity = identity | goodsBaseModel.getData().getIsEphedrine();
        identity = identity | (goodsBaseModel.getData().getIsNewDrugs() << 1);
        identity = identity | (goodsBaseModel.getData().getIsPrescribed() << 2);
        return identity;
    }

    @Override
    public boolean isBusiness() {
        // Compares a boxed getter with the literal 1; getIsBusiness below returns the same value
        // but gives null when the pharmacy is missing.
        return goodsBaseModel.getData().getPharmacy().getIsBusiness() == 1;
    }

    @Override
    public long getCommentCount() {
        return goodsBaseModel.getData().getAsscount();
    }

    @Override
    public List<GoodsBaseModel.DataBean.GoodsComments> getComments() {
        return goodsBaseModel.getData().getComments();
    }

    @Override
    public List<GoodsUnionCategoryModel.DataBean> getUnionCategoryList() {
        // Returns the combo category data directly; the combo model must be set first.
        return goodsUnionCategoryModel.getData();
    }

    @Override
    public List<GoodsUnionCategoryInfoModel.DataBean> getUnionCategoryInfoList() {
        return goodsUnionCategoryInfoModel.getData();
    }

    @Override
    public List<String> getUnionTitles() {
        List<String> list = new ArrayList<>();
        if (getUnionCategoryInfoList() != null && getUnionCategoryInfoList().size() > 0) {
            // The loop reads the category list, so the category model must be set whenever the
            // info list is non-empty.
            for (GoodsUnionCategoryModel.DataBean dataBean : getUnionCategoryList()) {
                list.add(dataBean.getPackCname());
            }
        }
        return list;
    }

    @Override
    public List<String> getUnionGoodsImages() {
        List<String> list = new ArrayList<>();
        if (getUnionCategoryInfoList() != null
                && getUnionCategoryInfoList().size() > 0
                && getUnionCategoryInfoList().get(0).getGoodsPackList() != null
                && getUnionCategoryInfoList().get(0).getGoodsPackList().size() > 0) {
            // Only the first info entry's pack list is used; each pack item gives its small
            // picture.
            for (GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean goodsPackListBean : getUnionCategoryInfoList().get(0).getGoodsPackList()) {
                list.add(goodsPackListBean.getSmallPic());
            }
        }
        return list;
    }

    @Override
    public String getFirstUnionClassId() {
        // The first category's pack class id, or null when the category list is missing or empty.
        return getUnionCategoryList() != null && getUnionCategoryList().size() > 0 ? getUnionCategoryList().get(0).getPackCid() : null;
    }

    @Override
    public String getFirstUnionContent() {
        // The guard checks the category list, while the text comes from the first entry of the
        // info list, so both lists are read.
        return getUnionCategoryList() != null && getUnionCategoryList().size() > 0 ? getUnionCategoryInfoList().get(0).getAppraise() : null;
    }

    @Override
    public boolean isGift() {
        return goodsBaseModel.getData().getIsGift() == 1;
    }

    @Override
    public boolean isEmpty() {
        // Zero or negative stock both count as out of stock.
        return goodsBaseModel.getData().getStore() <= 0;
    }

    @Override
    public boolean isGoodsConsult() {
        return goodsBaseModel.getData().getIsGoodConsult() == 1;
    }

    @Override
    public boolean isMarketable() {
        // Returns true only for a marketable value of exactly 1.
        return goodsBaseModel.getData().getMarketable() == 1;
    }

    /**
     * 底部按钮类型显示判断
     */
    @Override
    public int getBottomButtonsType() {
        // The checks run in a fixed order and the first match wins: gift 4, marketable 5, out of
        // stock and not allowed to cart 9, not allowed to cart 2.
        if (isGift()) {
            return 4;
        }
        if (isMarketable()) {
            return 5;
        }
        if (isEmpty() && !isAllowToCart()) {
            return 9;
        }
        if (!isAllowToCart()) {
            return 2;
        }
        // Reached only when adding to cart is allowed. Out-of-stock prescribed goods (isPrescribed
        // 1) fall to 9 in the else branch.
        if (!isEmpty() || getIsPrescribed() != 1) {//有货或者(无货时)为非处方药
            // Within this branch, isPrescription 1 gives 6 before stock is checked again.
            if (getIsPrescription() == 1) {
                return 6;
            } else {
                if (isEmpty()) {
                    // E.g. stock 0, allowed to cart, isPrescribed 0, isPrescription 0, not a gift,
                    // marketable 0: the method reaches here and returns 3.
                    return 3;
                } else {
                    // With stock available, pharmacy id 1597 gives 7 and every other pharmacy
                    // gives 1.
                    return (goodsBaseModel.getData().getPharmacy().getPharmacyId() == 1597) ? 7 : 1;
                }
            }
        } else {
            return 9;
        }

    }

    /**
     * 商品参数列表
     */
    @Override
    public List<GoodsBaseModel.DataBean.GoodsInfo> getGoodsInfoList() {
        return goodsBaseModel.getData().getInfo();
    }

    /**
     * 同SPU的规格商品
     */
    @Override
    public List<GoodsBaseModel.DataBean.SpecGoods> getSpecTags() {
        return goodsBaseModel.getData().getSameSpuGoodsList();
    }

    /**
     * bn码
     */
    @Override
    public String getBn() {
        return goodsBaseModel.getData().getBn();
    }

    /**
     * 分享链接
     */
    @Override
    public String getShareUrl() {
        return goodsBaseModel.getData().getShareUrl();
    }

    /**
     * 通用码
     */
    @Override
    public String getBarcode() {
        return goodsBaseModel.getData().getBarcode();
    }

    /**
     * 广告轮播图
     */
    @Override
    public ArrayList<UniversalType> getImageText() {
        return goodsBaseModel.getData().getAdBannerList();
    }

    /**
     * 图文详情代码块
     */
    @Override
    public String getImageHtml() {

        // An empty or null HTML block gives null, so callers must handle no content.
        if (TextUtils.isEmpty(goodsBaseModel.getData().getHtmlImageText())) {
            return null;
        } else {
            // The fragment goes inside a wrapper div whose CSS rule makes its images full width,
            // three fixed images are appended after it, and the whole page is normalised by
            // getNewContent.
            return getNewContent("<html>" +
                    "<head>" +
                    "<style type=\"text/css\">.wrapper img { width: 100%; }" +
                    "</style>" +
                    "</head>" +
                    "<body><div class = \"wrapper\">"
                    + goodsBaseModel.getData().getHtmlImageText()
                    + "<img src='https://images.example/2019/3/15/1552616840790_7.jpg' /></div>" +
                    "<div style='margin:0;'><img src='https://images.example/2019/3/15/1552616898975_42.jpg' /></div>" +
                    "<div style='margin:0;'><img src='https://images.example/2019/3/15/1552616920860_37.jpg' /></div>" +
                    "</body>" +
                    "</html>");
        }
    }

    /**
     * Static helper that needs no instance state.
     */
    public static String getNewContent(String htmltext) {
        try {
            // jsoup parses even partial HTML into a full document, adding html, head and body when
            // absent.
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                // Forces every image to full width with automatic height, overriding any size
                // attributes already set.
                element.attr("width", "100%").attr("height", "auto");
            }

            Elements tables = doc.getElementsByTag("table");
            for (Element element : tables) {
                // Tables get the same width and height attributes as images.
                element.attr("width", "100%").attr("height", "auto");
            }

            // The document is serialised back to HTML text.
            return doc.toString();
        } catch (Exception e) {
            // If parsing or rewriting throws, the input HTML is returned unchanged.
            return htmltext;
        }
    }


    /**
     * 限购数量
     */
    @Override
    public int getRestriction() {
        return goodsBaseModel.getData().getRestriction();
    }

    @Override
    public int getIsPrescribed() {
        return goodsBaseModel.getData().getIsPrescribed();
    }


    @Override
    public boolean isThreeDrugs() {//判断是否是第三方物品
        return goodsBaseModel.getData().isThirdB2CGoods();
    }

    @Override
    public int getPurchaseMaxNum() {
        return goodsBaseModel.getData().getPurchaseMaxNum();
    }

    @Override
    public int getIsPrescription() {
        return goodsBaseModel.getData().getIsPrescription();
    }

    @Override
    public int getGoodsPackListBeanSize() {
        // Returns the first info entry's pack count, or 0 when the info list is empty; the info
        // model must be set.
        return goodsUnionCategoryInfoModel.getData().size() > 0 ? goodsUnionCategoryInfoModel.getData().get(0).getGoodsPackListBeanSize() : 0;
    }

    /*
    获取当前组合包商品的数量
     */
    @Override
    public int getGoodsSize() {
        // Sums the num of every pack item in the first info entry; e.g. items with num 1 and 2
        // give 3. The result is 0 when the first entry or its pack list is empty.
        int goodsSize = 0;
        if (goodsUnionCategoryInfoModel.getData().size() > 0) {
            List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> goodsPackList = goodsUnionCategoryInfoModel.getData().get(0).getGoodsPackList();
            if (goodsPackList != null && goodsPackList.size() > 0) {
                for (GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean goodsPackListBean : goodsPackList)
                    goodsSize = goodsSize + goodsPackListBean.getNum();
            }
        }
        return goodsSize;
    }

    @Override
    public Integer getIsBusiness() {
        // Boxed so it can return null when the data or pharmacy is missing; otherwise it returns
        // the pharmacy's isBusiness value.
        return goodsBaseModel.getData() == null || goodsBaseModel.getData().getPharmacy() == null ? null : goodsBaseModel.getData().getPharmacy().getIsBusiness();
    }

    @Override
    public float getPharmacyPrice() {
        return goodsBaseModel.getData().getPharmacyPrice();
    }
}
