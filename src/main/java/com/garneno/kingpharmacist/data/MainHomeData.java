/*
 * Holds the modular home page payload: the ordered list of home modules, a floating ad and a mask
 * ad, along with the bottom bar settings and customer-service flag. Only toString is overridden,
 * so equality comes from Base.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class MainHomeData extends Base {

    private BottomButton bottom;// 底部隐藏图标栏(0不显示,1显示)
    private int isService;// 是否有客服电话
    private List<MainHomeModules> homeModules;// 首页模块列表
    private MainAdMode floatAd;// 浮动广告模块
    private MainAdMode maskAd;// 遮罩广告模块


    public BottomButton getBottom() {
        return bottom;
    }
    public void setBottom(BottomButton bottom) {
        this.bottom = bottom;
    }
    public int getIsService() {
        return isService;
    }
    public void setIsService(int isService) {
        this.isService = isService;
    }
    public List<MainHomeModules> getHomeModules() {
        return homeModules;
    }
    public void setHomeModules(List<MainHomeModules> homeModules) {
        this.homeModules = homeModules;
    }
    public MainAdMode getFloatAd() {
        return floatAd;
    }
    public void setFloatAd(MainAdMode floatAd) {
        this.floatAd = floatAd;
    }
    public MainAdMode getMaskAd() {
        return maskAd;
    }
    public void setMaskAd(MainAdMode maskAd) {
        this.maskAd = maskAd;
    }

	/**
	 * Prints each field by delegating to the toString of the nested objects and lists.
	 */
	@Override
	public String toString() {
		return "MainHomeData{" +
				"bottom=" + bottom +
				", isService=" + isService +
				", homeModules=" + homeModules +
				", floatAd=" + floatAd +
				", maskAd=" + maskAd +
				'}';
	}
}
