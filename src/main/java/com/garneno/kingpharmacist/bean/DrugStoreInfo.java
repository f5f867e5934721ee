/*
 * Holds the full detail record of one pharmacy as a serializable bean with plain getters and
 * setters, and can wrap itself in an Android Bundle so it can be handed to another component.
 * Almost every value is kept as a String, including counts, coordinates, levels and opening hours,
 * so any numeric or time use must parse them first. Only the favourite and franchise flags are
 * ints. The class adds no validation: every setter stores what it is given.
 */
package com.garneno.kingpharmacist.bean;

import android.os.Bundle;

public class DrugStoreInfo extends SerializableI {
	//药房ID
	private String pharmacyId;
	//药房名称
	private String pharmName;
	//药房简称
	private String pharmShortName;
	//药房图标
	private String pharmacyImg;
	//服务级别
	private String servicesLevel;
	//服务量
	private String servicesCount;
	//营业时间开始
	private String businessHoursBegin;
	//营业时间结束
	private String businessHoursEnd;
	//商品数量
	private String goodsCount;
	//是否收藏 收藏为1 未收藏为0
	private int collect;
	//是否加盟 加盟为1 未加盟为0
	private int league;
	//地址
	private String pharmAddress;
	//经度
	private String lon;
	//纬度
	private String lat;
	//药房电话
	private String pharmTel;
	//药房公告
	private String announcement;
	//药房负责人
	private String pharmMan;
	//联系电话
	private String contactMobie;
	//会员身份
	private String memberName;
	//会员级别
	private String memberLevelId;
	//评价等级
	private String commentLevel;
	//评价时间
	private String commentTime;
	//评价
	private String comment;
	//ＱＱ号码
	private String pharmQq;
	//最近公交站
	private String nearestBusStop;
	//公交线路
	private String busLines;
	//营业执照编号
	private String lisenceCode;
	//营业执照
	private String businessCardCode;
	//GSP证号
	private String gspCode;
	
	/**
	 * Puts this object itself into the Bundle under the key "drugStoreInfo". The receiver must
	 * read it back with that exact key and cast it to DrugStoreInfo. Any field added later must
	 * itself be Serializable, or writing the Bundle out will throw.
	 */
	public Bundle getBundle(){
		Bundle bundle=new Bundle();
		bundle.putSerializable("drugStoreInfo", this);
		return bundle;
	}
	
	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public String getPharmName() {
		return pharmName;
	}

	public void setPharmName(String pharmName) {
		this.pharmName = pharmName;
	}

	public String getPharmShortName() {
		return pharmShortName;
	}

	public void setPharmShortName(String pharmShortName) {
		this.pharmShortName = pharmShortName;
	}

	public String getPharmacyImg() {
		return pharmacyImg;
	}

	public void setPharmacyImg(String pharmacyImg) {
		this.pharmacyImg = pharmacyImg;
	}

	public String getServicesLevel() {
		return servicesLevel;
	}

	public void setServicesLevel(String servicesLevel) {
		this.servicesLevel = servicesLevel;
	}

	public String getServicesCount() {
		return servicesCount;
	}

	public void setServicesCount(String servicesCount) {
		this.servicesCount = servicesCount;
	}

	public String getBusinessHoursBegin() {
		return businessHoursBegin;
	}

	public void setBusinessHoursBegin(String businessHoursBegin) {
		this.businessHoursBegin = businessHoursBegin;
	}

	public String getBusinessHoursEnd() {
		return businessHoursEnd;
	}

	public void setBusinessHoursEnd(String businessHoursEnd) {
		this.businessHoursEnd = businessHoursEnd;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public int getCollect() {
		return collect;
	}

	/**
	 * No range check: any int is stored here, although only 1 and 0 carry a meaning for this flag.
	 */
	public void setCollect(int collect) {
		this.collect = collect;
	}

	public int getLeague() {
		return league;
	}

	public void setLeague(int league) {
		this.league = league;
	}

	public String getPharmAddress() {
		return pharmAddress;
	}

	public void setPharmAddress(String pharmAddress) {
		this.pharmAddress = pharmAddress;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getPharmTel() {
		return pharmTel;
	}

	public void setPharmTel(String pharmTel) {
		this.pharmTel = pharmTel;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getPharmMan() {
		return pharmMan;
	}

	public void setPharmMan(String pharmMan) {
		this.pharmMan = pharmMan;
	}

	public String getContactMobie() {
		return contactMobie;
	}

	public void setContactMobie(String contactMobie) {
		this.contactMobie = contactMobie;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberLevelId() {
		return memberLevelId;
	}

	public void setMemberLevelId(String memberLevelId) {
		this.memberLevelId = memberLevelId;
	}

	public String getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPharmQq() {
		return pharmQq;
	}

	public void setPharmQq(String pharmQq) {
		this.pharmQq = pharmQq;
	}

	public String getNearestBusStop() {
		return nearestBusStop;
	}

	public void setNearestBusStop(String nearestBusStop) {
		this.nearestBusStop = nearestBusStop;
	}

	public String getBusLines() {
		return busLines;
	}

	public void setBusLines(String busLines) {
		this.busLines = busLines;
	}

	public String getLisenceCode() {
		return lisenceCode;
	}

	public void setLisenceCode(String lisenceCode) {
		this.lisenceCode = lisenceCode;
	}

	public String getBusinessCardCode() {
		return businessCardCode;
	}

	public void setBusinessCardCode(String businessCardCode) {
		this.businessCardCode = businessCardCode;
	}

	public String getGspCode() {
		return gspCode;
	}

	public void setGspCode(String gspCode) {
		this.gspCode = gspCode;
	}

	/**
	 * Leaves every String field null and both int flags at 0. The fields are then filled one by
	 * one through the setters.
	 */
	public DrugStoreInfo() {
		super();
	}
	
	/**
	 * Assigns all 29 fields in declaration order. With so many adjacent String parameters, a
	 * swapped argument still compiles, so match each position to the field list. For example,
	 * collect and league are the 10th and 11th arguments and the only ints, and lon and lat are
	 * the 13th and 14th.
	 */
	public DrugStoreInfo(String pharmacyId, String pharmName,
			String pharmShortName, String pharmacyImg, String servicesLevel,
			String servicesCount, String businessHoursBegin,
			String businessHoursEnd, String goodsCount, int collect,
			int league, String pharmAddress, String lon, String lat,
			String pharmTel, String announcement, String pharmMan,
			String contactMobie, String memberName, String memberLevelId,
			String commentLevel, String commentTime, String comment,
			String pharmQq, String nearestBusStop, String busLines,
			String lisenceCode, String businessCardCode, String gspCode) {
		super();
		this.pharmacyId = pharmacyId;
		this.pharmName = pharmName;
		this.pharmShortName = pharmShortName;
		this.pharmacyImg = pharmacyImg;
		this.servicesLevel = servicesLevel;
		this.servicesCount = servicesCount;
		this.businessHoursBegin = businessHoursBegin;
		this.businessHoursEnd = businessHoursEnd;
		this.goodsCount = goodsCount;
		this.collect = collect;
		this.league = league;
		this.pharmAddress = pharmAddress;
		this.lon = lon;
		this.lat = lat;
		this.pharmTel = pharmTel;
		this.announcement = announcement;
		this.pharmMan = pharmMan;
		this.contactMobie = contactMobie;
		this.memberName = memberName;
		this.memberLevelId = memberLevelId;
		this.commentLevel = commentLevel;
		this.commentTime = commentTime;
		this.comment = comment;
		this.pharmQq = pharmQq;
		this.nearestBusStop = nearestBusStop;
		this.busLines = busLines;
		this.lisenceCode = lisenceCode;
		this.businessCardCode = businessCardCode;
		this.gspCode = gspCode;
	}

}
