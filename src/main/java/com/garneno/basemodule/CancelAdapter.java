/*
 * RecyclerView adapter that lists cancel-order reasons as single-choice rows, each with an
 * optional text field. The data list holds all state: the checked flag and any typed text live on
 * each DataBean. onBindViewHolder redraws a row from that list, and a row click rewrites the flags
 * and calls notifyDataSetChanged. getCheckReason, getCheckReasonIndex and getReason read the same
 * list back when the choice is submitted.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.utilsmodule.KeyBoardUtils;

import java.util.List;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.CancelHolder> {

    /**
     * The caller's list is stored as given, and the adapter writes checked flags and typed text
     * straight into its items.
     */
    private List<CancelOrderReasonModel.DataBean> data;

    private Context context;
    private EditText input_reason;

    public CancelAdapter(Context context, List<CancelOrderReasonModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public CancelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelHolder(LayoutInflater.from(context).inflate(R.layout.item_cancel_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final CancelHolder holder, final int position) {
        // Only the checked row has its text field enabled, and the selection icon follows the same
        // flag.
        if (data.get(position).isChecked()) {
            holder.et_text.setEnabled(true);
            holder.ivCheck.setImageResource(R.drawable.selected);
        } else {
            holder.et_text.setEnabled(false);
            holder.ivCheck.setImageResource(R.drawable.unselected);
        }
        // Rows without an edit hint hide the text field entirely, so only reasons that supply a
        // hint can take typed text.
        if (TextUtils.isEmpty(data.get(position).getEditHint())) {
            holder.et_text.setVisibility(View.GONE);
        } else {
            holder.et_text.setVisibility(View.VISIBLE);
            holder.et_text.setHint(data.get(position).getEditHint());
            input_reason = holder.et_text;
        }
        // Holders are recycled, so the previous row's watcher must be detached before setText.
        // Otherwise restoring this row's text would be written into the old row's item.
        if (holder.textWatcher != null) {
            holder.et_text.removeTextChangedListener(holder.textWatcher);
        }
        holder.et_text.setText(data.get(position).getEditText());
        // A new watcher copies every edit back into this position's item, so the text survives
        // scrolling and rebinding.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                data.get(position).setEditText(s.toString());
            }
        };
        holder.et_text.addTextChangedListener(holder.textWatcher);
        String reason = data.get(position).getReasonText();
        holder.tvReason.setText(reason);

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single choice: every flag is cleared before the tapped row is set, then
                // notifyDataSetChanged rebinds all rows so icons and enabled states match.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);
                if (isOthers(data.get(position))) {
                    holder.et_text.setEnabled(true);
                } else {
                    holder.et_text.clearFocus();
                    holder.et_text.setEnabled(false);
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity context.
                    KeyBoardUtils.hideSoftInput((Activity) context);
                }
                notifyDataSetChanged();
            }
        });
    }

    private boolean isOthers(CancelOrderReasonModel.DataBean dataBean) {
        return false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the row views plus the watcher currently attached to et_text, so a later bind can
     * detach it.
     */
    public class CancelHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView ivCheck;
        private TextView tvReason;
        private EditText et_text;
        private TextWatcher textWatcher;

        public CancelHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            et_text = (EditText) itemView.findViewById(R.id.et_text);
        }
    }

    /**
     * Returns the first checked item, or null when nothing is checked, for example before any row
     * has been tapped.
     */
    public CancelOrderReasonModel.DataBean getCheckReason() {
        for (CancelOrderReasonModel.DataBean bean : data) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Same scan, but returns the position, or -1 when no row is checked.
     */
    public int getCheckReasonIndex() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The typed text is appended after "::" only when isOthers accepts the item and the text is
     * non-empty; otherwise the plain reason text is returned.
     */
    public String getReason(CancelOrderReasonModel.DataBean dataBean) {
        boolean other = isOthers(dataBean);
        if (other && !TextUtils.isEmpty(dataBean.getEditText()))
            return dataBean.getReasonText() + "::" + dataBean.getEditText();
        else
            return dataBean.getReasonText();
    }
}
