/*
 * Groups the cart goods of one promotion activity with the activity's name, type, label, label
 * image, gifts, price and amount already discounted. getNoAcList builds the group for goods in no
 * activity, marked by activityId 0. Equality and hashing cover every field except discountAmount,
 * so two groups that differ only in that amount compare equal.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class ListAc extends Base {

	private static final long serialVersionUID = -2137458141073391974L;

	private String activityName;// 活动名称
	/**
	 * getNoAcList sets 0 for goods outside any activity, so a group whose id is 0 cannot be told
	 * apart from that group by id.
	 */
	private long activityId = 0;// 活动ID
	private String  activityType;// 活动类型
	private String activityLabel;// 活动标签
	private String activityLabelImg;// 活动标签图标

	private List<Goods> listCart;// 活动商品列表
	private List<GiftGoods> listGift;//购物车中活动内赠品列表

	private float money = 0;// 已参加过的活动的价格
	/**
	 * This is a boxed Double, so it stays null until set, while money defaults to 0.
	 */
	private Double discountAmount;// 该活动已减钱数

	public Double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}
	/**
	 * Only activityId and listCart are set; names, labels, gifts and discountAmount stay null and
	 * money stays 0. The list reference is stored as given, so later changes to cardList show
	 * through.
	 */
	public static ListAc getNoAcList(List<Goods> cardList){
		ListAc noAcList = new ListAc();
		noAcList.setActivityId(0L);
		noAcList.setListCart(cardList);
		return noAcList;
	}
	
	/**
	 * These accessors reach activityLabelImg only under the exact names getActivityLableImg and
	 * setActivityLabelImgImg.
	 */
	public String getActivityLableImg() {
		return activityLabelImg;
	}
	public void setActivityLabelImgImg(String activityLabelImg) {
		this.activityLabelImg = activityLabelImg;
	}
	public long getActivityId() {
		return activityId;
	}
	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}
	public String getActivityLabel() {
		return activityLabel;
	}
	public void setActivityLabel(String activityLabel) {
		this.activityLabel = activityLabel;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public List<Goods> getListCart() {
		return listCart;
	}
	public void setListCart(List<Goods> listCart) {
		this.listCart = listCart;
	}
	public List<GiftGoods> getListGift() {
		return listGift;
	}
	public void setListGift(List<GiftGoods> listGift) {
		this.listGift = listGift;
	}
	public float getMoney() {
		return money;
	}
	public void setMoney(float money) {
		this.money = money;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ListAc listAc = (ListAc) o;

		if (activityId != listAc.activityId) return false;
		// Float.compare treats NaN as equal to itself and -0.0f as distinct from 0.0f, while
		// hashCode maps both zeros to 0, which the contract allows.
		if (Float.compare(listAc.money, money) != 0) return false;
		if (activityName != null ? !activityName.equals(listAc.activityName) : listAc.activityName != null)
			return false;
		if (activityType != null ? !activityType.equals(listAc.activityType) : listAc.activityType != null)
			return false;
		if (activityLabel != null ? !activityLabel.equals(listAc.activityLabel) : listAc.activityLabel != null)
			return false;
		if (activityLabelImg != null ? !activityLabelImg.equals(listAc.activityLabelImg) : listAc.activityLabelImg != null)
			return false;
		if (listCart != null ? !listCart.equals(listAc.listCart) : listAc.listCart != null)
			return false;
		return listGift != null ? listGift.equals(listAc.listGift) : listAc.listGift == null;

	}

	@Override
	public int hashCode() {
		int result = activityName != null ? activityName.hashCode() : 0;
		// Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, the same as
		// Long.hashCode; for example, id 5 contributes 5.
		result = 31 * result + (int) (activityId ^ (activityId >>> 32));
		result = 31 * result + (activityType != null ? activityType.hashCode() : 0);
		result = 31 * result + (activityLabel != null ? activityLabel.hashCode() : 0);
		result = 31 * result + (activityLabelImg != null ? activityLabelImg.hashCode() : 0);
		result = 31 * result + (listCart != null ? listCart.hashCode() : 0);
		result = 31 * result + (listGift != null ? listGift.hashCode() : 0);
		result = 31 * result + (money != +0.0f ? Float.floatToIntBits(money) : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ListAc{" +
				"activityName='" + activityName + '\'' +
				", activityId=" + activityId +
				", activityType='" + activityType + '\'' +
				", activityLabel='" + activityLabel + '\'' +
				", activityLabelImg='" + activityLabelImg + '\'' +
				", listCart=" + listCart +
				", listGift=" + listGift +
				", money=" + money +
				'}';
	}
}
