/*
 * Binds CouponListVO items to ad_receive_coupon rows for a coupon list whose state comes from
 * params.get("type"). Type 1 colours each row by coupon type, while types 2 and 3 gray the row and
 * show a used or expired stamp. Every row also gets a validity text and a tap handler that opens
 * CouponDetailInfoActivity through the host fragment. The indexes passed to textView, imageView
 * and view follow the order in getChildViewIds, so reordering that array changes what each index
 * refers to.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.CouponListVO;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.coupon.CouponDetailInfoActivity;
import com.garneno.kingpharmacist.utils.FormatUtils;

import java.util.Map;

public class CouponListAdapter extends SingleTypeAdapter<CouponListVO> {

	private Fragment fragment;
	private Context context;
	/**
	 * This map must hold the key "type" with an Integer value, because update unboxes it for every
	 * row.
	 */
	private Map<String, Object> params;

	public CouponListAdapter(Context context, Fragment fragment,
			LayoutInflater inflater, CouponListVO[] elements,
			Map<String, Object> params) {
		super(inflater, R.layout.ad_receive_coupon);
		this.params = params;
		this.fragment = fragment;
		this.context = context;
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		// The indexes are: 0 name, 1 content, 2 use time, 3 status stamp, 4 property label, 5
		// receive button, 6 header image and 7 the whole item. CouponReceiveListAdapter orders
		// indexes 3 to 5 differently.
		return new int[] { R.id.coupon_name, R.id.coupon_content,
				R.id.coupon_use_time, R.id.ad_coupon_pick_status,
				R.id.f_find_coupon_property, R.id.iv_to_receive_coupons,R.id.iv_divder,R.id.coupon_item};
	}
	
	@Override
	protected void update(int position, CouponListVO item) {
		// The receive button is hidden on every row of this list.
		view(5).setVisibility(View.GONE);
		// Any type other than 1, 2 or 3 skips all styling, and the row gets only the texts and the
		// click handler below.
		switch ((Integer) params.get("type")) {
		case 1:
			// Type 1 hides the stamp and sets the label, header image and colours by coupon type
			// 1, 2 or 3. Any other coupon type leaves the view as it already was.
			view(3).setVisibility(View.GONE);
			switch (item.getCouponType()) {
			case 1:
				textView(4).setText("商家特供");
				imageView(6).setImageResource(
						R.drawable.ad_coupon_title_business);
				textView(1).setTextColor(context.getResources().getColor(R.color.coupon_business_text));
				textView(4).setTextColor(context.getResources().getColor(R.color.coupon_business_text));
				break;
			case 2:
				textView(4).setText("门店特供");
				imageView(6).setImageResource(R.drawable.ad_coupon_title_store);
				textView(1).setTextColor(context.getResources().getColor(R.color.coupon_store_text));
				textView(4).setTextColor(context.getResources().getColor(R.color.coupon_store_text));
				break;
			case 3:
				textView(4).setText("平台通用");
				imageView(6).setImageResource(
						R.drawable.ad_coupon_title_platform);
				textView(1).setTextColor(context.getResources().getColor(R.color.coupon_platform_text));
				textView(4).setTextColor(context.getResources().getColor(R.color.coupon_platform_text));
				break;
			default:
				break;
			}
			break;
		case 2: // 已使用的优惠券
			// The header, content and label turn gray and the stamp shows the used image; only the
			// label text still depends on coupon type.
			imageView(6).setImageResource(R.drawable.ad_coupon_title_none);
			textView(1).setTextColor(context.getResources().getColor(R.color.coupon_gray_text));
			textView(4).setTextColor(context.getResources().getColor(R.color.coupon_gray_text));
			imageView(3).setImageResource(R.drawable.ad_coupon_used);
			view(3).setVisibility(View.VISIBLE);
			switch (item.getCouponType()) {
			case 1:
				textView(4).setText("商家特供");
				break;
			case 2:
				textView(4).setText("门店特供");
				break;
			case 3:
				textView(4).setText("平台通用");
				break;
			default:
				break;
			}
			break;
		case 3: // 优惠券过期
			// This is the same gray styling as case 2, but the stamp shows the outdated image
			// instead.
			imageView(6).setImageResource(R.drawable.ad_coupon_title_none);
			textView(1).setTextColor(context.getResources().getColor(R.color.coupon_gray_text));
			textView(4).setTextColor(context.getResources().getColor(R.color.coupon_gray_text));
			imageView(3).setImageResource(R.drawable.ad_coupon_outdate);
			view(3).setVisibility(View.VISIBLE);
			switch (item.getCouponType()) {
			case 1:
				textView(4).setText("商家特供");
				break;
			case 2:
				textView(4).setText("门店特供");
				break;
			case 3:
				textView(4).setText("平台通用");
				break;
			default:
				break;
			}
			break;
		}

		textView(0).setText(item.getCouponName());
		textView(1).setText(item.getRemark());
		// When there is no preset time text, the line is built as the start date, the literal 至,
		// then the end date, each formatted by format2DateString. Otherwise memcTime is shown as
		// given.
		if (item.getMemcTime() == null
				|| "".equalsIgnoreCase(item.getMemcTime())) {
			textView(2).setText(
					FormatUtils.format2DateString(item.getMemcStartTime())
							+ "至" + FormatUtils.format2DateString(item.getMemcEndTime()));
		} else {
			textView(2).setText(item.getMemcTime());
		}
		// 优惠券详情
		view(7).setOnClickListener(
				new CouponReceiveOnClick(item.getCouponId()));
	}
	/**
	 * Dims all eight child views to half opacity and gives the name a fully transparent shadow,
	 * reaching the views through the same index lookup that update uses.
	 */
	public void setAlpha(){
		view(0).setAlpha(0.5f);
		view(1).setAlpha(0.5f);
		view(2).setAlpha(0.5f);
		view(3).setAlpha(0.5f);
		view(4).setAlpha(0.5f);
		view(5).setAlpha(0.5f);
		view(6).setAlpha(0.5f);
		view(7).setAlpha(0.5f);
		textView(0).setShadowLayer(5, 0, 1,Color.parseColor("#00000000"));
	}

	/**
	 * Each row gets its own listener holding that row's coupon id, so a tap opens the detail for
	 * the coupon bound at that time.
	 */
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
			// The coordinates are added only when SettingsManager reports a location; otherwise
			// the detail screen receives just the coupon id.
			if(SettingsManager.isHaveLocation()){
				i.putExtra("PROMOTION_LIST_LAT", Double.valueOf(SettingsManager.lat()));
				i.putExtra("PROMOTION_LIST_LON", Double.valueOf(SettingsManager.lon()));
			}
			fragment.startActivity(i);
		}
	}

}
