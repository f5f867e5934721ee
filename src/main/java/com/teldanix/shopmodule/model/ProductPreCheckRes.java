/*
 * Pairs product, store and customer identifiers with a price and quantity, and carries a
 * validation outcome in validResult and msg.
 */
package com.teldanix.shopmodule.model;

import java.io.Serializable;

public class ProductPreCheckRes implements Serializable {

	/**
	 * Fields have package access, so outside this package they are reached only through the
	 * accessors.
	 */
	double price;
	int num;

	String mpId;
	String storeId;
	String drugStoreId;
	String custCode;//客户编号
	String accessCode;
	String custDrugCode;


	public String getMpId() {
		return mpId;
	}

	public void setMpId(String mpId) {
		this.mpId = mpId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getDrugStoreId() {
		return drugStoreId;
	}

	public void setDrugStoreId(String drugStoreId) {
		this.drugStoreId = drugStoreId;
	}

	public String getCustDrugCode() {
		return custDrugCode;
	}

	public void setCustDrugCode(String custDrugCode) {
		this.custDrugCode = custDrugCode;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * 验证结果 true,表示验证成功。false 表示验证失败
	 */
	String validResult;

	String msg;

	/**
	 * Returns the stored text, not a boolean, so a success check compares strings, e.g.
	 * "true".equals(getValidResult()); it is null when unset.
	 */
	public String getValidResult() {
		return validResult;
	}

	public void setValidResult(String validResult) {
		this.validResult = validResult;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
