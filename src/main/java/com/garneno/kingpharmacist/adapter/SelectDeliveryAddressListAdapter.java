/*
 * Backs a list view of delivery addresses, drawing each row with the recipient's name and mobile,
 * the address text, an edit button, and up to three markers: a check mark, a missing-coordinates
 * marker and an out-of-range tag. Rows are recycled through a ViewHolder kept in the view's tag.
 * The two format strings are loaded from resources on the first getView call. The forOrder flag
 * and setNoShownoScope decide whether the out-of-range tag may appear, and addressId picks the row
 * that gets the check mark.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressActivity;

import java.util.List;

public class SelectDeliveryAddressListAdapter extends BaseAdapter implements Constant{
	
	private Activity activity;
	private List<DeliveryAddress> items;
	/**
	 * Id of the currently selected address; only values above 0 can mark a row, so 0 leaves every
	 * row unchecked.
	 */
	private long addressId;
	/**
	 * pharmacyId and shippingId are only passed on as extras to the edit screen; the first two
	 * constructors leave both at 0.
	 */
	private long pharmacyId;
	private long shippingId;
	//地址在同意药房支持的配送范围中
	private boolean forOrder=false;
	//是否隐藏范围标签
	private boolean noShownoScope=false;
	/**
	 * Format strings for the name line and the address line; both stay null until getResource runs
	 * from getView.
	 */
	private String res;
	private String address;
	
	private LayoutInflater inflater;
	
	public SelectDeliveryAddressListAdapter(Activity activity,List<DeliveryAddress> items,long addressId){
		this.activity = activity;
		this.items = items;
		this.addressId=addressId;
		inflater = LayoutInflater.from(this.activity);		
	}
	public SelectDeliveryAddressListAdapter(Activity activity,List<DeliveryAddress> items,long addressId,boolean forOrder){
		this.forOrder=forOrder;
		this.activity = activity;
		this.items = items;
		this.addressId=addressId;
		inflater = LayoutInflater.from(this.activity);		
	}
	public SelectDeliveryAddressListAdapter(Activity activity,List<DeliveryAddress> items,long addressId,boolean forOrder,long pharmacyId,long shippingId){
		this.forOrder=forOrder;
		this.pharmacyId=pharmacyId;
		this.shippingId=shippingId;
		this.activity = activity;
		this.items = items;
		this.addressId=addressId;
		inflater = LayoutInflater.from(this.activity);		
	}
	
	/**
	 * Loads both format strings together, so getView's null check on either one reloads the pair.
	 */
	private void getResource(){
		res = activity.getResources().getString(R.string.f_delivery_address_np);
		address = activity.getResources().getString(R.string.f_delivery_address_np_add);
	}
	
	public class ViewHolder{
		private TextView deliveryNp; //收货人
		private TextView deliveryAddress;//收货地址
		private View check;        //当前选中的地址
		private TextView image; //地址是否确定
		private ImageView edit;
		private TextView noScope;//地址是否在配送范围内
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the address's own
		// id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DeliveryAddress item = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.f_select_deliver_address_list_item, null, false);
			holder = new ViewHolder();
			holder.deliveryNp = (TextView) convertView
					.findViewById(R.id.qmy_deliver_np);
			holder.deliveryAddress = (TextView) convertView
					.findViewById(R.id.qmy_deliver_address);
			holder.check = convertView.findViewById(R.id.check);
			holder.image= (TextView) convertView.findViewById(R.id.sure_address);
			holder.edit = (ImageView) convertView.findViewById(R.id.edit_address);
			holder.noScope=(TextView) convertView.findViewById(R.id.no_ship_scope);
			// Stores the holder on the view so a recycled row can skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (address == null || res == null) {
			getResource();	
		}
		holder.edit.setVisibility(View.VISIBLE);
		// The listener is set again on every bind so that a recycled row edits its current item,
		// the one captured as final above, and not the item it showed before.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,CreateDeliveryAddressActivity.class);
				intent.putExtra("PARAM_ADDRESS",item);//地址数据
				intent.putExtra("PHARMACY_ID", pharmacyId);
				intent.putExtra("PARAM_SHIPPING", shippingId);
				// Request code 108 identifies this edit in the hosting activity's
				// onActivityResult.
				activity.startActivityForResult(intent, 108);	
			}
		});
		// The out-of-range tag shows only in order mode and only when isShipping is not 1; for
		// example, forOrder true with isShipping 0 makes it visible.
		if(forOrder){
			if(item.getIsShipping()==1){
				holder.noScope.setVisibility(View.GONE);
			}else{
				holder.noScope.setVisibility(View.VISIBLE);
			}
		}else{
			holder.noScope.setVisibility(View.GONE);
		}
		
		// The name format takes two arguments, the name and then the mobile number.
		holder.deliveryNp.setText(String.format(res, item.getName(),item.getMobile()));
		// When a detailed address exists, both parts go through the address format; otherwise the
		// base address is shown alone.
		if (item.getDetailedAddress()!= null&&!TextUtils.isEmpty(item.getDetailedAddress())) {
			holder.deliveryAddress.setText(String.format(address, item.getAddr(),item.getDetailedAddress()));
		} else {
			holder.deliveryAddress.setText(item.getAddr());
		}
		// Resets the check mark first so a recycled row never keeps the check from an earlier
		// item.
		holder.check.setVisibility(View.GONE);
		// If either coordinate is 0, the missing-coordinates marker is shown, the out-of-range tag
		// ends up GONE and no check mark is drawn. For example, with forOrder true, isShipping 0
		// and x 0, the tag set visible above is hidden again.
		if(item.getGdXcoord()==0 || item.getGdYcoord()==0){
			if(holder.noScope.getVisibility()==View.VISIBLE){
				holder.image.setVisibility(View.VISIBLE);
				holder.noScope.setVisibility(View.GONE);
			}else{
				holder.image.setVisibility(View.VISIBLE);
			}
		}else{
			holder.image.setVisibility(View.GONE);
			// With addressId at 0 or below, the check mark stays GONE from the reset above.
			if(addressId>0){
				if(addressId == item.getAddrId()){
					holder.check.setVisibility(View.VISIBLE);
				}else{
					holder.check.setVisibility(View.GONE);
				}
			}
		}
		// Runs last so that hiding the tag overrides every earlier visibility choice.
		if(isNoShownoScope()){
			holder.noScope.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 是否隐藏范围标签
	 * @return the noShownoScope
	 */
	public boolean isNoShownoScope() {
		return noShownoScope;
	}
	/**
	 * 是否隐藏范围标签
	 * @param noShownoScope the noShownoScope to set
	 */
	public void setNoShownoScope(boolean noShownoScope) {
		this.noShownoScope = noShownoScope;
	}
	
	
}
