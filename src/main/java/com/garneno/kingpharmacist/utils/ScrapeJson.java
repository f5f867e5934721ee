/*
 * Keeps the shopping cart as a list of CartJson stored through FileUtil under SCRAPE_IDENT, and
 * parses server JSON into Category trees and Pharmacy lists. All cart writers and getCartJson
 * share that one stored object, so whatever a setter saves is what the reader later casts back to
 * a list. json extracts the "data" array from a response, which jsonType and jsonStore can then
 * take as input.
 */
package com.garneno.kingpharmacist.utils;

import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.bean.Pharmacy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScrapeJson {
	
	/**
	 * Key shared by every cart read and write; changing it leaves carts saved under the old key
	 * unreachable.
	 */
	public static String SCRAPE_IDENT = "scrape_ident";
	
	public static void setCartJson(CartJson cartJson){
		List<CartJson> newCarts = new ArrayList<>();
		try {
			// If the read or the cast throws, the empty list created above is kept, so control
			// goes to the else branch and saves a new one-item list.
			newCarts = (List<CartJson>) FileUtil.getObject(App.getInstance(), SCRAPE_IDENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!Utils.isEmptyList((List<?>) newCarts)){
			boolean have = false;
			//判断cartJson是否存在若存在则相加若不存在则添加新的一个
			for(int j=0; j<newCarts.size(); j++){
				String pid = newCarts.get(j).getProductId();
				// Every entry with a matching product id is raised by one, not by the incoming
				// productNum; e.g. stored [A×2] plus A gives [A×3], while a new product B is
				// appended with its own count.
				if(cartJson.getProductId().equals(pid)){
					int count = newCarts.get(j).getProductNum();
					newCarts.get(j).setProductNum(count+1);
					have = true;
				}
			}
			if(!have){
				newCarts.add(cartJson);
			}
			FileUtil.saveObject(App.getInstance(), newCarts, SCRAPE_IDENT);
		}else{
			List<CartJson> newJson = new ArrayList<>();
			newJson.add(cartJson);
			FileUtil.saveObject(App.getInstance(), newJson, SCRAPE_IDENT);
		}
	}
	
	/**
	 * 保存购物车中的数据CartJson，空列表时保存空字符串
	 */
	public static void setCartJson(List<CartJson> cartJsons) {
		if (cartJsons != null) {
			if (cartJsons.size() == 0) {
				FileUtil.saveObject(App.getInstance(), "", SCRAPE_IDENT);
			} else {
				FileUtil.saveObject(App.getInstance(), cartJsons, SCRAPE_IDENT);
			}
		}
	} 
	
	public static void setCartJsonNull() {
		// Stores a single-space string rather than a list, so a later getCartJson cast throws and
		// the caught path returns an empty list.
		FileUtil.saveObject(App.getInstance(), " ", SCRAPE_IDENT);
	}
	
	
	private static String cartJson(List<CartJson> cartJsonList){
    	Gson gson = new Gson();
		// Serializes with Gson's default settings; nothing is read from or written to storage.
		return gson.toJson(cartJsonList);
    }
	
	public static String getCartJson(List<CartJson> cartJsonList){
		return cartJson(cartJsonList);
	}

	public static List<CartJson> getCartJson() {
		List<CartJson> newCartList = new ArrayList<CartJson>();
		try {
			// A cast failure, such as when a string was saved instead of a list, is caught and the
			// empty list from above is returned.
			newCartList = (List<CartJson>) FileUtil.getObject(App.getInstance(), SCRAPE_IDENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newCartList;
	}

	//分类封装解析
    public static List<Category> jsonType(JSONArray jsonArray) {
		List<Category> catlist = new ArrayList<>();
        try {
        	if (jsonArray.length() > 0) {
        		for (int i = 0; i < jsonArray.length(); ++i) {
            		Category mCategory = new Category();
		        	JSONObject pJson = jsonArray.getJSONObject(i);
		        	//外
		        	String value = pJson.getString("value");
		        	mCategory.setValue(value);
		        	String field = pJson.getString("field");
		        	mCategory.setField(field);
		        	String count = pJson.getString("count");
		        	mCategory.setCount(count);
		        	//里
		        	String pivot = pJson.getString("pivot");
		        	if(!Utils.isNull(pivot)){
		        		JSONArray jsonarray = pJson.optJSONArray("pivot");
		        		List<Category> pivotList = ScrapeJson.jsonType(jsonarray);
		        		mCategory.setPivot(pivotList);
		        	}
		        	catlist.add(mCategory);
        		}
        		return catlist;
        	}
		} catch (Exception e) {
			 e.printStackTrace();
		} 
		return catlist;
	}
    
    public static List<Pharmacy> jsonStore(JSONArray jsonArray){
    	List<Pharmacy> storeList = new ArrayList<>();
    	try {
    		if (jsonArray.length() > 0) {
        		for (int i = 0; i < jsonArray.length(); ++i) {
        			Pharmacy store = new Pharmacy();
		        	JSONObject pJson = jsonArray.getJSONObject(i);
		        	//外
		        	store.setPharmacyId(pJson.getString("pharmacyId"));
		        	store.setPharmName(pJson.getString("pharmName"));
		        	store.setPharmShortName(pJson.getString("pharmShortName"));
		        	store.setPharmAddress(pJson.getString("pharmAddress"));
		        	store.setPharmTel(pJson.getString("pharmTel"));	
		        	store.setLon(pJson.getString("lon"));
		        	store.setLat(pJson.getString("lat"));
		        	store.setDistance(pJson.getString("distance"));
		        	store.setMatching(pJson.getString("matching"));
		        	storeList.add(store);
        		}
        		return storeList;
    		}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	return storeList;
    }

	//解析json数据
	public static JSONArray json(ResponseEntity entity) {
		JSONArray jsonArray = null;
		try {
			// Returns the top-level "data" array, or null when the body is not a JSON object or
			// has no array under that key.
			JSONObject jsonObject = new JSONObject(entity.getContentAsString());
			jsonArray = jsonObject.optJSONArray("data");
			if(jsonArray != null){
				return jsonArray;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
}
