/*
 * Describes one home page module and, through modules, the modules nested inside it, so the data
 * forms a tree of this same type. Each node carries a module type, title and subtitle, images and
 * size, the link targets also found in MainAdMode but with a LinkType object, plus announcement
 * and brand goods data. BrandsGoodsUnit holds the brand goods section's loading flag, goods list
 * and removal flag, each set independently through its own setter. All accessors store and return
 * values and lists by reference with no copying or checks.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MainHomeModules extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Announcement entries kept as given; null until set.
     */
    private List<AnnouncementModle> announcementModleList;
    /**
     * Per-module brand goods holder; null until set, and separate from the brandsGoodsBeans list
     * below.
     */
    private BrandsGoodsUnit brandsGoodsUnit;
    private String keyWords;
    private String linkUrl;
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long couponId;
    private long activityId;
    /**
     * Brand goods held directly on the module; BrandsGoodsUnit keeps its own list, and neither
     * setter copies into the other.
     */
    private List<com.garneno.kingpharmacist.data.BrandsGoodsBean> brandsGoodsBeans;
    /**
     * Type from the homepage API package; this class only stores it.
     */
    private com.garneno.support.http.api.homepage_api.ModuleType moduleType;
    private String title;
    private String subtitle;
    private String imgPath;
    /**
     * Height and width are ints with no unit or range imposed here; both default to 0.
     */
    private int height;
    private int width;
    private int brandId;
    private String bgImgPath;
    private int hompId;
    /**
     * A LinkType object rather than MainAdMode's int; null until set.
     */
    private LinkType linkType;
    /**
     * Child modules of this same type, so the tree can nest to any depth; nothing here stops a
     * module from listing itself, which would make a recursive walk loop forever.
     */
    private List<MainHomeModules> modules;
    /**
     * Int count with no range check; defaults to 0.
     */
    private int funcbtnNum;

    public List<AnnouncementModle> getAnnouncementModleList() {
        return announcementModleList;
    }

    public void setAnnouncementModleList(List<AnnouncementModle> announcementModleList) {
        this.announcementModleList = announcementModleList;
    }

    public BrandsGoodsUnit getBrandsGoodsUnit() {
        return brandsGoodsUnit;
    }

    public void setBrandsGoodsUnit(BrandsGoodsUnit brandsGoodsUnit) {
        this.brandsGoodsUnit = brandsGoodsUnit;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public List<com.garneno.kingpharmacist.data.BrandsGoodsBean> getBrandsGoodsBeans() {
        return brandsGoodsBeans;
    }

    public void setBrandsGoodsBeans(List<com.garneno.kingpharmacist.data.BrandsGoodsBean> brandsGoodsBeans) {
        this.brandsGoodsBeans = brandsGoodsBeans;
    }

    public com.garneno.support.http.api.homepage_api.ModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(com.garneno.support.http.api.homepage_api.ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public int getHompId() {
        return hompId;
    }

    public void setHompId(int hompId) {
        this.hompId = hompId;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public List<MainHomeModules> getModules() {
        return modules;
    }

    public void setModules(List<MainHomeModules> modules) {
        this.modules = modules;
    }

    public int getFuncbtnNum() {
        return funcbtnNum;
    }

    public void setFuncbtnNum(int funcbtnNum) {
        this.funcbtnNum = funcbtnNum;
    }


    /** 品牌商品板块的加载状态：加载中、已加载的商品、加载失败后待隐藏 */
    public static class BrandsGoodsUnit implements java.io.Serializable {
        /**
         * Set only by the constructor and setIsLoading.
         */
        private boolean isLoading;
        /**
         * Starts false; only setNeedDel changes it.
         */
        private boolean needDel;
        /**
         * Null until setBrandsGoodsBeans is called; hasData treats null and empty alike.
         */
        private List<com.garneno.kingpharmacist.data.BrandsGoodsBean> brandsGoodsBeans;

        /**
         * The only constructor, so every unit starts with an explicit loading flag, needDel false
         * and no goods list.
         */
        public BrandsGoodsUnit(boolean isLoading) {
            this.isLoading = isLoading;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setIsLoading(boolean isLoading) {
            this.isLoading = isLoading;
        }

        public boolean isNeedDel() {
            return needDel;
        }

        public void setNeedDel(boolean needDel) {
            this.needDel = needDel;
        }

        /**
         * True only when a non-empty list is set; an empty list gives false just as null does.
         */
        public boolean hasData() {
            return brandsGoodsBeans != null && !brandsGoodsBeans.isEmpty();
        }

        public List<com.garneno.kingpharmacist.data.BrandsGoodsBean> getBrandsGoodsBeans() {
            return brandsGoodsBeans;
        }

        public void setBrandsGoodsBeans(List<com.garneno.kingpharmacist.data.BrandsGoodsBean> brandsGoodsBeans) {
            this.brandsGoodsBeans = brandsGoodsBeans;
        }
    }
}
