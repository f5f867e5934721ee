/*
 * Shows one page of recommended goods in a two-column grid. initPresenter creates the presenter,
 * which starts loading page 1 and hands back an adapter through setAdapter. The page's tab comes
 * from the "tab" fragment argument. The fragment relays add-to-cart requests from the adapter to
 * the presenter and opens goods detail when the presenter asks. onRelease drops the presenter.
 */
package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainActivity;
import com.garneno.shopping.order.orderresult.OrderSuccContract;
import com.garneno.support.http.api.homepage_api.ResultRecommendGoodsTabs;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;

import java.util.Arrays;

public class RecommendGoodsPageFragment extends BaseFragment<MainActivity> implements OrderSuccContract.View {

    private RecyclerView rvGoods;
    private ResultRecommendGoodsTabs.DataBean tab;
    private OrderSuccContract.Presenter mPresenter;

    @Override
    protected int setContentLayout() {
        return R.layout.f_recommend_goods_page;
    }

    @Override
    protected void initListener() {

    }

    /**
     * The scroll is animated. The null check covers calls made before initView has assigned the
     * list.
     */
    public void scrollToTop() {
        if (rvGoods != null) {
            rvGoods.smoothScrollToPosition(0);
        }
    }


    @Override
    protected void initView(View pParentView) {
        rvGoods = (RecyclerView) pParentView.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getBaseAct(), 2));
        // The arguments must carry a Serializable under "tab". Without arguments, getArguments
        // returns null and this line throws.
        tab = (ResultRecommendGoodsTabs.DataBean) getArguments().getSerializable("tab");
    }

    public ResultRecommendGoodsTabs.DataBean getTab() {
        return tab;
    }

    @Override
    public MainActivity getBaseAct() {
        return (MainActivity) getActivity();
    }

    @Override
    protected void initPresenter() {
        // Loading starts with page 1 as soon as the presenter exists.
        mPresenter = new RecommendGoodsPagePresenter(this);
        mPresenter.startToLoadGoods(1);
    }

    @Override
    public void hasGoods(boolean has, int type) {
    }

    @Override
    public void toGoodsDetail(long pharmacyId, long goodsId) {
        // Tracking is skipped when the tracker singleton is missing. The goods id, as a string, is
        // sent as the event's only value.
        if (ZhugeUtils.getInstance() != null)
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_评价完成页",
                    Arrays.asList("药品名称"),
                    Arrays.asList("" + goodsId));
        // Both ids travel as strings, matching the extras the adapter sends on a row tap.
        startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/goods"))
                .putExtra("pharmacyId", pharmacyId + "")
                .putExtra("goodsId", goodsId + ""));
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new two-column layout manager is set before each adapter is attached.
        rvGoods.setLayoutManager(new GridLayoutManager(getBaseAct(), 2));
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void cancelRefresh() {
    }

    @Override
    public void showRefresh() {
    }

    public void addToCart(long pharmacyId, long goodsId) {
        // Works only between initPresenter and onRelease, while mPresenter is set.
        mPresenter.addToCart(pharmacyId, goodsId);
    }


    @Override
    public Boolean getPaymentType() {
        return null;
    }

    @Override
    public OrderSuccModel getSucc() {
        return null;
    }

    @Override
    public void showDialogs() {

    }

    @Override
    public Context getViewSelf() {
        // Returns null when the fragment is not attached.
        return this.getContext();
    }

    @Override
    public void onRelease() {
        // The reference is cleared after release, so a second call skips onRelease.
        if (mPresenter != null)
            mPresenter.onRelease();
        mPresenter = null;
    }
}
