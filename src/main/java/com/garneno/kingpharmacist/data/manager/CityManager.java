/*
 * Holds city data: it fetches grouped cities from the server, searches cities by keyword, and
 * keeps a flat city list in memory backed by the server_city cache file. initCityList fills that
 * list from the server, setCityList stores a list both in memory and on disk, and hasCityList
 * loads the file lazily when memory is empty, which isServerCityByName relies on. The current city
 * id and name live in SettingsManager, while the chosen City object lives only in this instance.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.CityWithIndex;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityManager {

	private static final CityManager instance = new CityManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static CityManager getInstance() {
		return instance;
	}

	private City city;
	
	private List<City> cityList;
	
	private static final String cityCacheFileName = "server_city";

	/**
	 * 获取所有城市列表. 
	 * 
	 * @return
	 */
	public ListResult<CityWithIndex> list() {

		QmyRequest request = new QmyRequest(Urls.LIST_CITY);

		ListResult result = null;
		String resp = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(resp)) {

			Type type = new TypeToken<ListResult<CityWithIndex>>() {
			}.getType();

			result = new Gson().fromJson(resp, type);

		}

		return result;
	}

	/**
	 * 搜索城市
	 * 
	 * @param content
	 * @throws Exception 
	 */
	public ListResult<City> searchCityByContent(String content) throws Exception {

		QmyRequest request = new QmyRequest(Urls.SEARCH_CITY);
		request.addParam("keyword", content);
		String resp = WrappedHttpRequest.post(request);
		if (TextUtils.isEmpty(resp)) {
			// Empty and non-ok replies both throw, so a normal return always carries an ok result.
			throw new RuntimeException();
		} else {
			Type type = new TypeToken<ListResult<City>>(){}.getType();
			ListResult<City> result = new Gson().fromJson(resp, type);
			if (!result.ok()) {
				throw new RuntimeException(result.getMsg());
			} 
			return result;
		}

	}

	// GET AND SET

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}
	
	/**
	 * Read from SettingsManager on each call rather than kept in this instance.
	 */
	public long getCityId(){
		return SettingsManager.cityId();
	}
	
	public void setCityId(long cityId){
		SettingsManager.setCityId(cityId);
	}
	
	public String getCityName(){
		return SettingsManager.cityName();
	}
	
	public void setCityName(String cityName){
		SettingsManager.setCityName(cityName);
	}
	
	/**
	 * 判断是否有城市列表
	 * @return
	 */
	public boolean hasCityList(){
		if(cityList == null || cityList.size() <=0){
			try {
				// Reached only when the in-memory list is null or empty; if the read throws,
				// cityList keeps that state and false is returned.
				cityList = (List<City>) QmyApplication.getInstance().readListObject(cityCacheFileName);

				return (cityList == null || cityList.size() <=0) ? false:true;
				
			} catch (Exception e) {
				e.printStackTrace();
				
				return (cityList == null || cityList.size() <=0) ? false:true;
			}
		}else{
			return true;
		}
	}
	/**
	 * 通过服务器有无城市名
	 * @param cityName
	 * @return 有城市名为YES，没有的话为No
	 */
	public boolean isServerCityByName(String cityName) {
		
		if(hasCityList()){
			
			for(City city:cityList){
				// Exact, case-sensitive match; a null cityName throws NullPointerException once a
				// list exists.
				if(cityName.equals(city.getCityName())){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	/**
	 * 初始化城市信息
	 * @return
	 */
	public List<City> initCityList(){
		
		ListResult<CityWithIndex> res = list();
		// On a null or failed reply the previous cityList is returned unchanged, which may be
		// null.
		if (res != null && res.ok()) {

			cityList = new ArrayList<City>();

			List<CityWithIndex> cityWithIndexList = res.getData();

			for (CityWithIndex cityWithIndex : cityWithIndexList) {
				// Groups whose index name is "热门城市" are skipped and every other group's cities are
				// appended; the list is not saved to the cache file here.
				if(!cityWithIndex.getCityIndexName().equals("热门城市")){
					cityList.addAll( cityWithIndex.getCityList());
				}
			}
		} 
		
		return cityList;
	}
	/**
	 * 存放城市信息
	 * @param cityList
	 */
	public void setCityList(List<City> cityList) {
		// The in-memory list is replaced before saving, so it stays set even when the write fails.
		this.cityList = cityList;
		
		try {
			// A failed save is only printed, and the in-memory list remains set.
			QmyApplication.getInstance().saveListObject(cityList, cityCacheFileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
