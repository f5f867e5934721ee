/*
 * Renders a list of orders in a RecyclerView, one card per order, and sends every user action on a
 * card either to an OrderListItemCallBack or straight to an Activity. The order list comes from
 * the model when the adapter is built; binding, item counting and clicks all read that list, and
 * setData appends to it. Each bind rebuilds the card's goods rows and resets the action buttons.
 * Each button is then shown or hidden by its own flag on the order, and its click listener is
 * attached again.
 */
package com.garneno.shopping.order.orderlist;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.shopping.aftersale.RefundActivity;
import com.garneno.shopping.aftersale.RefundSortActivity;
import com.garneno.shopping.order.search.OrderSearchResultActivity;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.math.BigDecimal;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    /**
     * The list returned by model.getOrderList() at construction; setData adds to this same
     * reference rather than swapping it.
     */
    private List<OrderListModel.DataBean> data;
    /**
     * Receives most card actions; refund, after-sale and customer service are started by the
     * adapter itself.
     */
    private OrderListItemCallBack callBack;
    private OrderListFragment fragment;
    private OrderSearchResultActivity activity;
    private Context context;
    /**
     * Used only to show the delete confirmation dialog.
     */
    private BaseActivity baseActivity;
    /**
     * Used from the order list fragment, which acts as the callback and also supplies the context
     * and the host BaseActivity.
     */
    public OrderListAdapter( OrderListFragment context, OrderListModelImpl model){
        this.data = model.getOrderList();
        this.context = context.getContext();
        this.callBack = context;
        this.baseActivity = context.getBaseAct();
    }

    /**
     * Used from the search results screen, where the one activity serves as context, callback and
     * dialog host.
     */
    public OrderListAdapter( OrderSearchResultActivity context, OrderListModelImpl model){
        this.data = model.getOrderList();
        this.context = context;
        this.callBack = context;
        this.baseActivity = context;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so the root's layout params are applied.
        return new OrderListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list,parent,false));
    }

    /**
     * Replaces only the width, with a value DensityUtil derives from the screen width in dp, so
     * every action button on a card gets the same width.
     */
    private void setBtnWidth(Button btn){
        int btnWidth=DensityUtil.getOrderBtnWidth(DensityUtil.getWidthInDp());
        ViewGroup.LayoutParams btnPara =btn.getLayoutParams();
        btnPara.width=btnWidth;
        btn.setLayoutParams(btnPara);
    }

    @Override
    public void onBindViewHolder(final OrderListViewHolder holder, final int position) {
        holder.tvPharmacyName.setText(data.get(position).getPharmacyName());
        // Built as HTML so Html.fromHtml shows the paid amount in bold after the item count.
        String numAndPrice = "共"+data.get(position).getAllGoodsNum()+"件" + "  实付款 <strong>¥"+ NumberUtils.subTwoAfterDotF(data.get(position).getFinalAmount().floatValue())+"</strong>";
        holder.tvNumPrice.setText(Html.fromHtml(numAndPrice));
        // Holders are recycled, so without clearing, the goods rows of the previously bound order
        // would stay above the new ones.
        holder.llOrderGoods.removeAllViews();
        for(int i=0;i<data.get(position).getList().size();i++) {
            ToEvaluateInfoModel.OrderItem orderItemListData =  data.get(position).getList().get(i);
            // Inflated with no parent, so the row's root layout params from XML are dropped and
            // addView gives it default LinearLayout params.
            View v = LayoutInflater.from(context).inflate(R.layout.item_order_list_good,null);
            ImageView ivGoodsImg = (ImageView) v.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName =  (TextView)v.findViewById(R.id.tv_goods_name);
            TextView tvGoodsNum =  (TextView)v.findViewById(R.id.tv_goods_num);
            TextView tvGoodsSpec = (TextView)v.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = (TextView)v.findViewById(R.id.tv_goods_price);
            View rxView = v.findViewById(R.id.ll_rx);

            // The prescription marker appears only when the flag is exactly 1.
            rxView.setVisibility(orderItemListData.getIsPrescription() ==1 ? View.VISIBLE : View.GONE);
            GlideHelper.setImage(ivGoodsImg, orderItemListData.getSmallPic());
            tvGoodsName.setText(orderItemListData.getName());
            tvGoodsNum.setText("x"+orderItemListData.getNums());
            tvGoodsSpec.setText("规格："+orderItemListData.getSpec());
            // Any non-zero gift flag overrides the real price; e.g. isGift 1 with price 12.5 still
            // shows "¥ 0".
            if( data.get(position).getList().get(i).getIsGift() != 0){
                tvGoodsPrice.setText("¥ 0");
            }else {
                tvGoodsPrice.setText("¥ "+NumberUtils.subTwoAfterDotF(orderItemListData.getPrice().floatValue()));
            }
            // These calls sit inside the loop, so they change the views only when the order has at
            // least one goods row.
            holder.tvNumPrice.setVisibility(View.VISIBLE);
            holder.tvServerName.setVisibility(View.GONE);
            holder.llOrderGoods.addView(v);
        }
        // Hides eight action buttons. Invoice, contact service and delete are not hidden here;
        // each is set directly from its own flag below.
        holder.clearButtons();
        holder.tvOrderStatus.setText(data.get(position).getOrderStatusStr());
        holder.clearButtons();

        // Each button depends only on its own flag on the order, not on the status text, so any
        // combination can be visible at once.
        holder.bt_del.setVisibility(data.get(position).isShowDeleteButton()?View.VISIBLE:View.GONE);

        // The width is set for each button whether or not its flag ends up hiding it.
        setBtnWidth(holder.btCancel);
        holder.btCancel.setVisibility(data.get(position).isShowCancelButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btn_invoice);
        holder.btn_invoice.setVisibility(data.get(position).isShowInvoiceButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btBuyAgain);
        holder.btBuyAgain.setVisibility(data.get(position).isShowBuyAgainButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btComment);
        holder.btComment.setVisibility(data.get(position).isShowCommentButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btLogistical);
        holder.btLogistical.setVisibility(data.get(position).isShowViewLogisticsButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btn_after_sale);
        holder.btn_after_sale.setVisibility(data.get(position).isShowAftersaleButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btn_confirm_receipt);
        holder.btn_confirm_receipt.setVisibility(data.get(position).isShowConfirmReceiptButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btPay);
        holder.btPay.setVisibility(data.get(position).isShowPayNowButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.btn_apply_refund);
        holder.btn_apply_refund.setVisibility(data.get(position).isShowApplyRefundButton()?View.VISIBLE:View.GONE);
        setBtnWidth(holder.bt_contact_service);
        holder.bt_contact_service.setVisibility(data.get(position).isShowContactCustomerServiceButton()?View.VISIBLE:View.GONE);
        // Listeners are replaced on every bind and capture this bind's position, so a recycled
        // holder never acts on its previous order.
        holder.bt_contact_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HlyjManager.getInstance().toHlyjH5(context);
            }
        });
        holder.btn_apply_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 and ORDER_ID are the only extras the refund screen gets from here.
                context.startActivity(new Intent(context, RefundActivity.class).putExtra("type", 1).putExtra("ORDER_ID", data.get(position).getOrderId()));
            }
        });
        holder.btn_after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RefundSortActivity.class).putExtra("ORDER_ID", data.get(position).getOrderId()));
            }
        });
        holder.btn_confirm_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.toConfirmReceipt(data.get(position));
            }
        });
        holder.btComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.toEvaluate(data.get(position));
            }
        });
        holder.btBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pharmacy id 1597 goes to toBuyAgainNow; every other pharmacy takes the
                // toBuyAgain path.
                if( data.get(position).getPharmacyId() == 1597){
                    callBack.toBuyAgainNow(data.get(position));
                }else {
                    callBack.toBuyAgain(data.get(position));
                }
            }
        });
        holder.btLogistical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.toLogistical(data.get(position).getOrderId());
            }
        });
        holder.btn_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice action needs the order's shipping phone as well as its id.
                callBack.toInvoice(data.get(position).getOrderId(),data.get(position).getShipTel());
            }
        });
        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.toShowCancelReason(data.get(position).getOrderId());
            }
        });
        holder.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final amount is passed as is, while the minus amount goes through
                // BigDecimal.valueOf so that all three payment arguments are numeric objects.
                callBack.toPayOrder(data.get(position).getOrderId(), data.get(position).getFinalAmount(), BigDecimal.valueOf(data.get(position).getMinusAmount()));
            }
        });
        holder.bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs confirmation: only the left button calls delOrder, the right one
                // just lets the dialog close.
                baseActivity.showInfoDialog("确认删除订单？", "删除之后可以从电脑端订单回收站中恢复", "确定","取消", new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {
                        callBack.delOrder(data.get(position).getOrderId());
                    }

                    @Override
                    public void rightClick() {

                    }
                },true);
            }
        });
        // A tap anywhere on the card outside the buttons passes the whole order to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClickListener(data.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so rows appended by setData are counted after the notify call.
        return data.size();
    }

    /**
     * Appends a page of orders instead of replacing the list; notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setData(List<OrderListModel.DataBean> list){
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once per holder, so binding only sets values and listeners.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder{
        private TextView tvPharmacyName;
        private TextView tvOrderStatus;
        private LinearLayout llOrderGoods;
        private TextView tvNumPrice;
        private Button btComment;
        private Button btBuyAgain;
        private Button btLogistical;
        private Button btCancel;
        private LinearLayout llOrderBottom;
        private Button btPay;
        private Button btn_confirm_receipt;
        private TextView tvServerName;
        private Button btn_apply_refund;
        private Button btn_after_sale;
        private Button btn_invoice;
        private Button bt_contact_service;
        private ImageView bt_del;

        /**
         * Run at the start of each bind so that flags from the holder's previous order cannot
         * leave a button visible.
         */
        public void clearButtons(){
            btComment.setVisibility(View.GONE);
            btBuyAgain.setVisibility(View.GONE);
            btLogistical.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
            btn_confirm_receipt.setVisibility(View.GONE);
            btn_apply_refund.setVisibility(View.GONE);
            btn_after_sale.setVisibility(View.GONE);
        }
        /**
         * Finds every card view by id in the inflated item_order_list layout.
         */
        public OrderListViewHolder(View itemView) {
            super(itemView);
            bt_del = (ImageView) itemView.findViewById(R.id.bt_del);
            tvPharmacyName = (TextView) itemView.findViewById(R.id.tv_pharmacy_name);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            llOrderGoods = (LinearLayout) itemView.findViewById(R.id.ll_order_goods);
            tvNumPrice = (TextView) itemView.findViewById(R.id.tv_num_and_price);
            btComment = (Button) itemView.findViewById(R.id.bt_comment);
            btBuyAgain = (Button) itemView.findViewById(R.id.bt_buy_again);
            btLogistical = (Button) itemView.findViewById(R.id.bt_logistical);
            btCancel = (Button) itemView.findViewById(R.id.bt_cancel);
            btPay = (Button) itemView.findViewById(R.id.bt_pay);
            btn_invoice = (Button) itemView.findViewById(R.id.btn_invoice);
            btn_after_sale = (Button) itemView.findViewById(R.id.btn_after_sale);
            btn_confirm_receipt = (Button) itemView.findViewById(R.id.btn_confirm_receipt);
            btn_apply_refund = (Button) itemView.findViewById(R.id.btn_apply_refund);

            btn_invoice = (Button) itemView.findViewById(R.id.btn_invoice);
            bt_contact_service = (Button) itemView.findViewById(R.id.bt_contact_service);

            llOrderBottom = (LinearLayout) itemView.findViewById(R.id.ll_order_bottom);
            tvServerName =  (TextView) itemView.findViewById(R.id.tv_server_name);

        }
    }

}
