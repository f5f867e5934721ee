/*
 * Runs the app's main screen with four bottom tabs: a tab click calls selectItem, which keeps one
 * home fragment and hides or shows it, swaps in a single fragment for the sort, cart or profile
 * tab, and sets the status-bar color and the action-bar buttons to match. onCreate wires the
 * views, starts preload tasks, logs into the Easemob chat SDK on a background thread when a user
 * is logged in, and binds the step service. Step counts travel through a Messenger loop: the
 * service replies to mGetReplyMessenger, handleMessage stores and broadcasts the count, then
 * schedules a what=2 message that asks the service again after an adaptive delay. onResume handles
 * the first-run guide, ad links, pending chat redirects, the cart badge and the unread dot.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixretec.service.StepService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressListPopinViewManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.cart.HomeCartFragment;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseContract;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChoosePresenter;
import com.garneno.kingpharmacist.ui.chat.chatting.ChatActivity;
import com.garneno.kingpharmacist.ui.chat.chatting.CustomerConstants;
import com.garneno.kingpharmacist.ui.chat.chatting.MLLog;
import com.garneno.kingpharmacist.ui.chat.chatting.MLSPUtil;
import com.garneno.kingpharmacist.ui.guide.GuideActivity;
import com.garneno.kingpharmacist.ui.message.MemberMessageNumsTask;
import com.garneno.kingpharmacist.ui.profile.ProfileFragment;
import com.garneno.kingpharmacist.ui.search.HotSearchTask;
import com.garneno.kingpharmacist.ui.sort.SortFragment;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.kingpharmacist.ui.widget.BottomRadioButton;
import com.garneno.kingpharmacist.utils.VersionUtils;

import java.lang.ref.WeakReference;

/**
 * Implements ChatChooseContract.View so ChatChoosePresenter can call back into toChatting and
 * toLogin, and Handler.Callback so both delayHandler and the reply Messenger's handler deliver
 * into handleMessage.
 */
public class MainActivity extends BaseActivity implements ChatChooseContract.View, Handler.Callback {
	/**
	 * -1 means no tab is shown yet, so the first selectItem(0) is not skipped by its equality
	 * guard; onNewIntent also resets it to -1 to force a reselect.
	 */
	private  int mCurrentPosition = -1 ;
	private TabHost bottom_group ;
	private BottomRadioButton radio_home,radio_find,radio_cart,radio_profile;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so an
	 * older instance being destroyed cannot clear a newer one.
	 */
	public static MainActivity instance;
	/**
	 * Created once and then hidden or shown, while othersFragment is replaced each time a non-home
	 * tab is chosen.
	 */
	Fragment mainFragment = null;
	Fragment othersFragment = null;
	private View iv_profile_point;
	private View actionbar_sort,actionbar_cart;
	private ChatChoosePresenter iChoosePresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setupService, because handleMessage uses delayHandler and stepIntent as
		// soon as the service replies.
		initStep();
		// 发送开启计步时间广播
		Intent intent = new Intent();
		intent.setAction("broadaction_step_time");
		long curtime = System.currentTimeMillis();
		intent.putExtra("intent_step_time", curtime);
		sendBroadcast(intent);

		setContentView(R.layout.loop_activity_main);
		setIsNeedLocate(false);
		// The action-bar buttons below are looked up inside this view, so it must be assigned
		// first.
		action = findViewById(R.id.action);

		instance = this;

		iv_profile_point = findViewById(R.id.iv_profile_point);

		actionbar_sort = action.findViewById(R.id.actionbar_find);
		actionbar_cart =  action.findViewById(R.id.actionbar_cart);
		radio_home = (BottomRadioButton) findViewById(R.id.radio_home);
		radio_find = (BottomRadioButton) findViewById(R.id.radio_find);
		radio_cart = (BottomRadioButton) findViewById(R.id.radio_cart);
		radio_profile = (BottomRadioButton) findViewById(R.id.radio_profile);

		bottom_group = (TabHost) findViewById(R.id.bottom_group);

		// Indices 0 to 3 mean home, sort, cart and profile, and selectItem, setMyChecked and
		// setCustomAction all use this same numbering.
		radio_home.setOnClickListener(new MyListener(0));
		radio_find.setOnClickListener(new MyListener(1));
		radio_cart.setOnClickListener(new MyListener(2));
		radio_profile.setOnClickListener(new MyListener(3));

		VersionUtils.isNeedUpdate(this);
		// The address-list preload and the chat login only make sense for a logged-in user.
		if(AccountManager.getInstance().hasLogin()){
			//预加载数据
			AddressListPopinViewManager.getInstance().setIsWaitFinsh(false);
			AddressListPopinViewManager.getInstance().startLoadingData(this);
			loginEasemob();
		}

		new HotSearchTask(this)
				.execute();
		new RefreshCartTask()
				.execute();

		// Selecting home first creates mainFragment; the non-home branch of selectItem hides
		// mainFragment, so it relies on this having run.
		selectItem(0);

		setupService();

		iChoosePresenter = new ChatChoosePresenter(this);
		iChoosePresenter.startToLoadCustomerServiceData();
	}

	/**获取底部导航的高度*/
	public int getBottomHeight(){
		return bottom_group.getHeight();
	}

	public View getActionView(){
		return findViewById(R.id.action);
	}

	public class MyListener implements  View.OnClickListener{
		private int index;
		public MyListener(int position){
			this.index = position;
		}
		@Override
		public void onClick(View v) {
			selectItem(index);
		}
	}

	/**
	 * Ignores a tap on the tab already shown. Example: going from cart (2) to profile (3) keeps
	 * the cart fragment in old_othersFragment, creates a ProfileFragment, and one transaction
	 * hides home, removes cart and adds profile.
	 */
	public void selectItem(int position) {
		if(mCurrentPosition != position) {
			// Captured before othersFragment is overwritten, so the previous fragment can be
			// removed in the same transaction.
			Fragment old_othersFragment = othersFragment;
			setMyChecked(position);
			setCustomAction(position);
			if (position != 0) {
				
				if(position != 3){
					setWindowStatusBarColor(this,Color.BLACK);
				}else{
					setWindowStatusBarColor(this,0xFF00A1E9);
				}
				// isFirstChange stays true only while othersFragment has never been assigned, in
				// which case there is nothing to remove.
				boolean isFirstChange = true;
				if (othersFragment != null) {
					isFirstChange = false;
				}
				switch (position) {
					case 1:
						othersFragment = SortFragment.newInstance();
						break;
					case 2:
						othersFragment = HomeCartFragment.newInstance();
						break;
					case 3:
						 othersFragment = ProfileFragment.newInstance();
						break;
				}
				// Positions 1 to 3 always assign a new fragment; any other non-zero position
				// leaves the previous reference in place.
				if (othersFragment != null) {
					if (isFirstChange) {
						getSupportFragmentManager().beginTransaction().hide(mainFragment).add(R.id.container, othersFragment, "mainActivity").commit();
					} else {
						getSupportFragmentManager().beginTransaction().hide(mainFragment).remove(old_othersFragment).add(R.id.container, othersFragment, "mainActivity").commit();
					}
					StatisticsUtil.setStatistics("离开界面","MainFragmentTest");
				}
			} else {
				
				setWindowStatusBarColor(this, getResources().getColor(R.color.base_tool_bar_bg));
			
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				// The first visit to home adds the fragment; later visits only show it again,
				// which keeps its state.
				if (mainFragment == null) {
					mainFragment = new MainFragmentTest<>();
					fragmentTransaction.add(R.id.container, mainFragment, "mainActivity");
				} else {
					fragmentTransaction.show(mainFragment);
					StatisticsUtil.setStatistics("进入界面","MainFragmentTest");
				}
				// Detaches the other tab's fragment from the container, though the field still
				// refers to it.
				if (othersFragment != null) {
					fragmentTransaction.remove(othersFragment);
				}
				fragmentTransaction.commit();
			}
			mCurrentPosition = position;
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A PARAM_TO_SORT value of 1 forces the sort tab; resetting mCurrentPosition makes
		// selectItem run even when tab 1 is already current.
		if (intent.getIntExtra("PARAM_TO_SORT", 0)!=0 && intent.getIntExtra("PARAM_TO_SORT", 0)==1) {
			mCurrentPosition=-1;
			selectItem(1);
		}else {
			// Note the mapping: type 3 goes to tab 3, but type 4 goes to tab 2 (cart); type 1
			// shows home and then opens login, and a missing extra (-1) or any other value falls
			// to home.
			int type = intent.getIntExtra("type", -1);
			// 0:首页  1进入登录页 3：个人中心  4：购物车
			switch (type) {
				case 0:
					selectItem(0);//主页
					break;
				case 1:
					selectItem(0);//主页
					Intent toLogin = new Intent(this, LoginActivity.class);
					startActivity(toLogin);

					break;
				case 3:
					selectItem(3);//个人中心
					break;
				case 4:
					selectItem(2);//购物车
					break;
				default:
					selectItem(0);//主页
					break;
			}
		}
	}
	
	/**
	 * Hides both buttons and then shows at most one: the sort button on tab 1 and the cart button
	 * on tab 2; tabs 0 and 3 show neither.
	 */
	public void setCustomAction(int position){
		
		actionbar_sort.setVisibility(View.GONE);
		actionbar_cart.setVisibility(View.GONE);
		
		switch(position){
		case 0:
			break;
		case 1:
			actionbar_sort.setVisibility(View.VISIBLE);
			break;
		case 2:
			actionbar_cart.setVisibility(View.VISIBLE);
			break;
		case 3:
			break;
		}
	}

	/**
	 * Sent from onResume while the logged-in user's LOGIN_INIT flag is still false.
	 */
	private void sendStep() {
		Intent intent = new Intent();
		intent.setAction("broadaction_step_from_outside");
		intent.putExtra("tag", "首页");
		sendBroadcast(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
		//首次启动
		//导航页
		if(AppManager.getInstance().firstStart()){
			// Request code 98 is handled in onActivityResult, which forwards a successful result
			// to mainFragment.
			startActivityForResult(new Intent(this, GuideActivity.class), 98);
		}else{
			//底部的数字
			setBottomIcon();

			if(getIntent().hasExtra("openAd")){
				MainAdMode mainAdMode = (MainAdMode) getIntent().getSerializableExtra("openAd");
				LinkManager.linkProcess(this, LinkType.getLinkType(mainAdMode.getLinkType()), mainAdMode,this);
				// Removing the extra keeps a later onResume from opening the same ad link again.
				getIntent().removeExtra("openAd");
			}else{
				// Opens the chat only when both deskHx and fromHx are true, then clears both flags
				// so the redirect happens once.
				boolean isDesk = (boolean) MLSPUtil.get(this,"deskHx",false);
				if(isDesk){
					   if((boolean) MLSPUtil.get(this,"fromHx",false)) {
						startActivity(new Intent(this, ChatActivity.class));
						MLSPUtil.put(this, "fromHx", false);
						MLSPUtil.put(this, "deskHx", false);
					}
				}
			}

			//获取消息回复点
			getMessageReplyTask();

			iChoosePresenter.onResume();

			// 登录后未初始化计步时通知计步服务
			if (AccountManager.getInstance().hasLogin()) {
				// Reads the flag from the step library's own preference helper, not the chat
				// MLSPUtil used above.
				Boolean isLoginInitStep = (Boolean) com.ixretec.utils.MLSPUtil.get(MainActivity.this, "LOGIN_INIT", false);
				if (!isLoginInitStep) {
					sendStep();
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除缓存数据
		AddressListPopinViewManager.getInstance().clearCaching();
		AddressLocationManager.getInstance().clearCaching();

		// Unbinds the connection that setupService bound.
		if(conn != null){
			unbindService(conn);
		}
		// Drops the pending what=2 poll so the step request loop stops with the activity.
		delayHandler.removeCallbacksAndMessages(null);
		if (instance == this) {
			instance = null;
		}
		StatisticsUtil.setStatistics("app正常关闭",TAG);
	}

	public void setBottomIcon(){
		//底部的数字
		TextView cart_icon = (TextView) findViewById(R.id.cart_icon);
		// A sum of zero or less hides the badge; above 99 it is capped, so 150 items shows "99".
		if (CartManager.getInstance().getCachedCartSum() > 0) {
			cart_icon.setVisibility(View.VISIBLE);
			String countText  = "";
			int cartSum = CartManager.getInstance().getCachedCartSum();
			countText = Math.min(cartSum, 99) + "";
			cart_icon.setText(countText);
		}else{
			cart_icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the city picker, and CityManager is updated only when the city id
		// changed; code 98 is the guide; code 19 opens the chat-choose screen in a new task.
		if(requestCode == 2){
			if (resultCode == RESULT_OK) {
				City city = (City) data.getSerializableExtra("PARAM_CITY");
				if (CityManager.getInstance().getCityId() != city.getCityId()){
					CityManager.getInstance().setCityId(city.getCityId());
					CityManager.getInstance().setCityName(city.getCityName());
				}
			}
		}else if(requestCode == 98){
			if(resultCode == RESULT_OK){
				mainFragment.onActivityResult(requestCode, resultCode, data);
			}
		}else if(requestCode == 19){
			if(resultCode == RESULT_OK){
				Intent chooseIntent = new Intent(this, ChatChooseActivity.class);
				chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(chooseIntent);
			}
		}
	}
	
	/**
	 * Time of the last back press on the home tab, used for the double-press exit.
	 */
	private long firstTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {

			// The do/while(false) lets break jump out early. Back on any other tab returns to home
			// and consumes the event. On home, presses at 10000 ms and 11500 ms differ by 1500,
			// which is at most 2000, so the second press finishes the activity; a gap above 2000
			// only shows the toast and restarts the timer.
			case KeyEvent.KEYCODE_BACK:
				do {
					if (mCurrentPosition != 0) {
						selectItem(0);
						break;
					} else {
						long secondTime = System.currentTimeMillis();
						if (secondTime - firstTime > 2000) {
							Toaster.showShort(this, "再次点击退出");
							firstTime = secondTime;
						} else {
							finish();
							result = super.onKeyDown(keyCode, event);
						}
					}
				} while (false);
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	/**
	 * Does nothing until the home tab has created mainFragment.
	 */
	public void setMainFragmentTitle(String title){
		if(mainFragment != null){
			((MainFragment)mainFragment).setTitle(title);
		}
	}


	public BottomRadioButton getRadio_cart() {
		return radio_cart;
	}

	public BottomRadioButton getRadio_find() {
		return radio_find;
	}

	public BottomRadioButton getRadio_home() {
		return radio_home;
	}

	public BottomRadioButton getRadio_profile() {
		return radio_profile;
	}

	/**
	 * Clears all four buttons, then checks one; a position outside 0 to 3 leaves all unchecked.
	 */
	private void setMyChecked(int position){
		radio_home.setChecked(false);
		radio_find.setChecked(false);
		radio_cart.setChecked(false);
		radio_profile.setChecked(false);
		switch(position){
			case 0:
				radio_home.setChecked(true);
				break;
			case 1:
				radio_find.setChecked(true);
				break;
			case 2:
				radio_cart.setChecked(true);
				break;
			case 3:
				radio_profile.setChecked(true);
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the current tab so onRestoreInstanceState can select it again.
		outState.putInt("position", mCurrentPosition);
	}

	@Override
	protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		// Defaults to home when no position was saved.
		int position = savedInstanceState.getInt("position", 0);
		selectItem(position);
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Saves the phone under the customer-service key, then does registration and login on a new
	 * thread because both are blocking network calls.
	 */
	private void loginEasemob() {
		Log.e("loginEasemob", SettingsManager.getPhone());
		com.easeui.utils.MLSPUtil.put(this, CustomerConstants.C_USER_KEY_QQ, SettingsManager.getPhone());
		// 先尝试在环信服务器注册账号
		new Thread(new Runnable() {
			public void run() {
				try {
					// An error such as -1015 (user already exists) is expected for a returning
					// user, so each error is only logged.
					EMChatManager.getInstance().createAccountOnServer(String.valueOf(SettingsManager.memberId()), "<EASEMOB_PASSWORD>");
				} catch (EaseMobException e) {
					int errorCode = e.getErrorCode();
					if (errorCode == -1001) {
						Log.e("errorCode", "网络异常，请检查网络！");
					} else if (errorCode == -1015) {
						Log.e("errorCode", "用户已存在！");
					} else if (errorCode == -1021) {
						Log.e("errorCode", "注册失败，无权限！");
					} else {
						Log.e("errorCode", "网络异常，请检查网络！");
					}
				}
				// Runs whether or not registration threw; on success it saves the chat credentials
				// and loads conversations.
				EMChatManager.getInstance().login(String.valueOf(SettingsManager.memberId()), "<EASEMOB_PASSWORD>", new EMCallBack() {
			@Override
			public void onSuccess() {
				com.easeui.utils.MLSPUtil.put(MainActivity.this, "username", String.valueOf(SettingsManager.memberId()));
				com.easeui.utils.MLSPUtil.put(MainActivity.this, "password", "<EASEMOB_PASSWORD>");
				EMChatManager.getInstance().loadAllConversations();
			}

			@Override
			public void onError(int i, String s) {
				MLLog.e(s + i);
			}

			@Override
			public void onProgress(int i, String s) {
			}
		});
			}
		}).start();
	}

	public void toChatCustomerServiceMsg(){
		iChoosePresenter.toChatCustomerServiceMsg();
	}

	/**
	 * Left empty; this screen shows no chat-choose list.
	 */
	@Override
	public void setAdapterData(boolean data, boolean cus) {

	}

	/**
	 * pos, img and name are ignored; it always opens the customer-service chat.
	 */
	@Override
	public void toChatting(int pos, String img, String name) {
		//客服聊天
		Intent intent = new Intent(this,ChatActivity.class);
		intent.putExtra("isCustomerService",true);
		startActivity(intent);
	}

	@Override
	public void toLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void setDcPromise(String promise) {

	}

	@Override
	public WeakReference<Activity> getViewAct() {
		// Returns a new weak reference on each call so the presenter holds no strong reference to
		// the activity.
		return new WeakReference<Activity>(this);
	}

	/**
	 * The profile dot appears when the server reports any messages or any chat conversation is
	 * unread, and it is hidden when logged out; a non-zero status shows the server message as a
	 * toast.
	 */
	private void getMessageReplyTask(){
		if(!AccountManager.getInstance().hasLogin()){
			iv_profile_point.setVisibility(View.GONE);
		}else{
			new MemberMessageNumsTask(this,true){
				@Override
				protected void onSuccess(ObjectResult<Integer> e) throws Exception {
					super.onSuccess(e);
					if(e != null){
						if(e.getStatus() == 0){
							if(e.getData() == 0
									&& EMChatManager.getInstance().getConversationsUnread().size() <= 0
									){
								iv_profile_point.setVisibility(View.GONE);
							}else{
								iv_profile_point.setVisibility(View.VISIBLE);
							}
						}else{
							Toaster.showShort(MainActivity.this,e.getMsg());
						}
					}
				}
			}.start();
		}
	}


    /**
     * 更改状态栏颜色（Android 5.0 及以上）
     * @param activity
     * @param colorId
     * colorId 为颜色值，eg. getResources().getColor(R.color.base_tool_bar_bg) 或 0xFF000000
     */
    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        // Below Lollipop this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect, and the try keeps a failure from reaching the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	/**
	 * A single Intent is reused, and its "step" extra is overwritten before each broadcast.
	 */
	Intent stepIntent;

	/**初始化变量*/
	private void initStep() {
		delayHandler = new Handler(this);
		stepIntent = new Intent("refreshStep");//给首页发送步数广播
	}

	/**启动计步service*/
	private void setupService() {
		try {
			Intent intent = new Intent(this, StepService.class);
			// Binding gives the binder that the Messenger wraps, and starting keeps the service
			// running after unbindService in onDestroy.
			bindService(intent, conn, Context.BIND_AUTO_CREATE);
			startService(intent);
		}catch (Exception e) {
			Log.e("exception","stepService:"+e.getMessage());
		}
	}

	private Handler delayHandler;
	/**
	 * Static, so the last count and the current interval carry over to a new MainActivity within
	 * the same process.
	 */
	private static int tempStepCount = -1;
	private static int timeInterVal = 500;


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				int stepCount = msg.getData().getInt("step");
				// 步数不变时逐步拉长轮询间隔，最长 5 秒
				if (tempStepCount != stepCount){
					timeInterVal = 500;
					tempStepCount = stepCount;
				}else{
					timeInterVal+=500;
					if (timeInterVal>5000){
						timeInterVal = 5000;
					}
				}
				// 延时向计步服务再次请求步数
				delayHandler.sendEmptyMessageDelayed(2,timeInterVal);

				// Persists the latest count under "sp_step_count".
				com.ixretec.utils.MLSPUtil.put(MainActivity.this, "sp_step_count", stepCount);
				// 广播步数
				stepIntent.putExtra("step", stepCount);
				sendBroadcast(stepIntent);

				//修改首页计步图
				if(mainFragment instanceof MainFragmentTest ){
					((MainFragmentTest) mainFragment).upDateStep(stepCount);
				}

				break;
			case 2:
				try {
					// A what=0 request carries replyTo, so the service's reply comes back to
					// handleMessage as what=1 and the loop continues.
					Message msg1 = Message.obtain(null, 0);
					msg1.replyTo = mGetReplyMessenger;
					messenger.send(msg1);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}
		// Returning false lets the Handler fall through to its own handleMessage, which does
		// nothing for a plain Handler.
		return false;
	}

	/**
	 * A second Handler with this activity as its callback, so replies from the service land in
	 * handleMessage.
	 */
	private Messenger mGetReplyMessenger = new Messenger(new Handler(this));
	private Messenger messenger;
	/**
	 * When connected, wraps the binder in a Messenger and sends the first what=0 request, which
	 * starts the polling loop.
	 */
	ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 获取Service端Messenger对象
			try {
				messenger = new Messenger(service);

				Message msg = Message.obtain(null,
						0);
				msg.replyTo = mGetReplyMessenger;
				messenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};


}
