/*
 * A footer row that, when bound, asks the presenter to load more recommended goods. The module's
 * loading flag ensures that repeated binds of the same module request only one load while the flag
 * stays set.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;

public class FootLoadMoreView extends RecyclerView.ViewHolder {
    private MainContract.Presenter presenter;
    private ViewGroup viewGroup;



    public FootLoadMoreView(ViewGroup parent, MainContract.Presenter presenter) {
        super(creadOriView(parent)); //将产生的view设置进基类
        this.presenter = presenter;
        this.viewGroup=parent;
    }

    protected static View creadOriView(ViewGroup parent) {//绑定layout
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
    }

    public void initItemView(MainHomeModules moduel) {
        // The isLoading check and setLoading(true) run under one lock on the parent's Context, so
        // binds locking the same object cannot both see false. This class never resets the flag.
        synchronized (viewGroup.getContext()){
            if (!moduel.isLoading()) {
                moduel.setLoading(true);
               presenter.loadGoodsRecommend(moduel);
            }
        }

    }
}
