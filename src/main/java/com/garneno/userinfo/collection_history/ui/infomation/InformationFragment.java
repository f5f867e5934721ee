/*
 * Shows collected information items in a RecyclerView with pull-to-refresh, swipe-to-delete, an
 * edit mode for multi-selection and an empty or error layout. User gestures go to an
 * InformationPresenter made in initPresenter, which updates the screen through the
 * InformationContract.View methods here. The adapter is built once from the presenter's model in
 * initAdapter, and later updates only notify it. Touch and scroll listeners are attached in
 * onResume and removed in onPause, so they are rebuilt on every resume. The host Activity must
 * implement Callbacks, while Callback is optional and set from outside.
 */
package com.garneno.userinfo.collection_history.ui.infomation;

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
import com.garneno.userinfo.collection_history.ui.InformationItemAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

public class InformationFragment extends BaseFragment<BaseActivity> implements InformationContract.View,
        VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener, InformationItemAdapter.CallBack, View.OnClickListener {

    private RecyclerView recyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private InformationItemAdapter itemAdapter;
    /**
     * Optional and set through setCallback; while it is null, noServerView, noNetView and
     * noDataView do nothing.
     */
    private Callback callback;
    /**
     * Rebuilt on every onResume and detached from the RecyclerView in onPause.
     */
    private RecyclerTouchListener onTouchListener;
    private ImageView toTopButtom;
    private View ll_edit;
    private DefaultLayout dlError;
    /**
     * Its tag holds a Boolean with the current select-all state; initView sets it to false so the
     * cast in onClick never meets a missing tag.
     */
    private ImageView iv_chackbok_all;
    /**
     * Set in onAttach by casting the host context, which throws ClassCastException if the host
     * does not implement Callbacks; it is null after onDetach, and hasData(boolean, int) uses it
     * without a check.
     */
    private Callbacks mCallbacks;
    private InformationContract.Presenter presenter;
    public interface Callback {
        void toNoServer();

        void toNoNet();

        void toNoData();
    }

    public interface Callbacks {
        void showEditBtnInformation(boolean isAllcheck,int type);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 确保宿主Activity实现了回调接口
        mCallbacks = (Callbacks)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    private TextView tv_delect;

    @Override
    protected void initPresenter() {
        presenter = new InformationPresenter(this);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.information_collection;
    }

    @Override
    protected void initListener() {
        toTopButtom.setOnClickListener(this);
        iv_chackbok_all.setOnClickListener(this);
        tv_delect.setOnClickListener(this);
    }

    /**
     * Swiping a row reveals rl_del, and tapping it deletes that row. A plain row click selects the
     * row in edit mode and opens it otherwise, and a long click goes to the presenter.
     */
    private void initRecyclerTouchListener() {
        onTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        onTouchListener.setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_foreground, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (presenter != null) {
                            presenter.delectOneInformation(position);
                        }
                    }
                });
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                if (itemAdapter != null && itemAdapter.isEditStatus()) {
                    if (presenter != null) {
                        presenter.selectInformation(position);
                    }
                } else {
                    if (presenter != null) {
                        presenter.intoInformation(position);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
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
        // Starts the first data load once the host Activity has been created.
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
    public void onPullDistance(int i) {

    }

    @Override
    public void initAdapter(InformationContract.ModleImpl pModleImpl) {
        if (itemAdapter != null) {
            refreshDataView();
        } else {
            itemAdapter = new InformationItemAdapter(pModleImpl, this);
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

    @Override
    public void selectAllItem(boolean isSelectd) {
        if (itemAdapter != null) {
            itemAdapter.setSelectAll(isSelectd);
            itemAdapter.notifyDataSetChanged();
            if (!isSelectd) {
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
    public void refreshDataView(int position) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void delectItemView(int position) {
        if (itemAdapter != null) {
            itemAdapter.notifyItemRemoved(position);
            itemAdapter.notifyItemRangeChanged(position, itemAdapter.getItemCount() - position);
        }
    }

    @Override
    public void delectAllDialog(DialogInterface.OnClickListener onClickListene) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("删除不可撤销");
        builder.setPositiveButton("确定", onClickListene);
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
        if (callback != null)
            callback.toNoServer();
    }

    @Override
    public void noNetView() {
        if (callback != null)
            callback.toNoNet();
    }

    @Override
    public void noDataView() {
        if (callback != null)
            callback.toNoData();
    }

    @Override
    public void hasData(boolean hasData, int type) {
        if (!hasData) {
            mCallbacks.showEditBtnInformation(false,1);
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    // Type 1 sets layout 19, and its click opens the home page activity that
                    // Router.invoke returns as an Intent, with extra "type" set to 1.
                    dlError.setType(19);

                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            getBaseAct().startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))
                                    .putExtra("type", 1));

                        }
                    });
                    break;
                case 2:
                    // Types 2 and 3 set layouts 2 and 1, and both retry through
                    // presenter.refreshData on click.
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
                case 50:
                    dlError.showDefaultLayout(50, true);
                    break;
                default:

                    break;
            }
        } else {
            mCallbacks.showEditBtnInformation(true,1);
            dlError.showDefaultLayout(-1,false);
        }
    }

    @Override
    public void loadmore() {
        if (presenter != null) {
            presenter.loadMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new touch listener starts with swipe and long click enabled, so if the adapter is
        // still in edit mode both are turned off again to match.
        initRecyclerTouchListener();
        if (itemAdapter != null && itemAdapter.isEditStatus()) {
            onTouchListener.setSwipeable(false);
            onTouchListener.setLongClickable(false);
        }
        recyclerView.addOnItemTouchListener(onTouchListener);
        // Shows the to-top button whenever the first visible item is not position 0 and hides it
        // at the top.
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
        // Removing both listeners here keeps the next onResume from stacking duplicates on the
        // RecyclerView.
        recyclerView.removeOnItemTouchListener(onTouchListener);
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_to_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.iv_chackbok) {
            // A true tag means every row is selected, so each item is cleared first and then
            // select-all is switched off; a false tag switches select-all on.
            boolean isSelectAll = (boolean) v.getTag();
            if (isSelectAll && itemAdapter != null) {
                itemAdapter.unSelectAll();
            }
            selectAllItem(!isSelectAll);
        } else if (id == R.id.tv_delect) {
            // The presenter deletes the selected rows.
            presenter.delectInformation();
        }
    }

    /**
     * Does nothing until the adapter exists. Edit mode shows the bottom bar, turns off swipe and
     * long click, and clears select-all. Leaving edit mode hides the bar and turns both back on.
     */
    public void setEditStats(boolean isEditStats) {
        if (itemAdapter != null) {
            if (isEditStats) {
                ll_edit.setVisibility(View.VISIBLE);
                onTouchListener.setSwipeable(false);
                onTouchListener.setLongClickable(false);
                selectAllItem(false);
            } else {
                ll_edit.setVisibility(View.GONE);
                onTouchListener.setSwipeable(true);
                onTouchListener.setLongClickable(true);

            }
            // The row click listener reads this flag to choose between selecting a row and opening
            // it.
            itemAdapter.setEditStatus(isEditStats);
            itemAdapter.notifyDataSetChanged();
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean hasData() {
        // Returns true only when the presenter exists and its model holds at least one NormalView
        // item; a list holding only a footer row counts as no data.
        return presenter != null && !(presenter.getPModelImpl()).isNoData();
    }
}
