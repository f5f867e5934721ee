/*
 * Posts a paged request built by the caller, which carries the endpoint and page parameters, and
 * parses the reply into a ListResult of CommentVO. An empty reply gives null rather than throwing,
 * so callers must check for null.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.CommentVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class CommentManager  implements ListPagerManager<CommentVO>{

	private static final long serialVersionUID = 8092076612853679282L;

	private static final CommentManager instance = new CommentManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static CommentManager getInstance() {
		return instance;
	}

	/**
	 * 商品详情_评论列表
	 * @return
	 */
	@Override
	public ListResult<CommentVO> list(PagedRequest<CommentVO> request) throws Exception{

		ListResult result = null;
		String resp = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(resp)){

			Type type = new TypeToken<ListResult<CommentVO>>(){}.getType();
			result = new Gson().fromJson(resp, type);
		}
		
		return result;
	}


}
