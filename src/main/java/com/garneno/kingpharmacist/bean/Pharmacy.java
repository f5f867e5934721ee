/*
 * Describes one pharmacy by identity, contact, coordinates, franchise flag, thumbnail and a raw
 * distance, and packs itself into an Android Bundle under the key "pharmacy". getDistances reads
 * the stored distance as metres and turns it into display text in metres or kilometres. The fixed
 * serialVersionUID keeps serialized instances readable after compatible edits to the class.
 */
package com.garneno.kingpharmacist.bean;

import android.os.Bundle;

import com.garneno.kingpharmacist.utils.Utils;

public class Pharmacy extends SerializableI{
	private static final long serialVersionUID = 8700906324568885335L;
	

	private int id;                	//自增id
	private String pharmacyId;     //药房编号
	private String pharmName;		//药房名称
	private String pharmShortName; 	//药房简称
	
	private String pharmAddress;		//药房地址
	private String pharmTel;     	//药房电话
	private String lat;				//纬度
	private String lon;				//经度
	private String distance;	//距离
	private int league;				//是否加盟 加盟为1 未加盟为0
	private String pharmacy_img;	//药房缩略图
	
	private String matching;
	
	public Bundle getBundle(){
		Bundle bundle=new Bundle();
		bundle.putSerializable("pharmacy", this);
		return bundle;
	}
	
	
	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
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
	


	public String getDistance() {
		return distance;
	}
	/**
	 * A value that Utils.isNull accepts, or exactly "0", gives the "very close" text. Any other
	 * value is parsed as a double and truncated to an int, so a non-numeric string throws
	 * NumberFormatException here.
	 */
	public String getDistances() {
		String distances="";
		if(Utils.isNull(distance)){
			distances="非常近";
		}else if(distance.equals("0")){
			distances="非常近";
		}else{
			double pharmDistance=Double.parseDouble(distance);
			// From 1000 up, the result is kilometres with one truncated decimal taken from the
			// hundreds digit. For 2350, 2350 % 1000 / 100 is 3 and 2350 / 1000 is 2, giving
			// "2.3公里". For 2050 the hundreds digit is 0, so the decimal is dropped and the text is
			// "2公里".
			if((int)pharmDistance>=1000){
				//百米位，作为公里数的小数位
				String tdistance=String.valueOf((int)pharmDistance%1000/100);
				int disdance=(int)pharmDistance;
				int dis=disdance/1000;
				if(!tdistance.equals("0")){
					distances=dis+"."+tdistance+"公里";
				}else{
					distances=dis+"公里";
				}
			}else{
				// Below 1000 the whole number of metres is shown, so 450.7 becomes "450米". A
				// negative value also lands in this branch.
				distances=(int)pharmDistance+"米";
			}
		}
		return distances;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPharmAddress() {
		return pharmAddress;
	}

	public void setPharmAddress(String pharmAddress) {
		this.pharmAddress = pharmAddress;
	}

	public String getPharmTel() {
		return pharmTel;
	}

	public void setPharmTel(String pharmTel) {
		this.pharmTel = pharmTel;
	}


	public String getLat() {
		return lat;
	}


	public void setLat(String lat) {
		this.lat = lat;
	}


	public String getLon() {
		return lon;
	}


	public void setLon(String lon) {
		this.lon = lon;
	}


	public int getLeague() {
		return league;
	}


	public void setLeague(int league) {
		this.league = league;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public Pharmacy(String pharmacyId, String pharmName, String pharmShortName,
			String pharmAddress, String pharmTel, String lat, String lon,
			String distance, int league, String pharmacy_img) {
		this.pharmacyId = pharmacyId;
		this.pharmName = pharmName;
		this.pharmShortName = pharmShortName;
		this.pharmAddress = pharmAddress;
		this.pharmTel = pharmTel;
		this.lat = lat;
		this.lon = lon;
		this.distance = distance;
		this.league = league;
		this.pharmacy_img = pharmacy_img;
	}


	/**
	 * Minimal form with only the id and coordinates: every other String stays null and league
	 * stays 0.
	 */
	public Pharmacy(String pharmacyId, String lat, String lon) {
		this.pharmacyId = pharmacyId;
		this.lat = lat;
		this.lon = lon;
	}


	public Pharmacy() {
	}


	public String getPharmacy_img() {
		return pharmacy_img;
	}


	public void setPharmacy_img(String pharmacy_img) {
		this.pharmacy_img = pharmacy_img;
	}
	
	public String getMatching() {
		return matching;
	}
	
	public void setMatching(String matching) {
		this.matching = matching;
	}
	
}
