package com.garneno.kingpharmacist.mainhomepage.itemview.HealthNews;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

/**
 * One page of the home page's health news: the articles of one category (its "resultHealthData"
 * argument) as a grid of two by two cards filling the page height ("viewHeight").
 */
public class HealthNewsPageFragment extends BaseFragment<FragmentActivity> {

    @Override
    protected int setContentLayout() {
        return R.layout.f_health_news_page;
    }

    @Override
    protected void initView(View root) {
        RecyclerView list = root.findViewById(R.id.rv_news);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ResultHealthNews.ResultHealthData data = getArguments() == null ? null
                : (ResultHealthNews.ResultHealthData) getArguments().getSerializable("resultHealthData");
        int viewHeight = getArguments() == null ? 0 : getArguments().getInt("viewHeight");
        if (data != null) {
            list.setAdapter(new NewsDataAdapter(viewHeight / 2, data.getArticles(), null));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
    }
}
