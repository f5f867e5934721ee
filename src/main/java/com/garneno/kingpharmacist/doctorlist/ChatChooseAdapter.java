/*
 * Binds each pharmacist in the presenter's model to a card, alternating two layouts by row parity.
 * Every shown value is read by position from getPModelImpl, and getItemCount asks the model for
 * its size, so the adapter keeps no list of its own. A tap on the card calls refreshAnswerTimes
 * with false, and a tap on the chat button calls it with true, which leaves the next step to the
 * presenter. Labels are built in code as styled TextViews inside the item's ItemContainer.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.utilsmodule.ApplicationForModule;
import com.garneno.utilsmodule.DensityUtil;
import com.garneno.utilsmodule.GlideCircleTransform;
import com.garneno.utilsmodule.GlideHelper;

/**
 * @description:药师列表适配器
 */

public class ChatChooseAdapter extends RecyclerView.Adapter<ChatChooseAdapter.Holder> {
    private Context mContext;
    private ChatChoosePresenter mPresnter;

    ChatChooseAdapter(Context pMContext, ChatChoosePresenter pMPresnter) {
        this.mContext = pMContext;
        this.mPresnter = pMPresnter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup pViewGroup, int viewType) {
        // viewType comes from getItemViewType: 0 (even position) inflates the left layout and 1
        // (odd position) the right. For example, position 3 gives 3 % 2 = 1, so the right layout
        // is used. With a null parent, the attach flag is ignored and the XML root's layout params
        // are not resolved against the RecyclerView.
        return viewType != 0
                ? new Holder(LayoutInflater.from(mPresnter.getPView()).inflate(R.layout.item_chatchoose_right, null, true)) :
                new Holder(LayoutInflater.from(mPresnter.getPView()).inflate(R.layout.item_chatchoose_left, null, true));
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // While this flag is set, RecyclerView does not return the holder to its pool for reuse.
        holder.setIsRecyclable(false);
        GlideHelper.setTransformWithoutFirstUrls(holder.ivDcPic, mPresnter.getPModelImpl().getHeadPic(position),
                new GlideCircleTransform(mPresnter.getPView()));
        // The answer count has "次" appended, so "12" becomes "12次".
        holder.tvAnswerTimes.setText(String.format("%s%s" , mPresnter.getPModelImpl().answerTimes(position) , "次"));
        holder.tvDcName.setText(mPresnter.getPModelImpl().getDcName(position));
        holder.tvDcType.setText(mPresnter.getPModelImpl().getDcType(position));
        holder.tvDcNum.setText(mPresnter.getPModelImpl().getDcNum(position));
        // %% prints a literal percent sign, so "98" is shown as "98%".
        holder.tvAppraisal.setText(String.format("%s%%", mPresnter.getPModelImpl().appraisal(position)));
        holder.pLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound.
                mPresnter.refreshAnswerTimes(position, false);
            }
        });
        holder.tvToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresnter.refreshAnswerTimes(position,true);
            }
        });
        // Only layouts that contain ic_chooseItem_label get labels; otherwise findViewById returns
        // null. Old labels are removed first so they do not pile up. Empty entries from the split
        // are skipped: "a，，b" gives "a", "", "b", and only two labels are added.
        if (holder.icLabel != null) {
            holder.icLabel.removeAllViews();
            for (int i = 0; i < mPresnter.getPModelImpl().getDcLabel(position).length; i++) {
                if (mPresnter.getPModelImpl().getDcLabel(position)[i].isEmpty()) {
                    continue;
                }
                holder.icLabel.addView(createLabel(position, i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPresnter.getPModelImpl().getDataSize();
    }

    private TextView createLabel(int pos, int i) {
        // The horizontal padding is 2dp converted to pixels plus 15 raw pixels. The margins are
        // 7dp on the top, right and bottom, with none on the left.
        int padding = DensityUtil.dip2px(2.0F),
                marginOther = DensityUtil.dip2px(7.0F);
        TextView label = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginOther, marginOther, marginOther);
        label.setPadding(padding + 15, padding, padding + 15, padding);
        label.setLayoutParams(params);
        SpannableString s = new SpannableString(mPresnter.getPModelImpl().getDcLabel(pos)[i]);
        // The span covers the whole label text, so the labelText style applies to all of it.
        s.setSpan(new TextAppearanceSpan(ApplicationForModule.appContext, R.style.labelText), 0, mPresnter.getPModelImpl().getDcLabel(pos)[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(s);
        label.setBackgroundResource(R.drawable.bg_corners_red_stroke);
        return label;
    }

    /**
     * Looks up every view once per holder. icLabel is null when the inflated layout has no
     * ic_chooseItem_label.
     */
    class Holder extends RecyclerView.ViewHolder {
        ItemContainer icLabel;
        LinearLayout pLayout;
        ImageView ivDcPic;
        TextView tvDcName, tvDcNum, tvDcType, tvAnswerTimes, tvAppraisal;
        Button tvToChat;

        Holder(final View itemView) {
            super(itemView);
            icLabel = (ItemContainer) itemView.findViewById(R.id.ic_chooseItem_label);
            pLayout = (LinearLayout) itemView.findViewById(R.id.ll_chatItem_parent);
            ivDcPic = (ImageView) itemView.findViewById(R.id.iv_chooseItem_headPic);
            tvDcName = (TextView) itemView.findViewById(R.id.tv_chooseItem_name);
            tvDcNum = (TextView) itemView.findViewById(R.id.tv_chooseItem_dcNum);
            tvDcType = (TextView) itemView.findViewById(R.id.tv_chooseItem_dcType);
            tvAnswerTimes = (TextView) itemView.findViewById(R.id.tv_chooseItem_answerTimes);
            tvAppraisal = (TextView) itemView.findViewById(R.id.tv_chooseItem_appraisal);
            tvToChat = (Button) itemView.findViewById(R.id.tv_chooseItem_toChat);
        }
    }
}
