/*
 * Binds step-rank rows to item_steprank views using its own StepRankModelImpl, built from the bean
 * it is given. mData is the same list object that the bean's getData().getRankList() returns, and
 * getItemCount counts that bean list. setData appends a page to it and then refreshes the model's
 * separate position list, so the count and the bound rows grow together. Each bind highlights the
 * current member's row, shows medal images for the top three and a number for the rest, and loads
 * a circular avatar.
 */
package com.ixretec.ui.stepranklist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretec.utils.TextViewWithDiffUtil;
import com.bumptech.glide.Glide;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.widgetmodule.widget.GlideCircleTransform;

import java.util.ArrayList;

public class StepRankAdapter extends RecyclerView.Adapter {
    /**
     * The bean's own rank list, not a copy, so appending here also grows the bean the presenter
     * holds.
     */
    private ArrayList<StepRankBean.DataBean.RankListBean> mData;
    private Context mContext;
    private StepRankModelImpl sImp;
    private String memberId;

    public void setData(ArrayList<StepRankBean.DataBean.RankListBean> pData) {
        // The rows are appended first; setList then copies the grown list so the position getters
        // see the new rows.
        mData.addAll(pData);
        sImp.setList(mData);
    }

    public StepRankAdapter(Context pContext, StepRankBean pImp) {
        this.mContext = pContext;
        sImp = new StepRankModelImpl();
        sImp.setModel(pImp);
        mData = sImp.getSb().getData().getRankList();
        // Kept as a String to compare with the per-row member id, which the model also builds as a
        // String.
        memberId = AccountManager.getInstance().getMemberId() + "";
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(mContext).inflate(R.layout.item_steprank, parent, false));
    }

    /**
     * Every branch sets both colours and visibility because holders are reused. The name-and-step
     * text gets positions from the name length to the full length. For example, name "Li" with
     * 1200 steps gives "Li\n1200步", so the positions are 2 and 8. TargetApi covers setBackground,
     * an API 16 method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //当前用户所在行高亮显示
        if (memberId.equals(sImp.getMemberId(position))) {
            ((RankHolder) holder).rankPLayout.setBackgroundResource(R.color.stepNotEnough);
            ((RankHolder) holder).rankNameStep.setTextColor(mContext.getResources().getColor(R.color.stepBlueText));
            ((RankHolder) holder).rankGold.setTextColor(mContext.getResources().getColor(R.color.stepBlueText));
        } else {
            ((RankHolder) holder).rankPLayout.setBackground(null);
            ((RankHolder) holder).rankNameStep.setTextColor(mContext.getResources().getColor(R.color.stepNumText));
            ((RankHolder) holder).rankGold.setTextColor(mContext.getResources().getColor(R.color.stepNumText));
        }

        // Positions 0 to 2 show medal images. From position 3 on, the number shown is position +
        // 1, so position 3 shows "4".
        switch (position) {
            case 0:
                ((RankHolder) holder).rankTag.setImageResource(R.drawable.step_rank_first);
                ((RankHolder) holder).rankTag.setVisibility(View.VISIBLE);
                ((RankHolder) holder).rankNum.setVisibility(View.GONE);
                break;
            case 1:
                ((RankHolder) holder).rankTag.setImageResource(R.drawable.step_rank_second);
                ((RankHolder) holder).rankTag.setVisibility(View.VISIBLE);
                ((RankHolder) holder).rankNum.setVisibility(View.GONE);
                break;
            case 2:
                ((RankHolder) holder).rankTag.setImageResource(R.drawable.step_rank_third);
                ((RankHolder) holder).rankTag.setVisibility(View.VISIBLE);
                ((RankHolder) holder).rankNum.setVisibility(View.GONE);
                break;
            default:
                ((RankHolder) holder).rankTag.setVisibility(View.GONE);
                ((RankHolder) holder).rankNum.setVisibility(View.VISIBLE);
                ((RankHolder) holder).rankNum.setText(position + 1 + "");
                break;
        }
        ((RankHolder) holder).rankNameStep.setText(TextViewWithDiffUtil.getInstance()
                .setContext(mContext)
                .setStartPosition(sImp.getRankNLengh(position))
                .setEndPosition(sImp.getRankNSLengh(position))
                .setDiffSizeStyle(R.style.step_mine_smallText)
                .build(sImp.getRankNameAndStep2String(position)));
        ((RankHolder) holder).rankGold.setText(sImp.getRankGold2String(position));
        // The URL is the image domain plus the row's head image path; the avatar placeholder shows
        // until it loads.
        Glide.with(mContext)
                .load(sImp.getRankHead(position))
                .placeholder(R.drawable.ic_avatar)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(((RankHolder) holder).rankHead);

    }

    @Override
    public int getItemCount() {
        // The count comes from the bean's list, which mData aliases, so appended rows are
        // included.
        return sImp == null ? 0 : sImp.getRankList().size();
    }

    /**
     * Looks up each row's views once so binding does not search the layout again.
     */
    private class RankHolder extends RecyclerView.ViewHolder {
        public TextView rankNum;
        public ImageView rankHead;
        public ImageView rankTag;
        public TextView rankNameStep;
        public TextView rankGold;
        public LinearLayout rankPLayout;

        public RankHolder(View itemView) {
            super(itemView);
            rankNum = (TextView) itemView.findViewById(R.id.tv_stepRank_rank);
            rankHead = (ImageView) itemView.findViewById(R.id.iv_stepRank_head);
            rankTag = (ImageView) itemView.findViewById(R.id.iv_stepRank_rank);
            rankNameStep = (TextView) itemView.findViewById(R.id.tv_stepRank_name_step);
            rankGold = (TextView) itemView.findViewById(R.id.tv_stepRank_gold);
          rankPLayout = (LinearLayout) itemView.findViewById(R.id.ll_stepRank_playout);

        }
    }
}
