/*
 * Binds at most four articles of one category into rows of a fixed height. Each row shows the
 * article image, its title and a read count. Tapping a row that has a URL stores tracking
 * parameters and opens the article in a web page through the router. The TP object given to the
 * constructor is shared by all rows, and each click overwrites its position field.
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
import com.garneno.kingpharmacist.mainhomepage.utils.MainTrackerUtils;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class NewsDataAdapter extends RecyclerView.Adapter {
    private List<ResultHealthNews.ResultHealthData.ArticlesBean> articlesBeanList;
    private int viewHeight;
    private Context context;
    /**
     * Shared tracking parameters; the click handler writes the clicked row's position into this
     * one object before handing it to MainTrackerUtils.
     */
    private TrackerParamsBean.TP tp;

    public NewsDataAdapter(int viewHeight, List<ResultHealthNews.ResultHealthData.ArticlesBean> articlesBeanList, TrackerParamsBean.TP tp) {
        this.viewHeight = viewHeight;
        this.articlesBeanList = articlesBeanList;
        this.tp = tp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is saved here because click handlers need it to start activities,
        // and a holder always exists before its row can be clicked.
        context = parent.getContext();
        return creadHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is below getItemCount, which is at most 4, so it stays within the list. A null
        // entry leaves the row's views as they were and only removes the click handler.
        final ResultHealthNews.ResultHealthData.ArticlesBean articlesBean = articlesBeanList.get(position);
        NewsItemHolder newsItemHolder= (NewsItemHolder) holder;
        if (articlesBean!=null){
            GlideHelper.setImageWithoutFirstUrls(newsItemHolder.getmIvNews(),articlesBean.getTitleImg());
            newsItemHolder.getmTvNewsTitle().setText(articlesBean.getTitle());
            // Shows the browsing count after a fixed "阅读量:" label.
            newsItemHolder.getmTvNewsReadnums().setText("阅读量:"+articlesBean.getBrowsingNum());
            if (!TextUtils.isEmpty(articlesBean.getAbsoluteUrl())){
                newsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tp!=null&& MainTrackerUtils.get()!=null){
                            // Row position is reported as 1-based text; the third row gives "3".
                            tp.setTpi(""+(position+1));
                            MainTrackerUtils.get().setTrackerTP(tp);
                        }
                        if(TrackerUtils.getInstance()!=null) {
                            // Records the article URL as the click target, then adds a tracker
                            // entry built from the last TP and this TC.
                            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("8", "" + articlesBean.getAbsoluteUrl(),"-1"));
                            TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1","200066",true);
                        }
                        // Opens the router's web page with a fixed title, a flag that keeps the
                        // title unchanged, and the article URL.
                        context.startActivity(((Intent)Router.invoke(context,"melralia://jzt.jump.com/web")).putExtra("title","资讯详情").putExtra("isChangeTitle",false).putExtra("url",articlesBean.getAbsoluteUrl()));

                    }
                });
            }else{
                // Clearing the listener stops a recycled row from opening the previous article's
                // URL.
                newsItemHolder.itemView.setOnClickListener(null);
            }
        }else{
            newsItemHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: 10 articles give 4, 2 give 2, and a null list gives 0.
        int itemCount=0;
        if(articlesBeanList!=null){
            itemCount=articlesBeanList.size();
            //首页最多4个
            if (itemCount>4){
                itemCount=4;
            }
        }else{
            itemCount=0;
        }
        return itemCount;
    }

    public NewsItemHolder creadHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.healeh_news_item, parent, false);
        // Inflating with the parent supplies non-null layout params, whose height is then replaced
        // so every row has the height passed to the constructor.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height=viewHeight;
        itemView.setLayoutParams(layoutParams);
        return new NewsItemHolder(itemView);
    }


    /**
     * Looks up the image, title and read-count views once per inflated row, so binding does not
     * search the view tree again.
     */
    public static class NewsItemHolder extends RecyclerView.ViewHolder {
        private ImageView mIvNews;
        private TextView mTvNewsTitle;
        private TextView mTvNewsReadnums;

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

        public TextView getmTvNewsReadnums() {
            return mTvNewsReadnums;
        }

        public void setmTvNewsReadnums(TextView mTvNewsReadnums) {
            this.mTvNewsReadnums = mTvNewsReadnums;
        }

        public NewsItemHolder(View itemView) {
            super(itemView);
            mIvNews = (ImageView) itemView.findViewById(R.id.iv_news);
            mTvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
            mTvNewsReadnums = (TextView) itemView.findViewById(R.id.tv_news_readnums);
        }
    }
}
