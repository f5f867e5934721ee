/*
 * A RecyclerView adapter that renders each order as a card: the pharmacy name, the status text,
 * one inflated row per goods item, either a totals line or a service-type line, and action buttons
 * chosen from the order type and status. The list it shows is the one returned by
 * OrderListModelImpl.getOrderList at construction, so the model and the adapter share one list,
 * and setData appends to it. Button and card clicks go to the owning fragment through
 * OrderListItemCallBack.
 */
package com.garneno.ordermodule.orderlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.ordermodule.R;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
    private OrderListFragment fragment;
    private List<OrderListModel.DataBean> data;
    private OrderListItemCallBack callBack;

    /**
     * The fragment is both the inflation context source and the click callback, so
     * OrderListFragment has to implement OrderListItemCallBack.
     */
    public OrderListAdapter(OrderListFragment fragment, OrderListModelImpl impl) {
        this.data = impl.getOrderList();
        this.fragment = fragment;
        callBack = fragment;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new OrderListViewHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {
        holder.tvPharmacyName.setText(data.get(position).getPharmacyName());
        // The count is the number of goods entries, not the sum of their quantities. Two goods
        // with nums 3 and 1 show "共计2件". The final amount is turned into a float before
        // formatting.
        holder.tvNumPrice.setText("共计" + data.get(position).getList().size() + "件, 实付款 ¥" + NumberUtils.subZeroAndDot(data.get(position).getFinalAmount().floatValue()));
        // Holders are recycled, so goods rows from the order previously bound to this holder must
        // be removed before new ones are added.
        holder.llOrderGoods.removeAllViews();
        for (int i = 0; i < data.get(position).getList().size(); i++) {
            // Each goods row is a freshly inflated view, so its own visibility needs no reset.
            // Inflating with a null parent means the row root's layout attributes are not applied.
            View view = LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_order_list_good, null);
            ImageView ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);//图片
            TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);//名字
            TextView tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);//数字
            TextView tvGoodsSpec = (TextView) view.findViewById(R.id.tv_goods_spec);//规格
            TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);//价格
            GlideHelper.setImage(ivGoodsImg, data.get(position).getList().get(i).getSmallPic());
            tvGoodsName.setText(data.get(position).getList().get(i).getName());
            // Order types 3 and 0 show quantity, spec and price, and use the totals line. Every
            // other type hides them and shows the service name instead. The holder-level settings
            // are repeated for each goods item, but the type is per order, so the result is the
            // same each time.
            if (data.get(position).getOrderTypeNew() == 3 || data.get(position).getOrderTypeNew() == 0) {
                tvGoodsNum.setText("x" + data.get(position).getList().get(i).getNums());
                tvGoodsSpec.setText("规格：" + data.get(position).getList().get(i).getSpec());
                // A gift row always shows ¥ 0, whatever its price field holds.
                if (data.get(position).getList().get(i).getIsGift() == 1) {//赠品
                    tvGoodsPrice.setText("¥ 0");
                } else {
                    tvGoodsPrice.setText("¥ " + NumberUtils.subZeroAndDot(data.get(position).getList().get(i).getPrice().floatValue()));
                }
                holder.tvNumPrice.setVisibility(View.VISIBLE);
                holder.tvServerName.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the space of quantity and spec, while GONE removes the price
                // from the layout.
                tvGoodsNum.setVisibility(View.INVISIBLE);
                tvGoodsSpec.setVisibility(View.INVISIBLE);
                tvGoodsPrice.setVisibility(View.GONE);
                holder.tvNumPrice.setVisibility(View.GONE);
                holder.tvServerName.setVisibility(View.VISIBLE);
                holder.tvServerName.setText("服务类型：" + data.get(position).getServerName());
            }
            holder.llOrderGoods.addView(view);
        }
        // Hides all five buttons first so that visibilities left from a previous binding do not
        // carry over.
        holder.clearButtons();
        holder.tvOrderStatus.setText(data.get(position).getOrderStatusStr());
        // This applies to types 3 and 0 only; other types keep no buttons. Status -2 shows cancel
        // and pay. Status -1 shows cancel unless isPrescription is 1. Statuses 0 and 1 show
        // logistics. Status 2 shows buy-again plus comment unless isPrescription is 1. Statuses 4,
        // 5 and 6 show buy-again. Statuses -3 and 3 show none.
        if (data.get(position).getOrderTypeNew() == 3 || data.get(position).getOrderTypeNew() == 0) {
            if (data.get(position).getStatus() == -3) {
                holder.clearButtons();
            } else if (data.get(position).getStatus() == -2) {
                holder.btCancel.setVisibility(View.VISIBLE);
                holder.btPay.setVisibility(View.VISIBLE);
            } else if (data.get(position).getStatus() == -1) {
                if (data.get(position).getIsPrescription() != 1) {
                    holder.btCancel.setVisibility(View.VISIBLE);
                }
            } else if (data.get(position).getStatus() == 0) {
                holder.btLogistical.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.GONE);
            } else if (data.get(position).getStatus() == 1) {
                holder.btLogistical.setVisibility(View.VISIBLE);
            } else if (data.get(position).getStatus() == 2) {
                holder.btComment.setVisibility(View.VISIBLE);
                holder.btBuyAgain.setVisibility(View.VISIBLE);
                if (data.get(position).getIsPrescription() == 1) {
                    holder.btComment.setVisibility(View.GONE);
                } else {
                    holder.btComment.setVisibility(View.VISIBLE);
                }
            } else if (data.get(position).getStatus() == 3) {
                //售后中不做处理
            } else if (data.get(position).getStatus() == 4) {
                //已评论
                holder.btBuyAgain.setVisibility(View.VISIBLE);
            } else if (data.get(position).getStatus() == 5) {
                //已取消
                holder.btBuyAgain.setVisibility(View.VISIBLE);
            } else if (data.get(position).getStatus() == 6) {
                holder.btBuyAgain.setVisibility(View.VISIBLE);
            }
        }
        // When isOrderToDetail is false, every button is hidden whatever the type and status.
        if (!data.get(position).isOrderToDetail()) {
            holder.clearButtons();
        }

        // Each listener reads data.get(position) when clicked, using the position captured at this
        // binding, and passes the order or its id to the callback.
        holder.btComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去评价
                callBack.toEvaluate(data.get(position));
            }
        });
        holder.btBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //再次购买
                callBack.toBuyAgain(data.get(position));
            }
        });
        holder.btLogistical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看物流
                callBack.toLogistical(data.get(position).getOrderId());
            }
        });
        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单
                callBack.toShowCancelReason(data.get(position).getOrderId());
            }
        });
        // Pay passes both the order id and the final amount to the callback.
        holder.btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去支付订单
                callBack.toPayOrder(data.get(position).getOrderId(), data.get(position).getFinalAmount());
            }
        });
        // A click on the whole card passes the complete DataBean for the detail view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //订单详情
                callBack.onItemClickListener(data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so items the model adds directly show up only after a
        // notify call.
        return data.size();
    }

    //更新数据
    public void setData(List<OrderListModel.DataBean> list) {
        // Appends rather than replaces, so repeated calls build up pages of results.
        // notifyDataSetChanged rebinds every visible item.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each card's views once, so onBindViewHolder only sets text, visibility and
     * listeners.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPharmacyName;
        private TextView tvOrderStatus;
        private LinearLayout llOrderGoods;
        private TextView tvNumPrice;
        private Button btComment, btBuyAgain, btLogistical, btCancel, btPay;
        private LinearLayout llOrderBottom;
        private TextView tvServerName;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            tvPharmacyName = (TextView) itemView.findViewById(R.id.tv_pharmacy_name);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
            llOrderGoods = (LinearLayout) itemView.findViewById(R.id.ll_order_goods);
            tvNumPrice = (TextView) itemView.findViewById(R.id.tv_num_and_price);
            btComment = (Button) itemView.findViewById(R.id.bt_comment);
            btBuyAgain = (Button) itemView.findViewById(R.id.bt_buy_again);
            btLogistical = (Button) itemView.findViewById(R.id.bt_logistical);
            btCancel = (Button) itemView.findViewById(R.id.bt_cancel);
            btPay = (Button) itemView.findViewById(R.id.bt_pay);
            llOrderBottom = (LinearLayout) itemView.findViewById(R.id.ll_order_bottom);
            tvServerName = (TextView) itemView.findViewById(R.id.tv_server_name);
        }

        /**
         * Sets all five action buttons to GONE, collapsing their space. The status rules then show
         * the ones an order needs.
         */
        public void clearButtons() {
            btComment.setVisibility(View.GONE);
            btBuyAgain.setVisibility(View.GONE);
            btLogistical.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btPay.setVisibility(View.GONE);
        }
    }
}
