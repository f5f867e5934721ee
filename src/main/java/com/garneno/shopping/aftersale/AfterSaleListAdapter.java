/*
 * Binds after-sale entries to RecyclerView rows for one AfterSaleListFragment, whose page type
 * decides how each row looks and where taps lead. Each row shows a header, a status area, one
 * inflated sub-row per goods item, and buttons that start the return-shipping, refund-sort,
 * customer-service or detail screens. The list is read from the model at construction, and setData
 * appends to it.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表适配器
 * <p>
 */

public class AfterSaleListAdapter extends RecyclerView.Adapter<AfterSaleListAdapter.OrderListViewHolder> {
    /**
     * Owning page; it supplies the page type, the activity used as the inflater context, and the
     * startActivity call for every navigation.
     */
    private AfterSaleListFragment fragment;
    /**
     * List read from the model when the adapter is built; setData adds to this same list.
     */
    private List<AfterOrderListModel.DataBean> data;

    public AfterSaleListAdapter(AfterSaleListFragment fragment, AfterSaleListModelImpl mode) {
        this.data = mode.getOrderList();
        this.fragment = fragment;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_after_sale_list, parent, false);
        return new OrderListViewHolder(rootView);
    }

    /**
     * The page type is fixed for a fragment, so a recycled holder always goes through the same
     * branch and only the views that branch touches need resetting.
     */
    @Override
    public void onBindViewHolder(OrderListViewHolder holder, final int position) {
        switch (fragment.getPageType()){
            // Page 0 (orders that can still get after-sale): with no remark, the after-sale button
            // shows and the description keeps its space as INVISIBLE; with a remark, the remark
            // shows and the service button replaces the after-sale button.
            case 0:
                holder.tvPharmacyName.setText(data.get(position).getPharmacyName());
                holder.ll_status.setVisibility(View.GONE);
                holder.tvOrderStatus.setText(data.get(position).getOrderStatusStr());
                if (TextUtils.isEmpty(data.get(position).getAfterSaleRemark())) {
                    holder.tv_des.setVisibility(View.INVISIBLE);
                    holder.btn_to_aftersale.setVisibility(View.VISIBLE);
                    holder.btn_to_service.setVisibility(View.GONE);
                } else {
                    holder.tv_des.setText(data.get(position).getAfterSaleRemark());
                    holder.tv_des.setVisibility(View.VISIBLE);
                    holder.btn_to_aftersale.setVisibility(View.GONE);
                    holder.btn_to_service.setVisibility(View.VISIBLE);
                }
                break;
            // Pages 1 and 2 show the service order number in the header and show the status row;
            // an after-order type of 1 is labelled as a refund, and any other value as a return.
            default:
                holder.tvPharmacyName.setText("服务单号："+data.get(position).getAfterOrderNumber());
                holder.ll_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText(data.get(position).getAfterSaleStatusStr());
                holder.tv_status_des.setText(data.get(position).getAfterSaleRemark());
                holder.tvOrderStatus.setText(data.get(position).getAfterOrderType() == 1?"退款":"退货");
                holder.btn_to_service.setVisibility(View.VISIBLE);
                break;
        }

        // Holders are recycled, so goods rows from the previous binding must be cleared, or they
        // would pile up under the new ones.
        holder.llOrderGoods.removeAllViews();
        for (int i = 0; i < data.get(position).getItemList().size(); i++) {
            AfterOrderListModel.DataBean.ItemListBean orderItem = data.get(position).getItemList().get(i);
            // Inflated with no parent, so the sub-row's root layout attributes are not applied;
            // addView below gives it the container's default layout parameters.
            View childView = LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_order_list_good, null);
            ImageView ivGoodsImg = (ImageView) childView.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName = (TextView) childView.findViewById(R.id.tv_goods_name);
            TextView tvGoodsNum = (TextView) childView.findViewById(R.id.tv_goods_num);
            TextView tvGoodsSpec = (TextView) childView.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = (TextView) childView.findViewById(R.id.tv_goods_price);
            View ll_rx = childView.findViewById(R.id.ll_rx);
            // The prescription marker is shown only when getPrescriptionType() is 1.
            ll_rx.setVisibility(orderItem.getPrescriptionType()==1?View.VISIBLE:View.GONE);
            GlideHelper.setImage(ivGoodsImg, orderItem.getAttachUrl());
            tvGoodsName.setText(orderItem.getItemName());
            // For example, a quantity of 2 renders as "x2".
            tvGoodsNum.setText("x" + orderItem.getItemQuantity());
            tvGoodsSpec.setText("规格：" + orderItem.getItemSpec());
            tvGoodsPrice.setText("¥ " + NumberUtils.subTwoAfterDotF(orderItem.getItemUnitPrice()));
            holder.llOrderGoods.addView(childView);
        }
        // Listeners are set again on every bind and capture this binding's position, replacing
        // those left from the holder's previous item.
        holder.btn_send_logistics.setVisibility(data.get(position).isToExpressBtnShow()?View.VISIBLE:View.GONE);
        holder.btn_send_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the return-shipping screen with the after-sale order number under
                // AFTER_ORDER_ID.
                fragment.startActivity(new Intent(fragment.getBaseAct(), ReturnExpressActivity.class).putExtra("AFTER_ORDER_ID",data.get(position).getAfterOrderNumber()));
            }
        });
        holder.btn_to_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole entry is passed as a Serializable; the cast throws ClassCastException
                // if DataBean does not implement Serializable.
                bundle.putSerializable("AfterOrderListModel", (Serializable) data.get(position));
                fragment.startActivity(new Intent(fragment.getBaseAct(), RefundSortActivity.class)
                        .putExtras(bundle));
            }
        });
        holder.btn_to_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HlyjManager.getInstance().toHlyjH5(fragment.getBaseAct());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 1 and 2 open the refund detail screen with the after-sale number and type.
                // Page 0 relies on Router.invoke returning an Intent, which is then given the
                // order number and fromSuc=true.
                if(fragment.getPageType()==2||fragment.getPageType()==1) {
                    fragment.startActivity(new Intent(fragment.getBaseAct(), RefundDetialActivity.class)
                            .putExtra("AFTER_ORDER_ID", data.get(position).getAfterOrderNumber())
                            .putExtra("type",data.get(position).getAfterOrderType()));
                }else{
                    fragment.startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/order"))
                            .putExtra("orderId", data.get(position).getOrderNumber()).putExtra("fromSuc",true));
                }
            }
        });
    }

    /**
     * Row count follows the held list, including entries appended by setData.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 订单列表条目视图控件集合
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPharmacyName;
        private TextView tvOrderStatus;
        private LinearLayout llOrderGoods;
        private LinearLayout llOrderBottom;
        private TextView tv_des;
        private Button btn_to_service;
        private Button btn_send_logistics;
        private Button btn_to_aftersale;
        private LinearLayout ll_status;
        private TextView tv_status_des;
        private TextView tv_status;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            tvPharmacyName = (TextView) itemView.findViewById(R.id.tv_pharmacy_name);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            llOrderGoods = (LinearLayout) itemView.findViewById(R.id.ll_order_goods);
            llOrderBottom = (LinearLayout) itemView.findViewById(R.id.ll_order_bottom);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            btn_to_service = (Button) itemView.findViewById(R.id.btn_to_service);
            btn_send_logistics = (Button) itemView.findViewById(R.id.btn_send_logistics);
            btn_to_aftersale = (Button) itemView.findViewById(R.id.btn_to_aftersale);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            tv_status_des = (TextView) itemView.findViewById(R.id.tv_status_des);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Appends to the existing entries rather than replacing them, then notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setData(List<AfterOrderListModel.DataBean> list) {
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }
}
