/*
 * Holds the flat address list parsed from the address file and either derives index-aligned
 * province, city and area lists for the pickers or copies every entry into a database table.
 * Hierarchy comes only from codes: top-level entries have parentId "0", and each child's parentId
 * equals its parent's areaCode. The class also remembers the current province, city, area and
 * township choice. getAreaText turns that choice into display text and sets the code that
 * getTownshipParentCode returns, so it must run before that getter.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.content.Context;
import android.text.TextUtils;

import com.garneno.addressmodule.TownshipBean;

import java.util.ArrayList;

public class AddrSelectFileModelImpl implements NewAddressB2CContract.FileModel {
	private AddrSelectFileBean bean;
	private TownshipBean townshipBean;
	private ArrayList<AddrSelectFileBean.DataBean> list;
	/**
	 * Set only by getAreaText, to the areaCode of the deepest selected level with a non-empty
	 * name; otherwise it keeps its earlier value.
	 */
	private String townshipParentCode;

	private AddrSelectFileBean.DataBean selectProvince;
	private AddrSelectFileBean.DataBean selectCity;
	private AddrSelectFileBean.DataBean selectArea;

	private TownshipBean.DataBean selectTownship;

	/**
	 * The three lists are aligned by index: cityItems.get(i) holds the cities of
	 * provinceItems.get(i), and areaItems.get(i).get(c) holds the areas of city c in that
	 * province.
	 */
	private ArrayList<AddrSelectFileBean.DataBean> provinceItems = new ArrayList<>();
	private ArrayList<ArrayList<AddrSelectFileBean.DataBean>> cityItems = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> areaItems = new ArrayList<>();

	private Context context;

	/** 获取到文本内容，构建数据，填充获取到的地址文本文件 */
	@Override
	public void setModel(AddrSelectFileBean addrSelectFileBean) {
		bean = addrSelectFileBean;
		list = new ArrayList<>();
		// initAreaData scans getList(), which is the bean's own data, not this copy.
		list.addAll(getList());
		initAreaData();
	}

	@Override
	public void setModel(AddrSelectFileBean addrSelectFileBean, Context context) {
		this.context = context;
		bean = addrSelectFileBean;
		list = new ArrayList<>();
		list.addAll(getList());
		// This path fills only the database, so the three picker lists stay empty and the area
		// picker would show nothing.
		initAreaDataBase();
	}

	public TownshipBean getTownshipBean() {
		return townshipBean;
	}

	public void setTownshipBean(TownshipBean townshipBean) {
		this.townshipBean = townshipBean;
	}

	@Override
	public String getTownshipText(int position) {
		String areaName = "";
		if (townshipBean != null && townshipBean.getData() != null
				&& townshipBean.getData().size() > position) {
			selectTownship = getTownshipBean().getData().get(position);
			areaName = getTownshipBean().getData().get(position).getAreaName();
		}
		return areaName;
	}

	public void setSelectTownship(TownshipBean.DataBean selectTownship) {
		this.selectTownship = selectTownship;
	}

	public TownshipBean.DataBean getSelectTownship() {
		return selectTownship;
	}

	@Override
	public ArrayList<AddrSelectFileBean.DataBean> getList() {
		// The bean's data must really be an ArrayList, or this cast throws.
		return (ArrayList<AddrSelectFileBean.DataBean>) bean.getData();
	}

	@Override
	public AddrSelectFileBean getBean() {
		return bean;
	}

	@Override
	public ArrayList<AddrSelectFileBean.DataBean> getChildList(AddrSelectFileBean.DataBean pBean) {
		ArrayList<AddrSelectFileBean.DataBean> childList = new ArrayList<>();
		if (pBean == null) {
			for (AddrSelectFileBean.DataBean cBean : getList()) {
				if (cBean.getParentId().equals("0")) {
					childList.add(cBean);
				}
			}
		} else {
			for (AddrSelectFileBean.DataBean cBean : getList()) {
				if (cBean.getParentId().equals(pBean.getAreaCode())) {
					childList.add(cBean);
				}
			}
		}
		return childList;
	}

	@Override
	public String getAreaText() {
		String text = "";
		if (selectProvince != null && !TextUtils.isEmpty(selectProvince.getAreaName())) {
			text += selectProvince.getAreaName();
			townshipParentCode = selectProvince.getAreaCode();
		}
		if (selectCity != null && !TextUtils.isEmpty(selectCity.getAreaName())) {
			if (!selectCity.getAreaName().equals(text))
				text += selectCity.getAreaName();
			townshipParentCode = selectCity.getAreaCode();
		}
		if (selectArea != null && !TextUtils.isEmpty(selectArea.getAreaName())) {
			text += selectArea.getAreaName();
			townshipParentCode = selectArea.getAreaCode();
		}
		return text;
	}

	@Override
	public String getTownshipParentCode() {
		return townshipParentCode;
	}

	public AddrSelectFileBean.DataBean getSelectProvince() {
		return selectProvince;
	}

	public void setSelectProvince(AddrSelectFileBean.DataBean selectProvince) {
		this.selectProvince = selectProvince;
	}

	public AddrSelectFileBean.DataBean getSelectCity() {
		return selectCity;
	}

	public void setSelectCity(AddrSelectFileBean.DataBean selectCity) {
		this.selectCity = selectCity;
	}

	public AddrSelectFileBean.DataBean getSelectArea() {
		return selectArea;
	}

	public void setSelectArea(AddrSelectFileBean.DataBean selectArea) {
		this.selectArea = selectArea;
	}

	/**
	 * Rebuilds the child lists inside the loop conditions, so every level rescans the whole flat
	 * list many times. A city with no areas gets an empty inner list, which keeps the indices
	 * aligned.
	 */
	private void initAreaData() {
		provinceItems = getChildList(null);
		for (int i = 0; i < provinceItems.size(); i++) {
			ArrayList<AddrSelectFileBean.DataBean> CityList = new ArrayList<>();
			ArrayList<ArrayList<AddrSelectFileBean.DataBean>> Province_AreaList = new ArrayList<>();
			for (int c = 0; c < getChildList(provinceItems.get(i)).size(); c++) {
				CityList.add(getChildList(provinceItems.get(i)).get(c));
				ArrayList<AddrSelectFileBean.DataBean> City_AreaList = new ArrayList<>();
				if (getChildList(provinceItems.get(i)).get(c) == null) {
					City_AreaList.add(new AddrSelectFileBean.DataBean());
				} else {
					for (int d = 0; d < getChildList(getChildList(provinceItems.get(i)).get(c)).size(); d++) {
						City_AreaList.add(getChildList(getChildList(provinceItems.get(i)).get(c)).get(d));
					}
				}
				Province_AreaList.add(City_AreaList);
			}
			cityItems.add(CityList);
			areaItems.add(Province_AreaList);
		}
	}

	private void initAreaDataBase() {
		DbUtils.createDb(context, "addr_db");
		// The table is cleared before inserting, so one row per current entry remains, copying
		// code, name, pinyin and parentId.
		DbUtils.deleteAll(AddrSelectFileTableBean.class);
		for (AddrSelectFileBean.DataBean addrbean : getList()) {
			AddrSelectFileTableBean data = new AddrSelectFileTableBean();
			data.setAreaCode(addrbean.getAreaCode());
			data.setAreaName(addrbean.getAreaName());
			data.setAreaPinYin(addrbean.getAreaPinYin());
			data.setParentId(addrbean.getParentId());
			DbUtils.insert(data);
		}
	}

	public ArrayList<AddrSelectFileBean.DataBean> getProvinceItems() {
		return provinceItems;
	}

	public ArrayList<ArrayList<AddrSelectFileBean.DataBean>> getCityItems() {
		return cityItems;
	}

	public ArrayList<ArrayList<ArrayList<AddrSelectFileBean.DataBean>>> getAreaItems() {
		return areaItems;
	}

	/**
	 * A linear scan that keeps the last match. If nothing matches, or the list is empty, it
	 * returns 0, which cannot be told apart from a match on the first entry. name must not be
	 * null.
	 */
	public int getIndexByProvinceName(String name) {
		int index = 0;
		if (provinceItems != null && provinceItems.size() > 0) {
			for (int i = 0; i < provinceItems.size(); i++) {
				if (name.equals(provinceItems.get(i).getAreaName())) {
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * pIndex and cIndex must be valid positions in areaItems, or get throws before the scan
	 * begins.
	 */
	public int getIndexByAreaName(int pIndex, int cIndex, String name) {
		int index = 0;
		ArrayList<AddrSelectFileBean.DataBean> items = areaItems.get(pIndex).get(cIndex);
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (name.equals(items.get(i).getAreaName())) {
					index = i;
				}
			}
		}
		return index;
	}

	public int getIndexByCityName(int pIndex, String name) {
		int index = 0;
		ArrayList<AddrSelectFileBean.DataBean> items = cityItems.get(pIndex);
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (name.equals(items.get(i).getAreaName())) {
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * townshipBean must have been set before this is called, since its data is read without a null
	 * check.
	 */
	public int getIndexByTownshipName(String name) {
		int index = 0;
		if (townshipBean.getData() != null && townshipBean.getData().size() > 0) {
			for (int i = 0; i < townshipBean.getData().size(); i++) {
				if (name.equals(townshipBean.getData().get(i).getAreaName())) {
					index = i;
				}
			}
		}
		return index;
	}

}
