/*
 * Holds one home-page brand module in the list: a top banner image, a horizontal goods list and a
 * loading indicator, all from one inflated layout. Each bind either collapses the item or shows
 * the banner, which logs a tracking event and follows the module's first link when tapped. If the
 * module's goods are already set, they go to a BrandsGoodsAdapter whose tile height comes from the
 * screen width. If not, and no load is pending, the presenter is asked to load them, and the
 * spinner stays until a bind finds them set.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.BrandsGoodsBean;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;

import java.util.Arrays;
import java.util.List;

public class TopBrandsItemView extends RecyclerView.ViewHolder {
    private View rootView;
    private RecyclerView recyclerView;
    private View v_loading;
    private ViewGroup viewGroup;
    private MainContract.Presenter presenter;
    private TrackerParamsBean.TP tp;
    /**
     * Screen width, read once in the constructor and used to scale the module height on every
     * bind.
     */
    private int fullWidth;
    private ImageView im_bg;
    private ImageView im_bg_top;
    /**
     * Layout height of the root as inflated; a bind restores it after a deleted module set it to
     * 0.
     */
    private int rootHeight;

    public TopBrandsItemView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        super(creadOriView(viewGroup));
        this.presenter = presenter;
        this.viewGroup = viewGroup;
        rootView = itemView.findViewById(R.id.fl_brands_goods);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycv_brands_list);
        v_loading = itemView.findViewById(R.id.pb_loading);
        im_bg = itemView.findViewById(R.id.im_bg);
        im_bg_top = itemView.findViewById(R.id.im_bg_top);
        fullWidth = QmyApplication.getWidth();
        // Read before any bind can zero it, because a recycled holder needs the original height
        // back.
        rootHeight = rootView.getLayoutParams().height;
        // Added once here and not in a bind, since each bind would add one more decoration.
        recyclerView.addItemDecoration(new DividerBrandsItemDecoration(false));
    }

    public View getRootView() {
        return rootView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getV_loading() {
        return v_loading;
    }

    /**
     * Not attached to the parent (false), because the RecyclerView attaches holder views itself.
     */
    protected static View creadOriView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_brands_goods_view, viewGroup, false);
    }

    public void initBrandsItem(final MainHomeModules mainHomeModules, int position) {
        // Rebuilt on every bind, 1-based, as VaryView builds it; the goods adapter writes the tapped tile's place into it.
        tp = new TrackerParamsBean.TP("" + mainHomeModules.getModuleType().getValue(), "" + (position + 1), "-1", "-1", "200001");
        // A deleted module is hidden with GONE and zero height, so it leaves no gap in the list.
        if (mainHomeModules.isdelect()) {
            itemView.setVisibility(View.GONE);
            getRootView().getLayoutParams().height = 0;
        } else {
            itemView.setVisibility(View.VISIBLE);
            getRootView().getLayoutParams().height = rootHeight;
            // Keeps the module's aspect ratio at full screen width: 1080 × 300 / 750 gives 432. It
            // needs a non-zero module width.
            int moduleBrandsGoodsHight = Math.round(fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth());
            im_bg_top.setVisibility(View.VISIBLE);
            im_bg.setVisibility(View.GONE);
            // The banner uses the first link, so the link list must hold at least one entry here,
            // outside the click's try block.
            GlideHelper.loadmainImgCorner(viewGroup.getContext(), mainHomeModules.getLinkList().get(0).getImgPath(), im_bg_top, 10);

            im_bg_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from tracking or navigation is caught and dropped, so a failed
                    // tap does nothing.
                    try {
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.getInstance().eventTrack("品牌专场（点击）_首页", Arrays.asList("链接地址 ", "图片链接"), Arrays.asList(mainHomeModules.getLinkContent(), GlideHelper.getImageUrl(mainHomeModules.getBgImgPath())));
                        LinkManager.linkProcess(viewGroup.getContext(), (mainHomeModules.getLinkList().get(0)), "3", mainHomeModules.getTitle(), false);
                    } catch (Exception e) {
                    }
                }
            });

            // A non-null list counts as loaded even when it is empty; the helper then clears the
            // list instead of showing it.
            if (mainHomeModules.getBrandsGoodsBeans() != null) {
                getV_loading().setVisibility(View.GONE);
                getRecyclerView().setVisibility(View.VISIBLE);
                initBrandsGoodsView(mainHomeModules.getBrandsGoodsBeans(), mainHomeModules, moduleBrandsGoodsHight);
            } else {
                // The isLoading check keeps a rebind during a pending load from sending the same
                // request twice.
                if (!mainHomeModules.isLoading()) {
                    presenter.loadBrandData(mainHomeModules, position);
                    getV_loading().setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's space, so the card keeps its
                    // size while loading.
                    getRecyclerView().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * An empty list clears the recycler's adapter and scroll listeners.
     */
    private void initBrandsGoodsView(List<BrandsGoodsBean> data, final MainHomeModules mainHomeModulesn, int viewHight) {
        if (!data.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewGroup.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getRecyclerView().setLayoutManager(linearLayoutManager);
            // Tile height scales the module height by 164/276: a height of 432 gives 70848 / 276 ≈
            // 256.7, rounded to 257.
            int itemHight = Math.round((viewHight * 164) / 276F);
            // A new adapter is built on each bind so it gets this bind's data, module and tracking
            // params.
            getRecyclerView().setAdapter(new BrandsGoodsAdapter(data, mainHomeModulesn, itemHight, viewGroup.getContext(), tp));
            // Drops any listener from an earlier bind before one may be added, so at most one
            // stays attached.
            getRecyclerView().clearOnScrollListeners();
            // The end-of-list listener is added only when the last entry is a footer item.
            if (data.get(data.size() - 1).isFootView()) {
                getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Set when a drag starts with the last item visible, and cleared once
                    // scrolling goes idle.
                    volatile boolean isDRAGGINGAtEnd = false;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // data is the list captured at bind time, so the last index matches
                            // the adapter built with it.
                            if (layoutManager.findLastVisibleItemPosition() == data.size() - 1) {
                                isDRAGGINGAtEnd = true;
                            }
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isDRAGGINGAtEnd) {
                                isDRAGGINGAtEnd = false;
                                //Get to end
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (layoutManager.findLastVisibleItemPosition() == data.size() - 1) {
                                }
                            }
                        }
                    }
                });
            } else {
                getRecyclerView().clearOnScrollListeners();
            }
        } else {
            getRecyclerView().setAdapter(null);
            getRecyclerView().clearOnScrollListeners();
        }
    }


}
