/*
 * Holds one delivery option of a pharmacy, with its price kept as text and a choose flag marking
 * whether the option is picked. getShippingPrices formats the price for display. toString lists
 * the five data fields and leaves choose out.
 */
package com.garneno.kingpharmacist.bean;

import com.garneno.kingpharmacist.utils.Utils;

public class Shipping extends SerializableI{
	
	
	@Override
	public String toString() {
		return "Shipping [pharmacyId=" + pharmacyId + ", pharmacyShippingId="
				+ pharmacyShippingId + ", shippingName=" + shippingName
				+ ", memo=" + memo + ", shippingPrice=" + shippingPrice + "]";
	}

	private static final long serialVersionUID = 8700906324568882295L;

	private String 	pharmacyId;				//药房id
	private String 	pharmacyShippingId;    //运输方式编号
	private String 	shippingName;			//运输名称
	private String 	memo;					//配送方式备注
	private String 	shippingPrice; 			//配送方式价格
	
	
	
	/**
	 * Starts false on each new instance. It is not transient, so it is serialized along with the
	 * other fields.
	 */
	private boolean choose=false;
	
	
	public String getPharmacyId() {
		return pharmacyId;
	}


	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}


	public String getPharmacyShippingId() {
		return pharmacyShippingId;
	}


	public void setPharmacyShippingId(String pharmacyShippingId) {
		this.pharmacyShippingId = pharmacyShippingId;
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


	public String getShippingPrice() {
		return shippingPrice;
	}
	/**
	 * A value that Utils.isNull accepts, or exactly "0", shows the free label. Anything else is
	 * prefixed with a space and the yen sign without being parsed, so "0.00" becomes " ￥0.00" and
	 * "12.5" becomes " ￥12.5".
	 */
	public String getShippingPrices() {
		if(Utils.isNull(shippingPrice)||shippingPrice.equals("0")){
			return "免费";
		}else{
			return " ￥"+shippingPrice;
		}
	}


	public void setShippingPrice(String shippingPrice) {
		this.shippingPrice = shippingPrice;
	}


	public boolean isChoose() {
		return choose;
	}


	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	
	
}
