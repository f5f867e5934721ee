/*
 * Carries one collected pharmacy: a numeric id plus the pharmacy id, name, image path, address and
 * phone as strings, with getBundle to hand it to another screen.
 */
package com.garneno.kingpharmacist.bean;

import android.os.Bundle;

public class CollectP extends SerializableI {
	/**
	 * Kept fixed so serialized instances, such as those placed in the Bundle by getBundle, still
	 * match this class; changing it makes older data fail to deserialize.
	 */
	private static final long serialVersionUID = 8700906324568885335L;
	  private int id;
	  private String pharmacy_id;
	  private String pharm_name;
	  private String pharmacy_img;
	  private String pharm_address;
	  private String pharm_tel;
	  
	/**
	 * Stores this object under the key pharmacy, so the receiving side must read that key and cast
	 * the value back to CollectP.
	 */
	public Bundle getBundle() {
		Bundle b = new Bundle();
		b.putSerializable("pharmacy", this);
		return b;
	}
	
	

	/**
	 * Takes the id, pharmacy id, name, image, address and phone in that order; five of them are
	 * Strings, so swapping two of those still compiles.
	 */
	public CollectP(int id, String pharmacy_id, String pharm_name,
			String pharmacy_img, String pharm_address, String pharm_tel) {
		super();
		this.id = id;
		this.pharmacy_id = pharmacy_id;
		this.pharm_name = pharm_name;
		this.pharmacy_img = pharmacy_img;
		this.pharm_address = pharm_address;
		this.pharm_tel = pharm_tel;
		
	}



	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public String getPharmacy_id() {
		return pharmacy_id;
	}
	
	public void setPharmacy_id(String pharmacy_id) {
		this.pharmacy_id = pharmacy_id;
	}



	public String getPharm_name() {
		return pharm_name;
	}



	public void setPharm_name(String pharm_name) {
		this.pharm_name = pharm_name;
	}



	public String getPharmacy_img() {
		return pharmacy_img;
	}



	public void setPharmacy_img(String pharmacy_img) {
		this.pharmacy_img = pharmacy_img;
	}



	public String getPharm_address() {
		return pharm_address;
	}



	public void setPharm_address(String pharm_address) {
		this.pharm_address = pharm_address;
	}



	public String getPharm_tel() {
		return pharm_tel;
	}



	public void setPharm_tel(String pharm_tel) {
		this.pharm_tel = pharm_tel;
	}



	@Override
	public String toString() {
		return "CollectP [id=" + id + ", pharmacy_id=" + pharmacy_id
				+ ", pharm_name=" + pharm_name + ", pharmacy_img="
				+ pharmacy_img + ", pharm_address=" + pharm_address
				+ ", pharm_tel=" + pharm_tel + "]";
	}
	public CollectP() {
		super();
	}
	 
	
}
