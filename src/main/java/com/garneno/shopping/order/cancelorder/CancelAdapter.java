/*
 * Shows cancellation reasons as a single-choice list and links the "other" reason to a free-text
 * EditText. A row click or focus on the EditText leaves exactly one reason checked in the shared
 * data list, then redraws every row. getCheckReason and getReason read that state to give the
 * chosen reason and its text. setInput_reason must be called before any row click or getReason
 * call, since both use input_reason.
 */
package com.garneno.shopping.order.cancelorder;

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

import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.utilsmodule.KeyBoardUtils;

import java.util.List;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.CancelHolder> {
    private Context context;
    private List<CancelOrderReasonModel.DataBean> data;

    private EditText input_reason;

    public void setInput_reason(EditText input_reason) {
        this.input_reason = input_reason;
        // Focusing the text box selects the "other" row, so typing a reason always goes with that
        // choice; losing focus changes nothing.
        input_reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {//选中自行输入
                    for (int i = 0; i < data.size(); i++) {
                        CancelOrderReasonModel.DataBean dataBean = data.get(i);
                        if (isOthers(dataBean)) {
                            dataBean.setChecked(true);
                        } else
                            dataBean.setChecked(false);
                    }
                    // A full refresh is needed because the previously checked row may be anywhere
                    // in the list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public CancelAdapter(Context context, List<CancelOrderReasonModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CancelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelHolder(LayoutInflater.from(context).inflate(R.layout.item_cancel_reason,
                parent, false));
    }

    @Override
    public void onBindViewHolder(CancelHolder holder, final int position) {
        // The icon is set in both branches because recycled holders keep the image from their last
        // row.
        if (data.get(position).isChecked()) {
            holder.ivCheck.setImageResource(R.drawable.selected);
        } else {
            holder.ivCheck.setImageResource(R.drawable.unselected);
        }
        String reason = data.get(position).getReasonText();
        holder.tvReason.setText(reason);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pass clears item i and re-checks the clicked item, so after the loop only
                // data[position] stays checked.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                    data.get(position).setChecked(true);
                }
                if (isOthers(data.get(position))) {
                    KeyBoardUtils.showKeyBoard(input_reason);
                } else {
                    input_reason.clearFocus();
                    // Hiding the keyboard casts context to Activity, so the adapter must be built
                    // with an Activity.
                    KeyBoardUtils.hideSoftInput((Activity) context);
                }
                notifyDataSetChanged();
            }
        });
    }

    private boolean isOthers(CancelOrderReasonModel.DataBean dataBean) {
        // A reason counts as "other" if its rid is 9999 or its text is either of two spellings, so
        // any one match is enough.
        return dataBean.getRid() == 9999 || "其它".equals(dataBean.getReasonText()) || "其他".equals(dataBean.getReasonText());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 获取选中的数据
     */
    public CancelOrderReasonModel.DataBean getCheckReason() {
        // Returns the first checked reason, or null when nothing has been picked yet.
        CancelOrderReasonModel.DataBean checked = null;
        for (CancelOrderReasonModel.DataBean b : data) {
            if (b.isChecked()) {
                checked = b;
                break;
            }
        }
        return checked;
    }

    /**
     * 返回取消原因内容
     */
    public String getReason(CancelOrderReasonModel.DataBean dataBean) {
        // Typed text replaces the reason text only for the "other" reason and only when the box is
        // not empty; otherwise the listed reason text is returned.
        return (isOthers(dataBean) && !TextUtils.isEmpty(input_reason.getText().toString())) ?
                input_reason.getText().toString() : dataBean.getReasonText();
    }

    public class CancelHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView ivCheck;
        private TextView tvReason;

        public CancelHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        }
    }
}
