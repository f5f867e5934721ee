/*
 * Renders one card per return package and collects the return courier and tracking number for
 * each. Each row writes user input straight into its bean in the list passed in by
 * ReturnExpressActivity. A text watcher stores the number and a picker dialog stores the courier,
 * so the activity later submits that same list. Courier choices come from the activity's loaded
 * model, mapped into CancelOrderReasonModel.DataBean entries so that showCancelReasons can display
 * them. With several packages, each card can collapse and expand, and only the first starts
 * expanded.
 */
package com.garneno.shopping.aftersale;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.CancelAdapter;
import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.RefundExpressModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnExpressListAdapter extends RecyclerView.Adapter<ReturnExpressListAdapter.OrderListViewHolder> {


    /**
     * This is the activity's own list; the setters called from the rows change its beans in place.
     */
    private List<RefundExpressModel.DataBean.ReturnExpressListBean> data;
    private ReturnExpressActivity activity;

    public ReturnExpressListAdapter(ReturnExpressActivity activity, List<RefundExpressModel.DataBean.ReturnExpressListBean> list) {
        data = list;
        this.activity = activity;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_return_express_list, parent, false));
    }

    public List<RefundExpressModel.DataBean.ReturnExpressListBean> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {

        try {
            // The service number comes from the package's first item. An empty or missing item
            // list throws here and the exception is swallowed, so the bind continues without the
            // number.
            holder.tv_no.setText("服务单号：" + data.get(position).getItemList().get(0).getAfterOrderNumber());
        } catch (Exception e) {

        }
        holder.tv_package_name.setText("包裹" + (position + 1));
        holder.tv_total_price.setText("¥ " + NumberUtils.subTwoAfterDotF(data.get(position).getBothAmount()));
        // Rows are recycled, so goods views left from a previous package are cleared before this
        // package's items are inflated.
        holder.ll_goods.removeAllViews();
        for (int i = 0; i < data.get(position).getItemList().size(); i++) {
            AfterOrderListModel.DataBean.ItemListBean goods = data.get(position).getItemList().get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_list_good, null);
            ImageView iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
            TextView tv_goods_spec = (TextView) view.findViewById(R.id.tv_goods_spec);
            TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            // The ll_rx marker shows only for items whose prescription type is 1.
            view.findViewById(R.id.ll_rx).setVisibility(goods.getPrescriptionType() == 1 ? View.VISIBLE : View.GONE);
            GlideHelper.setImage(iv_goods_img, goods.getAttachUrl());
            tv_goods_name.setText(goods.getItemName());
            tv_goods_num.setText("x" + goods.getItemQuantity());
            tv_goods_spec.setText("规格：" + goods.getItemSpec());
            tv_goods_price.setText("¥ " + NumberUtils.subTwoAfterDotF(goods.getActualPayAmount()));
            holder.ll_goods.addView(view);
        }
        holder.tv_person_address.setText(data.get(position).getReturnExpressAddress());
        holder.tv_person_name.setText(data.get(position).getWhReceiver());
        holder.tv_person_phone.setText(data.get(position).getWhMobile());
        // A recycled holder still carries, in its tag, the watcher from the row it last showed.
        // Removing that watcher first keeps the setText below from writing this package's number
        // into the other package's bean.
        if (holder.et_express_no.getTag() instanceof TextWatcher) {
            holder.et_express_no.removeTextChangedListener((TextWatcher) holder.et_express_no.getTag());
        }
        // The text is set before the new watcher is attached, so restoring the saved number does
        // not trigger a write back.
        holder.et_express_no.setText(data.get(position).getReturnExpressNo());
        TextWatcher expressNoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the full current text, so the bean holds exactly what the
                // field shows.
                data.get(position).setReturnExpressNo(s.toString());
            }
        };
        holder.et_express_no.addTextChangedListener(expressNoWatcher);
        holder.et_express_no.setTag(expressNoWatcher);
        holder.ll_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides any keyboard left up by the tracking number field before the picker opens.
                KeyBoardUtils.hideSoftInput(activity);
                // Company names are wrapped as reason entries in the same order as the company
                // list, so the dialog's checked index points at the matching company when the
                // choice is stored.
                List<CancelOrderReasonModel.DataBean> list = new ArrayList<>();
                if (activity.getRefundExpressModel() != null && activity.getRefundExpressModel().getData() != null
                        && activity.getRefundExpressModel().getData().getReturnExpressCompanyList() != null
                        && activity.getRefundExpressModel().getData().getReturnExpressCompanyList().size() > 0) {
                    for (int j = 0; j < activity.getRefundExpressModel().getData().getReturnExpressCompanyList().size(); j++) {
                        CancelOrderReasonModel.DataBean dataBean = new CancelOrderReasonModel.DataBean();
                        dataBean.setReasonText(activity.getRefundExpressModel().getData().getReturnExpressCompanyList().get(j).getReturnExpressCompanyName());
                        list.add(dataBean);
                    }
                }
                // Pre-checks the entry whose name equals the courier text currently shown, so
                // reopening the picker shows the earlier choice.
                for (CancelOrderReasonModel.DataBean mb : list) {
                    if (mb.getReasonText().equals(holder.tv_express.getText().toString())) {
                        mb.setChecked(true);
                    }
                }
                if (list.size() > 0) {
                    activity.showCancelReasons(list, "选择回寄快递", null, null, "确定", null,
                            new BaseActivity.CancelReasonsClick() {
                                @Override
                                public void SureClick(CancelAdapter reasonAdapter) {
                                    // Confirming with nothing checked only shows a toast and
                                    // stores nothing.
                                    if (reasonAdapter.getCheckReason() == null) {
                                        ToastUtil.showToast("请选择回寄快递");
                                    } else {
                                        CancelOrderReasonModel.DataBean reasonString = reasonAdapter.getCheckReason();
                                        holder.tv_express.setText(reasonString.getReasonText());
                                        holder.tv_express.setTextColor(activity.getResources().getColor(R.color.base_color_title_hint_text));
                                        // Both the id and the name are read from the company list
                                        // at the checked index. The id is the field that submit
                                        // validation checks for each package.
                                        data.get(position).setReturnExpressCompanyId(activity.getRefundExpressModel().getData().getReturnExpressCompanyList().get(reasonAdapter.getCheckReasonIndex()).getReturnExpressCompanyId());
                                        data.get(position).setReturnExpressCompanyName(activity.getRefundExpressModel().getData().getReturnExpressCompanyList().get(reasonAdapter.getCheckReasonIndex()).getReturnExpressCompanyName());
                                    }
                                }
                            });
                } else {
                    // When the courier list is not loaded or is empty, no dialog opens.
                    ToastUtil.showToast("暂无可选快递");
                }
            }
        });

        // ll_open expands the card to show the goods, total, courier and receiver rows plus the
        // collapse button; ll_pick_up below does the reverse.
        holder.ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ll_goods.setVisibility(View.VISIBLE);
                holder.ll_all_price.setVisibility(View.VISIBLE);
                holder.ll_express.setVisibility(View.VISIBLE);
                holder.ll_person.setVisibility(View.VISIBLE);
                holder.ll_open.setVisibility(View.GONE);
                holder.ll_pick_up.setVisibility(View.VISIBLE);
            }
        });

        holder.ll_pick_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ll_goods.setVisibility(View.GONE);
                holder.ll_all_price.setVisibility(View.GONE);
                holder.ll_express.setVisibility(View.GONE);
                holder.ll_person.setVisibility(View.GONE);
                holder.ll_open.setVisibility(View.VISIBLE);
                holder.ll_pick_up.setVisibility(View.GONE);
            }
        });

        // The initial state is set by firing the toggle handlers directly: with three packages,
        // position 0 expands while positions 1 and 2 collapse. This runs on every bind, so a card
        // scrolled away and back returns to this default. A single package hides both toggles,
        // leaving its sections as the layout defines them.
        if (getItemCount() > 1) {
            // 多个包裹时只展开第一个
            if(position==0){
                holder.ll_open.callOnClick();
            }else{
                holder.ll_pick_up.callOnClick();
            }
        }else{
            holder.ll_open.setVisibility(View.GONE);
            holder.ll_pick_up.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views, looked up once per inflated item view and reused on each rebind.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_package_name, tv_no, tv_total_price, tv_express, tv_person_address, tv_person_name, tv_person_phone;
        private LinearLayout ll_goods, ll_open, ll_all_price, ll_express, ll_person, ll_pick_up;
        private EditText et_express_no;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            tv_package_name = (TextView) itemView.findViewById(R.id.tv_package_name);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            ll_goods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            ll_open = (LinearLayout) itemView.findViewById(R.id.ll_open);
            ll_all_price = (LinearLayout) itemView.findViewById(R.id.ll_all_price);
            tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
            ll_express = (LinearLayout) itemView.findViewById(R.id.ll_express);
            tv_express = (TextView) itemView.findViewById(R.id.tv_express);
            et_express_no = (EditText) itemView.findViewById(R.id.et_express_no);
            ll_person = (LinearLayout) itemView.findViewById(R.id.ll_person);
            tv_person_address = (TextView) itemView.findViewById(R.id.tv_person_address);
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
            tv_person_phone = (TextView) itemView.findViewById(R.id.tv_person_phone);
            ll_pick_up = (LinearLayout) itemView.findViewById(R.id.ll_pick_up);
        }
    }
}
