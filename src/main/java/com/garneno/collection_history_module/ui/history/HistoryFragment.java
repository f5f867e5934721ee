/*
 * Shows the history list in a RecyclerView, with pull-to-refresh, load-more, swipe-to-delete, long
 * press, a back-to-top button and an edit bar for deleting several rows. User actions are passed
 * to the presenter, and results come back through the HistoryContract.View methods. Fallback
 * states are passed up to the host through Callback. Order matters here. initPresenter creates the
 * presenter, onActivityCreated starts the first load, and the touch listener exists only after
 * onResume, so setEditStats needs a prior onResume.
 */
package com.garneno.collection_history_module.ui.history;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

import java.lang.ref.WeakReference;

public class HistoryFragment extends BaseFragment <BaseActivity>implements HistoryContract.View,
        VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener, GoodsItemAdapter.CallBack,
        View.OnClickListener {

    private HistoryContract.Presenter presenter;
    private RecyclerView recyclerView;
    /**
     * Replaced whenever the RecyclerView no longer holds it; see initAdapter.
     */
    private GoodsItemAdapter itemAdapter;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView toTopButtom;
    /**
     * A new listener is built on each onResume and detached in onPause.
     */
    private RecyclerTouchListener onTouchListener;
    private View ll_edit;
    /**
     * Its tag holds the select-all state as a Boolean. onClick reads the tag to decide which way
     * to toggle.
     */
    private ImageView iv_chackbok_all;
    private TextView tv_delect;
    /**
     * May be null; the three fallback methods then do nothing.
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

    private void initRecyclerTouchListener(){
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        // Each row has a foreground layer and a layer underneath. Swiping reveals the rl_del
        // option, and tapping it asks the presenter to delete that position.
        onTouchListener.setSwipeOptionViews(R.id.rl_del).setSwipeable( R.id.ll_item_foreground,
                R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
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
                // In edit mode a tap toggles selection; otherwise it opens the goods.
                if(itemAdapter!=null&&itemAdapter.isEditStatus()){
                    if(presenter!=null){
                        presenter.selectGoods(position);
                    }
                }else {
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
                // Long presses go to the presenter unchanged.
                presenter.onRowLongClicked(position);
            }
        });
    }

    @Override
    protected void initView(View pParentView) {
        recyclerView = (RecyclerView) pParentView.findViewById(R.id.rv_collection);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) pParentView
                .findViewById(R.id.vsrl_collection);
        toTopButtom = (ImageView) pParentView.findViewById(R.id.iv_to_top);
        ll_edit = pParentView.findViewById(R.id.ll_edit);
        iv_chackbok_all = (ImageView) pParentView.findViewById(R.id.iv_chackbok);
        tv_delect = (TextView) pParentView.findViewById(R.id.tv_delect);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false));
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
        // The tag must be set before any click, because onClick unboxes it to a boolean and a null
        // tag would throw.
        iv_chackbok_all.setTag(false);
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public WeakReference<HistoryFragment> getViewSelf() {
        return new WeakReference<HistoryFragment>(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only once the activity exists and the presenter has been created
        // in initPresenter.
        presenter.initLoadData();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        if(presenter!=null){
            presenter.refreshData();
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    /**
     * The first call creates the adapter bound to the given model. Later calls on the same list
     * view only refresh; a new list view gets a new adapter bound to the given model.
     */
    @Override
    public void initAdapter(HistoryContract.ModleImpl modle) {
        if(itemAdapter!=null&&recyclerView.getAdapter()==itemAdapter){
            refreshDataView();
        }else {
            itemAdapter = new GoodsItemAdapter(getContext(),modle,this);
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @Override
    public void cancalSwipeRefreshView() {
        if(mSwipeRefreshLayout != null){
            // Stops the pull-to-refresh spinner once a refresh ends.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void refreshDataView() {
        if(itemAdapter!=null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectAllItem(boolean isSelectd) {
        if(itemAdapter!=null) {
            // The adapter flag is set and the list redrawn, then the icon and tag are updated to
            // match, so the next click reads the new state.
            itemAdapter.setSelectAll(isSelectd);
            itemAdapter.notifyDataSetChanged();
            if(!isSelectd) {
                iv_chackbok_all.setImageResource(R.drawable.unselected);
                iv_chackbok_all.setTag(false);
            }else {
                iv_chackbok_all.setImageResource(R.drawable.selected);
                iv_chackbok_all.setTag(true);
            }
        }
    }

    @Override
    public boolean isSelectAll() {
        // Reports false when there is no adapter yet.
        return itemAdapter!=null?itemAdapter.isSelectAll():false;
    }

    @Override
    public void refreshDataView(int index) {
        if(itemAdapter!=null) {
            itemAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void delectItemView(int index) {
        if(itemAdapter!=null) {
            itemAdapter.notifyItemRemoved(index);
            // After the removal, rows from index to the end are rebound so their positions stay
            // correct. For example, with 9 items left and index 3, rows 3 to 8 (6 items) are
            // rebound.
            itemAdapter.notifyItemRangeChanged(index, itemAdapter.getItemCount() - index);
        }
    }

    @Override
    public void delectAllDialog(final DialogInterface.OnClickListener onClickListene) {
        // Builds a dialog with a fixed message. The positive button runs the caller's listener;
        // the negative button only dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定",onClickListene);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void noServerView() {
        if(callback!=null){
            callback.toNoServer();
        }
    }

    @Override
    public void noNetView() {
        if(callback!=null){
            callback.toNoNet();
        }
    }

    @Override
    public void noDataView() {
        if(callback!=null){
            callback.toNoData();
        }
    }

    @Override
    public void loadmore() {
        if(presenter!=null){
            presenter.loadMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the touch listener here and removing it in onPause keeps a single instance
        // attached while the fragment is resumed.
        initRecyclerTouchListener();
        recyclerView.addOnItemTouchListener(onTouchListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView installs a LinearLayoutManager.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                // The back-to-top button is shown whenever the first visible row is not row 0.
                if(firstVisibleItemPosition!=0){
                    toTopButtom.setVisibility(View.VISIBLE);
                }else{
                    toTopButtom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.removeOnItemTouchListener(onTouchListener);
        // Removes the scroll listener added in onResume, along with any other scroll listeners.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.iv_chackbok) {
            // A true tag means all rows are selected, so per-row marks are cleared before
            // selectAllItem flips the state to false. From false, the click goes straight to
            // selectAllItem(true).
            boolean tag = (boolean) view.getTag();

            if(tag){
                if(itemAdapter!=null){
                    itemAdapter.unSelectAll();
                }
            }
            selectAllItem(!tag);
        } else if (id == R.id.tv_delect) {
            // Deletes the currently selected rows through the presenter.
            presenter.delectGoods();
        }
    }

    public void setEditStats(boolean isEdit){
        // Entering edit mode shows the edit bar, turns off swipe and long press, and clears the
        // adapter's select-all flag. Leaving edit mode hides the bar and turns those gestures back
        // on.
        if(isEdit){
            ll_edit.setVisibility(View.VISIBLE);
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
            if(itemAdapter!=null){
                itemAdapter.setSelectAll(false);
            }
        }else{
            ll_edit.setVisibility(View.GONE);
            onTouchListener.setSwipeable(true);
            onTouchListener.setLongClickable(true);
        }
        // The adapter's edit flag is updated in both cases, followed by a full redraw so every row
        // shows the new mode.
        if(itemAdapter!=null){
            itemAdapter.setEditStatus(isEdit);
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(Callback callback){
        this.callback = callback;

    }


    /**
     * Implemented by HistoryActivity, which swaps in the matching fallback screen.
     */
    public interface Callback{
        void toNoServer();
        void toNoNet();
        void toNoData();

    }
}
