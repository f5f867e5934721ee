/*
 * Carries the detail of one combination: its ids, name, appraisal and side-effect text, a flag for
 * supplementary images, a total price and the goods it contains. Equality and hashing cover all
 * eight fields, including a deep comparison of the goods list. Changing any field after the object
 * is placed in a HashSet, or used as a HashMap key, leaves it stored under a stale hash.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

/**
 * 联盟详情
 */
public class GoodsUnionCategoryInfo extends Base {

	private String packCid;//组合id
	private String packinfoId;
	private String packName;//组合名称
	private String appraise;//组合评价
	private String sideEffect;//毒副作用
	/**
	 * No code here limits this to 0 or 1, so any other integer passes through unchanged.
	 */
	private int  isGoodConsult;//0代表无补充说明图  1代表有图
	private float totalPrice;//总价
	private List<GoodsPack> goodsPackList;//组合商品列表

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getAppraise() {
		return appraise;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	public String getSideEffect() {
		return sideEffect;
	}

	public void setSideEffect(String sideEffect) {
		this.sideEffect = sideEffect;
	}

	public int getIsGoodConsult() {
		return isGoodConsult;
	}

	public void setIsGoodConsult(int isGoodConsult) {
		this.isGoodConsult = isGoodConsult;
	}

	public String getPackCid() {
		return packCid;
	}

	public void setPackCid(String packCid) {
		this.packCid = packCid;
	}

	public String getPackinfoId() {
		return packinfoId;
	}

	public void setPackinfoId(String packinfoId) {
		this.packinfoId = packinfoId;
	}

	public List<GoodsPack> getGoodsPackList() {
		return goodsPackList;
	}

	public void setGoodsPackList(List<GoodsPack> goodsPackList) {
		this.goodsPackList = goodsPackList;
	}


	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GoodsUnionCategoryInfo that = (GoodsUnionCategoryInfo) o;

		if (isGoodConsult != that.isGoodConsult) return false;
		// Float.compare is used instead of != so that NaN equals NaN and -0.0f differs from 0.0f.
		if (Float.compare(that.totalPrice, totalPrice) != 0) return false;
		if (packCid != null ? !packCid.equals(that.packCid) : that.packCid != null) return false;
		if (packinfoId != null ? !packinfoId.equals(that.packinfoId) : that.packinfoId != null)
			return false;
		if (packName != null ? !packName.equals(that.packName) : that.packName != null)
			return false;
		if (appraise != null ? !appraise.equals(that.appraise) : that.appraise != null)
			return false;
		if (sideEffect != null ? !sideEffect.equals(that.sideEffect) : that.sideEffect != null)
			return false;
		// List.equals compares element by element in order using GoodsPack.equals, so the same
		// goods in a different order are unequal.
		return goodsPackList != null ? goodsPackList.equals(that.goodsPackList) : that.goodsPackList == null;

	}

	@Override
	public int hashCode() {
		int result = packCid != null ? packCid.hashCode() : 0;
		result = 31 * result + (packinfoId != null ? packinfoId.hashCode() : 0);
		result = 31 * result + (packName != null ? packName.hashCode() : 0);
		result = 31 * result + (appraise != null ? appraise.hashCode() : 0);
		result = 31 * result + (sideEffect != null ? sideEffect.hashCode() : 0);
		result = 31 * result + isGoodConsult;
		// Both +0.0f and -0.0f compare == to +0.0f, so both hash to 0, while any other value uses
		// its raw bits. equals still tells the two zeros apart, which the hashCode contract
		// allows.
		result = 31 * result + (totalPrice != +0.0f ? Float.floatToIntBits(totalPrice) : 0);
		result = 31 * result + (goodsPackList != null ? goodsPackList.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "GoodsUnionCategoryInfo{" +
				"packCid='" + packCid + '\'' +
				", packinfoId=" + packinfoId +
				", packName='" + packName + '\'' +
				", appraise='" + appraise + '\'' +
				", sideEffect='" + sideEffect + '\'' +
				", isGoodConsult=" + isGoodConsult +
				", totalPrice=" + totalPrice +
				", goodsPackList=" + goodsPackList +
				'}';
	}
}
