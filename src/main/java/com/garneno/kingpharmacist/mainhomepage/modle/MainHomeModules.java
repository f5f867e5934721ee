/*
 * Describes one home-page module: titles, image paths and size, a ModuleType, layout values, and
 * optional payloads of several kinds such as nested modules, brand goods, notices, a panic-buying
 * item, pagination, a nearby pharmacy, pharmacists and health news. It also holds two flags,
 * isLoading and isdelect, both starting false. A list of these forms MainHomeDataBean.homeModules,
 * and the modules field lets an entry hold children of the same class. The class only stores
 * values; nothing in it ties a module type to which payload is filled.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.basemodule.model.UniversalType;

import java.util.List;

/**
 * 首页模块数据
 */

public class MainHomeModules extends UniversalType {


    /**
     * 首页广告正标题*/
    private String title;
    
    /**
     * 首页广告副标题*/
    private String subtitle;
    
    /**
     * 首页广告图地址*/
    private String imgPath;
    
    /**
     * 宽*/
    private double width;
    
    /**
     * 高*/
    private double height;
    
    /**
     * 模块类型*/
    private ModuleType moduleType=ModuleType.NullView;
    
    /**
     * 功能按钮个数*/
    private int funcbtnNum;
    
    /**
     * 模块背景图地址*/
    private String bgImgPath;
    
    /**
     * 模块id*/
    private int hompId;


    /**
     * 是否正在加载更多中*/
    private boolean isLoading=false;


    private boolean isdelect=false;
    
    /**
     * 该模块默认图文字颜色*/
    private String textColor;
    
    /**
     * marginTop*/
    private int marginTop;
    
    /**
     * 是否隐藏边界*/
    private int isHiddenBorder;
    
    
    private int brandId;
    
    /**
     * 内嵌模块集合(广告轮播)*/
   private List<MainHomeModules> modules;
    
    /**
     * 当前商品集合*/
    private List<BrandsGoodsBean> brandsGoodsBeans;
    
    /**
     * 公告模块
     */
    private List<AnnouncementModle> announcementModleList;

    /**
     * Holds a single PanicBuying nested in ResultPanicBuying, unlike the list payloads around it.
     */
    private ResultPanicBuying.PanicBuying panicBuying;


    private PaginationBean paginationBean;
    
    private NearPhamacyData.NearPhamacyBean nearPhamacyBean;//附近药店实体类
    
    private List<PharmacistsData.PharmactistBean> pharmactistBeanList;//药师列表实体类
    
    /**
     * 健康资讯*/
    private List<ResultHealthNews.ResultHealthData> resultHealthDataList;
    
    
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * width and height are doubles, so a ratio such as 300 over 750 comes out as 0.4 without int
     * truncation, unlike the int sizes in BrandsGoodsBean.
     */
    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Never returns null: the field starts at NullView, but setModuleType(null) or a deserializer
     * can still leave it null, and this getter then answers NullView, so a switch on the result
     * cannot throw a NullPointerException.
     */
    public ModuleType getModuleType() {
        return moduleType==null? ModuleType.NullView:moduleType;
    }

    /**
     * Accepts null; the null is kept in the field and only masked by getModuleType.
     */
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
        return bgImgPath;
    }

    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    /**
     * MainHttpApi.getAnnouncementData sends an int as its hompId query parameter, the same name as
     * this field.
     */
    public int getHompId() {
        return hompId;
    }

    public void setHompId(int hompId) {
        this.hompId = hompId;
    }

    /**
     * Children are the same class, so nesting can go several levels deep; code walking it
     * recursively must handle a null list at each level.
     */
    public List<MainHomeModules> getModules() {
        return modules;
    }

    public void setModules(List<MainHomeModules> modules) {
        this.modules = modules;
    }

   

    public List<BrandsGoodsBean> getBrandsGoodsBeans() {
        return brandsGoodsBeans;
    }

    public void setBrandsGoodsBeans(List<BrandsGoodsBean> brandsGoodsBeans) {
        this.brandsGoodsBeans = brandsGoodsBeans;
    }

    public List<AnnouncementModle> getAnnouncementModleList() {
        return announcementModleList;
    }

    public void setAnnouncementModleList(List<AnnouncementModle> announcementModleList) {
        this.announcementModleList = announcementModleList;
    }

    /**
     * isLoading starts false and changes only through setLoading; nothing here resets it, so
     * whoever sets it true must set it back.
     */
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

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * isHiddenBorder is an int, not a boolean; the class gives no meaning to its values and it
     * reads 0 when unset.
     */
    public int getIsHiddenBorder() {
        return isHiddenBorder;
    }

    public void setIsHiddenBorder(int isHiddenBorder) {
        this.isHiddenBorder = isHiddenBorder;
    }
}
