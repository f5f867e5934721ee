/*
 * Sends two kinds of pharmacist-consultation request: a question with reply way, optional goods
 * and saved location, and a consultation record with member id, optional goods and a location.
 * Both post a QmyRequest and parse the reply into ObjectResult<BaseResult>, returning null when
 * the reply is empty.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class ConsultManager {

	private static final ConsultManager instance = new ConsultManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}
	
	public static ConsultManager getInstance(){
		return instance;
	}
	
	public static final int REPLYWAY_MESSAGE = 0; // 短信
	
	public static final int REPLYWAY_CALLME = 1; // 回拨
	
	public ObjectResult<BaseResult> submitConsultTask(String content,
			String mobile){
		// Uses the message reply way and no goods, so goodsId and pharmacyId are not sent.
		return submitConsultTask(content, mobile, REPLYWAY_MESSAGE, null);
	}
	
	/**
	 * 问药师 提交
	 * 
	 * @param content
	 * @param mobile
	 * @param replyWay 
	 * @param goods 关联的商品 如果是问详情页面 则必须传 商品信息以区分 处方需求
	 * @return
	 */
	public ObjectResult<BaseResult> submitConsultTask(String content,
			String mobile, int replyWay, Goods goods) {

	   QmyRequest request = new QmyRequest(Urls.ADD_CONSULT);
		
		request.addParam("content", content);
		request.addParam("tel", mobile);
		request.addParam("replyWay", replyWay);
		
		// The goods must have a non-null pharmacy, since the pharmacy id is read from it.
		if(goods != null){
			request.addParam("goodsId", goods.getGoodsId());
			request.addParam("pharmacyId", goods.getPharmacy().getPharmacyId());
		}
		
		// 传地址给后台
		if ( SettingsManager.isHaveLocation() ) {
			
			request.addParam("lat", SettingsManager.lat());
            request.addParam("lon", SettingsManager.lon());
            request.addParam("addr", SettingsManager.address());
            
		}
		
		String resp = WrappedHttpRequest.post(request);
		
		ObjectResult result = null;
		if (!TextUtils.isEmpty(resp)) {

			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			result = new Gson().fromJson(resp, type);
		}
		return result;

	}

	
	/**
	 * 问药师咨询记录
	 * @param consultingType
	 * @param goodsId 为 -1 时不传
	 * @return ObjectResult<BaseResult>
	 */
	public ObjectResult<BaseResult> addConsultRecordTask(long consultingType, long goodsId){

		QmyRequest request = new QmyRequest(Urls.ADD_CONSULT_RECORD);
		
		// The member id from SettingsManager is sent under the key hx_id.
		request.addParam("hx_id", SettingsManager.memberId());
		request.addParam("consultingType", consultingType);
		// -1 marks no goods; any other value, zero included, is sent.
		if(goodsId != -1){
			request.addParam("goodsId", goodsId);
		}
		/**
		 * 各传个参数，commonDto：city_id（城市ID）、lat（纬度）、longitude（经度）、address（地址）
		 */
		
		// 有配送地址时优先使用配送地址
		if(AddressLocationManager.getInstance().hasDeliveryLocation()){
			request.addParam("cityId", AddressLocationManager.getInstance().getDeliveryLocation().cityId);
			request.addParam("lat", AddressLocationManager.getInstance().getDeliveryLocation().lat);
			request.addParam("longitude", AddressLocationManager.getInstance().getDeliveryLocation().lon);
			request.addParam("address", AddressLocationManager.getInstance().getDeliveryLocation().addressInfo);
			
			
		}else{
			request.addParam("cityId", SettingsManager.cityId());
			request.addParam("lat", SettingsManager.lat());
			request.addParam("longitude", SettingsManager.lon());
			request.addParam("address", SettingsManager.address());
		}
		
		
		ObjectResult result = null;
		String resp = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(resp)) {

			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			result = new Gson().fromJson(resp, type);
		}
		return result;
	
	
	}
}
