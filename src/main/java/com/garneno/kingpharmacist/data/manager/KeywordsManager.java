/*
 * Keeps three search histories (goods keywords, pharmacy keywords and delivery-address picks) as
 * insertion-ordered sets persisted through QmyApplication. It also holds an in-memory hot-search
 * list and makes the server calls that fetch hot keywords and suggestions. onLoad must run before
 * any history method, since it reads the saved sets and replaces null or unreadable ones with
 * empty sets. Additions run on a background thread, update the set and rewrite its file; any
 * failure there clears that history and deletes its file.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.KeyWords;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.listener.OnLoadListener;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class KeywordsManager implements OnLoadListener {
	/**
	 * Upper bound on the goods and address histories; adding a 21st distinct entry evicts the
	 * oldest one.
	 */
	private static final int CACHE_SIZE = 20;
	private static final KeywordsManager instance = new KeywordsManager();
	
	static {
		QmyApplication.getInstance().addManager(instance);
	}
	
	public static KeywordsManager getInstance() {
		return instance;
	}
	
	private LinkedHashSet<String> cachedKeywords;
	private LinkedHashSet<String> cachedPharmacyKeywords;
	private LinkedHashSet<BDAddressVO> cachedAddressKeywords; //用来存放送货位置搜索   历史记录

	private List<KeyWords> hotSearch;
	private String hisKeywordsCacheFileName = "hisKeywordsCacheFileName";
	private String hisKeywordsPharmacyCacheFileName = "hisKeywordsPharmacyCacheFileName";
	private String hisAddressKeywordsCacheFileName = "hisAddressKeywordsCacheFileName";
	
	/**
	 * Start index in hotSearch for the next batch returned by changeHotSearch; it wraps modulo the
	 * list size.
	 */
	private int posi = 8;
	
	/**
	 * Gson target for the data object of the suggestion reply, holding the suggested strings.
	 */
	public class Sugg extends Base {
		private static final long serialVersionUID = -7172648584209144382L;
		private List<String> list;
		public List<String> getList() {
			return list;
		}
		public void setList(List<String> list) {
			this.list = list;
		}
	}
	
	public LinkedHashSet<String> historyKeywords() {
		return cachedKeywords;
	}

	public LinkedHashSet<BDAddressVO> addressKeywords() {
		return cachedAddressKeywords;
	}
	
	/**
	 * LinkedHashSet keeps first-insertion order, so re-adding an existing keyword neither
	 * duplicates nor moves it; once the set exceeds CACHE_SIZE, the iterator's first element, the
	 * oldest, is removed before the set is saved.
	 */
	public void addHistoryKeywords(final String keywords) {
		QmyApplication.getInstance().runInBackground(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (!TextUtils.isEmpty(keywords)) {
						cachedKeywords.add(keywords);
						if (cachedKeywords.size() > CACHE_SIZE) {
							Iterator<String> iter = cachedKeywords.iterator();
							iter.next();
							iter.remove();
						}
						QmyApplication.getInstance().saveObject(cachedKeywords, hisKeywordsCacheFileName);
					}
				} catch (Exception e) {
					deleteHistoryKeywords();
				}
			}
		});
	}

	public void addAddressKeywords(final BDAddressVO keywords) {
		QmyApplication.getInstance().runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					// An address is kept only if its name is non-empty; BDAddressVO equality
					// decides what counts as a duplicate.
					if (!TextUtils.isEmpty(keywords.getName())) {
						cachedAddressKeywords.add(keywords);
						if (cachedAddressKeywords.size() > CACHE_SIZE) {
							Iterator<BDAddressVO> iter = cachedAddressKeywords.iterator();
							iter.next();
							iter.remove();
						}
						QmyApplication.getInstance().saveObject(cachedAddressKeywords, hisAddressKeywordsCacheFileName);
					}
				} catch (Exception e) {
					deletHistoryAddressKeywords();
				}
			}
		});
	}
	
	/**
	 * Clears the in-memory set and deletes the backing file, so the next onLoad starts from an
	 * empty history.
	 */
	public void deleteHistoryKeywords() {
		cachedKeywords.clear();
		QmyApplication.getInstance().deleteFile(hisKeywordsCacheFileName);
	}

	public void deletHistoryAddressKeywords() {
		cachedAddressKeywords.clear();
		QmyApplication.getInstance().deleteFile(hisAddressKeywordsCacheFileName);
	}
	
	public LinkedHashSet<String> historyPharmacyKeywords() {
		return cachedPharmacyKeywords;
	}
	
	public void addPharmacyHistoryKeywords(final String keywords) {
		QmyApplication.getInstance().runInBackground(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (!TextUtils.isEmpty(keywords)) {
						cachedPharmacyKeywords.add(keywords);
						QmyApplication.getInstance().saveObject(cachedPharmacyKeywords, hisKeywordsPharmacyCacheFileName);
					}
				}catch (Exception e) {
					deletePharmacyHistoryKeywords();
				}
			}
		});
	}
	
	public void deletePharmacyHistoryKeywords() {
		cachedPharmacyKeywords.clear();
		QmyApplication.getInstance().deleteFile(hisKeywordsPharmacyCacheFileName);
	}
	
	public ListResult<KeyWords> loadHotSearchOnServer() {
		QmyRequest request = new QmyRequest(Urls.HOT_SEARCH);
		// Requests 100 rows of hot keywords; an empty reply returns null.
		request.addParam("rows", 100);
		String respData = WrappedHttpRequest.post(request);
		ListResult<KeyWords> keywords = null;
		if (!TextUtils.isEmpty(respData)) {
			Type type = new TypeToken<ListResult<KeyWords>>() {
			}.getType();
			keywords = new Gson().fromJson(respData, type);
		}
		return keywords;
	}
	
	public List<String> suggesstion(String k) {
		QmyRequest request = new QmyRequest(Urls.SEARCH_SUGGESSTION);
		request.addParam("name", k);
		String respData = WrappedHttpRequest.post(request);
		// An empty body throws a RuntimeException without a message, and a non-ok status throws
		// one carrying the server's message.
		if (TextUtils.isEmpty(respData)) {
			throw new RuntimeException();
		}
		Type type = new TypeToken<ObjectResult<Sugg>>() {}.getType();
		ObjectResult<Sugg> sugg = new Gson().fromJson(respData, type);
		if (!sugg.ok()) {
			throw new RuntimeException(sugg.getMsg());
		}
		return sugg.getData().getList();
	}
	
	public void setCachedHotSearch(List<KeyWords> hotSearch) {
		this.hotSearch = hotSearch;
	}
	
	public List<KeyWords> getHotSearch() {
		return hotSearch;
	}
	
	/**
	 * Returns the next 8 hot keywords, wrapping around the list. With 10 keywords and posi 8,
	 * indices 8, 9 and 0 to 5 are taken, and posi becomes 16 % 10 = 6. With fewer than 8 keywords,
	 * entries repeat within one batch. A null or empty list yields an empty result and leaves posi
	 * unchanged.
	 */
	public List<KeyWords> changeHotSearch() {
		int SIZE = 8;
		List<KeyWords> changedHotSearch = new ArrayList<KeyWords>();
		if (hotSearch != null && hotSearch.size() > 0) {
			for (int i = posi; i < posi+SIZE; i++) {
				changedHotSearch.add(hotSearch.get(i%hotSearch.size()));
			}
			posi = (posi+SIZE)%hotSearch.size();
		}
		return changedHotSearch;
	}
	
	@Override
	public void onLoad() {
		try {
			// If the read fails, the stored object is deleted and the field stays null, to be
			// replaced below.
			cachedKeywords = (LinkedHashSet<String>) QmyApplication.getInstance().readObject(hisKeywordsCacheFileName);
		} catch (Exception e) {
			QmyApplication.getInstance().deleteObject(hisKeywordsCacheFileName);
		}
		try {
			cachedPharmacyKeywords = (LinkedHashSet<String>) QmyApplication.getInstance().readObject(hisKeywordsPharmacyCacheFileName);
		} catch (Exception e) {
			QmyApplication.getInstance().deleteObject(hisKeywordsPharmacyCacheFileName);
		}

		try {
			cachedAddressKeywords = (LinkedHashSet<BDAddressVO>) QmyApplication.getInstance().readObject(hisAddressKeywordsCacheFileName);
		} catch (Exception e) {
			QmyApplication.getInstance().deleteObject(hisAddressKeywordsCacheFileName);
		}

		// Handles both a failed read and a null read result, so none of the three sets is null
		// after onLoad.
		if (cachedKeywords == null) {
			cachedKeywords = new LinkedHashSet<String>();
		}
		if (cachedPharmacyKeywords == null) {
			cachedPharmacyKeywords = new LinkedHashSet<String>();
		}
		if (cachedAddressKeywords == null) {
			cachedAddressKeywords = new LinkedHashSet<BDAddressVO>();
		}
	}

}
