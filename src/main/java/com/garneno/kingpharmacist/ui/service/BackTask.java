/*
 * Runs background work as an Android service that can be both bound and started, choosing a task
 * from an integer extra in each start intent: uploading the cached cart, downloading an APK
 * update, or downloading a pharmacy data file. It registers with the default EventBus so download
 * results arrive in onEventMainThread. When a data-file download finishes, a worker thread parses
 * the file into Pharmacy beans, inserts them into the local database and records the file's
 * version. The updates, storeData, version and file fields carry state between the start call, the
 * download event and that thread.
 */
package com.garneno.kingpharmacist.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.android.pc.ioc.download.FileLoaderManager;
import com.android.pc.ioc.download.FileResultEntity;
import com.android.pc.ioc.download.NotfiEntity;
import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.bean.Version;
import com.garneno.kingpharmacist.db.DBManage;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.utils.ConnectUtil;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ReadFromFile;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.SystemUtil;
import com.garneno.kingpharmacist.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BackTask extends Service {

	/**
	 * Extra key for the task code read in onStartCommand; the handled codes are 0, 1, 2 and 9, and
	 * any other value does nothing.
	 */
	public static String TASKS_TYPE = "tasks";
	private IBinder binder = new LocalBinder();
	protected ConnectUtil connectUtil;

	/**
	 * Hands bound clients the running instance; getService is package-private, so only callers in
	 * this package can reach it.
	 */
	public class LocalBinder extends Binder {
		BackTask getService() {
			return BackTask.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	EventBus eventBus = EventBus.getDefault();

	@Override
	public void onCreate() {
		connectUtil = new ConnectUtil(this);
		// Registration must precede any download started here, or its FileResultEntity events
		// would not reach onEventMainThread; onDestroy undoes it.
		eventBus.register(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * Set once a data-file task has run; from then on, APK update tasks (code 1) are ignored for
	 * the life of this instance.
	 */
	boolean updates = false;
	/**
	 * True while a data-file download is pending; only then is a finished download parsed and
	 * stored, and the worker clears it after a non-empty insert.
	 */
	boolean storeData = false;
	Version apkVersion;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			try {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// getInt yields 0 when the key is absent, so extras without a task code run
					// the cart upload.
					int types = bundle.getInt(TASKS_TYPE);
					switch (types) {
					case 0:
						postShopping();
						break;
					case 1:
						if (!updates) {
							// A missing version makes getUrl throw inside the try, so the task is
							// skipped with only a logged trace.
							apkVersion = (Version) bundle.getSerializable("version");
							postVersionAPK(apkVersion.getUrl());
						}
						break;
					case 2:
						// Kept in a field because the worker thread reads its version number after
						// the download completes.
						version = (Version) bundle.getSerializable("version");
						postFileStore(version.getUrl());
						updates = true;
						break;
					case 9:
						stopSelf();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A null intent returns 0, the value of START_STICKY_COMPATIBILITY, instead of the
			// superclass result.
			return 0;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Annotated response handlers; both ignore the ResponseEntity they receive.
	 */
	@InjectHttpOk
	private void result(ResponseEntity r) {

	}

	@InjectHttpErr
	private void results(ResponseEntity r) {

	}

	/***
	 * 更新购物车
	 */
	private void addPharmacy() {
		// Sends the cached cart through connectUtil with request key 1; a missing or empty cart
		// sends nothing.
		try {
			List<CartJson> listJson = ScrapeJson.getCartJson();
			if (listJson == null || listJson.size() == 0) {
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("accountId", PreferencesUtil.getUsername(this));
				params.put("cartJson", ScrapeJson.getCartJson(listJson));
				connectUtil.connect(ConstantUrls.Shopping.ADD_PRODUCT_TO_CART, 1, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 更新apk
	 * 
	 * @param url
	 */
	private void postVersionAPK(String url) {
		try {
			NotfiEntity ne = new NotfiEntity();
			ne.setLayout_id(R.layout.updatehelper_notification_progress);
			ne.setIcon_id(R.id.updatehelper_notification_progress_icon);
			ne.setProgress_id(R.id.updatehelper_notification_progress_pb);
			ne.setProgress_txt_id(R.id.updatehelper_notification_progress_tv);

			// The NotfiEntity carries the layout and view ids that downloadUpdate receives for its
			// notification; history is cleared before each download.
			FileLoaderManager.clearHistory();
			FileLoaderManager.downloadUpdate(url, 1, ne);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	boolean continues = true;

	/**
	 * Runs off the main thread; the version is saved only after a non-empty insert, so an empty or
	 * failed parse leaves the stored version unchanged and storeData still set.
	 */
	Runnable storeRunnable=new Runnable() {

		@Override
		public void run() {
	    	try {
				String readFileByLines = ReadFromFile.readFileByLines(file);
				System.out.println("lines ");
				List<Pharmacy> pharmacies = (List<Pharmacy>) Handler_Json.JsonToBean(Pharmacy.class, readFileByLines);
				System.out.println("pharmacies ");
				if(pharmacies==null||pharmacies.size()<=0){
				}else{
					System.out.println("insert pharmacies");
					DBManage.insert(pharmacies);
					if(storeData){
						storeData=false;
						    PreferencesUtil.setVersionPharmacy(
								version.getVersion(), BackTask.this);
							System.out.println("setVersionPharmacy");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
	}; 
	Version version;

	/***
	 * 更新 数据
	 * 
	 * @param url
	 */
	private void postFileStore(String url) {
		try {
			FileLoaderManager.clearHistory();
			// storeData is set only if download() returns without throwing; otherwise later
			// completion events are not stored.
			FileLoaderManager.download(url);
			storeData=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	File file = null;
	/**
	 * Status 3 carries the finished file and is parsed on a new thread to keep database work off
	 * the main thread; statuses 2 and 0 are only logged, 0 printing progress, and an APK
	 * completion with storeData false is only logged.
	 */
	public void onEventMainThread(FileResultEntity entity) {
		try {
			if (entity.getStatus() == 3) {
				if (storeData) {
					if (entity.getFile() == null)
						return;
					// Held in a field because the shared runnable reads file instead of taking an
					// argument; a second completion before the thread reads it would replace it.
					this.file = entity.getFile();
					Thread thread = new Thread(storeRunnable); 
					thread.start();
				}
				System.out.println("下载成功");
			} else if (entity.getStatus() == 2) {
				System.out.println("下载停止");
			} else if (entity.getStatus() == 0) {
				System.out.println(entity.getProgress());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新购物车
	 */
	private void postShopping() {
		try {
			List<CartJson> listJson = ScrapeJson.getCartJson();
			if (listJson == null || listJson.size() == 0) {
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("accountId", PreferencesUtil.getUsername(this));
				params.put("cartJson", ScrapeJson.getCartJson(listJson));
	
				// Builds the same headers as ConnectUtil.post but on its own config, setting key 1
				// and a time of 10 without touching connectUtil's shared config.
				InternetConfig config = new InternetConfig();
				HashMap<String, Object> head = new LinkedHashMap<String, Object>();
				if (!Utils.isNull(PreferencesUtil.getUsername(App.getInstance()))) {
					head.put("username", PreferencesUtil.getUsername(App.getInstance()));
				}
				if (!Utils.isNull(PreferencesUtil.getTokenid(App.getInstance()))) {
					head.put("sid", PreferencesUtil.getTokenid(App.getInstance()));
				}
				head.put("imei", SystemUtil.getIMEI(App.getInstance()));
				head.put("cityId", "420100");
				head.put("coonType", "1");
				head.put("version", App.version);
				config.setHead(head);
				config.setCookies(true);
				config.setKey(1);
				config.setTime(10);
				continues = true;
	
				// The result comes back in this callback: status 0 clears the cached cart so it is
				// not sent again, and any other status keeps it for a later attempt.
				FastHttp.ajax(ConstantUrls.Shopping.ADD_PRODUCT_TO_CART, params, config, new AjaxCallBack() {
	
					@Override
					public void callBack(ResponseEntity r) {
						if (r.getStatus() == 0) {
							ScrapeJson.setCartJsonNull();
						}
					}
	
					@Override
					public boolean stop() {
						return false;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
