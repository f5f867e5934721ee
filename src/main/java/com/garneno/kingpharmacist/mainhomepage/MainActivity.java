/*
 * Hosts the app's main screen: a bottom bar of five CheckImageView tabs whose fragments are
 * swapped inside fg_content by MainAcFragremtManager, plus a cart badge, a home/"to top" button
 * swap and a back-key exit guard. On start it asks MainHttpApi for a bottom-bar skin, downloads
 * and unzips a zip into the external cache when the server's operation time is newer than the
 * saved one, then sorts the image files into per-tab frame animations and a bottom background.
 * Deep links arriving in the intent data, or a "type" extra delivered through onNewIntent, are
 * turned into Router intents or tab clicks. initBottom must fill the view fields before
 * initListener registers the clicks, selects the home tab and calls getResFromServer, which needs
 * the mainHttpApi that initData creates. A step counter is polled through a Messenger:
 * handleMessage both receives replies and schedules the next request.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LinkManager;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.basemodule.VersionUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.appguide.GuideActivity;
import com.garneno.kingpharmacist.mainhomepage.utils.MainAcFragremtManager;
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.shopping.cart.CartContract;
import com.garneno.shopping.cart.TabCartFragment;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.homepage_api.BottomButton;
import com.garneno.support.http.api.homepage_api.MainHttpApi;
import com.garneno.support.http.api.homepage_api.MainResBean;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.MLSPUtil;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.BitmapUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.utilsmodule.download.DownLoadUtils;
import com.garneno.utilsmodule.zip.UnzipUtils;
import com.garneno.widgetmodule.widget.CheckImageView;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.netease.nim.avchatkit.avchatlogin.AVChatLoginUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides its own UI, the activity serves as the bottom-button, cart-count and touch-listener
 * callback for its fragments, and as the Handler.Callback for step messages.
 */
public class MainActivity extends BaseActivity implements MainContract.BottomButtonDataImpl, Handler.Callback,
        CartContract.CartGoodsNumCallback, RecyclerTouchListener.RecyclerTouchListenerHelper,
        TabCartFragment.GetNumCallback {

	/**
	 * Weak self reference that handleMessage goes through when it sends the step broadcast.
	 */
	private WeakReference<MainActivity> mainActivityWeakReference;
    /**
     * Every file found in mainres/unZip. getResFromDisk rebuilds it on each load and then copies
     * entries from it into the per-tab lists below.
     */
    private ArrayList<File> allRes;
    /**
     * Frame lists for the home, category, cart, ask-pharmacist and profile buttons. Each is filled
     * by a name token plus "@" and is then ordered by SortList.
     */
    private ArrayList<File> homeRes;
    private ArrayList<File> sortRes;
    private ArrayList<File> cartRes;
    private ArrayList<File> seekRes;
    private ArrayList<File> proRes;
	/**
	 * The last files whose names contain "tBg" or "bBg" with "@". bottomBg becomes the bottom bar
	 * background in initBottomBg.
	 */
	private File topBg;
	private File bottomBg;
    private MainHttpApi mainHttpApi;
    /**
     * Button sizes read from the current drawable bounds in setAnim before skin frames replace
     * them. clearDraw restores them. They stay 0 until setAnim has run.
     */
    private int DefaultBitHeight = 0;
    private int DefaultBitWidth = 0;
    private int DefaultSeekBitWidth = 0;
    private int DefaultSeekBitHeight = 0;
    private String resColor;
	/**
	 * Intent extra key that logout puts on the relaunch intent.
	 */
	private static final String EXTRA_APP_QUIT = "APP_QUIT";
	private boolean hasTracker = false;
	/**
	 * View id of the selected tab, or -1 before any tab is chosen. The click listeners compare
	 * against it to skip reloading the same fragment, and hasFrgment tests it for -1.
	 */
	private int mCurrentPosition = -1;//导航到的哪个tab
	private String selectBottonStr = "首页";//导航到的哪个tab
	/**
	 * Set when the guide screen is launched on first start. onResume consumes it once to reload
	 * the skin from disk.
	 */
	public boolean firstInit;
	/**
	 * Last model received by getCartNum. getCartNumByIndex reads it.
	 */
	private CartNumModel cartNumModel;
	private OnActivityTouchListener touchListener;
	private Messenger messenger;
	/**
	 * 购物车数量
	 */
	private TextView mTvCardNum;

	private Handler delayHandler;
	private BroadcastReceiver receiver;
	/**
	 * onDestroy unbinds conn only when this is true.
	 */
	private boolean haveService;
	@Override
	protected void initData() throws NullPointerException {
		mainHttpApi = HttpUtils.getInstance().getRetrofit().create(MainHttpApi.class);
		HttpUtils.setConnectTimeout(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	/**
	 * Decides where the bottom-bar skin comes from. An empty operation time means defaults. A
	 * cached zip that is at least as new is loaded from disk. Otherwise the zip is downloaded and
	 * unzipped. On failure or a special response, the disk copy is used only when the stored
	 * begin/end window check passes.
	 */
	public void getResFromServer() {
		Call<MainResBean> call = mainHttpApi.getRes(PublicHeaderParamsUtils.getPublicMap());
		call.enqueue(new JztNetCallback<MainResBean>().setHideToast(true).setJztNetExecute(new JztNetExecute<MainResBean>() {
			@Override
			public void onSuccess(Call call, final Response<MainResBean> response, int flag) {
				// With no operation time the skin is dropped. The view changes are posted with
				// runOnUiThread because this network callback may run off the main thread.
				if (TextUtils.isEmpty(response.body().getData().getOperationTime())){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							clearBottomBg();
							clearTitleColor();
							resetDefaultRes();
						}
					});
				}else {
					// The cached zip lives at a fixed path in the external cache, and every
					// download overwrites it.
					File f = new File(getExternalCacheDir()+"/mainres/resv1.zip");
					// Reuses the cached zip when the saved time is not older than the server's.
					// Example: saved 1000 and server 900 loads from disk; server 1100 downloads
					// again. A missing zip always downloads.
					if (f.exists()&&(long)MLSPUtil.get("melralia","main_res_update_time_new",0L)
							>=TimeUtils.getTimeByString(response.body().getData().getOperationTime(),"yyyy-MM-dd HH:mm:ss")){
						getResFromDisk();
					}else {
						DownLoadUtils.getUtils().setDownUrl(response.body().getData().getZipUrl())
								.setdListener(new DownLoadUtils.DownloadStatusListener() {
									@Override
									public void downloading(long progress) {

									}
									@Override
									public void downloadStatus(int status) {
										// Only status 1 triggers saving the time and unzipping.
										// Other statuses do nothing here.
										if (status==1){
											try {
												// Saves the server's operation time so the next
												// launch can compare it with the zip already on
												// disk. A parse failure also clears the title colour
												// and background but still continues to unzip.
												MLSPUtil.put("melralia","main_res_update_time_new",
														TimeUtils.getTimeByString(response.body().getData().getOperationTime(),
																"yyyy-MM-dd HH:mm:ss"));
											} catch (Exception e) {
												e.printStackTrace();
												clearTitleColor();
												clearBottomBg();
											}
											// Unzipping and reading frames run on a new thread.
											// getResFromDisk posts its own view updates back to
											// the UI thread.
											new Thread(new Runnable() {
												@Override
												public void run() {
													unzipGetRes();
												}
											}).start();
										}
									}
								}).setsPath(getExternalCacheDir().getPath()+"/mainres/").setFileName("resv1.zip")
								.startDownLoad();
					}
				}
			}
			@Override
			public void onFailure(Call call, Throwable t, int flag) {
				// The fallback reads the begin and end times stored under "melralia". When
				// TimeUtils.needToGetResFromDisk accepts them, the previously unzipped skin is
				// loaded on a worker thread.
				try {
					if (TimeUtils.needToGetResFromDisk((Long)MLSPUtil.get("melralia","main_res_begin_time",0L)
							,(Long)MLSPUtil.get("melralia","main_res_end_time",0L))){
						new Thread(new Runnable() {
							@Override
							public void run() {
								getResFromDisk();
							}
						}).start();
					}else {
						resetDefaultRes();
						clearBottomBg();
						clearTitleColor();
					}
				} catch (Exception e) {
					// Any exception while reading the stored times restores only the default
					// button drawables.
					resetDefaultRes();
				}
			}
			@Override
			public void onSpecial(Response response, int type, int flag) {
				if (TimeUtils.needToGetResFromDisk((Long)MLSPUtil.get("melralia","main_res_begin_time",0L)
						,(Long)MLSPUtil.get("melralia","main_res_end_time",0L))){
					new Thread(new Runnable() {
						@Override
						public void run() {
							getResFromDisk();
						}
					}).start();
				}else {
					clearTitleColor();
					clearBottomBg();
					resetDefaultRes();
				}
			}
		}).build());
	}

	@Override
	protected int setContentLayout() {
		return (R.layout.main_home);
	}

	@Override
	protected void initView() {
		mainActivityWeakReference = new WeakReference<MainActivity>(this);
		initBottom();

		// The address file model is initialised only when READ_PHONE_STATE is already granted.
		if (PermissionUtils.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, this)) {
			QmyApplication.getInstance().initAddrSelectFileModel();
		}
		AVChatLoginUtil.getInstance().autoLogin(this);

		// An intent carrying toLoginNow=true opens the login route at once, with isLoginToMain set
		// on it.
		if (getIntent()!=null && getIntent().getBooleanExtra("toLoginNow",false)){
			startActivity(
					((Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin"))
							.putExtra("isLoginToMain",true));
		}

		// Errors from the activity dialog request are swallowed so they cannot stop
		// initialisation.
		try {
			showHigouActDlgByNet();
		} catch (Exception e) {
		}
		//首次启动打开引导页
		if (AppManager.getInstance().firstStart()) {
			firstInit = true;
			// The guide is started for result with request code 98. onResumeTime is bumped at the
			// same time.
			startActivityForResult(new Intent(this, GuideActivity.class), 98);
			onResumeTime++;
		}
	}//initViews

	/**
	 * Empties the old unZip directory, extracts the cached zip into it and reloads the skin. Any
	 * exception is only logged, so a failed extract leaves whatever files were already there.
	 */
	private void unzipGetRes() {
		try {
			File s = new File(getExternalCacheDir().getPath()+"/mainres/unZip");
			if (s.exists()&&s.isDirectory()){
				//删除原文件
				deleteDir(s.getPath());
			}
			UnzipUtils.UnZipFolder(getExternalCacheDir().getPath()+"/mainres/resv1.zip",
					getExternalCacheDir().getPath()+"/mainres/unZip");
			getResFromDisk();
		} catch (Exception e) {
			Log.e("zipUtils","zipEx"+e.getMessage());
		}
	}

	/**
	 * Recursively deletes the contents of path but leaves path itself in place. It returns false
	 * only when path does not exist. Failed deletions of children are printed, yet the result is
	 * still true.
	 */
	public static boolean deleteDir(String path) {
		boolean flag = false;
		File file = new File(path);
		// 判断目录或文件是否存在
		if (!file.exists()) {  // 不存在返回 false
			System.err.println("The dir are not exists!");
			return flag;
		} else {
			String[] content = file.list();// 取得当前目录下所有文件和文件夹
			for (String name : content) {
				File child = new File(path, name);
				if (child.isDirectory()) {   // 判断是否是目录
					// A subdirectory is emptied recursively first, because File.delete removes
					// only empty directories.
					deleteDir(child.getAbsolutePath());// 递归调用，删除目录里的内容
					child.delete();// 删除空目录
				} else {
					if (!child.delete()) {// 直接删除文件
						System.err.println("Failed to delete " + name);
					}
				}
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * Fresh lists for every load, so repeated loads do not add the same files twice.
	 */
	private void refreshResList() {
		allRes = new ArrayList<>();
		homeRes = new ArrayList<>();
		sortRes = new ArrayList<>();
		seekRes = new ArrayList<>();
		cartRes = new ArrayList<>();
		proRes = new ArrayList<>();
	}

	/**
	 * Loads skin images from mainres/unZip. It returns quietly when the directory is missing or
	 * empty. Otherwise it sorts files into lists by name token, posts the fragment resource
	 * refresh and bottom background to the UI thread, orders each frame list and builds the
	 * animations.
	 */
	public void getResFromDisk() {
		try {
			refreshResList();
			File fs = new File(getExternalCacheDir().getPath()+"/mainres/unZip");
			if (!fs.exists()) {
				return;
			}
			int count = fs.listFiles().length;
			if (count==0) {
				return;
			}else {
				for (int i=0; i!=count;i++) {
					// listFiles is called again on each pass, so the index relies on the directory
					// listing not changing during the loop.
					allRes.add(fs.listFiles()[i]);
				}
				for (int i=0;i<allRes.size();i++){
					if (allRes.get(i).getName().contains("btMain")&&allRes.get(i).getName().contains("@")){
						homeRes.add(allRes.get(i));
					}else if (allRes.get(i).getName().contains("btSort")&&allRes.get(i).getName().contains("@")){
						sortRes.add(allRes.get(i));
					}else if (allRes.get(i).getName().contains("btDc")&&allRes.get(i).getName().contains("@")){
						seekRes.add(allRes.get(i));
					}else if (allRes.get(i).getName().contains("btList")&&allRes.get(i).getName().contains("@")){
						cartRes.add(allRes.get(i));
					}else if (allRes.get(i).getName().contains("btMine")&&allRes.get(i).getName().contains("@")){
						proRes.add(allRes.get(i));
					}else if (allRes.get(i).getName().contains("tBg")&&allRes.get(i).getName().contains("@")){
						topBg = allRes.get(i);
					}else if (allRes.get(i).getName().contains("bBg")&&allRes.get(i).getName().contains("@")){
						bottomBg = allRes.get(i);
					}
				}
				// The background and fragment resources are applied before sorting. Button frames
				// follow through setAnim once the lists are ordered.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(getCurrMainFrag()!=null){
							getCurrMainFrag().initRes();
						}
						initBottomBg();
					}
				});
				//set anim
				try {
					// Each list is sorted inside its own try, so a comparator failure in one list
					// leaves the others sorted and still animated.
					Collections.sort(homeRes, new SortList());
				} catch (Exception e) {

				}
				try {
					Collections.sort(sortRes, new SortList());
				} catch (Exception e) {

				}
				try {
					Collections.sort(seekRes, new SortList());
				} catch (Exception e) {

				}
				try {
					Collections.sort(cartRes, new SortList());
				} catch (Exception e) {

				}
				try {
					Collections.sort(proRes, new SortList());
				} catch (Exception e) {

				}
				setAnim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetMainTop(){
		if(getCurrMainFrag()!=null){
			getCurrMainFrag().resetTop();
		}
	}

	/**
	 * Returns the first MainFragment among the fragments the support manager currently holds, or
	 * null when none is attached. Callers check for null before using it.
	 */
	public MainFragment getCurrMainFrag(){
		for (int i = 0;i<getSupportFragmentManager().getFragments().size();i++){
			if (getSupportFragmentManager().getFragments().get(i) instanceof MainFragment){
				return (MainFragment) getSupportFragmentManager().getFragments().get(i);
			}
		}
		return null;
	}

	public void setCurrRecommendGoodsPageAtTop(boolean isTop){
		if(getCurrMainFrag()!=null){
			getCurrMainFrag().setCurrRecommendGoodsPageAtTop(isTop);
		}
	}

	/**
	 * Posting to mRadioHome defers the work until the button has been laid out, so the drawable
	 * bounds are real. The default sizes are captured before initBottomBtRes clears the drawables.
	 * A missing drawable keeps the earlier values.
	 */
	private void setAnim() {
		mRadioHome.post(new Runnable() {
			@Override
			public void run() {
				try {
					DefaultBitHeight = mRadioHome.getDrawable().getBounds().height();
					DefaultBitWidth = mRadioHome.getDrawable().getBounds().width();
					DefaultSeekBitHeight = mRadioSeekMedical.getDrawable().getBounds().height();
					DefaultSeekBitWidth = mRadioSeekMedical.getDrawable().getBounds().width();
				} catch (NullPointerException e) {
				}
				initBottomBtRes(mRadioHome, homeRes, DefaultBitWidth, DefaultBitHeight, false);
				initBottomBtRes(mRadioFind, sortRes, DefaultBitWidth, DefaultBitHeight, false);
				initBottomBtRes(mRadioSeekMedical, seekRes, DefaultSeekBitWidth, DefaultSeekBitHeight, false);
				initBottomBtRes(mRadioCart, cartRes, DefaultBitWidth, DefaultBitHeight, false);
				initBottomBtRes(mRadioProfile, proRes, DefaultBitWidth, DefaultBitHeight, false);
			}
		});

	}

	/**
	 * Stores an empty string under the title-colour key in place of a colour.
	 */
	private void clearTitleColor() {
		MLSPUtil.put("melralia","main_res_res_color_new","");
	}

	private void clearBottomBg() {
    	lBottom.setBackgroundColor(getResources().getColor(R.color.trans));
	}

	/**
	 * Restores the bundled checked and unchecked drawables and the default sizes. This happens
	 * only when mRadioHome has no image drawable, which is the state initBottomBtRes leaves after
	 * applying a skin.
	 */
	private void resetDefaultRes() {
		resColor = "";
		if (mRadioHome.getDrawable()==null){
			//reset anim for first
	    	mRadioHome.setCheckedDrawable(R.drawable.f_main_btn_anim_check);
			mRadioHome.setUnCheckDrawable(R.drawable.f_main_btn_anim);
			mRadioFind.setCheckedDrawable(R.drawable.f_sort_btn_anim_check);
			mRadioFind.setUnCheckDrawable(R.drawable.f_sort_btn_anim);
			mRadioSeekMedical.setCheckedDrawable(R.drawable.f_seek_btn_anim_check);
			mRadioSeekMedical.setUnCheckDrawable(R.drawable.f_main_seek_unchecked);
			mRadioCart.setCheckedDrawable(R.drawable.f_cart_btn_anim_check);
			mRadioCart.setUnCheckDrawable(R.drawable.f_cart_btn_anim);
			mRadioProfile.setCheckedDrawable(R.drawable.f_profile_btn_anim_check);
			mRadioProfile.setUnCheckDrawable(R.drawable.f_profile_btn_anim);
			clearDraw(mRadioHome);
			clearDraw(mRadioFind);
			clearDraw(mRadioSeekMedical);
			clearDraw(mRadioCart);
			clearDraw(mRadioProfile);
		}
	}

	/**
	 * Removes the skin animations from one button and restores its size. The seek button has its
	 * own default size because its drawable differs.
	 */
	private void clearDraw(CheckImageView v) {
		v.setBackground(null);
		v.setUnCheckAnim(null);
		v.setCheckedAnim(null);
		v.refreshDrawa(true);
		if (v.getId() != R.id.radio_seek_medical) {
			setViewHeight(v,DefaultBitHeight,DefaultBitWidth);
		}else {
			setViewHeight(v,DefaultSeekBitHeight,DefaultSeekBitWidth);
		}
	}

	/**
	 *
	 * @param index index=0,OTC index=1,处方
     */
	public int getCartNumByIndex(int index){
		if(cartNumModel != null){
			if(0 == index){
				return cartNumModel.getData().getItemCatalogOTCCart();
			}else if(1 == index){
				return cartNumModel.getData().getItemCatalogRxCart();
			}
		}
		return 0;
	}



	@Override
	public void getCartNum(final CartNumModel cartNumModel_) {
		cartNumModel = cartNumModel_;
		if(cartNumModel_!=null){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).setCartTabNum(0,cartNumModel_.getData().getItemCatalogOTCCart());
					((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).setCartTabNum(1,cartNumModel_.getData().getItemCatalogRxCart());
					MainActivity.this.setCartNum(cartNumModel_.getData().getItemCatalogTotal());
				}
			},200);
		}
	}

	/**
	 * 主页 radio
	 */
	private CheckImageView mRadioHome;
	private CheckImageView mRadioFind;
	private CheckImageView mRadioCart;
	private CheckImageView mRadioProfile;
	private CheckImageView mRadioSeekMedical;

	public ImageView mIvToTop;
	private LinearLayout lBottom;

	private MainAcFragremtManager mainAcFragremtManager;
	private ImageView mIvBottomBg;



	/**
	 * Binds the bottom bar views and creates the fragment manager for fg_content. The cart badge
	 * starts hidden until setCartNum receives a positive count.
	 */
	private void initBottom() {
		mRadioHome = findViewById(R.id.radio_home);
		mRadioFind = findViewById(R.id.radio_find);
		mRadioCart = findViewById(R.id.radio_cart);
		mRadioProfile = findViewById(R.id.radio_profile);
		mRadioSeekMedical = findViewById(R.id.radio_seek_medical);

		lBottom = findViewById(R.id.ll_main_bottom);
		mIvToTop = findViewById(R.id.iv_main_to_top);
		mTvCardNum = findViewById(R.id.cart_icon);
		mTvCardNum.setVisibility(View.GONE);
		mIvBottomBg = findViewById(R.id.iv_bottom_bg);
		mainAcFragremtManager = new MainAcFragremtManager(getSupportFragmentManager(), R.id.fg_content);
	}

	/**
	 * Lets onResume act on the intent's "goto" parameter only once. onNewIntent sets it back to
	 * true for each new intent.
	 */
	public boolean firstGoto = true;
	/**
	 * Builds the skin animations for one button. Every file is scaled to a width of dip2px(43.5f).
	 * Frames 0..n form the unchecked animation and frames 1..n the checked one. The size of frame
	 * 0 is recorded as the unchecked height and frame 1 as the checked height.
	 */
	private void initBottomBtRes(CheckImageView tagView,@NonNull ArrayList<File> files,int width,int height,boolean refresh) {

		// Lists that are empty or whose first file lacks "@" leave the button unchanged.
		if (files == null || files.size() == 0 || !files.get(0).getName().contains("@")){
			return;
		}

		AnimationDrawable hAni = new AnimationDrawable();
		AnimationDrawable hUncheck = new AnimationDrawable();
		int checkedHight = 0;
		int unCheckHight = 0;
		int checkedWidth = 0;
		int unCheckWidth = 0;
		// Each frame shows for 33 ms.
		int druation = 33;
		try {
			for (int i = 0;i<files.size();i++){
				Bitmap original = BitmapFactory.decodeFile(files.get(i).getPath());
    				// Example: if dip2px(43.5f) gave 130 px and a frame is 260 by 200, the scale
    				// is 0.5 and the frame becomes 130 by 100. A scale that rounds to 0 at 4
    				// decimals is replaced by 1.
    				float scale = (float) NumberUtils.div(DensityUtil.dip2px(43.5f), original.getWidth(), 4);
    				if (scale == 0f){
    					scale = 1f;
					}
    				Matrix matrix = new Matrix();
    				matrix.postScale(scale,scale); //长和宽放大缩小的比例
    	    		Bitmap changedBitmap = Bitmap.createBitmap(original,0,0,original.getWidth(),original.getHeight(),matrix,true);
				if (i ==0){
					unCheckWidth = changedBitmap.getWidth();
					unCheckHight = changedBitmap.getHeight();
					setBottomHight(false,tagView,unCheckHight);
				}
				if (i ==1){
					checkedWidth = changedBitmap.getWidth();
					checkedHight = changedBitmap.getHeight();
					setBottomHight(true,tagView,checkedHight);
				}
				if(i!=0){
	    				hAni.addFrame(new BitmapDrawable(getResources(), changedBitmap),druation);
				}
				hUncheck.addFrame(new BitmapDrawable(getResources(), changedBitmap),druation);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		hAni.setOneShot(true);
		hUncheck.setOneShot(true);
		// The layout-param cast requires the button's parent to be a RelativeLayout. The height
		// keeps the frame's aspect at the given width. Example: width 90 with a 130 by 100 frame
		// gives 100*90/130 = 69 through integer division.
		RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
		if (tagView.isChecked() && checkedWidth != 0){
			ll.height = checkedHight * width / checkedWidth;
		}else if (unCheckWidth != 0) {
			ll.height = unCheckHight * width / unCheckWidth;
		}
		ll.width = width;
		tagView.setLayoutParams(ll);
		tagView.setCheckedAnim(hAni);
		// The unchecked animation is replaced only when at least one frame was decoded.
		if (hUncheck.getNumberOfFrames()!=0){
			tagView.setUnCheckAnim(hUncheck);
		}
		tagView.refreshDrawa(refresh);
		// Clearing the image drawable lets the animations show, and it marks the button as skinned
		// for resetDefaultRes.
		tagView.setImageDrawable(null);

	}

	private void setViewHeight(View v,int height,int width) {
		RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) v.getLayoutParams();
		ll.height = height;
		ll.width = width;
		v.setLayoutParams(ll);
	}

	/**
	 * Per-button heights keyed by checked state: false holds the unchecked height and true the
	 * checked height. The seek button has no map, so its size never changes with selection.
	 */
	private HashMap<Boolean,Integer>home = new HashMap<>();
	private HashMap<Boolean,Integer>cart = new HashMap<>();
	private HashMap<Boolean,Integer>sort = new HashMap<>();
	private HashMap<Boolean,Integer>profile = new HashMap<>();

	private void setBottomHight(boolean status,View v,int h) {
		switch (v.getId()) {
			case R.id.radio_home:
				home.put(status,h);
				break;
			case R.id.radio_cart:
				cart.put(status,h);
				break;
			case R.id.radio_profile:
				profile.put(status,h);
				break;
			case R.id.radio_find:
				sort.put(status,h);
				break;
		}
	}


	/**
	 * Scales the bottom background file to the bar's current width and a 45dp height.
	 */
	private void initBottomBg() {
		if (bottomBg != null){
	    	lBottom.setBackground(BitmapUtils.getBitDrawable(bottomBg.getPath(),
			    lBottom.getWidth(),
			    DensityUtil.dip2px(45f),
			    getResources()));
		}
	}

	/**
	 * Item counts for cart tab 0 and tab 1. The badge shows their sum.
	 */
	private int cartNum_1;
	private int cartNum_2;
	private boolean isEditEnable_1;
	private boolean isEditEnable_2;
	private void clearFragmentView() {
		ViewGroup content = (ViewGroup)findViewById(R.id.fg_content);
		content.removeAllViews();
	}
    @Override
    protected void onRestoreInstanceState(@NonNull android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
	protected void initListener() {
		mRadioHome.setIClick(new CheckImageView.ImageClick() {
			@Override
			public void click(View v) {
				if (mCurrentPosition != v.getId()) {
					// PAGE_TAB_INDEX follows the BottomButtonCallBack numbering.
					// showToContactsDialog shows its dialog only while it is 1.
					PAGE_TAB_INDEX = 1;
					mCurrentPosition = v.getId();
					selectBottonStr = "首页";
					mainAcFragremtManager.toChangeFragment(1,"首页");
				}
				refreshBottomStatus(v);
			}
		});
		mRadioFind.setIClick(new CheckImageView.ImageClick() {
			@Override
			public void click(View v) {
				if (mCurrentPosition != v.getId()) {
					PAGE_TAB_INDEX = 2;
					mCurrentPosition = v.getId();
					selectBottonStr = "分类";
					// Leaving home always swaps the "to top" icon back to the home button, without
					// animation.
					showToTop(false, false);
					mainAcFragremtManager.toChangeFragment(2,"分类");
					// 诸葛统计分类
					if (ZhugeUtils.getInstance() != null) {
						ZhugeUtils.eventTrack("点击分类按钮_首页",
								Arrays.asList("用户类型"),
								Arrays.asList(AccountManager.getInstance().hasLogin() ? "已登录" : "未登录"));
						ZhugeUtils.eventTrack("进入分类页",
								Arrays.asList("用户类型"),
								Arrays.asList(AccountManager.getInstance().hasLogin()? "已登录" : "未登录"));

					}
				}
				refreshBottomStatus(v);
			}
		});
		mRadioCart.setIClick(new CheckImageView.ImageClick() {
			@Override
			public void click(View v) {
				if (mCurrentPosition != v.getId()) {
					PAGE_TAB_INDEX = 4;
					mCurrentPosition = v.getId();
					selectBottonStr = "购物车";
					mainAcFragremtManager.toChangeFragment(4,"购物车");
					showToTop(false, false);
				}
				refreshBottomStatus(v);
				//诸葛统计点击购物车
				if (ZhugeUtils.getInstance() != null) {
					ZhugeUtils.eventTrack("点击清单",null,null);
				}
			}
		});
		mRadioProfile.setIClick(new CheckImageView.ImageClick() {
			@Override
			public void click(View v) {
				if (mCurrentPosition != v.getId()) {
					PAGE_TAB_INDEX = 5;
					mCurrentPosition = v.getId();
					selectBottonStr = "我的";
					mainAcFragremtManager.toChangeFragment(5,"我的");
					showToTop(false, false);
				}
				refreshBottomStatus(v);
			}
		});
		mRadioSeekMedical.setIClick(new CheckImageView.ImageClick() {
			@Override
			public void click(View v) {
				if (mCurrentPosition != v.getId()) {
					PAGE_TAB_INDEX = 3;
					mCurrentPosition = v.getId();
					selectBottonStr = "问好药师";
					mainAcFragremtManager.toChangeFragment(3,"问好药师");
					showToTop(false, false);
				}
				refreshBottomStatus(v);
			}
		});
		// Selecting home before the skin request ensures a fragment is showing while the request
		// runs.
		setClick(BottomButtonCallBack.RadioHome);
		getResFromServer();
	}

	/**
	 * Exactly one button is checked. Only the four buttons with height maps are resized.
	 */
	private void refreshBottomStatus(View v) {
			mRadioHome.setChecked(v.getId() == R.id.radio_home);
    		mRadioFind.setChecked(v.getId() == R.id.radio_find);// 分类
    		mRadioCart.setChecked(v.getId() == R.id.radio_cart);// 购物清单
    		mRadioProfile.setChecked(v.getId() == R.id.radio_profile);// 我的好药
    		mRadioSeekMedical.setChecked(v.getId() == R.id.radio_seek_medical);// 问医问药
			refreshButtonSize(mRadioHome);
			refreshButtonSize(mRadioFind);
			refreshButtonSize(mRadioCart);
			refreshButtonSize(mRadioProfile);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Sizes change only for buttons with a background and a recorded height map.
	 */
	private void refreshButtonSize(View v) {
		if (v.getBackground()!=null){
			switch (v.getId()) {
				case R.id.radio_home:
					if (home.size()!=0){
						setSize(v,home);
					}
					break;
				case R.id.radio_cart:
					if (cart.size()!=0){
						setSize(v,cart);
					}
					break;
				case R.id.radio_profile:
					if (profile.size()!=0){
						setSize(v,profile);
					}
					break;
				case R.id.radio_find:
					if (sort.size()!=0){
						setSize(v,sort);
					}
					break;
			}
		}
	}

	/**
	 * Applies the checked or unchecked height from the map, depending on the button's current
	 * state.
	 */
	private void setSize(View v,HashMap<Boolean, Integer> sizes) {
		RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) v.getLayoutParams();
		if (((CheckImageView)v).isChecked()){
			ll.height = sizes.get(true);
		}else {
			ll.height = sizes.get(false);
		}
		v.setLayoutParams(ll);
		}

	/**
	 * True while a swap animation runs, which blocks a second swap from starting on top of it.
	 */
	private volatile boolean isAnimation = false;
	/**
	 * Swaps the home button with the "to top" icon. Showing acts only while home is VISIBLE, and
	 * hiding only while home is INVISIBLE, so repeated calls in the same direction do nothing. The
	 * animated path hides or shows home only when the incoming animation ends.
	 */
	private void showToTop(final boolean isShow, final boolean needAnimation) {
		if (isShow && mRadioHome.getVisibility() == View.VISIBLE) {
			if (needAnimation) {

				// Offsets are fractions of the view's own height. Home moves up by its full height
				// and fades out while the icon rises from one height below into place.
				Animation anim_out = newAnimation(0, -1);
				Animation anim_in = newAnimation(1, 0);
				Animation alpha = alphaAnimation(1, 0);
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAnimation = true;
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mRadioHome.setVisibility(View.INVISIBLE);
						mIvToTop.setVisibility(View.VISIBLE);
						isAnimation = false;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				if (!isAnimation) {
					AnimationSet aSet = new AnimationSet(true);
					aSet.addAnimation(anim_out);
					aSet.addAnimation(alpha);
					mRadioHome.startAnimation(aSet);
					mIvToTop.setVisibility(View.VISIBLE);
					mIvToTop.startAnimation(anim_in);
				}
			} else {
				mRadioHome.setVisibility(View.INVISIBLE);
				mIvToTop.setVisibility(View.VISIBLE);
			}
			//other false
		} else if (!isShow && mRadioHome.getVisibility() == View.INVISIBLE) {
			if (needAnimation) {
				Animation anim_out = newAnimation(0, 1);
				Animation anim_in = newAnimation(-1, 0);
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						isAnimation = true;
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mRadioHome.setVisibility(View.VISIBLE);
						mIvToTop.setVisibility(View.GONE);
						// Restores the rocket image in case a listener changed the icon while it
						// was shown.
						mIvToTop.setImageResource(R.drawable.f_main_btn_rocket);
						isAnimation = false;
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				if (!isAnimation) {
					mIvToTop.startAnimation(anim_out);
					mRadioHome.startAnimation(anim_in);
				}
			} else {
				mRadioHome.setVisibility(View.VISIBLE);
				mIvToTop.setVisibility(View.GONE);
				mIvToTop.setImageResource(R.drawable.f_main_btn_rocket);
			}
		}
	}

	public void setToTopListent(View.OnClickListener listent){
    	if (listent!=null){
		    mIvToTop.setOnClickListener(listent);   
	    }
	}

	/**
	 *
	 * @param fromYValue 动画开始时Y方向的位置
	 * @param toYValue 动画结束时Y方向的位置
     * @return 创建动画
     */
	private Animation newAnimation(float fromYValue, float toYValue) {
		Animation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromYValue,Animation.RELATIVE_TO_SELF, toYValue);
		anim.setDuration(300);
		anim.setInterpolator(new DecelerateInterpolator()); //设置减缓效果
		return anim;
	}

	/**
	 *
	 * @param fromYValue 动画开始时alpha
	 * @param toYValue 动画结束时alpha
	 * @return 创建动画
	 */
	private Animation alphaAnimation(float fromYValue, float toYValue) {
		Animation anim = new AlphaAnimation(fromYValue,toYValue);
		anim.setDuration(150);
		anim.setInterpolator(new DecelerateInterpolator()); //设置减缓效果
		return anim;
	}

	/**
	 * Counts of 0 or below hide the badge. From 1 to 98 the number is shown in a 15dp badge, and
	 * 99 or more shows "99+" in a 20dp badge. Example: 150 shows "99+", and 98 shows "98".
	 */
	public void setCartNum(int num){
    	if (num>0){
		    mTvCardNum.setVisibility(View.VISIBLE);
		    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTvCardNum.getLayoutParams();
		    if (num>=99) {
			    lp.width = DensityUtil.dip2px(20f);
		    } else {
			    lp.width = DensityUtil.dip2px(15f);
		    }

		    mTvCardNum.setLayoutParams(lp);
		    String str =num>=99?"99+":num+"";
		    mTvCardNum.setText(str);
	    }else{
		    mTvCardNum.setVisibility(View.GONE);
	    }
	}
	/**
	 * A null button model paints the background black. Otherwise it loads the background URL with
	 * Glide, or shows white when the URL is empty.
	 */
	public void changeButtonImg(BottomButton bottomButton){

		if(bottomButton == null){
			mIvBottomBg.setBackgroundColor(Color.BLACK);
		}else {
			if (bottomButton.getButton1() != null) {
			}
			if (bottomButton.getButton2() != null) {
			}
			if (bottomButton.getButton3() != null) {
			}
			if (bottomButton.getButton4() != null) {
			}
			if (bottomButton.getButton5() != null) {
			}
			if(!TextUtils.isEmpty(bottomButton.getBgImageUrl())){
				GlideHelper.loadmainNoPlaceholderImg(this, bottomButton.getBgImageUrl(), mIvBottomBg);
			}else{
				mIvBottomBg.setImageDrawable(new ColorDrawable(Color.WHITE));
			}
		}
	}

	@Override
	protected void initPresenter() {
		try {
			webToMoudle();
		} catch (Exception e) {
		}
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int type = intent.getIntExtra("type", -1);
		int carttype = intent.getIntExtra("cartType", 0);
		if (-1 != type) {
			switch (type) {
				case 1:
					hasTracker = true;
					setClick(BottomButtonCallBack.RadioHome);
					break;
				case 2:
					hasTracker = true;
					setClick(BottomButtonCallBack.RadioFind);
					break;
				case 3:
					hasTracker = true;
					setClick(BottomButtonCallBack.RadioSeek);
					break;
				case 4:
					hasTracker = true;
					setClick(BottomButtonCallBack.RadioCart);
					break;
				case 5:
					hasTracker = true;
					setClick(BottomButtonCallBack.RadioProfile);
					break;
			}
			try {
				for (int i = 0;i<getSupportFragmentManager().getFragments().size();i++){
					if (getSupportFragmentManager().getFragments().get(i) instanceof TabCartFragment){
						((TabCartFragment)getSupportFragmentManager().getFragments().get(i)).setCurrentTab(carttype);
					}
				}
			} catch (NullPointerException e) {
			}
			intent.removeExtra("type");
		} else if (intent.hasExtra("ROUTER_NAME") && !TextUtils.isEmpty(intent.getStringExtra("ROUTER_NAME"))) {
			startActivity(((Intent) Router.invoke(this, intent.getStringExtra("ROUTER_NAME"))));
		}
		try {
			webToMoudle();
		} catch (Exception e) {
		}
		// Re-arms the one-shot "goto" handling in onResume for this new intent.
		firstGoto = true;
    }

    /**
     * Acts only on data URLs containing "jzt.jump.com/". With a query, the part before "?" selects
     * the Router target and query parameters are copied into extras. Without one, the tab routes
     * click a tab and anything else is opened as a parameterless route.
     */
    private void webToMoudle() {
    	Intent intent = getIntent();
		Uri link = intent.getData();
		if (null != link) {
			String url = intent.getDataString();
			assert url != null;
			if (url.contains("jzt.jump.com/")){
				if (url.contains("?")){
					String router = url.split("\\?")[0];
					Intent targetIntent = ((Intent) Router.invoke(this, router));
					switch (router) {
						case "melralia://jzt.jump.com/collection":
							startActivity(((Intent) Router.invoke(this, url)));
							return;
						case "melralia://jzt.jump.com/baseFlashSale":
							targetIntent.putExtra("goodsId", notNullLong(link.getQueryParameter("goodsId")));
							break;
						case "melralia://jzt.jump.com/illness":
							targetIntent.putExtra("sex", notNullString(link.getQueryParameter("sex")));
							targetIntent.putExtra("name", notNullString(link.getQueryParameter("name")));
							break;
						case "melralia://jzt.jump.com/myOrder":
							targetIntent.putExtra("index", notNullInt(link.getQueryParameter("orderListItemId")));
							break;
						case "melralia://jzt.jump.com/order":
							targetIntent.putExtra("orderId", notNullString(link.getQueryParameter("orderId")));
							break;
						case "melralia://jzt.jump.com/orderShipping":
							targetIntent.putExtra("orderId", notNullString(link.getQueryParameter("orderId")));
							break;
						case "melralia://jzt.jump.com/pharmacy":
							if (null != link.getQueryParameter("pharmacyId")) {
								targetIntent.putExtra("pharmacyId", notNullLong(link.getQueryParameter("pharmacyId")));
							}
							break;
						case "melralia://jzt.jump.com/goods":
							// Goods pages need both pharmacyId and goodsId. If either is missing,
							// a toast is shown and nothing opens.
							if (link.getQueryParameter("pharmacyId") == null || link.getQueryParameter("goodsId") == null) {
								ToastUtil.showToast("页面参数错误,无法正常跳转指定页面");
								return;
							}
							targetIntent.putExtra("pharmacyId", notNullString(link.getQueryParameter("pharmacyId")));
							targetIntent.putExtra("goodsId", notNullString(link.getQueryParameter("goodsId")));
							break;
						case "melralia://jzt.jump.com/searchResult":
							targetIntent.putExtra("keyword", notNullString(link.getQueryParameter("keyword")));
							targetIntent.putExtra("categoryName", notNullString(link.getQueryParameter("categoryName")));
							targetIntent.putExtra("pharmacyName", notNullString(link.getQueryParameter("pharmacyName")));
							targetIntent.putExtra("couponId", notNullString(link.getQueryParameter("couponId")));
							targetIntent.putExtra("couponText", notNullString(link.getQueryParameter("couponText")));
							targetIntent.putExtra("activityId", notNullString(link.getQueryParameter("activityId")));
							targetIntent.putExtra("keyword_type", notNullString(link.getQueryParameter("keyword_type")));
							targetIntent.putExtra("cid", notNullInt(link.getQueryParameter("cid")));
							targetIntent.putExtra("pharmacyId", notNullLong(link.getQueryParameter("pharmacyId")));
							break;
						case "melralia://jzt.jump.com/search":
							targetIntent.putExtra("tip", notNullString(link.getQueryParameter("tip")));
							break;
						case "melralia://jzt.jump.com/web":
							// The web target takes everything after the first "&link&&url=" as its
							// URL, so that URL may contain its own query. Example:
							// "...web?title=A&link&&url=page?id=1" passes "page?id=1".
							if (!url.contains("&link&&url=")) {
								ToastUtil.showToast("链接地址不正确,无法打开");
								return;
							}
							targetIntent.putExtra("title", notNullString(link.getQueryParameter("title")));
							targetIntent.putExtra("url", notNullString(url.split("&link&&url=")[1]));
							targetIntent.putExtra("isPopShareView", notNullBoolean(link.getQueryParameter("isPopShareView")));
							targetIntent.putExtra("hideRightBtn", notNullBoolean(link.getQueryParameter("hideRightBtn")));
							targetIntent.putExtra("hideLfteBtn", notNullBoolean(link.getQueryParameter("hideLfteBtn")));
							targetIntent.putExtra("isChangeTitle", notNullBoolean(link.getQueryParameter("isChangeTitle")));
							break;

						case "melralia://jzt.jump.com/zixunDetailPage":
							if (!url.contains("&link&&url=")) {
								ToastUtil.showToast("链接地址不正确,无法打开");
								return;
							}
							startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/web"))
									.putExtra("title", "资讯详情")
									.putExtra("isChangeTitle", false)
									.putExtra("url", url));
							break;
					}
					startActivity(targetIntent);
				}else {
					if (url.contains("melralia://jzt.jump.com/homepageVC")){
						mRadioHome.callOnClick();
					}else if (url.contains("melralia://jzt.jump.com/category")){
						mRadioFind.callOnClick();
					}else if (url.contains("melralia://jzt.jump.com/meVC")){
						mRadioProfile.callOnClick();
					}else {
						if (url.contains("melralia://jzt.jump.com/collections")) {
							startActivity(((Intent) Router.invoke(this, url))
									.putExtra("params_to_collections","params_to_collections"));
						}
						// 无参页面
						startActivity(((Intent) Router.invoke(this, url)));
					}
				}
			}
		}
	}

	/**
	 * Converts null to an empty string so extras are never null.
	 */
	private String notNullString(String s){
    	return s==null?"":s;
	}
	/**
	 * Only null and "0" give false. Anything else, including "false", gives true.
	 */
	private boolean notNullBoolean(String value){
		try {
			return !value.equals("0");
		} catch (NullPointerException e) {
			return false;
		}
	}
	/**
	 * Returns -1 for null or text that does not parse. Example: "12a" gives -1 and "12" gives 12.
	 */
	private long notNullLong(String value){
		long result = -1;
		try {
			result =  Long.valueOf(value);
		} catch (NullPointerException | NumberFormatException e) {
		}
		return result;
	}
	private int notNullInt(String value){
		int result = -1;
		try {
			result =  Integer.valueOf(value);
		} catch (NullPointerException | NumberFormatException e) {
		}
		return result;
	}
	@Override
	protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && firstGoto) {
			String msg = intent.getData().getQueryParameter("goto");
			if (!TextUtils.isEmpty(msg)) {
				UniversalType universalType = null;
				try {
					universalType = new Gson().fromJson(msg, new TypeToken<UniversalType>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (universalType != null && universalType.getLinkType().getValue() != 0) {
					LinkManager.linkProcess(this, universalType, "", "mehaoyao", false);
                    firstGoto = false;
                }

            }
        }
        if (firstInit) {
            firstInit = false;
            // After the first-start guide, the stored skin is reloaded from disk when the stored
            // time window passes.
            if (TimeUtils.needToGetResFromDisk((Long) MLSPUtil.get("melralia", "main_res_begin_time", 0L)
                    , (Long) MLSPUtil.get("melralia", "main_res_end_time", 0L))) {
                getResFromDisk();
                getCurrMainFrag().initRes();
            }
        }
        getCartGoodNum();
        if (!hasFrgment()){
        	setClick(BottomButtonCallBack.RadioHome);
		}
		hasTracker = false;
    }

    /**
     * True once any tab has been selected.
     */
    public boolean hasFrgment() {
        return mCurrentPosition != -1;
    }


    @Override
	protected void onDestroy() {
        super.onDestroy();
		isExit = true;
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (haveService){
			unbindService(conn);
		}
		MainTrackerUtils.get().clear();
	}

	Intent stepIntent ;
	private void sendStep() {
	}

	@Override
	public void initBottomButtonView(BottomButton bottomButton) {
		changeButtonImg(bottomButton);
	}

	private WeakReference<MainContract.MainStepNum> mainStepNumWeakReference;
	/**
	 * Kept weakly, so the step listener's owner can be collected without unregistering.
	 */
	public void addImpl(MainContract.MainStepNum mainStepNum) {
		mainStepNumWeakReference = new WeakReference<>(mainStepNum);
	}

	/**
	 * Only the callback's total count reaches the badge. The OTC and prescription counts are
	 * ignored here.
	 */
	private void getCartGoodNum() {
		new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
			@Override
			public void getCartNum(int num, int UnrxNum, int rxNum) {
				setCartNum(num);
			}
		});
	}

	/**
	 * Returns true when it had to switch to the home tab, and false when home was already
	 * selected.
	 */
	public boolean goToMainFg() {
		if (mCurrentPosition != R.id.radio_home) {
			setClick(BottomButtonCallBack.RadioHome);
			return true;
		}
		return false;
	}

	/**
	 * Takes the BottomButtonCallBack constants, and other values do nothing. callOnClick runs the
	 * listeners from initListener, so those must already be registered.
	 */
	public void setClick(int bottonId) {
		switch (bottonId) {
			case BottomButtonCallBack.RadioHome:
				mRadioHome.callOnClick();
				break;
			case BottomButtonCallBack.RadioFind:
				mRadioFind.callOnClick();
				break;
			case BottomButtonCallBack.RadioSeek:
				mRadioSeekMedical.callOnClick();
				break;
			case BottomButtonCallBack.RadioCart:
				mRadioCart.callOnClick();
				break;
			case BottomButtonCallBack.RadioProfile:
				mRadioProfile.callOnClick();
				break;
		}
	}

	/**
	 * These numbers match the PAGE_TAB_INDEX values and the "type" extra read in onNewIntent.
	 */
	public interface BottomButtonCallBack {
		int RadioHome = 1;
		int RadioFind = 2;
		int RadioSeek = 3;
		int RadioCart = 4;
		int RadioProfile = 5;
		void onBottomButtonClick(int buttonId);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!goToMainFg()) {
                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {
                        ToastUtil.showToast("再次点击退出", Toast.LENGTH_SHORT);
                        firstTime = secondTime;
                        return true;
                    }
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    // After the launcher starts, break falls through to the default back handling
                    // in super.onKeyDown.
                    break;
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private void setupService() {
	}

	/**
	 * The delay handler routes messages to handleMessage. stepIntent is the "refreshStep"
	 * broadcast that carries the step count.
	 */
	private void initStep() {
        delayHandler = new Handler(this);
        stepIntent = new Intent("refreshStep");
	}

    boolean isBtnClickCD = true;
	public int onResumeTime = 0;
	private boolean isExit = false;
	private long firstTime = 0;
	@Override
	public boolean handleMessage(Message msg) {
		if (isExit) return false;
		switch (msg.what) {
			case 1:
				int stepCount = msg.getData().getInt("step");
                // A new count resets the poll delay to 500 ms, and an unchanged one adds 500 ms up
                // to 5000. Example: four equal replies give delays of 1000, 1500, 2000 and 2500.
                if (tempStepCount != stepCount) {
                    timeInterVal = 500;
                    tempStepCount = stepCount;
                } else {
                    timeInterVal = timeInterVal + 500;
                    if (timeInterVal > 5000) {
                        timeInterVal = 5000;
                    }
                }
                delayHandler.sendEmptyMessageDelayed(2, timeInterVal);
                    //已走步数
				MLSPUtil.put("step_get_gold", "sp_step_count", stepCount);
					stepIntent.putExtra("step",stepCount);
				if (null != mainActivityWeakReference) {
					MainActivity mainActivity = mainActivityWeakReference.get();
                    if (null != mainActivity) {
						mainActivity.sendBroadcast(stepIntent);
					}
				}
				//通知步数监听
				if (null != mainStepNumWeakReference && null != mainStepNumWeakReference.get()) {
					mainStepNumWeakReference.get().sendNumCallback(stepCount);
				}
				break;
			case 2:
				try {
					Message msg1 = Message.obtain(null, 0);
					msg1.replyTo = mGetReplyMessenger;
					messenger.send(msg1);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}
		return false;
	}

    /**
     * Static, so the backoff state is shared by all MainActivity instances and outlives any single
     * one.
     */
    private static int timeInterVal = 500;
    private static int tempStepCount = -1;

	/**
	 * Replies from the service come back through this Messenger into handleMessage on the main
	 * thread.
	 */
	private Messenger mGetReplyMessenger = new Messenger(new Handler(this));
	/**
	 * On connect it wraps the binder in a Messenger and sends the first what 0 request, which
	 * starts the polling loop.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				//用服务端的onBind方法返回的IBinder对象创建一个Messenger对象，
				//利用这个messenger对象我们可以向服务端发消息。
				messenger = new Messenger(service);
				//利用obtain创建一个消息，0表示消息的标志位，
				Message msg = Message.obtain(null, 0);
				//replyTo属性就是存储一个Messenger对象，负责接收服务端返回的消息，
				// 然后调用handleMessage方法来处理服务端返回的消息
				msg.replyTo = mGetReplyMessenger;
				//向服务端发送消息。
				messenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}//onServiceConnected

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};

    @Override
    protected void create() {
        super.create();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//5.0以上
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0x20000000);
        }
    }

	@Override
	public void setCartCoodsNum(int sum, int tabIndex) {
		if (0==tabIndex){
			cartNum_1 = sum;
		}
		if (1==tabIndex){
			cartNum_2 = sum;
		}
		((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).setCartTabNum(tabIndex,sum);
		setCartNum(cartNum_1+cartNum_2);
	}
	@Override
	public void reLoadCart() {
		((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).reLoad();
	}
	@Override
	public void setEditEnable(boolean isEnable, int tabIndex) {
		if (0==tabIndex){
			isEditEnable_1 = isEnable;
		}
		if (1==tabIndex){
			isEditEnable_2 = isEnable;
		}
		((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).setEditEnable(isEditEnable_1,isEditEnable_2);
		((TabCartFragment)mainAcFragremtManager.getChildFragment("cartFragment")).refresh();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 386 makes the fragment manager refresh the location.
		if (requestCode == 386) {
			mainAcFragremtManager.refreshLocation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchListener != null) {
			touchListener.getTouchCoordinates(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setOnActivityTouchListener(OnActivityTouchListener listener) {
		this.touchListener = listener;
	}

	/**
	 * Relaunches the main screen with the quit flag set as an extra.
	 */
	public static void logout(Context context,boolean quit) {
		Intent extra = new Intent();
		extra.putExtra(EXTRA_APP_QUIT, quit);
		start(context,extra);
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing instance, so the extras arrive through
	 * onNewIntent. Any exception while starting is swallowed.
	 */
	public static void start(Context context, Intent extras) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (extras != null) {
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public void setToTopShow(boolean b, boolean b2) {

	}

	/**
	 * Requests the invitation dialog data without toasts. Only a successful response reaches
	 * showToContactsDialog.
	 */
	public void getContactsDialog() {
		MyProfileHttpApi myProfileHttpApi = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
		Call<HigouActInfoModel> call = myProfileHttpApi.getFriendsDialog(PublicHeaderParamsUtils.getPublicMap());
		call.enqueue(new JztNetCallback<HigouActInfoModel>()
				.setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {
					@Override
					public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {
						showToContactsDialog(response.body());
					}
					@Override
					public void onFailure(Call call, Throwable t, int flag) {
					}
					@Override
					public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
					}
				})
				.setHideToast(true)
				.build());
	}

	/**
	 * Shows the invitation image dialog only when the data says so, no VersionUtils dialog is
	 * showing, and the home tab is active. Tapping the image opens the invitation URL in the web
	 * route with both side buttons hidden.
	 */
	public void showToContactsDialog(final HigouActInfoModel model) {
		if (null != model && null != model.getData()) {
			if (!model.getData().isShow()) {
				return;
			}
			if (null == VersionUtils.dialogPlus || !VersionUtils.dialogPlus.isShowing()) {
				final DialogPlus dialogPlus = DialogPlus.newDialog(this)
						.setContentHolder(new ViewHolder(R.layout.dialog_version_img))
						.setGravity(Gravity.CENTER)
						.setContentBackgroundResource(R.color.trans)
						.setCancelable(true)
						.create();
				View dialogView = dialogPlus.getHolderView();
				ImageView iv_img_version = (ImageView) dialogView.findViewById(R.id.iv_img_version);
				ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
				GlideHelper.loadFriendsImg(model.getData().getInvitationImage(), iv_img_version);
				iv_img_version.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialogPlus.isShowing()) {
							dialogPlus.dismiss();
						}
						Intent i = (Intent) Router.invoke(MainActivity.this, "melralia://jzt.jump.com/web");
						i.putExtra("url", model.getData().getInvitationUrl());
						i.putExtra("hideLfteBtn", true);
						i.putExtra("hideRightBtn", true);
						i.putExtra("isChangeTitle", true);
						i.putExtra("title", "邀好友，得奖励");
						startActivity(i);
					}
				});
				iv_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialogPlus.isShowing()) {
							dialogPlus.dismiss();
						}
					}
				});
				if (!dialogPlus.isShowing() && PAGE_TAB_INDEX == 1) {
					dialogPlus.show();
				}
			}
		}
	}

	/**
	 * 按文件名中"_"与"@"之间的序号排序动画帧
	 */
	private class SortList implements Comparator<File> {
		@Override
		public int compare(File o, File t1) {
			int result = 1;
			try {
				int a = Integer.parseInt(o.getName().split("_")[1].split("@")[0]);
				int b = Integer.parseInt(t1.getName().split("_")[1].split("@")[0]);
				result = Integer.compare(a, b);
			} catch (Exception e) {
				// When a number cannot be read, names without "_" sort first, and two names that
				// both contain "_" compare as equal.
				result = Boolean.compare(o.getName().contains("_"), t1.getName().contains("_"));
			}
			return result;
		}
	}
}
