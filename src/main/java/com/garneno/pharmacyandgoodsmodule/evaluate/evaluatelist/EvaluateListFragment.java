/*
 * A fragment that acts as the View for the review list screen. initView looks up and configures
 * the error layouts, refresh control, tag bar and list. initListener must run after it, because it
 * uses the tag bar that initView assigns. initPresenter creates the presenter and starts loading
 * with the goods and pharmacy ids from the arguments. Tag picks, pull-to-refresh and retry taps
 * are forwarded to the presenter. onDestroyView releases the presenter and drops the reference.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.util.List;

/**
 * @file EvaluateListFragment
 * @package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist
 */

public class EvaluateListFragment extends BaseFragment<FragmentActivity> implements EvaluateListContract.View {
    /**
     * Null after onRelease. The refresh and tag-retry listeners check for this before calling.
     */
    private EvaluateListContract.Presenter iPresenter;
    private DefaultLayout layout_def_tag;
    private DefaultLayout layout_def;//刷新布局
    private VerticalSwipeRefreshLayout vsrl_refresh;//刷新控件
    private FlowTagLayout ftl_evaluate_tags;
    private RecyclerView rc_evaluate_list;


    /**
     * Attaches no arguments. Callers must set a bundle, because initPresenter reads getArguments()
     * without a null check.
     */
    public static EvaluateListFragment newInstance() {
        return new EvaluateListFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new EvaluateListPresenter(this);
        // Each getLong falls back to its fixed default id when that key is absent from the bundle.
        iPresenter.startToloadData(getArguments().getLong("goodsId", 513814L),
                getArguments().getLong("pharmacyId", 668L));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_evaluate_list;
    }

    @Override
    protected void initListener() {
        ftl_evaluate_tags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // In single-select mode only the first index matters. An empty list, as after
                // deselecting, is ignored.
                if (selectedList.size() > 0) {
                    iPresenter.setOnTagItemSelect(selectedList.get(0));
                }
            }
        });
    }

    /**
     * showDefaultLayout
     *
     * @param errorState DefaultLayout.DefaultState errorState;LAYOUT_DEFAULT
     * @param isShow     如果false则自动移除DefaultLayout
     */
    @Override
    public void showDefaultLayout(int errorState, boolean isShow) {
        layout_def.showDefaultLayout(errorState, isShow);
    }

    /**
     * showDefaultLayout
     *
     * @param errorState {@link Enum  DefaultLayout.DefauleState}
     * @param isShow     如果false则自动移除DefaultLayout
     */

    @Override
    public void showDefaultLayoutTag(int errorState, boolean isShow) {
        layout_def_tag.showDefaultLayout(errorState, isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // Guards against calls that arrive before initView has run.
        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(true);
        }
    }


    @Override
    protected void initView(View pParentView) {
        layout_def_tag = (DefaultLayout) pParentView.findViewById(R.id.layout_def_tag);
        layout_def_tag.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                if (iPresenter != null) {
                    // Retry on the tag error layout releases the old presenter before building a
                    // new one, which reloads everything from the start.
                    iPresenter.onRelease();
                }
                initPresenter();
            }
        });
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // Retry on the list error layout reloads with the loading indicator. Unlike the
                // other listeners, it does not check for a null presenter.
                iPresenter.refreshDataWithLoading();
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (iPresenter != null) {
                    iPresenter.refreshData();
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        ftl_evaluate_tags = (FlowTagLayout) pParentView.findViewById(R.id.ftl_evaluate_tags);
        // 1: 单选
        ftl_evaluate_tags.setTagCheckedMode(1);
        ftl_evaluate_tags.setLines(2);
        rc_evaluate_list = (RecyclerView) pParentView.findViewById(R.id.rc_evaluate_list);
        rc_evaluate_list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 标签栏是否显示
     *
     * @param isShow 是否显示
     */
    @Override
    public void showTopTags(boolean isShow) {
        // GONE also frees the bar's space, so the list moves up.
        ftl_evaluate_tags.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 标签栏是否可点击,适应错误层显示
     *
     * @param enable true:可选择,false:不可选择
     */
    @Override
    public void isTopTagsClickEnable(boolean enable) {
        // Mode 0 turns off selection while an error layout covers the bar, and mode 1 restores
        // single-select.
        ftl_evaluate_tags.setTagCheckedMode(enable ? 1 : 0);
    }

    @Override
    public Context getViewSelf() {
        return this.getContext();
    }


    @Override
    public void onRelease() {
        // Releases presenter resources first, then clears the field so later listener callbacks
        // are skipped.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(), so the presenter is released once the view hierarchy
        // is torn down.
        onRelease();
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    @Override
    public void setTagAdapter(SubmitEvaluateTagAdapter adapter) {
        ftl_evaluate_tags.setAdapter(adapter);
    }

    @Override
    public void setListAdapter(RecyclerView.Adapter adapter) {
        rc_evaluate_list.setAdapter(adapter);
    }

}
