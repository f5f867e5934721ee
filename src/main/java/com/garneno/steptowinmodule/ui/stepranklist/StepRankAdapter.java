/*
 * Binds ranking rows. Each row shows a medal image for the top three or a position number
 * otherwise, the name and step count (the part after the name in a smaller style), the coin count
 * and a round avatar, and the signed-in member's own row is highlighted. The adapter keeps its own
 * StepRankModelImpl built from the response bean. mData is that bean's rank list: appended pages
 * are added to it and recopied into the model, so counting and binding agree.
 */
package com.garneno.steptowinmodule.ui.stepranklist;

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

import com.bumptech.glide.Glide;
import com.garneno.steptowinmodule.R;
import com.garneno.support.http.api.steptowin_api.StepRankBean;
import com.garneno.support.manager.AccountManager;
import com.garneno.utilsmodule.TextViewWithDiffUtil;
import com.garneno.widgetmodule.widget.GlideCircleTransform;

import java.util.ArrayList;

public class StepRankAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private StepRankModelImpl sImp;
    private String memberId;
    private ArrayList<StepRankBean.DataBean.RankListBean> mData;
    /**
     * Adds onto the bean's own list, which getItemCount reads, then gives the model a fresh copy
     * for binding; without setList the model's copy would stay at the old length while the count
     * grows.
     */
    public void setData(ArrayList<StepRankBean.DataBean.RankListBean> pData) {
        this.mData.addAll(pData);
        sImp.setList(mData);
    }

    public StepRankAdapter(Context pContext, StepRankBean pImp) {
        mContext = pContext;
        sImp = new StepRankModelImpl();
        sImp.setModel(pImp);
        mData = sImp.getSb().getData().getRankList();
        // Stored as a string so it can be compared with the model's string member ids in
        // onBindViewHolder.
        memberId = AccountManager.getInstance().getMemberId() + "";
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(mContext).inflate(R.layout.item_steprank, parent, false));
    }

    /**
     * setBackground, used below to clear the highlight, needs API 16, which is why JELLY_BEAN is
     * targeted here.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches set the background and colours because holders are recycled; without the
        // reset, a row reused from the member's own row would stay highlighted.
        if (memberId.equals(sImp.getMemberId(position))){
            ((RankHolder) holder).rankPLayout.setBackgroundResource(R.color.stepNotEnough);
            ((RankHolder) holder).rankNameStep.setTextColor(mContext.getResources().getColor(R.color.stepBlueText));
            ((RankHolder) holder).rankGold.setTextColor(mContext.getResources().getColor(R.color.stepBlueText));
        } else {
            ((RankHolder) holder).rankPLayout.setBackground(null);
            ((RankHolder) holder).rankNameStep.setTextColor(mContext.getResources().getColor(R.color.stepNumText));
            ((RankHolder) holder).rankGold.setTextColor(mContext.getResources().getColor(R.color.stepNumText));
        }
        // Positions are zero-based: positions 0 to 2 get medal images and hide the number, and
        // from position 3 on the number shows position + 1, so the fourth row reads "4".
        switch (position){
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
                ((RankHolder) holder).rankNum.setText((position + 1) + "");
                break;
        }
        ((RankHolder) holder).rankNameStep.setText(TextViewWithDiffUtil
                .getInstance().setStartPosition(sImp.getRankNLengh(position))
                .setEndPosition(sImp.getRankNSLengh(position))
                .setDiffSizeStyle(R.style.step_mine_smallText)
                .build(sImp.getRankNameAndStep2String(position), mContext));
        ((RankHolder) holder).rankGold.setText(sImp.getRankGold2String(position));
        // Glide shows the default avatar until the image loads, then crops the result to a circle.
        Glide.with(mContext)
                .load(sImp.getRankHead(position))
                .placeholder(R.drawable.default_avatar)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(((RankHolder) holder).rankHead);
    }

    @Override
    public int getItemCount() {
        // Counts the bean's rank list, which setData grows in place, not the model's copy; a null
        // model gives zero.
        return sImp==null?0:sImp.getRankList().size();
    }

    /**
     * Looks up all six row views once per inflated item, so binding does not search the view tree
     * each time.
     */
    private class RankHolder extends RecyclerView.ViewHolder{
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
