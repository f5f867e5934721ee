/*
 * Binds invite records from the invite model into rows showing name, date and activation status,
 * reading the model by position for each row. Activated friends show their number in full with the
 * highlight color. Inactive ones show it masked by setStar in the normal text color.
 */
package com.ixretec.ui.stepinvite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

public class StepInviteAdapter extends RecyclerView.Adapter {
    /**
     * Must be a StepInviteModelImpl, because the constructor casts the contract model to it. Any
     * other Model implementation fails there with a ClassCastException.
     */
    private StepInviteModelImpl sImp;
    private Context mContext;

    public StepInviteAdapter(Context pContext, StepInviteContract.Model pSImp) {
        this.mContext = pContext;
        sImp = (StepInviteModelImpl) pSImp;
    }

    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteHolder(LayoutInflater.from(mContext).inflate(R.layout.item_step_invite, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getStatus is true only for invite status 1.
        if (sImp.getStatus(position)) {
            ((InviteHolder) holder).status.setText("已激活");
            ((InviteHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.stepGetHint));
            ((InviteHolder) holder).name.setText(sImp.getName(position));
        } else {
            ((InviteHolder) holder).status.setText("未激活");
            // For inactive invites the number goes through setStar instead of being set directly.
            String num = sImp.getName(position);
            ((InviteHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.stepNormalText));
            setStar(((InviteHolder) holder).name, num);
        }
        ((InviteHolder) holder).date.setText(sImp.getDate(position));
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when no model was given. Otherwise the count follows the size of the
        // model's list.
        return sImp == null ? 0 : sImp.getList().size();
    }

    /**
     * Caches the row views once per holder, so binding does no lookups.
     */
    private class InviteHolder extends RecyclerView.ViewHolder {
        public TextView name, date, status;
        public LinearLayout invitePlayout;

        public InviteHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_stepInvite_name);
            date = (TextView) itemView.findViewById(R.id.tv_stepInvite_time);
            status = (TextView) itemView.findViewById(R.id.tv_stepInvite_process);
            invitePlayout = (LinearLayout) itemView.findViewById(R.id.ll_stepInvite_playout);
        }
    }

    // Masks characters 3..6 of the number with '*'
    private void setStar(TextView view, String pNumber) {
        // Example: "13812345678" becomes "138****5678", with zero-based indices 3 to 6 masked.
        // Empty values and values of length 6 or less are shown as they are.
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 6) {
            // Builds a copy of the same length, changing only the masked positions.
            StringBuilder sb = new StringBuilder();
            char c;
            for (int i = 0; i < pNumber.length(); i++) {
                c = pNumber.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            view.setText(sb.toString());
        } else {
            view.setText(pNumber);
        }
    }
}
