/*
 * Holds the home page payload that HomeDataManager parses: the activity goods block, banners,
 * function icons, ad slots, bottom bar settings and a customer-service flag. It only stores and
 * returns references and checks no field. Any part missing from the response stays null, or 0 for
 * isService.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class HomeData extends Base {
	
	private GoodsActivityList activity;// 活动商品列表（主页和活动商品列表是同一套）
	
	private List<ShufflingFigure> shufflingFigure;// Banner列表
	 
    private List<FunctionButton> funcbutton;// 功能图标列表

	private List<Advertisement> advertisement;// 广告位
	
	private BottomButton bottom;// 底部隐藏图标栏(0不显示,1显示)
	
	/**
	 * Stored as an int rather than a boolean, and nothing here restricts it to 0 or 1.
	 */
	private int isService;// 是否有客服电话
	 
	public GoodsActivityList getActivity() {
		return activity;
	}
	public void setActivity(GoodsActivityList activity) {
		this.activity = activity;
	}
	public List<ShufflingFigure> getShufflingFigure() {
		return shufflingFigure;
	}
	public void setShufflingFigure(List<ShufflingFigure> shufflingFigure) {
		this.shufflingFigure = shufflingFigure;
	}
	public List<FunctionButton> getFuncbutton() {
		return funcbutton;
	}
	public void setFuncbutton(List<FunctionButton> funcbutton) {
		this.funcbutton = funcbutton;
	}
	public List<Advertisement> getAdvertisement() {
		return advertisement;
	}
	public void setAdvertisement(List<Advertisement> advertisement) {
		this.advertisement = advertisement;
	}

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
	 
}
