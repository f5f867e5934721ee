/*
 * Shows the cancel-order reasons as a single-choice list, with each row's tick drawn from its
 * DataBean.checked flag. Tapping a row checks only that row, then shows the keyboard when the row
 * is an "other" reason and hides it for any other row. Focusing the free-text EditText checks the
 * "other" rows instead. setInput_reason must be called before any row is clicked or getReason is
 * used, since both read input_reason. The screen then calls getCheckReason, and passes its result
 * to getReason to get the text it submits.
 */
package com.garneno.ordermodule.cancelorder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.ordermodule.R;
import com.garneno.utilsmodule.KeyBoardUtils;

import java.util.List;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.CancelHolder> {
    private Context context;
    /**
     * The caller's list is used in place; the checked flags set here are the selection that
     * getCheckReason reads later.
     */
    private List<CancelOrderReasonModel.DataBean> data;
    private EditText input_reason;//输入原因的edittext

    public CancelAdapter(Context context, List<CancelOrderReasonModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setInput_reason(EditText input_reason) {
        this.input_reason = input_reason;
        input_reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the selection. Losing focus leaves the checks as they
                // are.
                if (hasFocus) {
                    for (int i = 0; i < data.size(); i++) {
                        CancelOrderReasonModel.DataBean reason = data.get(i);
                        if (isOthers(reason)) {
                            reason.setChecked(true);
                        } else {
                            reason.setChecked(false);
                        }
                    }
                    // A full refresh is needed because any row's tick may have changed.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public CancelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelHolder(LayoutInflater.from(context).inflate(R.layout.item_cancel_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(CancelHolder holder, final int position) {
        if (data.get(position).isChecked()) {
            holder.ivCheck.setImageResource(R.drawable.selected);
        } else {
            holder.ivCheck.setImageResource(R.drawable.unselected);
        }
        final String reason = data.get(position).getReasonText();
        holder.tvReason.setText(reason);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < data.size(); i++) {
                    //把所有 checked设为flase
                    data.get(i).setChecked(false);
                    //再把自己点击的一项设为checked为true 其他的false
                    data.get(position).setChecked(true);
                }
                if (isOthers(data.get(position))) {
                    KeyBoardUtils.showKeyBoard(input_reason);
                } else {
                    input_reason.clearFocus();
                    // This cast requires the adapter to have been built with an Activity context.
                    KeyBoardUtils.hideSoftInput((Activity) context);
                }
                notifyDataSetChanged();
            }
        });
    }

    private boolean isOthers(CancelOrderReasonModel.DataBean reason) {
        // A reason counts as "other" if its rid is 9999 or its text is 其它 or 其他. More than one row
        // can match, and the focus listener then checks all of them.
        return reason.getRid() == 9999 || "其它".equals(reason.getReasonText()) || "其他".equals(reason.getReasonText());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CancelHolder extends RecyclerView.ViewHolder {
        private ImageView ivCheck;
        private TextView tvReason;
        private LinearLayout llItem;

        public CancelHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        }


    }

    /**
     * 返回选中的原因，没有选中时返回null
     */
    public CancelOrderReasonModel.DataBean getCheckReason() {
        // Returns the first checked row in list order.
        for (CancelOrderReasonModel.DataBean dataBean : data) {
            if (dataBean.isChecked()) {
                return dataBean;
            }
        }
        return null;
    }

    public String getReason(CancelOrderReasonModel.DataBean checkReason) {
        // Typed text replaces the reason only for an "other" row and only when the text is
        // non-empty. For example, "其他" with an empty box returns "其他".
        if (isOthers(checkReason) && !TextUtils.isEmpty(input_reason.getText().toString())) {
            return input_reason.getText().toString();
        } else {
            return checkReason.getReasonText();
        }
    }
}
