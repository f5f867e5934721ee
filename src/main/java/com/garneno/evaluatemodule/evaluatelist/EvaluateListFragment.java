/*
 * Shows a product's evaluations as a row of selectable tags above a pull-to-refresh list, each
 * with its own placeholder layout for loading, empty and error states. It holds no data itself:
 * initPresenter builds an EvaluateListPresenter with the goods and pharmacy ids read from the
 * arguments, and the presenter calls back into the show, hide and setAdapter methods here as
 * responses arrive. User input flows the other way, with tag taps, pull-to-refresh and placeholder
 * taps forwarded to the presenter. The presenter's callbacks use the view fields that initView
 * looks up.
 */
package com.garneno.evaluatemodule.evaluatelist;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.evaluatemodule.R;
import com.garneno.evaluatemodule.SubmitEvaluateTagAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class EvaluateListFragment extends BaseFragment<FragmentActivity> implements
        EvaluateListContract.View{
    private EvaluateListContract.Presenter iPresenter;
    private DefaultLayout layout_def,layout_def_tag;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private FlowTagLayout ftl_evaluate_tags;
    private RecyclerView rc_evaluate_list;

    public static EvaluateListFragment newInstance(){
        return new EvaluateListFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new EvaluateListPresenter(this);
        // Missing arguments fall back to the fixed ids given as defaults here; this call
        // immediately starts the tag request.
        iPresenter.startToloadData(getArguments().getLong("goodsId",513814L),
                getArguments().getLong("pharmacyId",668L));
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
                // Only the first selected index is passed on, which matches the single-choice
                // mode; an empty selection is ignored.
                if(selectedList.size()>0)
                    iPresenter.setOnTagItemSelect(selectedList.get(0));

            }
        });
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type,isShow);
    }
    @Override
    public void showDefaultLayoutTag(int type, boolean isShow) {
        layout_def_tag.showDefaultLayout(type,isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        if(vsrl_refresh!=null)
        vsrl_refresh.setRefreshing(false);
    }

    @Override
    public void showSwipeRefreshView() {
        if(vsrl_refresh!=null)
            vsrl_refresh.setRefreshing(true);
    }

    @Override
    protected void initView(View pParentView) {
        layout_def_tag = pParentView.findViewById(R.id.layout_def_tag);
        // Retrying from the tag placeholder releases the current presenter and builds a fresh one,
        // which restarts the whole load from the tag request.
        layout_def_tag.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
               if (iPresenter != null)
                   iPresenter.onRelease();
               initPresenter();
            }
        });
        layout_def = pParentView.findViewById(R.id.layout_def);
        // Retrying from the list placeholder reloads page one of the current tag with the loading
        // layout shown.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                iPresenter.refreshDataWithLoading();
            }
        });
        vsrl_refresh = pParentView.findViewById(R.id.vsrl_refresh);
        // Pull-to-refresh reloads page one without the loading layout; the null check covers a
        // pull after onRelease has cleared the presenter.
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (iPresenter != null)
                    iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        ftl_evaluate_tags = pParentView.findViewById(R.id.ftl_evaluate_tags);
        // 1: single choice
        ftl_evaluate_tags.setTagCheckedMode(1);
        ftl_evaluate_tags.setLines(2);
        rc_evaluate_list = pParentView.findViewById(R.id.rc_evaluate_list);
        // this is this fragment, so the context is getActivity().
        rc_evaluate_list.setLayoutManager(new LinearLayoutManager(this.getBaseAct()));
    }

    @Override
    public void showTopTags(boolean isShow) {
        ftl_evaluate_tags.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    /**
     * The presenter turns selection off when a tag tap starts a load and back on when a result
     * arrives, so a second tap cannot start a competing load.
     */
    @Override
    public void isTopTagsClickEnable(boolean enable) {
        // 1: single choice, 0: no selection
        ftl_evaluate_tags.setTagCheckedMode(enable?1:0);
    }

    @Override
    public Context getViewSelf() {
        return getActivity();
    }

    /**
     * Releases the presenter and drops the reference; onDestroyView calls this after the views are
     * torn down.
     */
    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    @Override
    public void setTagAdapter(SubmitEvaluateTagAdapter val) {
        ftl_evaluate_tags.setAdapter(val);
    }

    /**
     * Receives either the plain list adapter or the load-more wrapper around it, depending on the
     * page count.
     */
    @Override
    public void setListAdapter(RecyclerView.Adapter val) {
        rc_evaluate_list.setAdapter(val);
    }




}
