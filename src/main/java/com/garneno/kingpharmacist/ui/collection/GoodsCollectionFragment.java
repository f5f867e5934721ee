/*
 * Shows the user's collected goods as a paged list loaded from Urls.GOODS_COLLECT_LIST through
 * OptimizeOldGoodsManager, and opens a goods detail screen on tap. The edit toggle TextView and
 * the goodsEditStatus flag belong to the host CollectionActivity and are wired up in onAttach.
 * Leaving edit mode deletes every checked item in one request and reloads the list on success.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsListAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.OptimizeOldGoodsManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionFragment extends PagedItemFragment<Goods> implements View.OnClickListener{
    /**
     * Create a new instance of the fragment
     *
     * @return fragment
     */
    public static GoodsCollectionFragment newInstance() {
        return new GoodsCollectionFragment();
    }
    /**
     * Host activity, set in onAttach. Its goodsEditStatus is the edit flag shared by the toggle
     * and the adapter.
     */
    private CollectionActivity ac;
    private View emptyView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.f_collection_empty);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setEmptyText("");
        // Clears the base empty text and shows the layout's own f_collection_empty view. That view
        // comes from onViewCreated, which must already have run.
        emptyView.setVisibility(View.VISIBLE);
    }

    private TextView goodsEdit ;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goods_edit_text:
                // Each tap flips the flag. Entering edit mode relabels the toggle 删除; leaving it
                // relabels it 编辑 and submits the checked items for deletion.
                ac.goodsEditStatus = !ac.goodsEditStatus;
                if (ac.goodsEditStatus) {
                    goodsEdit.setText("删除");
                } else {
                    goodsEdit.setText("编辑");
                    List<Goods> goodsDelete = new ArrayList<Goods>();
                    for(Goods g : items){
                        if(g.isChecked())
                            goodsDelete.add(g);
                    }
                    // No request is sent when nothing is checked, so the task never gets an empty
                    // list from here.
                    if(goodsDelete.size()>0)
                    new DeleteGoodsCollectoinTask(getActivity(), goodsDelete) {
                        @Override
                        protected void onSuccess(BaseResult result) throws Exception {
                            super.onSuccess(result);
                            if(result !=null){
                                if(result.ok()){
                                    // After a successful delete the list is refreshed through
                                    // showProgress() and forceRefresh() instead of removing rows
                                    // locally. A failure shows the server message.
                                    GoodsCollectionFragment.this.showProgress();
                                    GoodsCollectionFragment.this.forceRefresh();
                                }else{
                                    Toaster.showLong(GoodsCollectionFragment.this.getActivity(),result.getMsg());
                                }

                            }
                        }
                    }.start();

                }

                // The list adapter is a wrapper. The unwrapped GoodsListAdapter is given the new
                // mode on every toggle, whether or not anything was deleted.
                @SuppressWarnings("unchecked")
                GoodsListAdapter adapter = (GoodsListAdapter) getListAdapter().getWrappedAdapter();
                adapter.setEditStatus(ac.goodsEditStatus);
                break;
        }
    }

    @Override
    protected ResourcePager<Goods> createPager() {
        return new ResourcePager<Goods>() {

            @Override
            protected PagedRequest<Goods> createPagedRequest() {
                return new PagedRequest<Goods>(Urls.GOODS_COLLECT_LIST);
            }

            @Override
            protected ListPagerManager<Goods> getPagedItemManager() {
                return OptimizeOldGoodsManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Goods> createAdapter(List<Goods> items) {
        Goods[] collections = items.toArray(new Goods[items.size()]);
        return new GoodsListAdapter(getActivity(), getActivity().getLayoutInflater(), collections, ac.goodsEditStatus);
    }

    @Override
    protected void configureList(Activity activity, AbsListView adView) {
        // Only a ListView gets the #EEEEEE divider of height 20; other AbsListView types keep
        // their own.
        if (adView instanceof ListView) {
            ((ListView)adView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE"))); //设置分隔条
            ((ListView)adView).setDividerHeight(20);//分隔条高度
        }
        super.configureList(activity, listView);
    }

    @Override
    public void onListItemClick(final AbsListView l, View v, final int position, long id) {
        final Intent i = new Intent(getActivity(), GoodsDetailActivity.class);
        final Goods g = (Goods) l.getItemAtPosition(position);
        // The detail screen gets both the pharmacy id and the goods id under these extra keys.
        i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
        i.putExtra("PARAM_GOODS_ID", g.getGoodsId());
        startActivity(i);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ac = (CollectionActivity) activity;
        // The toggle is found in the activity's layout, so the activity's content view must be set
        // before this fragment attaches.
        goodsEdit = (TextView) ac.findViewById(R.id.goods_edit_text);
        goodsEdit.setOnClickListener(this);
    }
}
