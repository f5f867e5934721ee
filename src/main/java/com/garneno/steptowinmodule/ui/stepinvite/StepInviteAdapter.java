/*
 * Fills each invite row of a RecyclerView from the invite model. Activated friends show their
 * number as-is in one colour, the rest show a masked number in another colour, and every row shows
 * the invite date. The adapter reads all row data through the model by position, so the item count
 * and the bound rows come from the same advise list.
 */
package com.garneno.steptowinmodule.ui.stepinvite;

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

import com.garneno.steptowinmodule.R;

public class StepInviteAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private StepInviteModelImpl sImp;
    /**
     * The model must be a StepInviteModelImpl; any other implementation makes this cast throw
     * ClassCastException.
     */
    public StepInviteAdapter(Context pContext, StepInviteContract.ModelImpl pSImp) {
        mContext = pContext;
        sImp = (StepInviteModelImpl) pSImp;
    }

    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteHolder(LayoutInflater.from(mContext).inflate(R.layout.item_step_invite, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches set the status text and colour on every bind, since recycled holders keep
        // whatever the previous row left there.
        if (sImp.getStatus(position)) {
            ((InviteHolder) holder).status.setText("已激活");
            ((InviteHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.stepGetHint));
            ((InviteHolder) holder).name.setText(sImp.getName(position));
        } else {
            ((InviteHolder) holder).status.setText("未激活");
            String num = sImp.getName(position);
            ((InviteHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.stepNormalText));
            setStar(((InviteHolder) holder).name, num);
        }
        ((InviteHolder) holder).date.setText(sImp.getDate(position));

    }


    @Override
    public int getItemCount() {
        // A null model gives an empty list; otherwise the count is the size of the model's advise
        // list.
        return sImp==null?0:sImp.getList().size();
    }

    private class InviteHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public TextView date;
        public TextView status;
        public LinearLayout invitePlayout;

        public InviteHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_stepInvite_name);
            date = (TextView) itemView.findViewById(R.id.tv_stepInvite_time);
            status = (TextView) itemView.findViewById(R.id.tv_stepInvite_process);
            invitePlayout = (LinearLayout) itemView.findViewById(R.id.ll_stepInvite_playout);
        }
    }

    // Masks characters 3 to 6 of the number with '*'
    private void setStar(TextView view, String pNumber){
        // Only numbers of seven or more characters are masked; shorter or empty ones are shown
        // unchanged.
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pNumber.length(); i++) {
                char c = pNumber.charAt(i);
                // Indices are zero-based, so the fourth to seventh characters become stars:
                // "12345678901" turns into "123****8901".
                if (3 <= i && i <= 6) {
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
