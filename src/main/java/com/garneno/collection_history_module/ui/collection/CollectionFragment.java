/*
 * Shows collected goods in a RecyclerView with pull-to-refresh, paging, swipe-to-delete, long
 * press and an edit mode with select-all and bulk delete. onActivityCreated starts the first load
 * through the presenter, which answers by calling initAdapter, refreshDataView, delectItemView and
 * hasData on this view. The host activity is reached through Callbacks to show or hide its edit
 * button. An optional Callback receives the no-data, no-server and no-net states. The row touch
 * listener is rebuilt in every onResume and removed in onPause, so its swipe and long-press flags
 * are reapplied from the adapter's edit status each time.
 */
package com.garneno.collection_history_module.ui.collection;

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
import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.ui.GoodsItemAdapter;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

import java.lang.ref.WeakReference;

/**
 * 收藏界面 商品收藏
 */
public class CollectionFragment extends BaseFragment<BaseActivity> implements CollectionContract.View
        , VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener
        , GoodsItemAdapter.CallBack
        , View.OnClickListener {

    private RecyclerView recyclerView;
    private GoodsItemAdapter itemAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerTouchListener onTouchListener;

    //宿主界面编辑按钮的回调
    private Callbacks mCallbacks;


    /**
     * The host must implement Callbacks; any other context makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //绑定宿主界面
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        mCallbacks = null;
    }

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    private CollectionContract.Presenter presenter;

    private DefaultLayout dlError;

    @Override
    protected void initPresenter() {
        // The presenter must exist before onActivityCreated calls initLoadData on it.
        presenter = new CollectionPresenter(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fg_collection;
    }

    @Override
    protected void initListener() {
        // Uses views found in initView; these calls would hit null if they ran before initView.
        toTopButtom.setOnClickListener(this);
        iv_chackbok_all.setOnClickListener(this);
        tv_delect.setOnClickListener(this);
    }

    @Override
    protected void initView(View pParentView) {
        recyclerView = (RecyclerView) pParentView.findViewById(R.id.rv_collection);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_collection);
        toTopButtom = (ImageView) pParentView.findViewById(R.id.iv_to_top);
        ll_edit = pParentView.findViewById(R.id.ll_edit);
        iv_chackbok_all = (ImageView) pParentView.findViewById(R.id.iv_chackbok);
        tv_delect = (TextView) pParentView.findViewById(R.id.tv_delect);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);

        // The tag holds the select-all state as a Boolean; onClick casts it back, so it must be
        // set before any click.
        iv_chackbok_all.setTag(false);

        dlError = (DefaultLayout) pParentView.findViewById(R.id.dl_error);
    }

    /**
     * Swiping a row's foreground reveals the layer below, and tapping its delete view removes that
     * row through the presenter. A plain tap selects the row in edit mode and opens the goods
     * otherwise; a long press goes to the presenter.
     */
    private void initRecyclerTouchListener() {
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        onTouchListener
                .setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_foreground, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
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
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public WeakReference<CollectionFragment> getViewSelf() {
        // Returns a new WeakReference on each call.
        return new WeakReference<>(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First data load, run once the host activity exists.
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

    /**
     * The first call creates the adapter over the given model and attaches it. Later calls only
     * refresh the existing adapter and ignore the model passed in.
     */
    @Override
    public void initAdapter(CollectionContract.ModleImpl modle) {
        if (itemAdapter != null) {
            refreshDataView();
        } else {
            itemAdapter = new GoodsItemAdapter(getContext(), modle, this);
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @Override
    public void cancalSwipeRefreshView() {
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshDataView() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Does nothing before the adapter exists. Otherwise it sets the flag, redraws all rows and
     * keeps the checkbox image and tag matching the flag.
     */
    @Override
    public void selectAllItem(boolean isSelectd) {
        if (itemAdapter != null) {
            itemAdapter.setSelectAll(isSelectd);
            itemAdapter.notifyDataSetChanged();
            if (isSelectd == false) {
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
        if (itemAdapter != null) {
            return itemAdapter.isSelectAll();
        }
        return false;
    }

    @Override
    public void refreshDataView(int position) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Rebinds every row from the removed one to the end so their positions update. E.g. if the
     * adapter then reports 9 items, removing 3 rebinds positions 3 to 8 (count 9 - 3 = 6).
     */
    @Override
    public void delectItemView(int whichButton) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemRemoved(whichButton);
            itemAdapter.notifyItemRangeChanged(whichButton, itemAdapter.getItemCount() - whichButton);
        }
    }

    /**
     * The positive button runs the caller's listener; the negative one only dismisses.
     * builder.show() builds and shows its own dialog.
     */
    @Override
    public void delectAllDialog(DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("删除不可撤销");

        //确定
        builder.setPositiveButton("确定", onClickListener);

        //取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //将弹出框关闭。
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The three state methods below forward to the optional Callback and do nothing when none is
     * set.
     */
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

    private View ll_edit;     //编辑状态下的底部布局
    private ImageView iv_chackbok_all;
    private TextView tv_delect;

    /**
     * With no data, the host's edit button is hidden (reported as page 0) and the error layout is
     * shown. type picks its style and click action: 1 opens the route resolved by Router.invoke
     * with extra type 1, 2 and 3 retry by refreshing, 50 calls showDefaultLayout(50, true). Any
     * other type shows the layout unchanged. With data, the button is shown and the layout is
     * hidden through showDefaultLayout(-1, false).
     */
    @Override
    public void hasData(boolean hasData, int type) {
        if (hasData == false) {
            mCallbacks.showEditBtnGoods(false, 0);
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    dlError.setType(18);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int i) {
                            // Router.invoke must return an Intent here; the result is cast before
                            // putExtra is called on it.
                            Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://toMain");
                            getBaseAct().startActivity(intent.putExtra("type", 1));
                        }
                    });
                    break;
                case 2:
                    dlError.setType(2);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int i) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 3:
                    dlError.setType(1);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int i) {
                            presenter.refreshData();
                        }
                    });
                    break;
                case 50:
                    dlError.showDefaultLayout(50, true);
                    break;
            }


        } else {
            mCallbacks.showEditBtnGoods(true, 0);
            dlError.showDefaultLayout(-1, false);
        }
    }

    /**
     * Paging request, passed on to the presenter when one exists.
     */
    @Override
    public void loadmore() {//加载更多
        if (presenter != null) {
            presenter.loadMoreData();
        }

    }

    /**
     * The touch listener is rebuilt on each resume because onPause removed it. If the list is
     * still in edit mode, swipe and long press are turned off again. The scroll listener shows the
     * back-to-top button whenever the first visible item is not position 0.
     */
    public void onResume() {
        super.onResume();
        initRecyclerTouchListener();
        if (itemAdapter != null && itemAdapter.isEditStatus()) {
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
        }
        recyclerView.addOnItemTouchListener(onTouchListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                if (firstVisiblePosition != 0) {//回到顶部
                    toTopButtom.setVisibility(View.VISIBLE);
                } else {
                    toTopButtom.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onPause() {
        super.onPause();
        // Removes every scroll listener on the list, so the one added in onResume is not stacked
        // on each resume.
        recyclerView.removeOnItemTouchListener(onTouchListener);
        recyclerView.clearOnScrollListeners();
    }

    private ImageView toTopButtom;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_to_top) {//回到顶部
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.iv_chackbok) {
            // The tag is the current select-all state. When all are selected, the adapter clears
            // them first. selectAllItem then sets the opposite state, e.g. true becomes false.
            boolean isBool = (boolean) v.getTag();
            if (isBool && itemAdapter != null) {//点击的是选中
                itemAdapter.unSelectAll();
            }
            selectAllItem(!isBool);
        } else if (id == R.id.tv_delect) {
            presenter.delectGoods();
        }
    }


    /**
     * Acts only once the adapter exists, and needs the touch listener built in onResume. Entering
     * edit mode shows the bottom bar, turns off swipe and long press, and clears select-all.
     * Leaving hides the bar and turns them back on.
     */
    public void setEditStats(boolean editStats) {
        if (itemAdapter != null) {
            if (editStats) {
                ll_edit.setVisibility(View.VISIBLE);
                onTouchListener.setSwipeable(false);
                onTouchListener.setLongClickable(false);
                selectAllItem(false);
            } else {
                ll_edit.setVisibility(View.GONE);
                onTouchListener.setSwipeable(true);
                onTouchListener.setLongClickable(true);
            }
            itemAdapter.setEditStatus(editStats);
            itemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Optional listener for empty and error states; left null unless setCallback is called.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void toNoData();

        void toNoServer();

        void toNoNet();
    }

    /**
     * True when the presenter's model reports data; false when there is no presenter.
     */
    public boolean hasData() {
        if (presenter != null) {
            return !presenter.getPModelImpl().isNoData();
        }
        return false;
    }

    /**
     * Implemented by the host activity; the fragment uses it to show or hide the host's edit
     * button.
     */
    public interface Callbacks {
        void showEditBtnGoods(boolean isShow, int pos);
    }


}
