/*
 * Shows the collection list in a RecyclerView with pull-to-refresh, swipe-to-delete, row click and
 * long click, an edit mode with multi-select and delete, and a back-to-top button. It creates a
 * CollectionPresenter and forwards each gesture to it. The presenter answers through the
 * CollectionContract.View methods, which notify the GoodsItemAdapter, show the confirmation dialog
 * or set the DefaultLayout. Touch and scroll listeners are rebuilt in every onResume and removed
 * in onPause. The host activity must implement Callbacks to show or hide its edit button, and an
 * optional Callback from setCallback receives the no-server, no-net and no-data signals.
 */
package com.garneno.userinfo.collection_history.ui.collection;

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
import com.garneno.userinfo.R;
import com.garneno.userinfo.collection_history.ui.GoodsItemAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

public class CollectionFragment extends BaseFragment<BaseActivity> implements CollectionContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener,
        GoodsItemAdapter.CallBack, View.OnClickListener {

    private RecyclerView recyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private CollectionContract.Presenter presenter;
    private DefaultLayout dlError;
    private GoodsItemAdapter itemAdapter;
    private RecyclerTouchListener onTouchListener;
    private TextView tv_delect;
    /**
     * Its tag holds a Boolean for whether all rows are selected; initView sets it to false,
     * selectAllItem updates it, and onClick reads it.
     */
    private ImageView iv_chackbok_all;
    private ImageView toTopButtom;
    private View ll_edit;
    /**
     * Points to the host activity between onAttach and onDetach, and is null otherwise.
     */
    private CollectionFragment.Callbacks mCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement Callbacks, so only
        // such an activity can host this fragment.
        mCallbacks = (CollectionFragment.Callbacks)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    public static CollectionFragment newInstance() {

        return new CollectionFragment();
    }

    @Override
    protected void initPresenter() {

        // Every listener and onActivityCreated reach the presenter through this field.
        presenter = new CollectionPresenter(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_collection;
    }

    @Override
    protected void initListener() {
        // Needs initView to have assigned these views first; otherwise setOnClickListener throws
        // NullPointerException.
        toTopButtom.setOnClickListener(this);
        iv_chackbok_all.setOnClickListener(this);
        tv_delect.setOnClickListener(this);
    }

    /**
     * Swiping a row's foreground reveals the rl_del option, and tapping it asks the presenter to
     * delete that position. A row tap toggles selection while the adapter is in edit mode and
     * otherwise opens the row. A long click goes straight to the presenter.
     */
    private void initRecyclerTouchListener() {
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        onTouchListener
                .setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_foreground, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if(presenter!=null){
                            presenter.delectOneGoods(position);
                        }
                    }
                });
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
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
        onTouchListener.setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
            @Override
            public void onRowLongClicked(int position) {
                presenter.onRowLongClicked(position);
            }
        });
    }

    @Override
    protected void initView(View pParentView) {
        recyclerView = (RecyclerView) pParentView.findViewById(R.id.rv_collection);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_collection);
        toTopButtom = (ImageView) pParentView.findViewById(R.id.iv_to_top);
        ll_edit = pParentView.findViewById(R.id.ll_edit);
        iv_chackbok_all = (ImageView) pParentView.findViewById(R.id.iv_chackbok);
        tv_delect = (TextView) pParentView.findViewById(R.id.tv_delect);
        // The scroll listener added in onResume casts the layout manager to LinearLayoutManager,
        // so this type must stay.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
        // Starting at false makes the first tap on the select-all box read false, which calls
        // selectAllItem(true).
        iv_chackbok_all.setTag(false);
        dlError = (DefaultLayout) pParentView.findViewById(R.id.dl_error);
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
        // Loading starts only after the host activity is created, once the views and presenter
        // exist.
        presenter.initLoadData();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void notifyAdapter() {
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Only the first call builds the adapter around the given model; later calls ignore the
     * argument and just redraw every row.
     */
    @Override
    public void initAdapter(CollectionContract.ModleImpl model) {
        if (itemAdapter != null) {
            refreshDataView();
        } else {
            itemAdapter = new GoodsItemAdapter(getContext(), model, this);
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @Override
    public void cancalSwipeRefreshView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void refreshDataView() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the adapter's select-all flag and redraws every row, then makes the checkbox image and
     * tag match. Nothing happens before the adapter exists.
     */
    @Override
    public void selectAllItem(boolean isSeleted) {
        if (itemAdapter != null) {
            itemAdapter.setSelectAll(isSeleted);
            itemAdapter.notifyDataSetChanged();
            if (!isSeleted) {
                iv_chackbok_all.setImageResource(R.drawable.unselected);
                iv_chackbok_all.setTag(false);
            } else {
                iv_chackbok_all.setImageResource(R.drawable.selected);
                iv_chackbok_all.setTag(true);
            }
        }
    }

    @Override
    public boolean isSelectAll() {
        return itemAdapter != null && itemAdapter.isSelectAll();
    }

    @Override
    public void refreshDataView(int index) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Expects the model row to be removed already. The removal animates the row out, and the range
     * change rebinds every later row so each shows its new position. For example, with 12 items
     * left and index 3, rows 3 to 11 (9 rows) are rebound.
     */
    @Override
    public void delectItemView(int index) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemRemoved(index);
            itemAdapter.notifyItemRangeChanged(index, itemAdapter.getItemCount() - index);
        }
    }

    /**
     * The positive button runs the caller's listener, and the negative one only closes the dialog.
     */
    @Override
    public void delectAllDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public interface Callback {
        void toNoServer();

        void toNoNet();

        void toNoData();
    }

    /**
     * Null until setCallback is called; while it is null, the three no-view methods do nothing.
     */
    private Callback callback;

    @Override
    public void noServerView() {
        if (callback != null) {
            callback.toNoServer();
        }
    }

    @Override
    public void noNetView() {
        if (callback != null) {
            callback.toNoNet();
        }
    }

    @Override
    public void noDataView() {
        if (callback != null) {
            callback.toNoData();
        }
    }

    /**
     * Without data, the host's edit button is hidden and the error layout is shown. Codes 3 and 2
     * set types 1 and 2 and retry by refreshing. Code 18 sets type 18, and its click starts the
     * Intent that Router.invoke returns, with extra "type" = 1. Code 50 uses showDefaultLayout.
     * Any other code only makes the layout visible.
     */
    @Override
    public void hasData(boolean isData, int type) {
        if (!isData) {
            mCallbacks.showEditBtnGoods(false,0);
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 3:
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 2:
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 18:
                    dlError.setType(18);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            getBaseAct().startActivity(((Intent)
                                    Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))
                                    .putExtra("type",1));
                        }
                    });
                    break;
                case 50:
                    dlError.showDefaultLayout(50,true);
                    break;
            }
        } else {
            // With data, the edit button is shown and the error layout is hidden with -1.
            mCallbacks.showEditBtnGoods(true,0);
            dlError.showDefaultLayout(-1,false);
        }
    }

    /**
     * Called through GoodsItemAdapter.CallBack to fetch the next page.
     */
    @Override
    public void loadmore() {
        if (presenter != null) {
            presenter.loadMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener is built each time because onPause detached the last one. It starts
        // swipeable and long-clickable, so edit mode must switch both off again here.
        initRecyclerTouchListener();
        if (itemAdapter != null && itemAdapter.isEditStatus()) {
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
        }
        recyclerView.addOnItemTouchListener(onTouchListener);
        // The back-to-top button shows whenever the first visible row is not row 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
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
        recyclerView.removeOnItemTouchListener(onTouchListener);
        // This removes every scroll listener, including the one onResume added, so listeners do
        // not pile up across resumes.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.iv_chackbok) {
            // When every row was selected, each row is cleared in the adapter before the flag
            // flips, so a second tap unselects everything.
            boolean isselected = (boolean) v.getTag();
            if (isselected && itemAdapter != null) {

                itemAdapter.unSelectAll();
            }
            selectAllItem(!isselected);
        } else if (id == R.id.tv_delect) {
            presenter.delectGoods();
        }
    }

    /**
     * Entering edit mode shows the edit bar, stops swipe and long click, and clears the selection;
     * leaving it restores swipe and long click. Nothing happens before the adapter exists, and
     * this relies on onTouchListener, which onResume creates.
     */
    public void setEditStats(boolean isEdit) {
        if (itemAdapter != null) {
            if (isEdit) {
                ll_edit.setVisibility(View.VISIBLE);
                onTouchListener.setSwipeable(false);
                onTouchListener.setLongClickable(false);
                selectAllItem(false);
            } else {
                ll_edit.setVisibility(View.GONE);
                onTouchListener.setSwipeable(true);
                onTouchListener.setLongClickable(true);
            }
            itemAdapter.setEditStatus(isEdit);
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * True when the presenter's model holds at least one real goods row.
     */
    public boolean hasData(){
        return presenter != null && !presenter.getPModelImpl().isNoData();
    }
    public interface Callbacks {
        /**
         * 收藏和历史
         * 是否显示编辑按钮
         */
        void showEditBtnGoods(boolean isShow,int type);
    }
}
