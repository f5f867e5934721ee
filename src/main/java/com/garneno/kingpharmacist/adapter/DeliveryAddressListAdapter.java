/*
 * Shows the user's delivery addresses as rows with a name-and-phone line and an address line, in
 * either a normal mode or an edit mode. In normal mode a row offers an edit button if the address
 * has map coordinates, and an update button if it does not. In edit mode only a delete button
 * shows. Delete asks for confirmation, runs DeleteDeliveryAddressTask and then notifies the
 * hosting DeliveryAddressListActivity. The inflater's context must be that activity, because
 * dialogs, the edit launch and the delete callback all use it.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressActivity;
import com.garneno.kingpharmacist.ui.delivery.DeleteDeliveryAddressTask;
import com.garneno.kingpharmacist.ui.delivery.DeliveryAddressListActivity;

/**
 * 地址列表
 */
public class DeliveryAddressListAdapter extends SingleTypeAdapter<DeliveryAddress> {
    private Activity activity;
    private String nameFormat;
    private String addressFormat;
    private long addressId;       //设置送货地址id
    private boolean editStatus;      //编辑状态

    public DeliveryAddressListAdapter(LayoutInflater inflater, DeliveryAddress[] elements, long addressId) {
        super(inflater, R.layout.f_deliver_address_list_item);
        this.activity = (Activity) inflater.getContext();
        setItems(elements);
        this.addressId = addressId;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order of these ids matters: view(n) and textView(n) in update index into this array,
        // so name/phone is 0, address 1, delete 2, edit 3 and update 4.
        return new int[]{
                R.id.qmy_deliver_np,
                R.id.qmy_deliver_address,
                R.id.delete,
                R.id.edit,
                R.id.update

        };
    }

    @Override
    protected void update(int position, DeliveryAddress item) {
        // The format strings need a Context, which is taken from a bound view. They are therefore
        // loaded on the first bind and reused after that.
        if (addressFormat == null || nameFormat == null) {
            getResource();
        }

        // All three buttons are hidden first, so a recycled row never keeps the buttons of its
        // previous item or mode.
        view(2).setVisibility(View.GONE);//删除按钮
        view(3).setVisibility(View.GONE);//编辑按钮
        view(4).setVisibility(View.GONE);//更新按钮
        if (!editStatus) {
            view(2).setVisibility(View.GONE);
            // An address counts as located only when both coordinates are non-zero. For example,
            // x=0 and y=30.5 is treated as unlocated, so it shows the update button instead of
            // edit.
            if (item.getGdXcoord() != 0 && item.getGdYcoord() != 0) {
                view(4).setVisibility(View.GONE);
                view(3).setVisibility(View.VISIBLE);
            } else {
                view(4).setVisibility(View.VISIBLE);
                view(3).setVisibility(View.GONE);
            }
        } else {
            view(2).setVisibility(View.VISIBLE);
            view(3).setVisibility(View.GONE);
            view(4).setVisibility(View.GONE);
        }
        textView(0).setTextColor(Color.parseColor("#313131"));
        textView(1).setTextColor(Color.parseColor("#313131"));
        textView(0).setText(String.format(nameFormat, item.getName(), item.getMobile()));
        //有详细地址
        if (item.getDetailedAddress() != null && !TextUtils.isEmpty(item.getDetailedAddress())) {
            // The second format joins the base address with the detailed address; when there is no
            // detailed part, only getAddr() is shown.
            textView(1).setText(String.format(addressFormat, item.getAddr(), item.getDetailedAddress()));
        } else {
            textView(1).setText(item.getAddr());
        }

        // New listeners are attached on every bind, so the captured position always matches the
        // item this recycled row currently shows.
        view(2).setOnClickListener(new OnDeleteButtonClickListener(position));
        view(3).setOnClickListener(new OnUpdateButtonClickListener(position));
    }

    private void getResource() {
        nameFormat = textView(0).getContext().getResources().getString(R.string.f_delivery_address_np);
        addressFormat = textView(0).getContext().getResources().getString(R.string.f_delivery_address_np_add);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Switching mode re-binds every row, which re-runs the visibility rules in update.
     */
    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        notifyDataSetChanged();
    }

    private class OnUpdateButtonClickListener implements View.OnClickListener {
        private int position;

        public OnUpdateButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            DeliveryAddress item = getItem(position);
            Intent intent = new Intent(activity, CreateDeliveryAddressActivity.class);
            intent.putExtra("PARAM_ADDRESS", item);
            // The address goes in the PARAM_ADDRESS extra, and the activity receives the outcome
            // in onActivityResult under request code 1011.
            activity.startActivityForResult(intent, 1011);
        }
    }

    private class OnDeleteButtonClickListener implements View.OnClickListener {
        private int position;

        public OnDeleteButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确定删除？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            delete();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

        public void delete(){
            // The item is kept in a final local so the callback compares against the address that
            // was deleted, even if the list changes while the task runs.
            final DeliveryAddress item = getItem(position);
            new DeleteDeliveryAddressTask(activity, item.getAddrId()) {
                @Override
                protected void onSuccess(BaseResult result) throws Exception {
                    super.onSuccess(result);
                    if (result != null && result.ok()) {
                        ((DeliveryAddressListActivity) activity).onAddressDelete();
                        LocationInfo deloc = AddressLocationManager.getInstance().getDeliveryLocation();
                        // If the deleted address is the stored delivery location and that location
                        // is not marked isByself, the stored location is cleared so it no longer
                        // refers to a removed address.
                        if (deloc != null && !deloc.isByself() && deloc.getDeliveryAddress().getAddrId() == item.getAddrId())
                            AddressLocationManager.getInstance().setDeliveryLocation(null);
                    }
                }
            }.start();
        }
    }
}
