/*
 * Shows the history list in a RecyclerView through GoodsItemAdapter and forwards user actions to a
 * HistoryPresenter. These actions are row taps, swipe delete, long press, pull to refresh, load
 * more, select-all and delete. The presenter answers through the HistoryContract.View methods.
 * No-network and server errors are handed to the host Callback, while the no-data state is drawn
 * in place in the DefaultLayout. The host drives edit mode through setEditStats. The touch and
 * scroll listeners are rebuilt in onResume and removed in onPause, and setEditStats dereferences
 * onTouchListener, so it must not run before the first onResume.
 */
package com.garneno.userinfo.collection_history.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.collection_history.ui.GoodsItemAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

/**
 * 足迹列表展示
 */
public class HistoryFragment extends BaseFragment<BaseActivity> implements HistoryContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener, GoodsItemAdapter.CallBack, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Built in initPresenter and used by every user action below.
     */
    private HistoryContract.Presenter presenter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced by a new instance on each onResume; the previous one is detached in onPause.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Null until the presenter's first initAdapter call; most view methods do nothing while it is
     * null.
     */
    private GoodsItemAdapter itemAdapter;
    private ImageView toTopButtom;
    /**
     * Bottom bar with select-all and delete, visible only in edit mode.
     */
    private View ll_edit;
    //编辑下方全选
    private ImageView iv_chackbok_all;
    //编辑下方删除
    private TextView tv_delect;
    /**
     * In-place placeholder for the empty and other non-list states handled by hasData.
     */
    private DefaultLayout dlError;
    /**
     * Must be set before hasData runs, because hasData calls it without a null check.
     */
    private Callback callback;

    @Override
    protected void initPresenter() {
        presenter = new HistoryPresenter(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_collection;
    }

    @Override
    protected void initListener() {
        toTopButtom.setOnClickListener(this);
        iv_chackbok_all.setOnClickListener(this);
        tv_delect.setOnClickListener(this);
    }

    private void initRecyclerTouchListener() {
        // Swiping a row reveals rl_del; tapping it deletes the row at that adapter position
        // through the presenter.
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        onTouchListener.setSwipeOptionViews(R.id.rl_del).setSwipeable(R.id.ll_item_foreground, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
            @Override
            public void onSwipeOptionClicked(int viewID, int position) {
                if (presenter != null) {
                    presenter.delectOneGoods(position);
                }
            }
        });

        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                // Edit mode is read from the adapter at tap time. A tap toggles selection while
                // editing and opens the item otherwise.
                if (itemAdapter != null && itemAdapter.isEditStatus()) {
                    if (presenter != null) {
                        presenter.selectGoods(position);
                    }
                } else {
                    if (presenter != null) {
                        presenter.intoGoods(position);
                    }
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        });
        // Long press starts enabled; setEditStats and onResume turn it off while editing.
        onTouchListener.setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
            @Override
            public void onRowLongClicked(int position) {
                presenter.onRowLongClicked(position);
            }
        });
    }

    /**
     * 设置布局
     */
    @Override
    protected void initView(View pParentView) {
        recyclerView = pParentView.findViewById(R.id.rv_collection);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_collection);
        toTopButtom = pParentView.findViewById(R.id.iv_to_top);
        ll_edit = pParentView.findViewById(R.id.ll_edit);
        iv_chackbok_all = pParentView.findViewById(R.id.iv_chackbok);
        tv_delect = pParentView.findViewById(R.id.tv_delect);
        // onScrolled later casts the layout manager to LinearLayoutManager, so it must remain one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
        // onClick unboxes this tag as a boolean, so it must hold a Boolean before the first tap; a
        // null tag would throw.
        iv_chackbok_all.setTag(false);
        dlError = (DefaultLayout) pParentView.findViewById(R.id.dl_error);
    }

    @Override
    public void hasData(boolean hasData, int type) {
        // Every no-data case hides the edit button and shows the placeholder. Type 2 maps to
        // layout type 2 and type 3 to layout type 1, both retrying with refreshData. Type 19 opens
        // the intent that Router returns, with extra type 1. Type 50 uses showDefaultLayout with
        // no click handler. Any other type makes the placeholder visible without setting its type
        // or click.
        if (!hasData) {
            callback.showEditBtnGoods(false);
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 2:
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 3:
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 19:
                    dlError.setType(19);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                        }
                    });

                    break;
                case 50:
                    dlError.showDefaultLayout(50, true);
                    break;
            }
        } else {
            callback.showEditBtnGoods(true);
            // Hides the placeholder and shows the edit button again once rows exist.
            dlError.showDefaultLayout(-1, false);
        }
    }

    @Override
    public void notifyAdapter() {
        // Unlike refreshDataView, this has no null check and needs initAdapter to have run first.
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs again whenever the view is re-created, such as when the activity puts this fragment
        // back after an error page, so the list reloads each time.
        presenter.initLoadData();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes straight to the presenter; cancalSwipeRefreshView ends the spinner.
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void initAdapter(HistoryContract.ModleImpl modle) {
        // The adapter is bound to the first model it gets. Later calls on the same list view only
        // refresh it; a new list view (the fragment put back after an error page) gets a new one.
        if (itemAdapter != null && recyclerView.getAdapter() == itemAdapter) {
            refreshDataView();
        } else {
            itemAdapter = new GoodsItemAdapter(getContext(), modle, this);
            recyclerView.setAdapter(itemAdapter);
        }
    }

    /**
     * 取消刷新
     */
    @Override
    public void cancalSwipeRefreshView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 更新当前view
     */
    @Override
    public void refreshDataView() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 全选、全不选
     */
    @Override
    public void selectAllItem(boolean isSelected) {
        // The adapter flag, the redraw, and the checkbox icon and tag change together, so the next
        // onClick reads the state now on screen.
        if (itemAdapter != null) {
            itemAdapter.setSelectAll(isSelected);
            itemAdapter.notifyDataSetChanged();
            if (!isSelected) {
                iv_chackbok_all.setImageResource(R.drawable.unselected);
                iv_chackbok_all.setTag(false);
            } else {
                iv_chackbok_all.setImageResource(R.drawable.selected);
                iv_chackbok_all.setTag(true);
            }
        }
    }

    /**
     * 是否全选
     *
     * @return boolean 是否全选
     */
    @Override
    public boolean isSelectAll() {
        if (itemAdapter != null) {
            return itemAdapter.isSelectAll();
        }
        return false;
    }

    /**
     * 刷新指定位置的
     *
     * @param index 位置
     */
    @Override
    public void refreshDataView(int index) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 删除指定item
     *
     * @param index 位置
     */
    @Override
    public void delectItemView(int index) {
        if (itemAdapter != null) {
            // The model must already have dropped the item. The range rebinds the rows after it so
            // their positions stay current; for example, with 4 items left after removing index 1,
            // rows 1 to 3 are rebound.
            itemAdapter.notifyItemRemoved(index);
            itemAdapter.notifyItemRangeChanged(index, itemAdapter.getItemCount() - index);
        }
    }

    /**
     * 判断删除所有的dialog
     *
     * @param onClickListene 点击事件
     */
    @Override
    public void delectAllDialog(DialogInterface.OnClickListener onClickListene) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("删除不可撤销");
        // The positive button runs the caller's listener; the negative one only dismisses.
        builder.setPositiveButton("确定", onClickListene);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 服务器错误时调用
     */
    @Override
    public void noServerView() {
        if (callback != null) {
            // The host replaces this fragment with a server-error page.
            callback.toNoServer();
        }
    }

    /**
     * 没有网络时调用
     */
    @Override
    public void noNetView() {
        if (callback != null) {
            callback.toNoNet();
        }
    }

    /**
     * 没有数据时调用
     */
    @Override
    public void noDataView() {
        // No data is drawn in place as type 19 instead of going through callback.toNoData.
        hasData(false, 19);
    }

    @Override
    public void loadmore() {
        // Triggered by the adapter's CallBack when more rows are needed.
        if (presenter != null) {
            presenter.loadMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener starts with swipe and long press enabled, so edit mode has to be
        // reapplied before it is attached.
        initRecyclerTouchListener();
        if (itemAdapter != null && itemAdapter.isEditStatus()) {
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
        }
        recyclerView.addOnItemTouchListener(onTouchListener);
        // Shows the back-to-top button whenever the first visible position is not 0. For example,
        // position 3 shows it and position 0 hides it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    toTopButtom.setVisibility(View.VISIBLE);
                } else {
                    toTopButtom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing both listeners stops onResume from stacking duplicates. clearOnScrollListeners
        // drops every scroll listener on this RecyclerView.
        recyclerView.removeOnItemTouchListener(onTouchListener);
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.iv_chackbok) { //全选
            // The tag holds the current select-all state. From true, unSelectAll first clears each
            // item's selection, then selectAllItem(false) resets the flag, icon and tag. From
            // false, only selectAllItem(true) runs.
            boolean isSelectAll = (boolean) view.getTag();
            if (isSelectAll && itemAdapter != null) {
                itemAdapter.unSelectAll();
            }
            selectAllItem(!isSelectAll);
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击勾选", null, null);
            }
        } else if (id == R.id.tv_delect) {//删除
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击删除", null, null);
            }
            // Deletion of the selected rows is left to the presenter, which may confirm through
            // delectAllDialog.
            presenter.delectGoods();
        }
    }

    public void setEditStats(boolean isEditStats) {
        // Entering edit mode clears any select-all and blocks swipe and long press. Leaving it
        // restores both. In either case the adapter is flagged and fully redrawn.
        if (isEditStats) {
            ll_edit.setVisibility(View.VISIBLE);
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
            if (itemAdapter != null) {
                selectAllItem(false);
            }
        } else {
            ll_edit.setVisibility(View.GONE);
            onTouchListener.setSwipeable(true);
            onTouchListener.setLongClickable(true);
        }
        if (itemAdapter != null) {
            itemAdapter.setEditStatus(isEditStats);
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host activity, which swaps pages and controls the title's edit button.
     */
    public interface Callback {
        /**
         * 服务器错误时
         */
        void toNoServer();

        /**
         * 网络原因或者断网
         */
        void toNoNet();

        /**
         * 没有数据
         */
        void toNoData();

        /**
         * true when hasData finds rows, false otherwise.
         */
        void showEditBtnGoods(boolean isShow);
    }

    /**
     * 设置回调
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
