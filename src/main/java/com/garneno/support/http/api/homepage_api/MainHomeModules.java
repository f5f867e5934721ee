/*
 * Describes one homepage module as a UniversalType. Through linkList and moduleList it can hold
 * child modules of the same type, so code reading a page can recurse into those two lists. Each
 * node carries layout values, a ModuleType for its behavior, and optional payloads for brand
 * goods, a nearby pharmacy, flash-sale paging, panic buying, pharmacists and health news. Two
 * flags, isLoading and isdelect, hold client-side state beside the server data. BrandshipBean
 * groups brand entries into two rows.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;

import java.util.List;

/**
 * * **************************************************************
 * * Main function: 首页模块的模型
 * * **************************************************************
 */
public class MainHomeModules extends UniversalType {

    private int moduleId;
    private int rowSpanType;//代表区间模块占行数，这里字段是给秒杀和热门话题专用
    private String moduleImgUrl;//广告图图片的地址
    private int width;
    private int height;
    private String moduleSubTitle;
    private String linkImgUrl;//图片地址
    /**
     * Each child can hold its own linkList and moduleList, so nesting depth is set by the data,
     * not by this class. Both lists are null until set, so check them before iterating.
     */
    private List<MainHomeModules> linkList;//场景入口等多列图标/轮播条广告/横向广告集合
    private List<MainHomeModules> moduleList;//除广告外的模块
    /**
     * linkSubTitle and linkTitle back getSubtitle/setSubtitle and getTitle/setTitle.
     * moduleSubTitle has its own same-named accessors, so the two subtitles are separate values.
     */
    private String linkSubTitle;//副标题//模块副标题
    private String linkTitle;//模块标题
    /**
     * Starts as NullView, but setModuleType can still store null, which getModuleType maps back to
     * NullView.
     */
    private ModuleType moduleType = ModuleType.NullView;//模块的行为类型 场景入口等多列图标...
    /**
     * Kept as a plain int. Nothing here checks it against the size of linkList, so a value of 4
     * with three links is stored unchanged.
     */
    private int funcbtnNum; //代表分割的数量
    private String backgroundImg;
    private int hompId;
    private int brandId;
    private List<BrandsGoodsBean> brandsGoodsBeans;//品牌厅商品列表
    private NearPhamacyData.NearPhamacyBean nearPhamacyBean;//首页推荐药店对象
    /**
     * isLoading and isdelect start false; within this class only setLoading and setIsdelect change
     * them.
     */
    private boolean isLoading=false;//in项目专用，是否正在加载更多
    private boolean isdelect=false;//in项目专用，是否被删掉
    /**
     * The flash-sale paging object, reached through getPaginationBean. panicBuying below holds the
     * panic-buying payload separately, so a module may carry either, both or neither.
     */
    private PaginationBean paginationBean;//古老的叫秒杀商品列表
    private ResultPanicBuying.PanicBuying panicBuying;//抢购的
    private List<PharmacistsData.PharmactistBean> pharmactistBeanList;//药师列表
    private List<ResultHealthNews.ResultHealthData> resultHealthDataList;//健康资讯

    private String fontColor;
    private int marginTop;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getRowSpanType() {
        return rowSpanType;
    }

    public void setRowSpanType(int rowSpanType) {
        this.rowSpanType = rowSpanType;
    }

    public String getModuleImgUrl() {
        return moduleImgUrl;
    }

    public void setModuleImgUrl(String moduleImgUrl) {
        this.moduleImgUrl = moduleImgUrl;
    }

    public String getSubtitle() {
        return linkSubTitle;
    }

    public void setSubtitle(String subtitle) {
        this.linkSubTitle = subtitle;
    }

    public String getTitle() {
        return linkTitle;
    }

    public void setTitle(String title) {
        this.linkTitle = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns linkImgUrl. The ad image is moduleImgUrl through getModuleImgUrl, and the background
     * is backgroundImg through getBgImgPath.
     */
    public String getImgPath() {
        return linkImgUrl;
    }

    public void setImgPath(String imgPath) {
        this.linkImgUrl = imgPath;
    }

    /**
     * Falls back to NullView when the field is null, so callers can switch on the result without a
     * null check.
     */
    public ModuleType getModuleType() {
        //模块未选择选择的类型则默认是空白
        return moduleType == null ? ModuleType.NullView : moduleType;
    }

    public String getModuleSubTitle() {
        return moduleSubTitle;
    }

    public void setModuleSubTitle(String moduleSubTitle) {
        this.moduleSubTitle = moduleSubTitle;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public int getFuncbtnNum() {
        return funcbtnNum;
    }

    public void setFuncbtnNum(int funcbtnNum) {
        this.funcbtnNum = funcbtnNum;
    }

    public String getBgImgPath() {
        return backgroundImg;
    }

    public void setBgImgPath(String bgImgPath) {
        this.backgroundImg = bgImgPath;
    }

    public int getHompId() {
        return hompId;
    }

    public void setHompId(int hompId) {
        this.hompId = hompId;
    }

    /**
     * Returns moduleList, the non-ad child modules. It may be null, and each entry can carry its
     * own nested lists.
     */
    public List<MainHomeModules> getModules() {
        return moduleList;
    }

    public void setModules(List<MainHomeModules> modules) {
        this.moduleList = modules;
    }

    public List<MainHomeModules> getLinkList() {
        return linkList;
    }

    public void setLinkList(List<MainHomeModules> linkList) {
        this.linkList = linkList;
    }

    public List<BrandsGoodsBean> getBrandsGoodsBeans() {
        return brandsGoodsBeans;
    }

    public void setBrandsGoodsBeans(List<BrandsGoodsBean> brandsGoodsBeans) {
        this.brandsGoodsBeans = brandsGoodsBeans;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public NearPhamacyData.NearPhamacyBean getNearPhamacyBean() {
        return nearPhamacyBean;
    }

    public void setNearPhamacyBean(NearPhamacyData.NearPhamacyBean nearPhamacyBean) {
        this.nearPhamacyBean = nearPhamacyBean;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isdelect() {
        return isdelect;
    }

    public void setIsdelect(boolean isdelect) {
        this.isdelect = isdelect;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public PaginationBean getPaginationBean() {
        return paginationBean;
    }

    public void setPaginationBean(PaginationBean paginationBean) {
        this.paginationBean = paginationBean;
    }

    public ResultPanicBuying.PanicBuying getPanicBuying() {
        return panicBuying;
    }

    public void setPanicBuying(ResultPanicBuying.PanicBuying panicBuying) {
        this.panicBuying = panicBuying;
    }

    public List<PharmacistsData.PharmactistBean> getPharmactistBeanList() {
        return pharmactistBeanList;
    }

    public void setPharmactistBeanList(List<PharmacistsData.PharmactistBean> pharmactistBeanList) {
        this.pharmactistBeanList = pharmactistBeanList;
    }

    public List<ResultHealthNews.ResultHealthData> getResultHealthDataList() {
        return resultHealthDataList;
    }

    public void setResultHealthDataList(List<ResultHealthNews.ResultHealthData> resultHealthDataList) {
        this.resultHealthDataList = resultHealthDataList;
    }

    /**
     * Returns fontColor; its format is not checked here, and getTextColor and setTextColor are its
     * only accessors.
     */
    public String getTextColor() {
        return fontColor;
    }

    public void setTextColor(String textColor) {
        this.fontColor = textColor;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Groups brand entries into two rows, shipListRow1 and shipListRow2, each a list of
     * ShipListRowBean; either list is null until set.
     */
    public static class BrandshipBean {

        private List<ShipListRowBean> shipListRow1;
        private List<ShipListRowBean> shipListRow2;

        public List<ShipListRowBean> getShipListRow1() {
            return shipListRow1;
        }

        public void setShipListRow1(List<ShipListRowBean> shipListRow1) {
            this.shipListRow1 = shipListRow1;
        }

        public List<ShipListRowBean> getShipListRow2() {
            return shipListRow2;
        }

        public void setShipListRow2(List<ShipListRowBean> shipListRow2) {
            this.shipListRow2 = shipListRow2;
        }

        /**
         * One brand entry with an id, a name, an image string and an app link string; it extends
         * UniversalType like the module itself.
         */
        public static class ShipListRowBean extends UniversalType {
            /**
             * 产品ID
             */
            private int id;
            /**
             * 产品名称
             */
            private String name;
            /**
             * 产品图片
             */
            private String brandImage;

            /**
             * The link string is kept as given; this class neither parses nor checks it.
             */
            private String appLinkurl;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrandImage() {
                return brandImage;
            }

            public void setBrandImage(String brandImage) {
                this.brandImage = brandImage;
            }

            public String getAppLinkurl() {
                return appLinkurl;
            }

            public void setAppLinkurl(String appLinkurl) {
                this.appLinkurl = appLinkurl;
            }
        }
    }
}
