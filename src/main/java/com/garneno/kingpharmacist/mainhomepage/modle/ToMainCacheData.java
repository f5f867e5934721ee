/*
 * Serializable bundle that pairs a MainHomeData.MainHomeDataBean with a list of any Serializable
 * element type, so both can be stored or passed as one object.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class ToMainCacheData implements Serializable {
	private MainHomeData.MainHomeDataBean mainHomeDataBean;
	/**
	 * The wildcard lets any Serializable list be set, but through this reference elements can only
	 * be read as Serializable, and nothing but null can be added.
	 */
	private ArrayList<? extends Serializable> arrayList;

	public MainHomeData.MainHomeDataBean getMainHomeDataBean() {
		return mainHomeDataBean;
	}

	public void setMainHomeDataBean(MainHomeData.MainHomeDataBean mainHomeDataBean) {
		this.mainHomeDataBean = mainHomeDataBean;
	}

	public ArrayList<? extends Serializable> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<? extends Serializable> arrayList) {
		this.arrayList = arrayList;
	}

}
