/*
 * Binds CouponReceiveListVO items to ad_receive_coupon rows on a coupon-claiming screen and also
 * handles the claim itself. update first styles a row by coupon type, then applies the state from
 * isGet, so the later step wins wherever both set the same view. Tapping a row opens
 * CouponDetailInfoActivity with the lat/lon given to the constructor. Tapping the receive button
 * runs ReceiveCouponsTask for a logged-in user, or starts LoginActivity otherwise.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CouponReceiveListVO;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.coupon.CouponDetailInfoActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.coupon.ReceiveCouponsTask;
import com.garneno.kingpharmacist.utils.FormatUtils;

public class CouponReceiveListAdapter extends
		SingleTypeAdapter<CouponReceiveListVO> {

	private Fragment fragment;
	private Context context;
	/**
	 * These coordinates are fixed at construction and passed unchanged to every detail screen
	 * opened from this adapter.
	 */
	private double lat;
	private double lon;

	public CouponReceiveListAdapter(Context context, Fragment fragment,
			LayoutInflater inflater, CouponReceiveListVO[] elements,
			double lat, double lon) {
		super(inflater, R.layout.ad_receive_coupon);
		this.fragment = fragment;
		this.context = context;
		this.lat = lat;
		this.lon = lon;
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		// The indexes are: 0 name, 1 content, 2 use time, 3 receive button, 4 status stamp, 5
		// property label, 6 header image and 7 the whole item.
		return new int[] { R.id.coupon_name, R.id.coupon_content,
				R.id.coupon_use_time, R.id.iv_to_receive_coupons,
				R.id.ad_coupon_pick_status, R.id.f_find_coupon_property,R.id.iv_divder,R.id.coupon_item };
	}

	@Override
	protected void update(int position, CouponReceiveListVO item) {
		textView(0).setText(item.getCouponName());
		textView(1).setText(item.getRemark());
		// When there is no preset time text, the range is built as the literal prefix 使用时间:
		// followed by the start and end dates, each formatted by formatDateCoupon and joined with
		// "-".
		if (item.getMemcTime() == null
				|| "".equalsIgnoreCase(item.getMemcTime())) {
			textView(2).setText(
					"使用时间:" + FormatUtils.formatDateCoupon(item.getMemcStartTime())
							+ "-" + FormatUtils.formatDateCoupon(item.getMemcEndTime()));
		} else {
			textView(2).setText(item.getMemcTime());
		}
		// The coupon type sets the label text and colour, the header image, the receive-button
		// background and the name colour. Any other type leaves these views as they already were.
		switch (item.getCouponType()) {
		case 1:
			textView(5).setText("商家特供");
			textView(5).setTextColor(
					context.getResources()
							.getColor(R.color.coupon_business_text));
			imageView(6).setImageResource(R.drawable.ad_coupon_title_business);
			textView(3).setBackgroundResource(R.drawable.button_coupon_business);
			textView(0).setTextColor(
					context.getResources()
							.getColor(R.color.coupon_business_text));
			break;
		case 2:
			textView(5).setText("门店特供");
			textView(5).setTextColor(
					context.getResources().getColor(R.color.coupon_store_text));
			imageView(6).setImageResource(R.drawable.ad_coupon_title_store);
			textView(3).setBackgroundResource(R.drawable.button_coupon_store);
			textView(0)
					.setTextColor(
							context.getResources().getColor(
									R.color.coupon_store_text));
			break;
		case 3:
			textView(5).setText("平台通用");
			textView(5).setTextColor(
					context.getResources()
							.getColor(R.color.coupon_platform_text));
			imageView(6)
					.setImageResource(R.drawable.ad_coupon_title_platform);
			textView(3).setBackgroundResource(R.drawable.button_coupon_platform);
			textView(0).setTextColor(
					context.getResources()
							.getColor(R.color.coupon_platform_text));
			break;
		default:
			break;
		}
		switch (item.getIsGet()) {
		case 0:
			// When the used count has reached the generated count, the row is grayed with the
			// grabbed stamp, overwriting the colours set above. Example: with genQuantity 100, a
			// usedQuantity of 100 grays the row, while 99 hides the stamp.
			if (item.getUsedQuantity() >= item.getGenQuantity()) {
				imageView(4).setImageResource(R.drawable.ad_coupon_grabed);
				textView(3)
						.setBackgroundResource(R.drawable.button_coupon_none);
				imageView(6).setImageResource(R.drawable.ad_coupon_title_none);
				textView(0).setTextColor(
						context.getResources().getColor(
								R.color.coupon_gray_text));
				textView(5).setTextColor(
						context.getResources().getColor(
								R.color.coupon_gray_text));
				view(4).setVisibility(View.VISIBLE);
			} else {
				view(4).setVisibility(View.GONE);
			}
			break;
		case 1:
			// The stamp image depends on coupon type, and the receive button takes the none
			// background in place of the type background set above.
			view(4).setVisibility(View.VISIBLE);
			textView(3).setBackgroundResource(R.drawable.button_coupon_none);
			switch (item.getCouponType()) {
			case 1:
				imageView(4)
						.setImageResource(R.drawable.ad_coupon_picked_business);
				break;
			case 2:
				imageView(4)
						.setImageResource(R.drawable.ad_coupon_picked_store);
				break;
			case 3:
				imageView(4).setImageResource(
						R.drawable.ad_coupon_picked_platform);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// 优惠券详情
		view(7).setOnClickListener(
				new CouponReceiveOnClick(item.getCouponId()));
		// 立即领取的时候
		view(3).setOnClickListener(
				new CouponReceiveNowOnClick(item.getCouponId()));
	}

	/**
	 * Runs ReceiveCouponsTask for the coupon. In onSuccess a null result is ignored, status 0 also
	 * reloads the host list when the host is MemberCouponReceiveListActivity, and any non-null
	 * result shows its message as a long toast.
	 */
	public void toReceiveCoupons(Long couponId) {
		new ReceiveCouponsTask(fragment.getActivity(), couponId){
			@Override
			protected void onSuccess(BaseResult e) throws Exception {
				super.onSuccess(e);
				if (null != e) {
					if (e.getStatus() == 0) {
						if(fragment.getActivity() instanceof MemberCouponReceiveListActivity){
							((MemberCouponReceiveListActivity) fragment
									.getActivity()).updateCouponList();
						}
						Toaster.showLong(fragment.getActivity(),
								e.getMsg());
					} else {
						Toaster.showLong(fragment.getActivity(),
								e.getMsg());
					}
				}
			}
		}.start();
	}

	public class CouponReceiveOnClick implements View.OnClickListener {
		private Long couponId;

		public CouponReceiveOnClick(Long couponId) {
			this.couponId = couponId;
		}

		@Override
		public void onClick(View v) {
			Intent i = new Intent(fragment.getActivity(),
					CouponDetailInfoActivity.class);
			i.putExtra("PROMOTION_LIST_COUPON_ID", couponId);
			i.putExtra("PROMOTION_LIST_LAT", lat);
			i.putExtra("PROMOTION_LIST_LON", lon);
			fragment.startActivity(i);
		}

	}

	public class CouponReceiveNowOnClick implements View.OnClickListener {
		private Long couponId;

		public CouponReceiveNowOnClick(Long couponId) {
			this.couponId = couponId;
		}

		@Override
		public void onClick(View v) {
			// The id is stored on the host activity before the login check, so it is set even when
			// the user has to log in first.
			if(fragment.getActivity() instanceof MemberCouponReceiveListActivity){
				((MemberCouponReceiveListActivity) fragment
						.getActivity()).setCouponId(couponId);
			}
			if (AccountManager.getInstance().hasLogin()) {
				toReceiveCoupons(couponId);
			} else {
				Intent toLoginIntent = new Intent(fragment.getActivity(),
						LoginActivity.class);
				// This is started from the activity rather than the fragment, so the result for
				// request code 9532 is delivered to the activity's onActivityResult.
				fragment.getActivity().startActivityForResult(toLoginIntent, 9532);
			}
		}
	}
}
