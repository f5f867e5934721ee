/*
 * Lists the promotions a goods item qualifies for. On each bind the row's visibility is reset
 * first, and then activityType picks the label and condition text. Type 3 lists gifts in
 * gift_layout. Types 2, 4, 9 and 8 join their condition strings with a full-width comma. Any other
 * type hides the title and condition. Tapping the title opens PromotionGoodsListActivity with the
 * activity id, the pharmacy id and the condition text shown at that moment.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseGoodsPromotionVO;
import com.garneno.kingpharmacist.data.GiftGoods;
import com.garneno.kingpharmacist.data.ReturnCouponCondition;
import com.garneno.kingpharmacist.ui.promotion.PromotionGoodsListActivity;

import java.util.List;

/**
 * 显示当前商品可享受的 优惠活动信息
 *
 */
public class PromotionDetailAdapter extends BaseAdapter implements Constant {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null; getCount and getItem treat null like an empty list.
	 */
	private List<BaseGoodsPromotionVO> list;


	public class ViewHolder{
		public LinearLayout title_layout;
		public TextView tag;
		public TextView condition;
		public ImageView arrow;
		public LinearLayout gift_layout;
	}
	
	public PromotionDetailAdapter(List<BaseGoodsPromotionVO> list, Context context){
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Null or empty gives a count of 0.
		return list!=null && list.size()>0 ? list.size():0;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null when the list is null or empty.
		return list!=null && list.size()>0 ? list.get(position):null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView ==null){
			convertView=inflater.inflate(R.layout.item_promotion_coupon_info, parent, false);
			holder = new ViewHolder();
			holder.title_layout=(LinearLayout) convertView.findViewById(R.id.title_layout);
			holder.tag=(TextView) convertView.findViewById(R.id.tag);
			holder.condition=(TextView) convertView.findViewById(R.id.condition);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.gift_layout = (LinearLayout)convertView.findViewById(R.id.gift_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final BaseGoodsPromotionVO bdp = list.get(position);
		
		// A reused row may have been hidden or shown gifts for another type, so the default
		// visibility is restored before branching.
		holder.title_layout.setVisibility(View.VISIBLE);
		holder.condition.setVisibility(View.VISIBLE);
		holder.gift_layout.setVisibility(View.GONE);
		//满赠
		if(bdp.getActivityType()==3){
			holder.gift_layout.setVisibility(View.VISIBLE);
			// Gift views are rebuilt on each bind; without clearing, a recycled row would keep the
			// previous item's gifts.
			holder.gift_layout.removeAllViews();
			holder.tag.setText("满赠");
			holder.condition.setText(bdp.getCondition());
			List<GiftGoods> listGift = bdp.getListGift();
			for(GiftGoods gift : listGift){
				TextView tv = new TextView(context);
				tv.setPadding(4, 4, 4, 4);
				// For example, a gift named G with count 2 shows as "[赠品]  G    X2".
				tv.setText("[赠品]  "+gift.getGiftName() + "    X"+gift.getGiftNums());
				holder.gift_layout.addView(tv);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		//返券
		}else if(bdp.getActivityType()==2){
			holder.gift_layout.setVisibility(View.GONE);
			holder.tag.setText("返券");
			// Conditions are joined with a full-width comma except after the last: "a", "b", "c"
			// gives "a，b，c"; one condition gives no comma; an empty list gives empty text.
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<bdp.getListCondition().size();i++){
				ReturnCouponCondition rcc = bdp.getListCondition().get(i);
				if(i!=bdp.getListCondition().size()-1){
					sb.append(rcc.getCondition()+"，");
				}else{
					sb.append(rcc.getCondition());
				}
			}
			holder.condition.setText(sb.toString());
			
		//满减	
		}else if(bdp.getActivityType()==4){
			// Same joining rule as the returned-coupon branch.
			holder.gift_layout.setVisibility(View.GONE);
			holder.tag.setText("满减");
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<bdp.getListCondition().size();i++){
				ReturnCouponCondition rcc = bdp.getListCondition().get(i);
				if(i!=bdp.getListCondition().size()-1){
					sb.append(rcc.getCondition()+"，");
				}else{
					sb.append(rcc.getCondition());
				}
			}
			holder.condition.setText(sb.toString());
			//首单返券
		}else if(bdp.getActivityType()==9){
			// Same joining rule as the returned-coupon branch.
			holder.gift_layout.setVisibility(View.GONE);
			holder.tag.setText("首单返券");
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<bdp.getListCondition().size();i++){
				ReturnCouponCondition rcc = bdp.getListCondition().get(i);
				if(i!=bdp.getListCondition().size()-1){
					sb.append(rcc.getCondition()+"，");
				}else{
					sb.append(rcc.getCondition());
				}
			}
			holder.condition.setText(sb.toString());
		//首单立减
		}else if(bdp.getActivityType()==8){
			// Same joining rule as the returned-coupon branch.
			holder.gift_layout.setVisibility(View.GONE);
			holder.tag.setText("首单立减");
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<bdp.getListCondition().size();i++){
				ReturnCouponCondition rcc = bdp.getListCondition().get(i);
				if(i!=bdp.getListCondition().size()-1){
					sb.append(rcc.getCondition()+"，");
				}else{
					sb.append(rcc.getCondition());
				}
			}
			holder.condition.setText(sb.toString());
		//其他活动类型不显示
		}else{
		   holder.title_layout.setVisibility(View.GONE);
		   holder.condition.setVisibility(View.GONE);
		}
		
		// The anonymous listener can only use a final local, and holder is assigned in two
		// branches, so it is copied here.
		final ViewHolder finalHolder = holder;
		// The listener is replaced on every bind so it captures this row's bdp, not one from an
		// earlier use of the view.
		holder.title_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PromotionGoodsListActivity.class);
				intent.putExtra("PARAM_ACTIVITY_ID", bdp.getActivityId());
				intent.putExtra("PARAM_PHARMACY_ID", bdp.getPharmacyId());
				// Reads the condition text when tapped, so the activity receives the joined
				// condition string built above.
				intent.putExtra("PARAM_ACTIVITY_CONDITIONT", finalHolder.condition.getText().toString());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

}
