/*
 * A RecyclerView adapter for review rows. It reads every field by position through an
 * EvaluateListModelImpl built around the response bean. Each bind loads a circular avatar and sets
 * the name, star rating and time. It then builds a fresh nested tag adapter, created with
 * currTagId, so the matching label is highlighted. It also sets the review text and hides the
 * image strip. An official reply line is shown only when a reply exists. setData appends later
 * pages to the same rows.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hedgehog.ratingbar.RatingBar;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.GlideCircleTransform;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @file EvaluateListAdapter
 * @package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist
 */

public class EvaluateListAdapter extends RecyclerView.Adapter {
    private ArrayList<EvaluateBean.DataBean> mData;
    private Context mContext;
    private EvaluateListModelImpl mImp;
    /**
     * Only stored and returned here. Binding never reads it.
     */
    private int currTagIndex;
    /**
     * Passed to each row's tag adapter. Its default 0 selects the gray tag layout, and it
     * highlights any label whose id is 0.
     */
    private int currTagId;


    public void setData(ArrayList<EvaluateBean.DataBean> pData) {
        // Both lists must grow together. The row count comes from mData, which is the bean's own
        // data list, while every field getter reads the model's separate copy. Appending to only
        // one would make positions mismatch or go out of range.
        mData.addAll(pData);
        mImp.addList(pData);
    }

    public EvaluateListAdapter(Context pContext, EvaluateBean pImp) {
        super();
        mContext = pContext;
        mImp = new EvaluateListModelImpl();
        mImp.setModel(pImp);
        // mData is the list returned by bean.getData(), not the model's internal copy.
        mData = mImp.getList();
    }

    public int getCurrTagIndex() {
        return currTagIndex;
    }

    public void setCurrTagIndex(int currTagIndex) {
        this.currTagIndex = currTagIndex;
    }

    public void setCurrTagId(int currTagId) {
        this.currTagId = currTagId;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        Glide.with(mContext)
                .load(GlideHelper.getImageUrl(mImp.getHeadImg(position)))
                .placeholder(R.drawable.ic_head_def)
                .dontAnimate()
                .dontAnimate()
                .bitmapTransform(new GlideCircleTransform(mContext))
                .into(mHolder.iv_evaluate_head);
        mHolder.tv_user_name.setText(mImp.getUserName(position));
        mHolder.rb_evaluate.setStar(mImp.getStarLevel(position));
        mHolder.tv_evaluate_time.setText(mImp.getEvaluateTime(position));

        //addTags
        SubmitEvaluateTagAdapter mTagAdapter = new SubmitEvaluateTagAdapter(mContext, currTagId);
        mHolder.ftl_evaluate_tags.setAdapter(mTagAdapter);
        // The adapter is attached first, so the notify fired by clearAndAddAll reaches the flow
        // layout.
        mTagAdapter.clearAndAddAll(getTagData(position));

        mHolder.tv_evaluate_content.setText(mImp.getEvaluateContent(position));
        // The image strip is always hidden, so EvaluateItemImgsAdapter is never attached here.
        mHolder.rc_evaluate_imgs.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mImp.getEvaluateResponse(position))) {
            mHolder.tv_official_response.setVisibility(View.VISIBLE);
            mHolder.tv_official_response.setText("好药师回复：" + mImp.getEvaluateResponse(position));
            // Colors the span from index 0 to 5, which holds the "好药师回复" prefix, leaving the reply
            // body in the default color.
            StringUtils.setTextViewSubstrColor(mHolder.tv_official_response, "#FF344D", 0, 5);
        } else {
            mHolder.tv_official_response.setVisibility(View.GONE);
        }
    }

    private List<EvaluateBean.DataBean.listCommentLabel> getTagData(int position) {
        List<EvaluateBean.DataBean.listCommentLabel> data = new ArrayList<>();
        // A null tag list becomes an empty list, so the tag adapter always receives a non-null
        // list.
        if (mImp.getCommentTagList(position) != null) {
            data.addAll(mImp.getCommentTagList(position));
        }
        return data;
    }

    @Override
    public int getItemCount() {
        // Returns 0 only when mImp is null. The constructor always sets it, so in practice the
        // count is the size of the bean's data list.
        return mImp == null ? 0 : mData.size();
    }


    //内部类 自定义的ViewHolder
    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        public ImageView iv_evaluate_head;
        public TextView tv_evaluate_time;
        public TextView tv_evaluate_content;
        public TextView tv_official_response;
        private RatingBar rb_evaluate;
        private FlowTagLayout ftl_evaluate_tags;
        private RecyclerView rc_evaluate_imgs;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_evaluate_time = (TextView) itemView.findViewById(R.id.tv_evaluate_time);
            tv_evaluate_content = (TextView) itemView.findViewById(R.id.tv_evaluate_content);
            tv_official_response = (TextView) itemView.findViewById(R.id.tv_official_response);
            iv_evaluate_head = (ImageView) itemView.findViewById(R.id.iv_evaluate_head);
            rb_evaluate = (RatingBar) itemView.findViewById(R.id.rb_evaluate);
            ftl_evaluate_tags = (FlowTagLayout) itemView.findViewById(R.id.ftl_evaluate_tags);
            rc_evaluate_imgs = (RecyclerView) itemView.findViewById(R.id.rc_evaluate_imgs);
        }
    }
}
