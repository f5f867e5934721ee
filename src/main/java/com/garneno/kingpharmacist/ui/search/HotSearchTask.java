/*
 * Loads hot search keywords from the server only when KeywordsManager has none cached. It stores
 * the fetched list in the cache and returns the server result.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;

import com.garneno.kingpharmacist.data.KeyWords;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

/**
 * 热门搜索关键字
 *
 */
public class HotSearchTask extends ProgressDialogTask<ListResult<KeyWords>> {

	public HotSearchTask(Context context) {
		super(context);
	}

	@Override
	protected ListResult<KeyWords> run() throws Exception {
		List<KeyWords> sucList = KeywordsManager.getInstance().getHotSearch();
		// A null or empty cached list triggers the server call; a non-empty cache skips it
		// entirely.
		if(sucList == null || sucList.size() <= 0){
			ListResult<KeyWords> resultList = KeywordsManager.getInstance().loadHotSearchOnServer();
			if(resultList != null && resultList.ok()){
				List<KeyWords> data = resultList.getData();
				KeywordsManager.getInstance().setCachedHotSearch(data);
				return resultList;
			}
		}
		// Null is returned both on a cache hit and when the server result is null or not ok. A
		// caller must read getHotSearch itself to tell those cases apart.
		return null;
	}

}
