/*
 * Shows a promotion screen with a date range, two coupon cards and three clickable areas, and its
 * behaviour depends on a login flag passed in the fragment arguments. When the flag is set, a
 * loader fetches the promotion from the manager singleton, and onLoadFinished fills the cards,
 * attaches the click listeners and shows an overlay and a dialog depending on the promotion
 * status. When the flag is clear, content shows at once and every click, as well as the refresh
 * menu item, opens the login screen for a result with a distinct request code.
 */
package com.garneno.kingpharmacist.ui.marchActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.CouponListVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveRedEnvelopesActivities;
import com.garneno.kingpharmacist.data.manager.ReceiveRedEnvelopesActivitiesManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReceiveRedEnvelopesActivitiesFragment extends ProgressFragment implements
	LoaderManager.LoaderCallbacks<ObjectResult<ReceiveRedEnvelopesActivities>>, View.OnClickListener {
	
	/**
	 * Argument key under which newInstance stores the login flag that onCreate reads back.
	 */
	public static final String ARG_PARAMS = "IS_LOGINING";
	
	private ScrollView march_activity_info;
	private View march_activity_height_layout;
	private TextView march_activity_date;
	private View march_activity_pickup_coupon_layout;
	private TextView march_activity_pickup_coupon_money;
	private TextView march_activity_pickup_info_content;
	private TextView march_activity_pickup_info_time;
	private ImageView march_activity_pickup_coupon_status;
	private View march_activity_unpickup_coupon_layout;
	private TextView march_activity_unpickup_coupon_money;
	private TextView march_activity_unpickup_info_content;
	private TextView march_activity_unpickup_info_time;
	private ImageView march_activity_unpickup_coupon_status;
	private View march_activity_layout_frame;
	private ImageView dec_qrcode_view;
	private ImageView gen_qrcode_view;
	private View march_activity_mine_linearlayout;
	
	/**
	 * Set only in onLoadFinished on a status-0 result; onClick reads it whenever loginStatus is
	 * true.
	 */
	private ReceiveRedEnvelopesActivities receiveRedEnvelopesActivities;
	/**
	 * Copied from the arguments in onCreate; it decides both whether the loader runs and whether
	 * clicks act or go to login.
	 */
	private boolean loginStatus;
	
	/**
	 * isLogin must not be null, because putBoolean unboxes it to a primitive.
	 */
	public static ReceiveRedEnvelopesActivitiesFragment newInstance(Boolean isLogin) {
		ReceiveRedEnvelopesActivitiesFragment fragment = new ReceiveRedEnvelopesActivitiesFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_PARAMS, isLogin);
		fragment.setArguments(args);
		return fragment;
	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);		
		inflater.inflate(R.menu.menu_refresh, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int item_id = item.getItemId();
		switch (item_id) {
			// With the flag set, refresh swaps in a fresh instance with the same flag, whose own
			// loader manager runs a new load; without it, login starts from the activity, so the
			// activity receives the result.
			case R.id.qmy_menu_refresh:
				if(loginStatus) {
					getFragmentManager().beginTransaction().replace(android.R.id.content, 
							newInstance(loginStatus)).commit();
				} else {
					Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivityForResult(toLoginIntent, 9530);
				}	
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; with no arguments the flag stays false.
		Bundle args = getArguments();
		if (args != null)
			loginStatus = args.getBoolean(ARG_PARAMS);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The superclass view is discarded; the layout is inflated with attachToRoot false, so the
		// fragment manager attaches it.
		super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.activity_march_activity_info, container, false);		
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// These lookups must finish before onActivityCreated and onLoadFinished, which use the
		// cached views.
		dec_qrcode_view = (ImageView) view.findViewById(R.id.dec_qrcode_view);
		gen_qrcode_view = (ImageView) view.findViewById(R.id.gen_qrcode_view);
		march_activity_mine_linearlayout = view.findViewById(R.id.march_activity_mine_linearlayout);
		march_activity_info = (ScrollView) view.findViewById(R.id.march_activity_info);
		march_activity_height_layout = view.findViewById(R.id.march_activity_height_layout);
		march_activity_date = (TextView) view.findViewById(R.id.march_activity_date);
		march_activity_pickup_coupon_layout = view.findViewById(R.id.march_activity_pickup_coupon_layout);
		march_activity_pickup_coupon_money = (TextView) view.findViewById(R.id.march_activity_pickup_coupon_money);
		march_activity_pickup_info_content = (TextView) view.findViewById(R.id.march_activity_pickup_info_content);
		march_activity_pickup_info_time = (TextView) view.findViewById(R.id.march_activity_pickup_info_time);
		march_activity_pickup_coupon_status = (ImageView) view.findViewById(R.id.march_activity_pickup_coupon_status);
		march_activity_unpickup_coupon_layout = view.findViewById(R.id.march_activity_unpickup_coupon_layout);
		march_activity_unpickup_coupon_money = (TextView) view.findViewById(R.id.march_activity_unpickup_coupon_money);
		march_activity_unpickup_info_content = (TextView) view.findViewById(R.id.march_activity_unpickup_info_content);
		march_activity_unpickup_info_time = (TextView) view.findViewById(R.id.march_activity_unpickup_info_time);
		march_activity_unpickup_coupon_status = (ImageView) view.findViewById(R.id.march_activity_unpickup_coupon_status);
		march_activity_layout_frame = view.findViewById(R.id.march_activity_layout_frame);
	}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 with no arguments; in this branch content stays hidden until a successful
		// result arrives.
		if(loginStatus) {
			getLoaderManager().initLoader(0, null, this);
		} else {
			showContent();
			// Listeners are attached here without any data, which works because every click in
			// this state only routes to login.
			dec_qrcode_view.setOnClickListener(this);
			gen_qrcode_view.setOnClickListener(this);
			march_activity_mine_linearlayout.setOnClickListener(this);
		}
	}

	@Override
	public Loader<ObjectResult<ReceiveRedEnvelopesActivities>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<ObjectResult<ReceiveRedEnvelopesActivities>>(getActivity(), null) {
			@Override
			public ObjectResult<ReceiveRedEnvelopesActivities> loadData()
					throws Exception {
				// The loader's whole job is this call; the fetched result reaches onLoadFinished.
				return ReceiveRedEnvelopesActivitiesManager.getInstance().toReceiveRedEnvelopes();
			}
		};
	}

	@Override
	public void onLoadFinished(
			Loader<ObjectResult<ReceiveRedEnvelopesActivities>> loader,
			ObjectResult<ReceiveRedEnvelopesActivities> result) {
		// A null result or a nonzero status leaves content hidden and attaches no listeners, so
		// none of the three views reacts.
		if(result != null) {
			if (result.getStatus() == 0) {
				showContent();
				receiveRedEnvelopesActivities = result.getData();
				// Shows the formatted begin and end times joined by a hyphen.
				march_activity_date.setText(new StringBuilder(
						FormatUtils.format2DateString(receiveRedEnvelopesActivities.getBeginTime())
						+ "-" + FormatUtils.format2DateString(receiveRedEnvelopesActivities.getEndTime())).toString());
				List<CouponListVO> list = receiveRedEnvelopesActivities.getCouponList();
				// Entry 0 fills the pickup views and entry 1 fills the unpickup views, whatever
				// their names suggest; a coupon status of 0 gets the unpickup drawables, and any
				// other status gets the pickup drawables, white text and a validity range.
				if(list != null) {
					CouponListVO firstCoupon = list.get(0);
					if(firstCoupon.getCouponStatus() == 0) {
						march_activity_pickup_coupon_status.setImageResource(
								R.drawable.march_activity_unpickup);
						march_activity_pickup_coupon_layout.setBackgroundResource(R.drawable.march_activity_unpickup_coupon_bg);
					} else {
						march_activity_pickup_coupon_status.setImageResource(
								R.drawable.march_activity_pickup);
						march_activity_pickup_coupon_layout.setBackgroundResource(R.drawable.march_activity_pickup_coupon_bg);
						march_activity_pickup_coupon_money.setTextColor(getResources().getColor(R.color.white));
						march_activity_pickup_info_content.setTextColor(getResources().getColor(R.color.white));
						march_activity_pickup_info_time.setTextColor(getResources().getColor(R.color.white));
						march_activity_pickup_info_time.setText(new StringBuilder(
								"有效期:" + FormatUtils.format2DateString(firstCoupon.getMemcStartTime())
								+ "至" + FormatUtils.format2DateString(firstCoupon.getMemcEndTime())).toString());
					}
					// Cost is rounded half-up to two places, for example 12.345 becomes "¥12.35"
					// and 5 becomes "¥5.00"; a null cost shows "¥0".
					march_activity_pickup_coupon_money.setText(new StringBuilder().
							append("¥").append(firstCoupon.getCost() == null ? "0" : firstCoupon.getCost().setScale(2, BigDecimal.ROUND_HALF_UP).toString()).toString());
					march_activity_pickup_info_content.setText(firstCoupon.getCouponName());					
					
					// Same rendering as the first coupon, applied to the second card's views.
					CouponListVO secondCoupon = list.get(1);
					if(secondCoupon.getCouponStatus() == 0) {
						march_activity_unpickup_coupon_status.setImageResource(
								R.drawable.march_activity_unpickup);
						march_activity_unpickup_coupon_layout.setBackgroundResource(R.drawable.march_activity_unpickup_coupon_bg);
					} else {
						march_activity_unpickup_coupon_status.setImageResource(
								R.drawable.march_activity_pickup);
						march_activity_unpickup_coupon_layout.setBackgroundResource(R.drawable.march_activity_pickup_coupon_bg);
						march_activity_unpickup_coupon_money.setTextColor(getResources().getColor(R.color.white));
						march_activity_unpickup_info_content.setTextColor(getResources().getColor(R.color.white));
						march_activity_unpickup_info_time.setTextColor(getResources().getColor(R.color.white));
						march_activity_unpickup_info_time.setText(new StringBuilder(
								"有效期:" + FormatUtils.format2DateString(secondCoupon.getMemcStartTime())
								+ "至" + FormatUtils.format2DateString(secondCoupon.getMemcEndTime())).toString());
					}
					march_activity_unpickup_coupon_money.setText(new StringBuilder().
							append("¥").append(secondCoupon.getCost() == null ? "0" : secondCoupon.getCost().setScale(2, BigDecimal.ROUND_HALF_UP).toString()).toString());
					march_activity_unpickup_info_content.setText(secondCoupon.getCouponName());						
				}
				// Attaching listeners only after receiveRedEnvelopesActivities is set means
				// onClick never reads it before the load succeeds in this state.
				dec_qrcode_view.setOnClickListener(this);
				gen_qrcode_view.setOnClickListener(this);
				march_activity_mine_linearlayout.setOnClickListener(this);
				// Statuses 0 and 2 show the overlay frame, set its background alpha to 100 of 255
				// and open a blocking dialog; status 1 hides the overlay; any other value changes
				// nothing.
				switch (receiveRedEnvelopesActivities.getStatus()) {
					case 0:	//活动尚未开始
						ViewUtils.setGone(march_activity_layout_frame, false);			
						march_activity_layout_frame.getBackground().setAlpha(100);
						showViewByStatus("活动尚未开始，请耐心等待!");
						break;
					case 1:	//活动进行中
						ViewUtils.setGone(march_activity_layout_frame, true);
						break;
					case 2:	//活动已结束
						ViewUtils.setGone(march_activity_layout_frame, false);
						march_activity_layout_frame.getBackground().setAlpha(100);
						showViewByStatus("您来晚了，活动已结束!");
						break;
				}
			}
		}
	}
	
	/**
	 * The dialog cannot be cancelled, so the only way out is the button, which dismisses it and
	 * opens MainActivity; CLEAR_TOP with SINGLE_TOP brings an existing instance forward instead of
	 * stacking a new one.
	 */
	public void showViewByStatus(String msg) {
		new AlertDialog.Builder(getActivity()).
			setMessage(msg).
			setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent i = new Intent(getActivity(), MainActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}).setCancelable(false).show();
	}

	/**
	 * Nothing is released here, so the fragment keeps the last loaded data.
	 */
	@Override
	public void onLoaderReset(
			Loader<ObjectResult<ReceiveRedEnvelopesActivities>> loader) {}


	@Override
	public void onClick(View v) {
		// Each view first checks the login flag; without it, each view starts login with its own
		// request code (9527, 9528, 9529, with refresh using 9530), so the result handler can tell
		// which view asked.
		switch(v.getId()) {
			case R.id.dec_qrcode_view:
				if(loginStatus) {
					// The scanner opens only when getRegInTime is 1 and getIsScan is 0; getIsScan
					// values 1 and 2 show different toasts, and other values do nothing.
					if( receiveRedEnvelopesActivities.getRegInTime() == 1 ) {
						if(receiveRedEnvelopesActivities.getIsScan() == 0) {
							startActivity(new Intent(getActivity(), ScanQRcodeActivity.class));
						} else if(receiveRedEnvelopesActivities.getIsScan() == 1) {
							Toaster.showShort(getActivity(), "您最多只能为一个用户扫码!");
						} else if(receiveRedEnvelopesActivities.getIsScan() == 2) {
							Toaster.showShort(getActivity(), "您的手机已为好友扫过码了!");
						}
					} else {
						Toaster.showShort(getActivity(), "未推荐过他人的新用户才能为好友扫码!");
					}				
				} else {
					toLoginActivity(9527);
				}
				break;
			case R.id.gen_qrcode_view:
				if(loginStatus) {
					// A toast appears only when the list is present and both coupons have status
					// 1; a null list or any other status opens GenQRcodeActivity with the QR URL
					// under the extra key "GEN_QRCODE_VIEW".
					if(receiveRedEnvelopesActivities.getCouponList() != null &&
							receiveRedEnvelopesActivities.getCouponList().get(0).getCouponStatus() == 1 &&
							receiveRedEnvelopesActivities.getCouponList().get(1).getCouponStatus() == 1) {
						Toaster.showShort(getActivity(), "您推荐的好友人数已满!");
					} else {
						Intent genQRcode = new Intent(getActivity(), GenQRcodeActivity.class);
						genQRcode.putExtra("GEN_QRCODE_VIEW", receiveRedEnvelopesActivities.getQrCodeUrl());
						startActivity(genQRcode);
					}
				} else {
					toLoginActivity(9528);
				}
				break;
			case R.id.march_activity_mine_linearlayout:
				if(loginStatus) {
					// Scrolls the scroll view down by the measured height of the height layout.
					march_activity_info.scrollTo(0, getHeight(march_activity_height_layout));
				} else {
					toLoginActivity(9529);
				}
				break;
		}
	}
	
	/**
	 * Measuring with UNSPECIFIED in both directions returns the height the view asks for without
	 * constraints, so it works before layout; it can differ from the on-screen height when width
	 * limits change the content.
	 */
	private int getHeight(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
	}
	
	/**
	 * The activity starts login, so the result goes to the activity's onActivityResult, not to
	 * this fragment.
	 */
	private void toLoginActivity(int requestCode) {
		Intent toLoginIntent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(toLoginIntent, requestCode);
	}
}
