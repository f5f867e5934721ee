/*
 * Binds at most three articles of one category into rows whose height comes from the XML layout.
 * Each row shows the image, title and the first ten characters of the publish time. Tapping a row
 * that has a URL logs the article title and opens it in a web page through the router. Null
 * entries and entries without a URL have their click handler removed.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.HealthNews;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.Arrays;
import java.util.List;

public class NewsDataListAdapter extends RecyclerView.Adapter {
    private List<ResultHealthNews.ResultHealthData.ArticlesBean> articlesBeanList;
    private int viewHeight;
    /**
     * Saved in onCreateViewHolder and used by click handlers to start the web page activity.
     */
    private Context context;

    public NewsDataListAdapter(int viewHeight, List<ResultHealthNews.ResultHealthData.ArticlesBean> articlesBeanList) {
        this.viewHeight = viewHeight;
        this.articlesBeanList = articlesBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return creadHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ResultHealthNews.ResultHealthData.ArticlesBean articlesBean = articlesBeanList.get(position);
        NewsItemHolder newsItemHolder= (NewsItemHolder) holder;
        if (articlesBean!=null){
            GlideHelper.setImageWithoutFirstUrls(newsItemHolder.getmIvNews(),articlesBean.getTitleImg());
            // substring(0, 10) needs at least ten characters, hence the length check. A
            // 19-character timestamp keeps only its first 10 characters. A shorter or empty value
            // leaves the time view unchanged, so it shows whatever text the recycled row had.
            if (!TextUtils.isEmpty(articlesBean.getPublishTime())&&articlesBean.getPublishTime().length()>9){
                newsItemHolder.getmTvNewsTime().setText(articlesBean.getPublishTime().substring(0,10));
            }
            newsItemHolder.getmTvNewsTitle().setText(articlesBean.getTitle());
            if (!TextUtils.isEmpty(articlesBean.getAbsoluteUrl())){
                newsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ZhugeUtils.getInstance()!=null) {
                            // Logs the tapped article's title under the article-name property.
                            ZhugeUtils.getInstance().eventTrack("点击健康资讯", Arrays.asList(new String[]{"资讯名称"}), Arrays.asList(new String[]{articlesBean.getTitle()}));
                        }
                        // Uses the same router target and extras as the four-row adapter: a fixed
                        // title, an unchanged-title flag and the article URL.
                        context.startActivity(((Intent)Router.invoke(context,"melralia://jzt.jump.com/web")).putExtra("title","资讯详情").putExtra("isChangeTitle",false).putExtra("url",articlesBean.getAbsoluteUrl()));

                    }
                });
            }else{
                // Removing the listener keeps a recycled row from opening the article it showed
                // before.
                newsItemHolder.itemView.setOnClickListener(null);
            }
        }else{
            newsItemHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 3 for any list of more than three articles, the list size otherwise, and 0 for a
        // null list.
        int itemCount=0;
        if(articlesBeanList!=null){
            itemCount=articlesBeanList.size();
            //首页最多3个
            if (itemCount>3){
                itemCount=3;
            }
        }else{
            itemCount=0;
        }
        return itemCount;
    }

    public NewsItemHolder creadHolder(ViewGroup parent) {
        // Unlike the four-row adapter, the height from the XML layout is kept as it is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.healeh_news_list_item, parent, false);
        return new NewsItemHolder(itemView);
    }


    /**
     * Finds the image, title and time views once per inflated row for use in onBindViewHolder.
     */
    public static class NewsItemHolder extends RecyclerView.ViewHolder {
        private ImageView mIvNews;
        private TextView mTvNewsTitle;
        private TextView mTvNewsTime;

        public ImageView getmIvNews() {
            return mIvNews;
        }

        public void setmIvNews(ImageView mIvNews) {
            this.mIvNews = mIvNews;
        }

        public TextView getmTvNewsTitle() {
            return mTvNewsTitle;
        }

        public void setmTvNewsTitle(TextView mTvNewsTitle) {
            this.mTvNewsTitle = mTvNewsTitle;
        }

        public TextView getmTvNewsTime() {
            return mTvNewsTime;
        }

        public void setmTvNewsTime(TextView mTvNewsTime) {
            this.mTvNewsTime = mTvNewsTime;
        }

        public NewsItemHolder(View itemView) {
            super(itemView);
            mIvNews = (ImageView) itemView.findViewById(R.id.iv_news);
            mTvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
            mTvNewsTime = (TextView) itemView.findViewById(R.id.tv_news_time);
        }
    }
}
