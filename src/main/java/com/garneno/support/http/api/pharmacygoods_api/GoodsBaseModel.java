/*
 * Models the goods-detail response as a BaseModel typed with DataBean, which carries the product's
 * names, images, prices, purchase and prescription flags, plus nested objects for the pharmacy,
 * info lines, user comments, shipping options, category names and same-SPU variants. Nearly every
 * member is a getter/setter pair over a private field, so the bean mirrors the response data and
 * holds little logic. The derived reads are the boolean views of 0/1 int flags, the
 * pharmacy-source checks, and getGoodsCats, which creates an empty category object on first
 * access. All nested types are non-static inner classes, so each instance is tied to an enclosing
 * DataBean, and each PharmacyService to a Pharmacy. Several accessors are named differently from
 * the field they read, so trace values by field name.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情model
 */

public class GoodsBaseModel extends BaseModel<GoodsBaseModel.DataBean> {


    /**
     * Non-static inner class of GoodsBaseModel, so creating one in code needs an enclosing model
     * instance (model.new DataBean()). As a Serializable inner class it also holds a hidden
     * reference to that instance, which Java serialization writes along with it.
     */
    public class DataBean implements Serializable {
        private String groupName;
        private String cfdaClassTip;
        /**
         * Null until set, but getGoodsCats replaces null with an empty GoodsCats, so reads through
         * that getter never see null.
         */
        private GoodsCats goodsCats;
        private String commonName;
        /**同一spu商品列表*/
        private List<SpecGoods> sameSpuGoodsList;
        /**商品缩略图*/
        private String thumbnailPic;
        /**商品详情图文*/
        private String htmlImageText;
        /**分享连接*/
        private String shareUrl;
        /**规格提醒*/
        private String brief;
        /**限购量*/
        private int restriction;
        /**商品名称*/
        private String goodsName;
        /**商品ID*/
        private long channelSkuId;
        /**商品id*/
        private long groupId;
        /**商品品牌*/
        private String brandName;
        /**缩率图*/
        private String smallPic;
        /**大图*/
        private String bigPic;
        /**商品价格*/
        private float price;
        /**原价*/
        private float oldPrice;
        /**是否限购，其中0：不限购；1：限购(根据这一字段判断价格/原价是否显示)*/
        private int isPurchase;
        /**地址是否开通业务*/
        private int isAllowToCart;
        /**互联网医院 登录用户是否有购买互联网处方商品的资格*/
        private int isInternalPurchase;
        /**互联网医院 该字段只在不能够购买时有意义 不能够购买时说明原因*/
        private String internalPurchaseSpecialUrl = "";
        /**限时购活动ID(根据这一字段判断价格是否显示)*/
        private long purchaseId;
        /**是否为三方B2C商品*/
        private boolean isThirdPartyDrugs;
        /**
         * Start and end of the limited-time purchase window, kept as raw strings; nothing in this
         * class parses them or compares them with nowdate.
         */
        private String purchase_begin_time;
        private String purchase_end_time;
        /**当前时间*/
        private String nowdate;
        /**库存*/
        private long store;
        private int collect;
        private long asscount;
        /**规格*/
        private String spec;
        /**
         * Label/content pairs; the getter returns the same list reference that was set, or null.
         */
        private List<GoodsInfo> info;
        /**药房信息*/
        private Pharmacy pharmacy;
        /**
         * Comment entries for this product; each GoodsComments also stores its own goodsId.
         */
        private List<GoodsComments> comments;
        /**是否是处方商品*/
        private int isPrescription;
        /**是否是赠品*/
        private int isGift;
        /**商品编号*/
        private String bn;
        /**条形码*/
        private String barcode;
        /**
         * Shipping options; each Shipping carries its own checked flag, so selection state lives
         * in those objects rather than in DataBean.
         */
        private List<Shipping> listShipping;
        private int isGoodConsult;
        /**
         * Title and URL are separate fields set independently; nothing here keeps them paired or
         * non-null.
         */
        private String skuSubAppLinkTitle;
        private String skuSubAppLinkUrl;

        public String getCfdaClassTip() {
            return cfdaClassTip;
        }

        public void setCfdaClassTip(String cfdaClassTip) {
            this.cfdaClassTip = cfdaClassTip;
        }

        /**
         * Only the exact value 1 gives true; 0, an unset field (default 0) or any other code such
         * as 2 gives false. The class offers no setter for this field.
         */
        public boolean isAllowToCart() {
            return isAllowToCart == 1;
        }

        /**
         * Same 1-only rule as isAllowToCart: the setter takes the raw int, so
         * setIsInternalPurchase(1) makes this return true, while 0 or 2 make it return false.
         */
        public boolean isInternalPurchase() {
            return isInternalPurchase == 1;
        }

        public void setIsInternalPurchase(int isInternalPurchase) {
            this.isInternalPurchase = isInternalPurchase;
        }

        /**
         * Reads a field declared further down; Java resolves fields regardless of declaration
         * order, and an unset float reads 0.0f.
         */
        public float getInternalPurchasePrice() {
            return internalPurchasePrice;
        }

        public void setInternalPurchasePrice(float internalPurchasePrice) {
            this.internalPurchasePrice = internalPurchasePrice;
        }

        /**
         * Starts as the empty string rather than null, so callers get "" until a value is set;
         * setting null afterwards replaces that default with null.
         */
        public String getInternalPurchaseSpecialUrl() {
            return internalPurchaseSpecialUrl;
        }

        public void setInternalPurchaseSpecialUrl(String internalPurchaseSpecialUrl) {
            this.internalPurchaseSpecialUrl = internalPurchaseSpecialUrl;
        }

        private float internalPurchasePrice;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * Lazy default: the first call on a null field stores a new GoodsCats whose three names
         * are all null and returns it, so this getter mutates the bean. Calling setGoodsCats(null)
         * and then this getter yields a fresh empty object, not null.
         */
        public GoodsCats getGoodsCats() {
            if (goodsCats == null) {
                goodsCats = new GoodsCats();
            }
            return goodsCats;
        }

        public String getSkuSubAppLinkTitle() {
            return skuSubAppLinkTitle;
        }

        public void setSkuSubAppLinkTitle(String skuSubAppLinkTitle) {
            this.skuSubAppLinkTitle = skuSubAppLinkTitle;
        }

        public String getSkuSubAppLinkUrl() {
            return skuSubAppLinkUrl;
        }

        public void setSkuSubAppLinkUrl(String skuSubAppLinkUrl) {
            this.skuSubAppLinkUrl = skuSubAppLinkUrl;
        }

        /**
         * Video URL and duration are both plain strings; the duration is not parsed or validated
         * here.
         */
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        private String videoDuration;

        /**
         * Returns the stored ArrayList itself, so adding or removing entries through it changes
         * this bean's list; the result is null if nothing was set.
         */
        public ArrayList<UniversalType> getAdBannerList() {
            return adBannerList;
        }

        public void setAdBannerList(ArrayList<UniversalType> adBannerList) {
            this.adBannerList = adBannerList;
        }

        private ArrayList<UniversalType> adBannerList;

        public void setGoodsCats(GoodsCats goodsCats) {
            this.goodsCats = goodsCats;
        }

        public String getCommonName() {
            return commonName;
        }

        public void setCommonName(String commonName) {
            this.commonName = commonName;
        }

        /**
         * Variants sharing one SPU; each SpecGoods holds its ids as strings and has its own stock,
         * separate from this bean's long ids and stock.
         */
        public List<SpecGoods> getSameSpuGoodsList() {
            return sameSpuGoodsList;
        }

        public void setSameSpuGoodsList(List<SpecGoods> sameSpuGoodsList) {
            this.sameSpuGoodsList = sameSpuGoodsList;
        }

        public String getThumbnailPic() {
            return thumbnailPic;
        }

        public void setThumbnailPic(String thumbnailPic) {
            this.thumbnailPic = thumbnailPic;
        }

        public String getHtmlImageText() {
            return htmlImageText;
        }

        public void setHtmlImageText(String htmlImageText) {
            this.htmlImageText = htmlImageText;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getRestriction() {
            return restriction;
        }

        public void setRestriction(int restriction) {
            this.restriction = restriction;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Reads channelSkuId, not groupId. With channelSkuId 1001 and groupId 55, getGoodsId()
         * returns 1001 and getGroupId() returns 55; setGoodsId writes channelSkuId.
         */
        public long getGoodsId() {
            return channelSkuId;
        }

        public void setGoodsId(long goodsId) {
            this.channelSkuId = goodsId;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getBigPic() {
            return bigPic;
        }

        public void setBigPic(String bigPic) {
            this.bigPic = bigPic;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        /**
         * Accessor pair over isThirdPartyDrugs; unlike most flags here it is a real boolean and
         * defaults to false.
         */
        public boolean isThirdB2CGoods() {
            return isThirdPartyDrugs;
        }

        public void setThirdB2CGoods(boolean thirdB2CGoods) {
            isThirdPartyDrugs = thirdB2CGoods;
        }

        /**
         * Returns the raw 0/1 code, not a boolean, so callers compare it themselves.
         */
        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public long getStore() {
            return store;
        }

        public void setStore(long store) {
            this.store = store;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public long getAsscount() {
            return asscount;
        }

        public void setAsscount(long asscount) {
            this.asscount = asscount;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public List<GoodsInfo> getInfo() {
            return info;
        }

        public void setInfo(List<GoodsInfo> info) {
            this.info = info;
        }

        public Pharmacy getPharmacy() {
            return pharmacy;
        }

        public void setPharmacy(Pharmacy pharmacy) {
            this.pharmacy = pharmacy;
        }

        public List<GoodsComments> getComments() {
            return comments;
        }

        public void setComments(List<GoodsComments> comments) {
            this.comments = comments;
        }

        public int getIsPrescription() {
            return isPrescription;
        }

        public void setIsPrescription(int isPrescription) {
            this.isPrescription = isPrescription;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public List<Shipping> getListShipping() {
            return listShipping;
        }

        public void setListShipping(List<Shipping> listShipping) {
            this.listShipping = listShipping;
        }

        public float getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(float oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPurchase_begin_time() {
            return purchase_begin_time;
        }

        public void setPurchase_begin_time(String purchase_begin_time) {
            this.purchase_begin_time = purchase_begin_time;
        }

        public String getPurchase_end_time() {
            return purchase_end_time;
        }

        public void setPurchase_end_time(String purchase_end_time) {
            this.purchase_end_time = purchase_end_time;
        }

        public long getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(long purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getNowdate() {
            return nowdate;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }

        public int getIsGoodConsult() {
            return isGoodConsult;
        }

        public void setIsGoodConsult(int isGoodConsult) {
            this.isGoodConsult = isGoodConsult;
        }

        /**
         * Raw int with no boolean view; its field is declared below the accessors and defaults to
         * 0.
         */
        public int getMarketable() {
            return marketable;
        }

        public void setMarketable(int marketable) {
            this.marketable = marketable;
        }

        private int marketable;

        /**
         * These three return raw codes whose values are listed on their fields below. isEphedrine
         * uses 2 rather than 1 for its positive case, so a check such as "== 1" would not match
         * it.
         */
        public int getIsPrescribed() {
            return isPrescribed;
        }

        public void setIsPrescribed(int isPrescribed) {
            this.isPrescribed = isPrescribed;
        }

        public int getIsEphedrine() {
            return isEphedrine;
        }

        public void setIsEphedrine(int isEphedrine) {
            this.isEphedrine = isEphedrine;
        }

        public int getIsNewDrugs() {
            return isNewDrugs;
        }

        public void setIsNewDrugs(int isNewDrugs) {
            this.isNewDrugs = isNewDrugs;
        }

        /**是否需要处方：1-需要处方，0-无需处方*/
        private int isPrescribed;
        /**是否是麻黄碱的商品：2,麻黄碱商品；0 ，不是麻黄碱商品*/
        private int isEphedrine;
        /**是否新药（中药），1 新药，2 中药,0为其他状态*/
        private int isNewDrugs;

        /**
         * Set independently of restriction; nothing in this class relates the two ints.
         */
        public int getPurchaseMaxNum() {
            return purchaseMaxNum;
        }

        public void setPurchaseMaxNum(int purchaseMaxNum) {
            this.purchaseMaxNum = purchaseMaxNum;
        }

        private int purchaseMaxNum;

        /**
         * Has no setter in this class; the field keeps its 0.0f default unless it is filled by
         * some means other than these accessors.
         */
        public float getPharmacyPrice() {
            return pharmacyPrice;
        }

        private float pharmacyPrice;

        /**
         * Prints a subset of the fields. groupId, groupName, goodsCats, sameSpuGoodsList, the
         * internal-purchase fields, the video fields, purchaseMaxNum and pharmacyPrice are among
         * those left out. Nested values print through their own toString, e.g.
         * info=[GoodsInfo{name='a', content='b'}], and null fields print as null. adBannerList is
         * wrapped in quotes like the string fields.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "channelSkuId=" + channelSkuId +
                    ", smallPic='" + smallPic + '\'' +
                    ", bigPic='" + bigPic + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", price=" + price +
                    ", oldPrice=" + oldPrice +
                    ", isPurchase=" + isPurchase +
                    ", purchaseId=" + purchaseId +
                    ", purchase_begin_time='" + purchase_begin_time + '\'' +
                    ", purchase_end_time='" + purchase_end_time + '\'' +
                    ", nowdate='" + nowdate + '\'' +
                    ", store=" + store +
                    ", collect=" + collect +
                    ", asscount=" + asscount +
                    ", spec='" + spec + '\'' +
                    ", info=" + info +
                    ", pharmacy=" + pharmacy +
                    ", comments=" + comments +
                    ", isPrescription=" + isPrescription +
                    ", isGift=" + isGift +
                    ", bn='" + bn + '\'' +
                    ", barcode='" + barcode + '\'' +
                    ", listShipping=" + listShipping +
                    ", isGoodConsult=" + isGoodConsult +
                    ", adBannerList='" + adBannerList + '\'' +
                    ", marketable=" + marketable +
                    ", isPrescribed=" + isPrescribed +
                    ", isEphedrine=" + isEphedrine +
                    ", isNewDrugs=" + isNewDrugs +
                    '}';
        }

        /**
         * One name/content pair from the product's info list; both strings are null until set.
         */
        public class GoodsInfo implements Serializable {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public String toString() {
                return "GoodsInfo{" +
                        "name='" + name + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }
        }

        /**
         * Pharmacy selling the product; pharmacySource drives isSelfMark and isO2O, and
         * listPharmService holds its service entries.
         */
        public class Pharmacy implements Serializable {
            private String pharmacySource;
            private long pharmacyId;
            private String pharmacyName;
            private String pharmacyShortName;
            private List<PharmacyService> listPharmService;

            /**
             * Boxed Integer, so it is null when unset; unboxing it into an int, as in int b =
             * getIsBusiness(), then throws NullPointerException.
             */
            public Integer getIsBusiness() {
                return isBusiness;
            }

            public void setIsBusiness(Integer isBusiness) {
                this.isBusiness = isBusiness;
            }

            private Integer isBusiness;

            public String getPharmacySource() {
                return pharmacySource;
            }

            public void setPharmacySource(String pharmacySource) {
                this.pharmacySource = pharmacySource;
            }

            /**
             * The literal is on the left of equals, so a null source returns false instead of
             * throwing. The match is exact and case-sensitive: "b2cSelf" gives true and "B2CSelf"
             * gives false.
             */
            public boolean isSelfMark() {
                return "b2cSelf".equals(pharmacySource);
            }

            /**
             * Uses the same exact match against "o2oSelf". Because the two literals differ,
             * isSelfMark and isO2O are never both true, and both are false for null or any other
             * source.
             */
            public boolean isO2O() {
                return "o2oSelf".equals(pharmacySource);
            }

            /**
             * Inner class of Pharmacy, which is itself inner to DataBean, so each instance needs
             * an enclosing Pharmacy; holds one service name with its remark.
             */
            public class PharmacyService implements Serializable {
                private String name;
                private String remark;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                @Override
                public String toString() {
                    return "PharmacyService{" +
                            "name='" + name + '\'' +
                            ", remark='" + remark + '\'' +
                            '}';
                }
            }

            /**
             * Labels use pharmName and pharmShortName rather than the field names. pharmacySource
             * is not printed, so two pharmacies that differ only in source print the same.
             */
            @Override
            public String toString() {
                return "Pharmacy{" +
                        "pharmacyId=" + pharmacyId +
                        ", pharmName='" + pharmacyName + '\'' +
                        ", pharmShortName='" + pharmacyShortName + '\'' +
                        ", listPharmService=" + listPharmService +
                        ", isBusiness=" + isBusiness +
                        '}';
            }

            /**
             * Accessors use the Pharm prefix while fields use pharmacy: getPharmShortName reads
             * pharmacyShortName, getPharmName reads pharmacyName, and getPharmService reads
             * listPharmService.
             */
            public String getPharmShortName() {
                return pharmacyShortName;
            }

            public void setPharmShortName(String pharmShortName) {
                this.pharmacyShortName = pharmShortName;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public void setPharmacyId(long pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            public String getPharmName() {
                return pharmacyName;
            }

            public void setPharmName(String pharmName) {
                this.pharmacyName = pharmName;
            }

            public List<PharmacyService> getPharmService() {
                return listPharmService;
            }

            public void setPharmService(List<PharmacyService> pharmService) {
                this.listPharmService = pharmService;
            }


        }

        /**
         * One user comment; its goodsId is a separate value from the enclosing DataBean's ids and
         * is not checked against them.
         */
        public class GoodsComments implements Serializable {
            private long commentId;
            private long goodsId;
            private String createTime;
            private int commentLevel;
            private String comment;
            private String nickname;
            private String userImg;
            private String commentBack;

            /**
             * Tags for the comment; the getter returns the same list reference that was set, or
             * null.
             */
            private List<String> tagList;

            public long getCommentId() {
                return commentId;
            }

            public void setCommentId(long commentId) {
                this.commentId = commentId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCommentLevel() {
                return commentLevel;
            }

            public void setCommentLevel(int commentLevel) {
                this.commentLevel = commentLevel;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getCommentBack() {
                return commentBack;
            }

            public void setCommentBack(String commentBack) {
                this.commentBack = commentBack;
            }

            public List<String> getTagList() {
                return tagList;
            }

            public void setTagList(List<String> tagList) {
                this.tagList = tagList;
            }

            @Override
            public String toString() {
                // Prints every field, with tagList rendered through the list's own toString, e.g.
                // tagList=[fast, good].
                return "GoodsComments{" +
                        "commentId=" + commentId +
                        ", goodsId=" + goodsId +
                        ", createTime='" + createTime + '\'' +
                        ", commentLevel=" + commentLevel +
                        ", comment='" + comment + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", userImg='" + userImg + '\'' +
                        ", commentBack='" + commentBack + '\'' +
                        ", tagList=" + tagList +
                        '}';
            }
        }

        /**
         * One delivery option; checked defaults to false and changes only through setChecked, so
         * selection is stored per Shipping object.
         */
        public class Shipping implements Serializable {
            private int shippingId;
            private String shippingName;
            private String memo;
            private float shippingPrice;
            private float requirement;
            private boolean checked;
            private float shippingRadius;
            private String goodsInfoMemo;

            public int getShippingId() {
                return shippingId;
            }

            public void setShippingId(int shippingId) {
                this.shippingId = shippingId;
            }

            public String getShippingName() {
                return shippingName;
            }

            public void setShippingName(String shippingName) {
                this.shippingName = shippingName;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public float getShippingPrice() {
                return shippingPrice;
            }

            public void setShippingPrice(float shippingPrice) {
                this.shippingPrice = shippingPrice;
            }

            public float getRequirement() {
                return requirement;
            }

            public void setRequirement(float requirement) {
                this.requirement = requirement;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public float getShippingRadius() {
                return shippingRadius;
            }

            public void setShippingRadius(float shippingRadius) {
                this.shippingRadius = shippingRadius;
            }

            public String getGoodsInfoMemo() {
                return goodsInfoMemo;
            }

            public void setGoodsInfoMemo(String goodsInfoMemo) {
                this.goodsInfoMemo = goodsInfoMemo;
            }

            @Override
            public String toString() {
                return "Shipping{" +
                        "shippingId=" + shippingId +
                        ", shippingName='" + shippingName + '\'' +
                        ", memo='" + memo + '\'' +
                        ", shippingPrice=" + shippingPrice +
                        ", requirement=" + requirement +
                        ", checked=" + checked +
                        ", shippingRadius=" + shippingRadius +
                        ", goodsInfoMemo='" + goodsInfoMemo + '\'' +
                        '}';
            }
        }
        /**
         * Three levels of category names; in the instance created by getGoodsCats all three stay
         * null until set, and toString prints them as null.
         */
        public class GoodsCats implements Serializable {
            private String catNameOne;
            private String catNameTwo;
            private String catNameThree;

            public String getCatNameOne() {
                return catNameOne;
            }

            public void setCatNameOne(String catNameOne) {
                this.catNameOne = catNameOne;
            }

            public String getCatNameTwo() {
                return catNameTwo;
            }

            public void setCatNameTwo(String catNameTwo) {
                this.catNameTwo = catNameTwo;
            }

            public String getCatNameThree() {
                return catNameThree;
            }

            public void setCatNameThree(String catNameThree) {
                this.catNameThree = catNameThree;
            }

            @Override
            public String toString() {
                return "GoodsCats{" +
                        "catNameOne='" + catNameOne + '\'' +
                        ", catNameTwo='" + catNameTwo + '\'' +
                        ", catNameThree='" + catNameThree + '\'' +
                        '}';
            }
        }

        /**
         * Same-SPU variant. Unlike DataBean, its ids are Strings and its stock is an int, so
         * comparing it with DataBean's long ids needs a conversion.
         */
        public class SpecGoods implements Serializable{
            /**商品id*/
            private String groupId;
            /**药房信息id*/
            private String pharmacyId;
            /**库存*/
            private int store;
            /**规格 用于显示*/
            private String spec;
            /**图片url*/
            private String thumbnailPic;

            /**
             * The ImgUrl accessors read and write the thumbnailPic field.
             */
            public String getImgUrl() {
                return thumbnailPic;
            }

            public void setImgUrl(String imgUrl) {
                this.thumbnailPic = imgUrl;
            }

            public int getStore() {
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }

            /**
             * The Pharmacy_id accessors read and write the pharmacyId field.
             */
            public String getPharmacy_id() {
                return pharmacyId;
            }

            public void setPharmacy_id(String pharmacy_id) {
                this.pharmacyId = pharmacy_id;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            /**
             * Returns groupId, whereas DataBean.getGoodsId returns channelSkuId, so the two
             * getGoodsId methods read different kinds of id.
             */
            public String getGoodsId() {
                return groupId;
            }

            public void setGoodsId(String goodsId) {
                this.groupId = goodsId;
            }
        }
    }
}
