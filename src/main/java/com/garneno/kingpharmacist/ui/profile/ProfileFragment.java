/*
 * Profile tab screen: shows a member header, order-status shortcuts and service rows, and on every
 * resume switches between a logged-out panel and the member panel. While logged in, onResume fills
 * the header at once from AccountManager and SettingsManager. It then starts background tasks
 * whose onSuccess callbacks set the avatar, the per-status order badges, the coupon count and the
 * unread-message dot. onClick routes every tappable row by view id; most rows first check
 * AccountManager.hasLogin() and send a logged-out user to LoginActivity instead. Views are bound
 * in onViewCreated, and onClick, onResume and the refresh methods rely on that having run.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MemberRankInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderStatusCount;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.collection.CollectionActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponActivity;
import com.garneno.kingpharmacist.ui.delivery.DeliveryAddressListActivity;
import com.garneno.kingpharmacist.ui.feedback.FeedbackActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.main.MemberRankTask;
import com.garneno.kingpharmacist.ui.message.MemberMessageNumsTask;
import com.garneno.kingpharmacist.ui.message.MessageActivity;
import com.garneno.kingpharmacist.ui.order.OrderListSlipActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.setting.ui.SettingActivity;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.garneno.kingpharmacist.utils.ToolString;
import com.umeng.analytics.MobclickAgent;

public class ProfileFragment extends BaseFragment implements View.OnClickListener{

	private int mParallaxImageHeight;

	private View addressLayout;

	/**
	 * Icons of the four order-status rows; each is the target a BadgeView is built against in
	 * onViewCreated.
	 */
	private View pending_pay_image;
	private View pending_proc_image;
	private View pending_pickup_image;
	private View pending_comment_image;

	private TextView nickName;
	private TextView memberPoint;
	private ImageView memberRank;
	private TextView memberRankName;
	private TextView tv_coupons_num;//优惠券个数 
	private View tv_service_phone ;
	/**
	 * Count badges over the pending icons, filled in or hidden by obtainOrderStatusCount.
	 */
	private BadgeView badge_pay;
	private BadgeView badge_proc;
	private BadgeView badge_pickup;
	private BadgeView badge_comment;

	private View mOrderAll;
	private View mCoupons;
	private View mCollections;
	private View profile_msg;//我的消息
	private View profile_setting;
	private View safeCenter;
	private View MemberCenter;
	private View to_contact_us;
	private View to_feedback;

	private View pending_pay_layout;
	private View pending_proc_layout;
	private View pending_pickup_layout;
	private View pending_comment_layout;
	private ImageView iv_Head;
	/**
	 * Unread-message dot, visible only while the server reports a nonzero message count.
	 */
	private View profile_msg_point;

	/**
	 * rl_login is the member header used when logged in, ll_logout the panel holding the login
	 * button used otherwise; onResume keeps exactly one of them visible.
	 */
	private View rl_login;
	private View ll_logout;
	private Button login;

	public static ProfileFragment newInstance() {
		return new ProfileFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; passing the container still lets the layout root's parameters resolve.
		return inflater.inflate(R.layout.f_profile_x, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);

		addressLayout = view.findViewById(R.id.address_layout);
		nickName = (TextView)view.findViewById(R.id.nick_name);
		memberRank = (ImageView)view.findViewById(R.id.rank_image);
		memberPoint = (TextView)view.findViewById(R.id.member_points);
		memberRankName = (TextView) view.findViewById(R.id.rank_info);
		tv_coupons_num = (TextView) view.findViewById(R.id.tv_coupons_num);

		mOrderAll = view.findViewById(R.id.order_all);

		pending_pay_image = view.findViewById(R.id.pending_pay_image);
		pending_proc_image = view.findViewById(R.id.pending_proc_image);
		pending_pickup_image = view.findViewById(R.id.pending_pickup_image);
		pending_comment_image = view.findViewById(R.id.pending_comment_image);

		mCoupons = view.findViewById(R.id.coupons);
		mCollections = view.findViewById(R.id.collections);
		pending_pay_layout = view.findViewById(R.id.pending_pay_layout);
		pending_proc_layout = view.findViewById(R.id.pending_proc_layout);
		pending_pickup_layout = view.findViewById(R.id.pending_pickup_layout);
		pending_comment_layout = view.findViewById(R.id.pending_comment_layout);
		profile_msg = view.findViewById(R.id.profile_msg);
		tv_service_phone = view.findViewById(R.id.tv_service_phone);
		profile_setting = view.findViewById(R.id.profile_setting);
		safeCenter = view.findViewById(R.id.safe_center);
		MemberCenter = view.findViewById(R.id.member_center);
		to_contact_us = view.findViewById(R.id.to_contact_us);
		to_feedback = view.findViewById(R.id.to_feedback);
		iv_Head = (ImageView)view.findViewById(R.id.iv_mine_head);
		profile_msg_point = view.findViewById(R.id.profile_msg_point);

		// Each badge is built against its icon view, so the icons must be found before this point.
		badge_pay = new BadgeView(getActivity(), pending_pay_image);
		badge_proc = new BadgeView(getActivity(), pending_proc_image);
		badge_pickup = new BadgeView(getActivity(), pending_pickup_image);
		badge_comment = new BadgeView(getActivity(), pending_comment_image);

		// Every clickable row shares this fragment as listener, and onClick tells them apart by
		// view id.
		addressLayout.setOnClickListener(this);
		mOrderAll.setOnClickListener(this);
		pending_pay_layout.setOnClickListener(this);
		pending_proc_layout.setOnClickListener(this);
		pending_pickup_layout.setOnClickListener(this);
		pending_comment_layout.setOnClickListener(this);
		mCoupons.setOnClickListener(this);
		mCollections.setOnClickListener(this);
		profile_msg.setOnClickListener(this);
		profile_setting.setOnClickListener(this);
		safeCenter.setOnClickListener(this);
		MemberCenter.setOnClickListener(this);
		to_contact_us.setOnClickListener(this);
		to_feedback.setOnClickListener(this);
		tv_service_phone.setOnClickListener(this);

		// Bound here so they exist before the first onResume toggles their visibility.
		rl_login = view.findViewById(R.id.rl_login);
		rl_login.setOnClickListener(this);
		ll_logout = view.findViewById(R.id.ll_logout);
		login = (Button) view.findViewById(R.id.login);
		login.setOnClickListener(this);

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View view) {

		// Rows that need an account check hasLogin() and otherwise open LoginActivity with a
		// "type" extra; the login screen is started without waiting for a result, and onResume
		// re-reads the login state when the user comes back.
		switch (view.getId()) {

			case R.id.nick_name: {
				startActivity(new Intent(getActivity(), EditNickNameActivity.class));
				break;
			}

			case R.id.address_layout: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), DeliveryAddressListActivity.class));
				}
				break;
			}


			// No login check here, because this header is only visible while logged in.
			case R.id.rl_login: {
				startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
				break;
			}

			// Request code 100 is passed, but onActivityResult only delegates to super, so this
			// screen updates through onResume when LoginActivity finishes.
			case R.id.login: {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("type", "LOGIN_TO_PROFILE");
				startActivityForResult(intent, 100);
				break;
			}

			// The four status rows share one pattern: record the same event key in StatisticsUtil
			// and the analytics agent, then open OrderListSlipActivity with ORDER_SLIP_LIST_ID 2
			// for pay, 3 for processing, 4 for pickup and 5 for comment; order_all below passes 1
			// and records no event.
			case R.id.pending_pay_layout: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					StatisticsUtil.setStatistics("withPayment",TAG);
					MobclickAgent.onEvent(getContext(), "withPayment");//友盟统计
					Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
					intent.putExtra("ORDER_SLIP_LIST_ID", 2);
					startActivity(intent);
				}
				break;
			}

			case R.id.pending_proc_layout: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					StatisticsUtil.setStatistics("toBeProcessed",TAG);
					MobclickAgent.onEvent(getContext(), "toBeProcessed");//友盟统计
					Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
					intent.putExtra("ORDER_SLIP_LIST_ID", 3);
					startActivity(intent);
				}
				break;
			}

			case R.id.pending_pickup_layout: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					StatisticsUtil.setStatistics("toPickUpTheGoods",TAG);
					MobclickAgent.onEvent(getContext(), "toPickUpTheGoods");//友盟统计
					Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
					intent.putExtra("ORDER_SLIP_LIST_ID", 4);
					startActivity(intent);
				}
				break;
			}

			case R.id.pending_comment_layout: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					StatisticsUtil.setStatistics("withEvaluation",TAG);
					MobclickAgent.onEvent(getContext(), "withEvaluation");//友盟统计
					Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
					intent.putExtra("ORDER_SLIP_LIST_ID", 5);
					startActivity(intent);
				}
				break;
			}

			case R.id.order_all: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
					intent.putExtra("ORDER_SLIP_LIST_ID", 1);
					startActivity(intent);
				}
				break;
			}

			case R.id.coupons: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), MemberCouponActivity.class));
				}
				break;
			}
			// Member center is a web page shown in PromotionActivity, with a title extra, sharing
			// turned off and a URL that HttpUtils_2 builds from GET_MEMBER_DETAIL_INFO.
			case R.id.member_center: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent i = new Intent(getActivity(), LoginActivity.class);
					i.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(i);
				} else {
					Intent intent = new Intent(getActivity(), PromotionActivity.class);
					intent.putExtra("JS_PROMOTION_TYPE", "会员中心");
					intent.putExtra("isShareShow", false);
					intent.putExtra("PARAM_WEB_URL", HttpUtils_2.getCutUrlForMemberInfo(Urls.GET_MEMBER_DETAIL_INFO));
					startActivity(intent);
				}
				break;
			}

			// Messages pass LOGIN_TO_MESSAGE as the login type, unlike the other rows, which pass
			// LOGIN_TO_PROFILE.
			case R.id.profile_msg: {
				if (!AccountManager.getInstance().hasLogin()) {//未登陆
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_MESSAGE");
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), MessageActivity.class));
				}
				break;
			}

			// Customer chat is reached through MainActivity; under any other host activity this
			// tap does nothing.
			case R.id.to_contact_us: {
				if (getActivity() instanceof MainActivity) {
					((MainActivity)getActivity()).toChatCustomerServiceMsg();
				}
				break;
			}

			case R.id.collections: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), CollectionActivity.class));
				}
				break;
			}

			case R.id.safe_center: {
				if (!AccountManager.getInstance().hasLogin()) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", "LOGIN_TO_PROFILE");
					startActivity(intent);
				} else {
					startActivity(new Intent(getActivity(), SafeCenterActivity.class));
				}
				break;
			}

			// Feedback, settings and the service phone open whether or not the user is logged in.
			case R.id.to_feedback: {
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
			}

			case R.id.profile_setting: {
			    startActivity(new Intent(getActivity(), SettingActivity.class));
			    break;
            }
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is required.
            case R.id.tv_service_phone:
                Intent intentCall = new Intent();
                intentCall.setAction("android.intent.action.DIAL");
                intentCall.setData(Uri.parse("tel:400-555-0100"));
                startActivity(intentCall);
                break;

			default:
				break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume runs on first display and on every return, so logins, logouts and edits made in
		// other screens show up here.
		if(!AccountManager.getInstance().hasLogin()){
			ll_logout.setVisibility(View.VISIBLE);
			rl_login.setVisibility(View.GONE);
		}else {
			ll_logout.setVisibility(View.GONE);
			rl_login.setVisibility(View.VISIBLE);
			// The header is first filled from locally stored values without an avatar; the
			// MemberRankTask callback below fills it again with server data and adds the avatar.
			refreshMemberInfo();
			obtainOrderStatusCount();
			getMemberMessageNumsTask();

			// The requests are started one after another without waiting; each callback updates
			// only its own views, so the order in which they finish does not matter.
			new MemberRankTask(getActivity()) {
				@Override
				protected void onSuccess(ObjectResult<MemberRankInfo> memberRankInfoObjectResult) throws Exception {
					super.onSuccess(memberRankInfoObjectResult);

					refreshMemberInfo(memberRankInfoObjectResult.getData());
				}
			}.start();
		}


	}
	/**
	 * Local-only refresh; passing null skips the avatar.
	 */
	private void refreshMemberInfo() {
		refreshMemberInfo(null);
	}
	private void refreshMemberInfo(MemberRankInfo memberRankInfo) {

		// The display name prefers the real name and falls back to the user name when the real
		// name is null or blank.
		String name = AccountManager.getInstance().getName();
		if (ToolString.isNoBlankAndNoNull(name)) {// 如果有真实姓名，则显示
			nickName.setText(AccountManager.getInstance().getName());
		}else { // 如果没有，则显示用户名
			nickName.setText(AccountManager.getInstance().getUserName());
		}
		memberRankName.setText(SettingsManager.getMemberRankInfo());
		memberPoint.setText("积分：" + String.valueOf(SettingsManager.getMemberPoint()));
		// The rank code maps 4 to gold, 3 to silver, 2 to advanced and 1 to normal; any other
		// value keeps whatever image the view already has.
		switch (SettingsManager.getMemberRank()) {
			case 4:
				memberRank.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_gold));
				break;
			case 3:
				memberRank.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_silver));
				break;
			case 2:
				memberRank.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_advanced));
				break;
			case 1:
				memberRank.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_normal));
				break;

			default:
				break;
		}

		// The avatar loads only when server data with a non-empty headImg has arrived, otherwise
		// the current image stays. The URL is IMAGE_DOMAIN with the relative path appended. Using
		// the application context ties the request to the app's lifecycle rather than the
		// fragment's, SOURCE keeps the downloaded original in the disk cache, and ic_avatar covers
		// both loading and failure.
		if (memberRankInfo != null) {
			if (!TextUtils.isEmpty(memberRankInfo.getHeadImg())) {
				Glide.with(QmyApplication.getInstance().getApplicationContext())
						.load(Urls.IMAGE_DOMAIN+ memberRankInfo.getHeadImg())
						.asBitmap()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.placeholder(R.drawable.ic_avatar)
						.error(R.drawable.ic_avatar)
						.into(iv_Head);
			}
		}

	}

	private void obtainOrderStatusCount() {
		new ObtainOrderStatusCountTask(getActivity()){
			@Override
			protected void onSuccess(ObjectResult<OrderStatusCount> countObjectResult) throws Exception {
				super.onSuccess(countObjectResult);
				if (countObjectResult != null) {
					// Status 0 is success; any other status shows the server message as a toast
					// and leaves every badge and the coupon count unchanged.
					if(countObjectResult.getStatus() == 0) {
						// For each count, any nonzero value, e.g. pay = 3, sets the text "3" at
						// badge position 2 with size 10 and shows the badge; a zero count hides
						// it, so a queue that has emptied loses its old number.
						if (countObjectResult.getData().getPay() != 0) {
							badge_pay.destroyDrawingCache();
							badge_pay.setBadgePosition(2);
							badge_pay.setText(countObjectResult.getData().getPay()+"");
							badge_pay.setTextSize(10);
							badge_pay.show();
						} else {
							badge_pay.setVisibility(View.GONE);
						}
						if (countObjectResult.getData().getPending() != 0) {
							badge_proc.destroyDrawingCache();
							badge_proc.setBadgePosition(2);
							badge_proc.setText(countObjectResult.getData().getPending()+"");
							badge_proc.setTextSize(10);
							badge_proc.show();
						} else {
							badge_proc.setVisibility(View.GONE);
						}
						if (countObjectResult.getData().getStay() != 0) {
							badge_pickup.destroyDrawingCache();
							badge_pickup.setBadgePosition(2);
							badge_pickup.setText("10");
							badge_pickup.setText(countObjectResult.getData().getStay()+"");
							badge_pickup.setTextSize(10);
							badge_pickup.show();
						} else {
							badge_pickup.setVisibility(View.GONE);
						}
						if (countObjectResult.getData().getEvaluate() != 0) {
							badge_comment.destroyDrawingCache();
							badge_comment.setBadgePosition(2);
							badge_comment.setText(countObjectResult.getData().getEvaluate()+"");
							badge_comment.setTextSize(10);
							badge_comment.show();
						} else {
							badge_comment.setVisibility(View.GONE);
						}

						// The coupon count is always written: 5 shows "5", while 0 or any negative
						// value shows "0".
						if (countObjectResult.getData().getCoupon() > 0) {
							tv_coupons_num.setText(countObjectResult.getData().getCoupon() + "");
						}else{
							tv_coupons_num.setText("0");
						}

					}else{
						Toaster.showShort(ProfileFragment.this.getActivity(), countObjectResult.getMsg());
					}

				}
			}
		}.start();

	}

	private void getMemberMessageNumsTask() {
		// When logged out the dot is hidden without a request. When logged in, a nonzero unread
		// count, e.g. 2, shows the dot and 0 hides it; a non-zero status shows the server message
		// instead and leaves the dot as it was.
		if (!AccountManager.getInstance().hasLogin()) {//未登陆

			profile_msg_point.setVisibility(View.GONE);

		} else {
			new MemberMessageNumsTask(getActivity(), true) {
				@Override
				protected void onSuccess(ObjectResult<Integer> messageNumObjectResult) throws Exception {
					super.onSuccess(messageNumObjectResult);

					if (messageNumObjectResult != null) {
						if (messageNumObjectResult.getStatus() == 0) {

							if (messageNumObjectResult.getData() != 0) {//服务器中有数据则显示小红点

								profile_msg_point.setVisibility(View.VISIBLE);

							} else {
								profile_msg_point.setVisibility(View.GONE);
							}
						} else {
							Toaster.showShort(ProfileFragment.this.getActivity(), messageNumObjectResult.getMsg());
						}

					}

				}
			}.start();
		}
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
