/*
 * Shows the evaluation list, one row per comment, with an avatar, name, stars, time, tags, text
 * and an optional official reply. Each row's data comes from an EvaluateListModelImpl built around
 * the bean given to the constructor. setData appends further pages to it. Each bind gives the row
 * a new SubmitEvaluateTagAdapter that carries currTagId, so labels matching the chosen filter tag
 * are highlighted.
 */
package com.garneno.evaluatemodule.evaluatelist;

import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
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
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.evaluatemodule.R;
import com.garneno.evaluatemodule.SubmitEvaluateTagAdapter;
import com.garneno.utilsmodule.GlideCircleTransform;
import com.garneno.utilsmodule.StringUtils;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<EvaluateBean.DataBean> mData;
    private EvaluateListModelImpl mImp;

    /**
     * Appends a page to both the adapter list and the model without any change notice, so the
     * caller must refresh the view afterwards.
     */
    public void setData(ArrayList<EvaluateBean.DataBean> pData) {
        this.mData.addAll(pData);
        mImp.addList(pData);
    }

    /**
     * The model impl wraps the first bean. mData is the list it returns, while the per-position
     * getters used when binding read from the model.
     */
    public EvaluateListAdapter(Context pContext, EvaluateBean pImp) {
        this.mContext = pContext;
        // impl
        mImp = new EvaluateListModelImpl();
        mImp.setModel(pImp);

        // 单项目数据
        mData = mImp.getList();
    }

    public int getCurrTagIndex() {
        return currTagIndex;
    }

    public void setCurrTagIndex(int currTagIndex) {
        this.currTagIndex = currTagIndex;
    }

    private int currTagIndex;

    /**
     * Passed to every row's tag adapter. A label with this id is highlighted, and any value other
     * than -2, including the default 0, picks the gray tag layout.
     */
    private int currTagId;

    public void setCurrTagId(int currTagId) {
        this.currTagId = currTagId;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;

        // The stored avatar path is appended to the image domain, and the picture is cropped to a
        // circle, with a default head icon until it loads.
        Glide.with(mContext).load(Urls.IMAGE_DOMAIN + mImp.getHeadImg(position)).placeholder(R.mipmap.ic_head_def).dontAnimate().dontAnimate()
                .bitmapTransform(new GlideCircleTransform(mContext)).into(mHolder.iv_evaluate_head);

        mHolder.tv_user_name.setText(mImp.getUserName(position));
        mHolder.rb_evaluate.setStar(mImp.getStarLevel(position));
        mHolder.tv_evaluate_time.setText(mImp.getEvaluateTime(position));

        // Each bind creates a new tag adapter, so a recycled row never keeps another row's tags or
        // an old currTagId.
        SubmitEvaluateTagAdapter mTagAdapter = new SubmitEvaluateTagAdapter(mContext, currTagId);
        mHolder.ftl_evaluate_tags.setAdapter(mTagAdapter);
        mTagAdapter.clearAndAddAll(getTagData(position));

        mHolder.tv_evaluate_content.setText(mImp.getEvaluateContent(position));

        // The picture list inside a row is hidden on every bind.
        mHolder.rc_evaluate_imgs.setVisibility(View.GONE);

        // The prefix 官方回复： is five characters long, so coloring from 0 to 5 tints exactly the
        // prefix and leaves the reply text in the normal color.
        if (!TextUtils.isEmpty(mImp.getEvaluateResponse(position))) {
            mHolder.tv_official_response.setVisibility(View.VISIBLE);
            mHolder.tv_official_response.setText("官方回复：" + mImp.getEvaluateResponse(position));
            StringUtils.setTextViewSubstrColor(mHolder.tv_official_response, "#FF344D", 0, 5);
        } else
            mHolder.tv_official_response.setVisibility(View.GONE);
    }

    /**
     * Copies the row's labels into a new list and returns an empty list when the model has none,
     * so the tag adapter never gets null.
     */
    private List<EvaluateBean.DataBean.listCommentLabel> getTagData(int position) {
        List<EvaluateBean.DataBean.listCommentLabel> data = new ArrayList<>();
        if (mImp.getCommentTagList(position) != null)
            data.addAll(mImp.getCommentTagList(position));
        return data;
    }

    @Override
    public int getItemCount() {
        // mImp is set in the constructor, so in practice the count follows the size of mData.
        return mImp == null ? 0 : mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name, tv_evaluate_time, tv_evaluate_content, tv_official_response;
        public ImageView iv_evaluate_head;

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
