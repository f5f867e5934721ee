/*
 * Holds one coupon's id, name, amount, usage condition and end time, all as strings. The end time
 * is kept raw and is also offered formatted through DateFormatUtil.
 */
package com.garneno.kingpharmacist.bean;

import com.garneno.kingpharmacist.utils.DateFormatUtil;

public class Coupon extends SerializableI {
	private static final long serialVersionUID = 8700906444568882835L;

	// 优惠券ID
	private String couponId;
	// 优惠券名称
	private String couponName;
	// 优惠券金额
	private String money;
	// 优惠券使用条件
	private String condition;
	// 优惠券有效期
	private String memcEndTime;

	public Coupon() {
		super();
	}

	/**
	 * The couponsid accessors read and write the couponId field, and toString labels that field
	 * couponsid as well.
	 */
	public String getCouponsid() {
		return couponId;
	}

	public void setCouponsid(String couponsid) {
		this.couponId = couponsid;
	}

	public String getCouponsname() {
		return couponName;
	}

	public void setCouponsname(String couponsname) {
		this.couponName = couponsname;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getMemcEndTime() {
		return memcEndTime;
	}

	/**
	 * Returns the end time passed through DateFormatUtil.getformatDates, while getMemcEndTime
	 * returns the stored text unchanged.
	 */
	public String getMemcEndTimes() {
		return DateFormatUtil.getformatDates(memcEndTime);
	}

	public void setMemcEndTime(String memcEndTime) {
		this.memcEndTime = memcEndTime;
	}

	@Override
	public String toString() {
		return "Coupon [couponsid=" + couponId + ", couponsname=" + couponName
				+ ", money=" + money + ", condition=" + condition
				+ ", memcEndTime=" + memcEndTime + "]";
	}

	/**
	 * Takes the id, name, money, condition and end time in that order, all as Strings.
	 */
	public Coupon(String couponsid, String couponsname, String money,
			String condition, String memcEndTime) {
		super();
		this.couponId = couponsid;
		this.couponName = couponsname;
		this.money = money;
		this.condition = condition;
		this.memcEndTime = memcEndTime;
	}

}
