/*
 * Binds health news articles into RecyclerView rows, one inflated row per ArticlesBean. Each row
 * shows the title image through Glide, the title, the first ten characters of the publish time and
 * a view count. A tap on a row goes to the subclass's clickToGoodsDetail with the article's
 * position, id, absolute URL and title. setData appends to the same list the adapter was built
 * with.
 */
package com.garneno.healthinformationmodule.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.garneno.healthinformationmodule.R;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

/**
 * 健康资讯列表adapter
 */

public abstract class HealthInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so additions made by setData also change the caller's list.
     */
    private List<ResultHealthNews.ResultHealthData.ArticlesBean> dataBeanList;

    public HealthInformationAdapter(Context context, List<ResultHealthNews.ResultHealthData.ArticlesBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthInformationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_health_information_list, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((HealthInformationViewHolder) holder).llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final at bind time, so the click reports the article
                // that was at that position when the row was bound.
                clickToGoodsDetail(position, dataBeanList.get(position).getId(), dataBeanList.get(position).getAbsoluteUrl(), dataBeanList.get(position).getTitle());
            }
        });
        // default_img is shown until the bitmap arrives.
        Glide.with(context).load(dataBeanList.get(position).getTitleImg()).asBitmap().placeholder(R.drawable.default_img).into(new BitmapImageViewTarget(((HealthInformationViewHolder) holder).ivImg));

        ((HealthInformationViewHolder) holder).tvTitle.setText(dataBeanList.get(position).getTitle());
        // The substring needs at least ten characters. A nineteen-character timestamp shows its
        // first ten, while a nine-character, empty or null value leaves tvCount untouched.
        if (!TextUtils.isEmpty(dataBeanList.get(position).getPublishTime()) && dataBeanList.get(position).getPublishTime().length() > 9) {
            ((HealthInformationViewHolder) holder).tvCount.setText(dataBeanList.get(position).getPublishTime().substring(0, 10));
        }
        ((HealthInformationViewHolder) holder).tvDate.setText("浏览量：" + String.valueOf(dataBeanList.get(position).getBrowsingNum()).trim());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataBeanList != null ? dataBeanList.size() : 0;
    }

    /**
     * Appends without notifying the RecyclerView, so the caller has to trigger the refresh. The
     * constructor's list must be non-null and must accept additions.
     */
    public void setData(List<ResultHealthNews.ResultHealthData.ArticlesBean> list) {
        dataBeanList.addAll(list);
    }

    /**
     * 跳转
     *
     * @param position
     * @param linkUrl
     */
    protected abstract void clickToGoodsDetail(int position, int id, String linkUrl, String title);

    /**
     * Finds the row's views once, so binding does not have to search the layout again.
     */
    public class HealthInformationViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMain;
        private ImageView ivImg;
        private TextView tvTitle, tvSubtitle, tvDate, tvCount;

        public HealthInformationViewHolder(View itemView) {
            super(itemView);
            llMain = (LinearLayout) itemView.findViewById(R.id.ll_main);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
