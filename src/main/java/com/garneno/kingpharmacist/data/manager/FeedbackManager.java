/*
 * Sends the user's feedback text and mobile number to the feedback endpoint and decodes the reply
 * as an ObjectResult wrapping a BaseResult. It works through one shared instance that is
 * registered with the application object at class load.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

/**
 * 意见反馈数据管理器
 *
 */
public class FeedbackManager {
	private static final FeedbackManager instance = new FeedbackManager();

	public static FeedbackManager getInstance() {
		return instance;
	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	/**
	 * 提交建议
	 *
	 * @param content
	 * @param mobile
	 * @return
	 */
	public ObjectResult<BaseResult> submitFeedback(String content, String mobile) {
		QmyRequest request = new QmyRequest(Urls.SUBMIT_FEEDBACK);
		request.addParam("content", content);
		request.addParam("mobile", mobile);
		String response = WrappedHttpRequest.post(request);
		ObjectResult<BaseResult> result = null;
		// An empty reply gives null instead of an exception. Any non-empty reply is decoded
		// without checking ok(), which leaves the status check to the caller.
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;

	}
}
