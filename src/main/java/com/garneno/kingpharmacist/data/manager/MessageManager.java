/*
 * Wraps the push-message endpoints. Each method builds a QmyRequest for one URL from Urls, adds
 * its parameters, posts it through WrappedHttpRequest and decodes the JSON reply with Gson into
 * the matching result type. No state is kept between calls, so the methods can be called in any
 * order, and each returns null when the reply is null or empty. Several methods decode an
 * ObjectResult<BaseResult> but declare BaseResult as the return type, so callers see only the base
 * members unless they cast. One instance, created on class load and registered with the
 * application, is shared by all callers.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.MessageType;
import com.garneno.kingpharmacist.data.MessageVO;
import com.garneno.kingpharmacist.data.NotificationSettingVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class MessageManager {

	/**
	 * This is initialised before the static block runs, so addManager is given the built instance
	 * rather than null.
	 */
	private static final MessageManager instance = new MessageManager();
	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static MessageManager getInstance() {
		return instance;
	}

	/**
	 * 根据消息类型查询推送消息记录
	 * 
	 * @param messageType 消息类型
	 * @return
	 * @throws InterruptedException
	 */
	public ListResult<MessageVO> list(int messageType) throws InterruptedException {
		QmyRequest qmyRequest = new QmyRequest(Urls.GET_MESSAGE_LIST);
		// The int is sent unchanged under the field name "type", while getMessageReadTask sends
		// its int under "msgType".
		qmyRequest.addParam("type", messageType);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		if (!TextUtils.isEmpty(jsonContent)) {
			Type type1 = new TypeToken<ListResult<MessageVO>>() {
			}.getType();
			// The type token keeps MessageVO as the element type, so each entry comes back typed
			// instead of as a generic map.
			ListResult<MessageVO> resultList = new Gson().fromJson(jsonContent, type1);
			System.out.println("resultList"+resultList);
			return resultList;
		}
		return null;
	}

	/**
	 * 绑定指定消息
	 * 
	 * @param msgId
	 * @return
	 */
	public BaseResult getMessageBindTask(Long msgId) {
		QmyRequest qmyRequest = new QmyRequest(Urls.MESSAGE_BIND);
		qmyRequest.addParam("msgId", msgId);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// The reply is decoded as ObjectResult<BaseResult> although the method returns
			// BaseResult. This compiles because ObjectResult is assignable to BaseResult, and the
			// returned object still carries its data payload for a caller that casts.
			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type);
		}
		return objectResult;
	}

	/**
	 * 按消息类型标记已读
	 * 
	 * @param msgType
	 * @return
	 */
	public BaseResult getMessageReadTask(int msgType) {
		QmyRequest qmyRequest = new QmyRequest(Urls.MESSAGE_READ);
		qmyRequest.addParam("msgType", msgType);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			Type type1 = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type1);
		}
		return objectResult;
	}

	/***
	 * 返回消息数量
	 * 
	 * @return
	 */
	public ObjectResult<Integer> getMemberMessageNums() {
		// No parameters are added here; the body holds only what QmyRequest and WrappedHttpRequest
		// put in themselves.
		QmyRequest qmyRequest = new QmyRequest(Urls.MESSAGE_NUMS);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<Integer> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// The payload is decoded as Integer, so a count such as 3 in the reply arrives boxed,
			// and it stays null if the reply has no data field.
			Type type = new TypeToken<ObjectResult<Integer>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type);
		}
		return objectResult;
	}

	/**
	 * 绑定app设备
	 * 
	 * @param userId 未随请求发送
	 * @return
	 */
	public BaseResult bindAppDeviceTask(String userId) {
		// The method builds the request from the URL alone, with no added fields.
		QmyRequest qmyRequest = new QmyRequest(Urls.MESSAGE_BIND_DEVICE);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type);
		}
		return objectResult;
	}

	/**
	 * APP推送机参数获取
	 * 
	 * @return
	 */
	public ObjectResult<NotificationSettingVO> getAppDeviceParam() {
		QmyRequest qmyRequest = new QmyRequest(Urls.APP_DEVICE_PARAM);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<NotificationSettingVO> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// The type token carries NotificationSettingVO into Gson, so getData on the result
			// yields that type.
			Type type = new TypeToken<ObjectResult<NotificationSettingVO>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type);
		}
		return objectResult;
	}

	/**
	 * 接收或不接收推送消息
	 * 
	 * @param type
	 *            消息类型
	 * @param status
	 *            接收状态
	 * @return
	 */
	public BaseResult setReceiveMessageStatus(Integer type, Integer status) {
		QmyRequest qmyRequest = new QmyRequest(Urls.RECEIVE_MESSAGE_STATUS);
		// Both boxed values go to addParam without checks, so a null type or status reaches it as
		// is.
		qmyRequest.addParam("type", type);
		qmyRequest.addParam("status", status);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// This is named type2 because the parameter type already holds the name type in this
			// scope.
			Type type2 = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type2);
		}
		return objectResult;
	}
	
	/**
	 * 获取消息种类表
	 * 
	 * @return
	 */
	public ListResult<MessageType> getMessageType() {
		QmyRequest qmyRequest = new QmyRequest(Urls.GET_MESSAGE_TYPE);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ListResult<MessageType> listResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// The reply is decoded as a ListResult of MessageType, so each kind of message comes
			// back as a typed entry.
			Type type = new TypeToken<ListResult<MessageType>>() {
			}.getType();
			listResult =new Gson().fromJson(jsonContent, type);
		}
		return listResult;
	}
}
