/*
 * Shows a pharmacy's detail page. The activity reads the pharmacy id and name from its intent,
 * sets the title, and on first creation places a fragment that carries the id in its arguments.
 * The fragment binds its views once the layout exists, starts one loader that fetches the detail
 * record from PharmacyManager, and fills the views when the record arrives. The loaded record is
 * kept in a field that every click handler reads, so taps do nothing until a load succeeds. Taps
 * open related screens, the dialer or the map, or switch the pharmacy's collection state through
 * background tasks that update that same record.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.FlowLayout;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CommentVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.data.PharmacyDetailInfoVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.PharmacyManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.collection.AddPharmacyCollectionTask;
import com.garneno.kingpharmacist.ui.collection.DeletePharmacyCollectionTask;
import com.garneno.kingpharmacist.ui.comment.PharmacyCommentsListActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.kingpharmacist.utils.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the detail fragment and an options menu with shortcuts to the main and profile screens.
 */
public class PharmacyDetailInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing id extra falls back to -1, and that value is passed on to the fragment and
		// used in the request.
		long pharmacyId = getIntent().getLongExtra("PHARMACY_ID", -1);
		String pharmacyName = getIntent().getStringExtra("PHARMACY_NAME");
		// On recreation the fragment manager restores the earlier fragment itself, so a new one is
		// only added on the first creation to avoid stacking two copies.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(android.R.id.content,
							PharmacyDetailInfoFragment.newInstance(pharmacyId))
					.commit();
		}

		// If the intent had no name, the title may be null here, which lets the fragment later
		// fill it from the loaded short name.
		this.setTitle(pharmacyName);
		this.restoreActionBar(false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.goods_detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Both items navigate away, then still fall through to the superclass so its default
		// handling runs.
		case R.id.home:
			RedirectUtils.redirectToMain(this);
			break;
		case R.id.profile:
			RedirectUtils.redirectToProfile(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the detail record through a loader and acts as the single click listener for every
	 * tappable area of the page.
	 */
	public static class PharmacyDetailInfoFragment extends ProgressFragment
			implements LoaderManager.LoaderCallbacks<ObjectResult<PharmacyDetailInfoVO>>,
			View.OnClickListener {

		private static final String ARG_PHARMACYID = "ARG_PHARMACYID";

		/**
		 * The id travels in the arguments bundle, so it is still there when the system recreates
		 * the fragment.
		 */
		public static PharmacyDetailInfoFragment newInstance(long pharmacyId) {
			PharmacyDetailInfoFragment fragment = new PharmacyDetailInfoFragment();
			Bundle bundle = new Bundle();
			bundle.putLong(ARG_PHARMACYID, pharmacyId);
			fragment.setArguments(bundle);
			return fragment;
		}

		private long pharmacyId;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the id stays at its default of 0.
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				this.pharmacyId = bundle.getLong(ARG_PHARMACYID);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The superclass view is discarded; only this layout is returned, which onViewCreated
			// then searches for its views.
			super.onCreateView(inflater, container, savedInstanceState);
			View root = inflater.inflate(R.layout.activity_pharmacy_detail_info,
					container, false);
			return root;
		}

		private ImageView pharmacy_image;// 药店 logo
		private int display_width;
		private RatingBar servicesLevel;// 星数
		private TextView pharmTotalComment;// 评论总数
		private TextView goodsCount;// 卖的药品数
		private TextView businessHours;// 营业时间
		private TextView announcement;
		private View announcement_layout;
		private ImageView announcement_open;
		private ImageView announcement_close;
		private View pharmAddress_layout;
		private TextView pharmAddress;// 药店地址
		private TextView pharmTel;// 药店电话
		private View no_comment_layout;// 没有评论
		private View comment_layout;// 查看历史评论
		private View pharmacy_more_info_layout;
		private TextView comment_name;// 评论人名称
		private TextView comment_date;// 评论时间
		private RatingBar avg_pharmacy_comment_score;// 平均星数
		private TextView pharmacy_comment_text;// 评论文字
		private ImageView to_buy;// 去购买
		private ImageView to_collect;// 加入收藏
		private View pharmTel_layout;// 拨号
		private FlowLayout pharmacy_tag_1;
		private PharmacyDetailInfoVO pharmacyDetailInfoVO;
		private TextView pharmCoupon;// 优惠劵
		private View pharmCoupon_layout;// 点击优惠
		private BadgeView pharmCoupon_nums;// 可领取的优惠劵数量

		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Measuring with zero specs asks the image for its unconstrained size, because a view
			// that has not been laid out yet reports a measured width of zero.
			pharmacy_image = (ImageView) view.findViewById(R.id.pharmacy_image);
			pharmacy_image.measure(0, 0);
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			// Screen width minus the logo width, e.g. a 1080-pixel screen and a 200-pixel logo
			// give 880.
			display_width = wm.getDefaultDisplay().getWidth() - pharmacy_image.getMeasuredWidth();
			servicesLevel = (RatingBar) view
					.findViewById(R.id.servicesLevel);
			pharmTotalComment = (TextView) view
					.findViewById(R.id.pharmTotalComment);
			goodsCount = (TextView) view.findViewById(R.id.goodsCount);
			businessHours = (TextView) view
					.findViewById(R.id.businessHours);
			to_buy = (ImageView) view.findViewById(R.id.to_buy);
			to_collect = (ImageView) view.findViewById(R.id.to_collect);
			announcement = (TextView) view.findViewById(R.id.announcement);
			announcement_layout = view
					.findViewById(R.id.announcement_layout);
			pharmAddress_layout = view
					.findViewById(R.id.pharmAddress_layout);
			announcement_open = (ImageView) view
					.findViewById(R.id.announcement_more_open);
			announcement_close = (ImageView) view
					.findViewById(R.id.announcement_more_close);
			pharmAddress = (TextView) view.findViewById(R.id.pharmAddress);
			pharmTel = (TextView) view.findViewById(R.id.pharmTel);
			no_comment_layout = view
					.findViewById(R.id.no_comment_layout);
			comment_layout = view.findViewById(R.id.comment_layout);
			pharmacy_more_info_layout = view
					.findViewById(R.id.pharmacy_more_info_layout);
			comment_name = (TextView) view.findViewById(R.id.comment_name);
			comment_date = (TextView) view.findViewById(R.id.comment_date);
			avg_pharmacy_comment_score = (RatingBar) view
					.findViewById(R.id.avg_comment_score);
			pharmacy_comment_text = (TextView) view
					.findViewById(R.id.comment_text);
			pharmTel_layout = view.findViewById(R.id.pharmTel_layout);
			pharmCoupon_layout = view
					.findViewById(R.id.pharmCoupon_layout);
			pharmCoupon = (TextView) view.findViewById(R.id.pharmCoupon);

			// The badge is attached to the coupon text view and stays hidden until a positive
			// coupon count calls show().
			pharmCoupon_nums = new BadgeView(getActivity(), pharmCoupon);

			// All areas share this fragment as listener, and onClick routes on the view id.
			comment_layout.setOnClickListener(this);
			pharmacy_more_info_layout.setOnClickListener(this);
			pharmTel_layout.setOnClickListener(this);
			to_buy.setOnClickListener(this);
			to_collect.setOnClickListener(this);
			announcement_layout.setOnClickListener(this);
			pharmAddress_layout.setOnClickListener(this);
			pharmCoupon_layout.setOnClickListener(this);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Loader id 0 is the only loader. After a configuration change initLoader reconnects
			// to the existing loader and delivers its last result instead of fetching again.
			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public Loader<ObjectResult<PharmacyDetailInfoVO>> onCreateLoader(int id, Bundle args) {
			// The request runs off the main thread in loadData, and the result comes back to
			// onLoadFinished on the main thread.
			return new ThrowableLoader<ObjectResult<PharmacyDetailInfoVO>>(getActivity(), null) {
				@Override
				public ObjectResult<PharmacyDetailInfoVO> loadData() throws Exception {
					return PharmacyManager.getInstance().getPharmacyDetialInfo(pharmacyId);
				}
			};
		}

		@Override
		public void onLoadFinished(Loader<ObjectResult<PharmacyDetailInfoVO>> loader, ObjectResult<PharmacyDetailInfoVO> result) {
			// Status 0 means success. Any other status or a null result shows a message and the
			// empty content, leaving the data views untouched.
			if (result == null || result.getStatus() != 0) {
				// Prefers the server's message and falls back to a fixed load-failed text when
				// there is no result or no message.
				Toaster.showShort(getActivity(), result != null && result.getMsg() != null ? result.getMsg() : "加载失败");
				showContent();
				return;
			}
			if (result != null && result.getStatus() == 0) {
				showContent();
				System.out.println("PharmacyDetailInfoVO=" + result.getData().toString());
				// Stored for onClick and the collection tasks, which read and update this same
				// object.
				pharmacyDetailInfoVO = result.getData();
				// Only fills the title when the activity did not get one from its intent.
				if (this.getActivity().getTitle() == null) {
					this.getActivity().setTitle(pharmacyDetailInfoVO.getPharmShortName());
				}
				ImageLoadingManager.getInstance().loadImg("http://images.pharmacy.example/" + pharmacyDetailInfoVO.getPharmacyImg(), pharmacy_image);
				servicesLevel.setRating(pharmacyDetailInfoVO.getServicesLevel().intValue());
				// A null total shows as "(0)", e.g. a total of 12 shows "(12)".
				pharmTotalComment.setText("(" + (pharmacyDetailInfoVO.getPharmTotalComment() != null ? "" + pharmacyDetailInfoVO.getPharmTotalComment() : "0") + ")");
				// The count is followed by a unit suffix, with a null count shown as 0.
				goodsCount.setText((pharmacyDetailInfoVO.getGoodsCount() != null ? pharmacyDetailInfoVO.getGoodsCount() + "" : "0") + "种");
				businessHours.setText(pharmacyDetailInfoVO.getBusinessHoursBegin() + "-" + pharmacyDetailInfoVO.getBusinessHoursEnd());
				System.out.println("pharmacyDetailInfoVO.getAnnouncement()" + pharmacyDetailInfoVO.getAnnouncement());
				// Null or empty announcements show a no-announcement placeholder instead.
				announcement.setText(pharmacyDetailInfoVO.getAnnouncement() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getAnnouncement()) ? pharmacyDetailInfoVO.getAnnouncement() : "暂无公告");
				pharmAddress.setText(pharmacyDetailInfoVO.getPharmAddress());
				pharmTel.setText(pharmacyDetailInfoVO.getPharmTel());
				CommentVO comment = pharmacyDetailInfoVO.getComments();
				if (comment != null) {
					// Falls back to the user name when there is no nickname.
					comment_name.setText(comment.getNickname() != null ? comment.getNickname() : comment.getUname());
					comment_date.setText(FormatUtils.format2DateString(comment.getCreateTime()));
					avg_pharmacy_comment_score.setRating(comment.getCommentLevel().intValue());
					// An empty comment is replaced by a default text chosen by the rating. Levels
					// outside 1 to 5 match no case and leave the text from the layout.
					if (comment.getComment() != null && !"".equalsIgnoreCase(comment.getComment())) {
						pharmacy_comment_text.setText(comment.getComment());
					} else {
						switch (comment.getCommentLevel()) {
						case 1:
							pharmacy_comment_text.setText("默认评价:非常不满意");
							break;
						case 2:
							pharmacy_comment_text.setText("默认评价:不满意");
							break;
						case 3:
							pharmacy_comment_text.setText("默认评价:一般");
							break;
						case 4:
							pharmacy_comment_text.setText("默认评价:满意");
							break;
						case 5:
							pharmacy_comment_text.setText("默认评价:非常满意");
							break;
						}
					}
				} else {
					// 暂无评论
					ViewUtils.setGone(no_comment_layout, false);
					ViewUtils.setGone(comment_layout, true);

				}
				// A collect value of 1 marks the pharmacy as collected and 2 as not collected.
				// Other values keep the layout's default icon.
				if (pharmacyDetailInfoVO.getCollect() == 1) {
					to_collect.setImageResource(R.drawable.fav_button1);
				}
				if (pharmacyDetailInfoVO.getCollect() == 2) {
					to_collect.setImageResource(R.drawable.fav_button0);
				}
				pharmacyDetailInfoVO.getPharmType();
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParam.setMargins(0, 0, 5, 0);
				// The coupon row is only visible when the count is positive, e.g. 3 shows a badge
				// reading "3". A null or zero count hides it.
				if (pharmacyDetailInfoVO.getCouponCount() != null && pharmacyDetailInfoVO.getCouponCount() > 0) {
					ViewUtils.setGone(pharmCoupon_layout, false);
					pharmCoupon_nums.setBadgePosition(2);
					pharmCoupon_nums.setText("" + pharmacyDetailInfoVO.getCouponCount());
					pharmCoupon_nums.setTextSize(10);
					pharmCoupon_nums.show();
				} else {
					ViewUtils.setGone(pharmCoupon_layout, true);
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<ObjectResult<PharmacyDetailInfoVO>> loader) {

		}

		@Override
		public void onClick(View v) {
			// Ignores every tap until a load has succeeded, since each branch needs the loaded
			// record.
			if (pharmacyDetailInfoVO == null) {
				return;
			}
			switch (v.getId()) {
			// When this fragment already sits inside the pharmacy's goods list screen, that screen
			// switches to its goods view instead of opening a second copy of itself.
			case R.id.to_buy: {
				if (this.getActivity() instanceof PharmacyGoodsListActivity) {
					((PharmacyGoodsListActivity) this.getActivity()).checkRadioGoods();
				} else {
					Intent ipg = new Intent(this.getActivity(), PharmacyGoodsListActivity.class);
					ipg.putExtra("PARAM_PHARMACY_ID", this.pharmacyId);
					ipg.putExtra("PARAM_PHARMACY_NAME", this.pharmacyDetailInfoVO.getPharmShortName());
					this.startActivity(ipg);
				}
				break;
			}
			case R.id.to_collect:
				// The current collect value picks the action: 1 removes the pharmacy from the
				// collection and 2 adds it.
				if (pharmacyDetailInfoVO.getCollect() == 1) {
					canclePharmacyGoodsCollection();
				}
				if (pharmacyDetailInfoVO.getCollect() == 2) {
					addPharmacyCollection();
				}
				break;
			case R.id.announcement_layout:
				// A visible "open" arrow means the text is collapsed. A tap expands it to 10 lines
				// and swaps the arrows, and the next tap collapses it back to 2.
				if (announcement_open.getVisibility() == View.VISIBLE) {
					ViewUtils.setGone(announcement_open, true);
					ViewUtils.setGone(announcement_close, false);
					announcement.setMaxLines(10);
				} else {
					ViewUtils.setGone(announcement_close, true);
					ViewUtils.setGone(announcement_open, false);
					announcement.setMaxLines(2);
				}
				break;
			case R.id.pharmAddress_layout:
				// The map screen takes a list of pharmacies, so a one-element list is built with
				// only the id, name and coordinates it needs.
				Intent pAddress = new Intent(this.getActivity(), PharmacyListMapActivity.class);
				List<Pharmacy> pharmacyList1 = new ArrayList<Pharmacy>();
				Pharmacy pharmacy = new Pharmacy();
				pharmacy.setPharmacyId(pharmacyId);
				pharmacy.setPharmName(pharmacyDetailInfoVO.getPharmName());
				pharmacy.setGdXcoord(pharmacyDetailInfoVO.getGdXcoord());
				pharmacy.setGdYcoord(pharmacyDetailInfoVO.getGdYcoord());
				pharmacyList1.add(pharmacy);
				// The cast selects the Serializable putExtra overload, which ArrayList satisfies.
				pAddress.putExtra("PARAM_PHARMACYLIST", (Serializable) pharmacyList1);
				startActivity(pAddress);
				break;
			case R.id.pharmTel_layout:
				String phone_number = pharmacyDetailInfoVO.getPharmTel();
				// ACTION_DIAL only opens the dialer with the number filled in, so no call is
				// placed without the user. Null or empty numbers do nothing.
				if (phone_number != null && !phone_number.equals("")) {
					phone_number = phone_number.trim();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + phone_number));
					startActivity(intent);
				}
				break;
			case R.id.pharmCoupon_layout:
				Intent ipc = new Intent(this.getActivity(), MemberCouponReceiveListActivity.class);
				ipc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ipc.putExtra("PARAM_PHARMACY_ID", this.pharmacyId);
				this.startActivity(ipc);
				break;
			case R.id.comment_layout:
				Intent i = new Intent(getActivity(), PharmacyCommentsListActivity.class);
				// The comment list takes the pharmacy id under its own extra key.
				i.putExtra("PHARMACY_COMMENT_ID", pharmacyId);
				startActivity(i);
				break;
			case R.id.pharmacy_more_info_layout:
				Intent ip = new Intent(getActivity(), PharmacyMoreInfoActivity.class);
				// Passes the whole loaded record, so the more-info screen needs no request of its
				// own.
				ip.putExtra("PHARMACY_DETAIL_INFO_ID", pharmacyDetailInfoVO);
				startActivity(ip);
				break;
			}
		}

		/**
		 * Sends a one-entry list because the delete task accepts several pharmacies at once.
		 */
		private void canclePharmacyGoodsCollection() {
			List<PharmacyCollectVO> pharmacyList = new ArrayList<PharmacyCollectVO>();
			PharmacyCollectVO collectVO = new PharmacyCollectVO();
			collectVO.setPharmacy_id(pharmacyId);
			pharmacyList.add(collectVO);
			new DeletePharmacyCollectionTask(getActivity(), pharmacyList) {
				@Override
				protected void onSuccess(BaseResult result) throws Exception {
					super.onSuccess(result);
					if (result != null) {
						// Status 0 means success. The icon and the record's collect flag both
						// change, so the next tap on the collect button takes the add branch.
						if (result.getStatus() == 0) {
							to_collect.setImageResource(R.drawable.fav_button0);
							pharmacyDetailInfoVO.setCollect(2l);
							Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), "已取消收藏");
						} else {
							// On failure the server's message is shown and the collect state is
							// left as it was. A null result shows nothing.
							Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
						}
					}
				}
			}.start();
		}

		/**
		 * The add task takes just this pharmacy's id and reports back through onSuccess.
		 */
		private void addPharmacyCollection() {

			new AddPharmacyCollectionTask(getActivity(), this.pharmacyId) {
				@Override
				protected void onSuccess(BaseResult result) throws Exception {
					super.onSuccess(result);
					if (result != null) {
						// On success the record is set to collected (1), so the next tap cancels,
						// and the server's message is shown in both outcomes.
						if (result.getStatus() == 0) {
							to_collect.setImageResource(R.drawable.fav_button1);
							pharmacyDetailInfoVO.setCollect(1l);
							Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
						} else {
							Toaster.showShort(PharmacyDetailInfoFragment.this.getActivity(), result.getMsg());
						}
					}
				}
			}.start();

		}

	}
}
