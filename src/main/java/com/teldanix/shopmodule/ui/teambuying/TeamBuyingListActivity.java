/*
 * Shows a paged, two-column staggered grid of group-buy offers fetched through GoodsPresenter,
 * with an EmptyLayout for the no-network, no-data and server-error states. setDataToView resets
 * currPage to 1 and, when a network is present, calls getList. Each successful page advances
 * currPage, and the adapter's load-more footer calls getList again for the next page. currPage is
 * the cursor shared by the first load, load-more and the callbacks, so the page-1 checks decide
 * whether to replace the list or show a full-screen state. Tapping an item opens GoodsActivity for
 * the offer's first product, and the lifecycle overrides wrap their base calls with
 * instrumentation hooks.
 */
package com.teldanix.shopmodule.ui.teambuying;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.lib.utils.NetworkUtil;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.model.GroupBuyListModel;
import com.teldanix.shopmodule.model.GroupBuyModel;
import com.teldanix.shopmodule.ui.goods.GoodsActivity;
import com.teldanix.shopmodule.ui.goods.GoodsPresenter;
import com.teldanix.shopmodule.util.CustomLoadMoreView;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.WidgetUtils;
import com.teldanix.shopmodule.widget.EmptyLayout;
import com.teldanix.shopmodule.widget.StaggeredGridBorderDecoration;
import com.jk.libbase.utils.PXUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class TeamBuyingListActivity extends BaseShopActivity {

  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.empty_layout)
  EmptyLayout empty_layout;
  private GoodsPresenter goodsPresenter;
  private RecyclerView recyclerView;
  private int currPage;
  /**
   * Created with the activity so the adapter exists before initView attaches it and its load-more
   * module.
   */
  private MyAdapter myAdapter = new MyAdapter();

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_team_buying_list;
  }

  @Override
  public int getHeaderTitle() {
    return R.string.title_group_buy;
  }

  @Override
  public void initView() {
    goodsPresenter = new GoodsPresenter(this);

    empty_layout.init(R.drawable.ic_empty_goods, "暂无活动，敬请期待~", null);
    // Sets the library-wide default footer shown while the next page loads.
    LoadMoreModuleConfig.setDefLoadMoreView(new CustomLoadMoreView());
    recyclerView = findViewById(R.id.recyclerView);
    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // Two columns stacked vertically, separated by a 16 dp white border decoration.
    recyclerView.addItemDecoration(new StaggeredGridBorderDecoration(PXUtil.dpToPx(16), new ColorDrawable(getResources().getColor(R.color.white))));
    recyclerView.setAdapter(myAdapter);

    //添加item点击事件
    myAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Any failure, such as an offer with no products or a stale position, is caught and
        // logged, so the tap then does nothing; otherwise the first product's mpId and the offer's
        // patchGrouponId are passed as extras.
        try {
          Intent intent=new Intent(getBaseAct(),GoodsActivity.class);
          intent.putExtra("channelSkuId",myAdapter.getItem(position).getProductInfo().get(0).getMpId());
          intent.putExtra("patchGrouponId",myAdapter.getItem(position).getPatchGrouponId());
          getBaseAct().startActivity(intent);
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });

    // Fires when the list scrolls to the footer; getList then requests currPage, which the last
    // success has already advanced.
    myAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        getList();
      }
    });

  }

  @Override
  public void setDataToView() {
    // Starting over from page 1 makes the next success replace the adapter's contents instead of
    // appending to them.
    currPage = 1;
    if (!NetworkUtil.isConnect(getBaseAct())) {
      empty_layout.init(R.drawable.ic_empty_net, "网络异常，点击屏幕重试", null);
      empty_layout.setVisibility(View.VISIBLE);
      // The retry tap reruns this method, so the network is checked again before any request is
      // made.
      empty_layout.setEmptyLayoutClick(new EmptyLayout.EmptyLayoutClick() {
        @Override
        public void emptyLayoutClick() {
          setDataToView();
        }
      });
      return;
    }
    // The loading dialog appears only for this first load; load-more requests rely on the footer
    // instead.
    showLoadingDialog(getBaseAct());
    getList();

  }

  public void getList() {
    goodsPresenter.getGroupBuyList(currPage, new GoodsPresenter.GroupBuyCallback<GroupBuyListModel>() {
      @Override
      public void onSuccess(GroupBuyListModel data) {
        dismissDialog();
        try {
          empty_layout.setVisibility(View.GONE);
          // On page 1, an empty list shows the no-data layout and leaves the adapter as it is,
          // while a non-empty list replaces its contents.
          if (currPage == 1) {
            if (data.getListObj().size() <= 0) {
              empty_layout.init(R.drawable.ic_empty_group_buy_list, "暂无活动，敬请期待~", null);
              empty_layout.setVisibility(View.VISIBLE);
            } else
              myAdapter.setNewInstance(data.getListObj());
          } else {
            if (data.getTotal() > 0) {
              myAdapter.addData(data.getListObj());
            }
          }
          if (data.getTotal() > 0) {
            // total is compared with the page number, so it acts as a page count. With total 3,
            // loading page 3 gives 3 >= 3, the footer is ended and currPage becomes 4. Loading
            // page 2 only completes the footer, and currPage becomes 3.
            if (currPage >= data.getTotal()) {
              myAdapter.getLoadMoreModule().loadMoreComplete();
              myAdapter.getLoadMoreModule().loadMoreEnd();

            } else {
              myAdapter.getLoadMoreModule().loadMoreComplete();
            }
            currPage++;
          } else {
            // When total is 0, currPage stays put and load-more is ended.
            myAdapter.getLoadMoreModule().loadMoreEnd();
          }
        } catch (NullPointerException e) {
          // Reached when data or its list is null. The footer shows a failure, and only a
          // first-page failure replaces the screen with the error layout, so rows already loaded
          // stay visible.
          e.printStackTrace();
          myAdapter.getLoadMoreModule().loadMoreFail();
          if (currPage == 1) {
            empty_layout.init(R.drawable.ic_empty_error, "服务器异常，稍后重试", null);
            empty_layout.setVisibility(View.VISIBLE);
          }
        }

      }

      @Override
      public void onError(String message) {
        dismissDialog();
        // A failed request leaves currPage unchanged, so a later load-more asks for the same page
        // again.
        myAdapter.getLoadMoreModule().loadMoreFail();
        if (currPage == 1) {
          empty_layout.init(R.drawable.ic_empty_error, "服务器异常，稍后重试", null);
          empty_layout.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Lets the anonymous listeners and the adapter reach the activity without a qualified this.
   */
  public TeamBuyingListActivity getBaseAct() {
    return this;
  }

  @Override
  public boolean isShowLine() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the base setup falls inside the measured span; each
    // lifecycle override below brackets its super call the same way.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

  public class MyAdapter extends BaseQuickAdapter<GroupBuyModel, BaseViewHolder>
          implements LoadMoreModule {

    public MyAdapter() {
      super(R.layout.item_recommend_team);


    }


    @Override
    protected void convert(BaseViewHolder helper, GroupBuyModel item) {


      try {

        // Every view below reads the first product. An empty list throws and the exception is
        // caught, and the recycled row is then cleared.
        GroupBuyModel.ProductInfoBean goodsInfoBean = item.getProductInfo().get(0);

        helper.<TextView>getView(R.id.tv_goods_name).setText(goodsInfoBean.getName());
        helper.<TextView>getView(R.id.tv_already_group_num).setText(item.getJoinedMembers() + "人已拼");
        NumberUtils.setFormatPrice(helper.<TextView>getView(R.id.tv_goods_price), "¥" + NumberUtils.subTwoAfterDotF(goodsInfoBean.getGrouponPrice() + ""));
        // The strike-through flag is set on every bind because rows are recycled and the paint
        // belongs to the reused view.
        helper.<TextView>getView(R.id.tv_goods_old_price).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.<TextView>getView(R.id.tv_goods_old_price).setText("¥" + NumberUtils.subTwoAfterDotF(item.getProductInfo().get(0).getSalePrice() + ""));

        LinearLayout ll = helper.getView(R.id.ll_tags);
        LinearLayout ll_tags_group_buy = helper.getView(R.id.ll_tags_group_buy);


        // Both tag rows are emptied first because a recycled row still holds the previous offer's
        // tags.
        ll.removeAllViews();
        // A customerLimit of 1 or 2 adds one audience tag and any other value adds none; free
        // postage adds one more, so a row shows zero to two tags.
        if (item.getCustomerLimit() == 1) {
          ll.addView(WidgetUtils.getTagView(getBaseAct(), 0, "新人专享"));
        } else if (item.getCustomerLimit() == 2) {
          ll.addView(WidgetUtils.getTagView(getBaseAct(), 0, "老会员专享"));
        }

        if (item.getIsFreePost() == 1) {
          ll.addView(WidgetUtils.getTagView(getBaseAct(), 0, "包邮"));
        }
        // The divider is drawn only between tags, not before the first or after the last.
        ll.setDividerDrawable(getBaseAct().getResources().getDrawable(R.drawable.divider_tran_5));
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        ll_tags_group_buy.removeAllViews();
        ll_tags_group_buy.addView(WidgetUtils.getTagView(getBaseAct(), 1, item.getTotalMembers() + "人拼"));

        GlideHelper.setImage(helper.<ImageView>getView(R.id.iv_img), goodsInfoBean.getPicUrl() + "");
      } catch (Exception e) {
        e.printStackTrace();
        helper.setText(R.id.tv_goods_name, "");
        helper.setText(R.id.tv_already_group_num, "");
        helper.setText(R.id.tv_goods_price, "");
        helper.setText(R.id.tv_goods_old_price, "");
        helper.<LinearLayout>getView(R.id.ll_tags).removeAllViews();
        helper.<LinearLayout>getView(R.id.ll_tags_group_buy).removeAllViews();
        helper.<ImageView>getView(R.id.iv_img).setImageDrawable(null);
      }
    }
  }
}
