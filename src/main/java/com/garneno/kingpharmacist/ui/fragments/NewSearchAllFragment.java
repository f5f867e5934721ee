/*
 * Shows the combined ("全部") search results passed in through fragment arguments. newInstance packs
 * the result list, keyword and tag list into a Bundle, and onCreateView reads them back, wires the
 * list in initId, then lets initSetData choose between the result list and the empty-result
 * layout. The adapter calls setOnClickTypeListener when a "see more" row is tapped. That either
 * switches the host activity's ViewPager to the page whose tag matches the section or opens a
 * separate list activity. The tag list's order is therefore read as the ViewPager's page order.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.libbase.ui.activity.HealthBaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.SpecialistTeamActivity;
import com.garneno.kingpharmacist.ui.activity.diseasecenter.DiseaseCenterListActivity;
import com.garneno.kingpharmacist.ui.activity.search.OverallSearchMainActivity;
import com.garneno.kingpharmacist.ui.activity.search.RResult;
import com.garneno.kingpharmacist.ui.adapter.search.NewSearchAllAdapter;
import com.garneno.kingpharmacist.ui.adapter.search.OnBridgeNewListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

/**
 * 全部搜索结果
 */
public class NewSearchAllFragment extends HealthBaseFragment implements OnBridgeNewListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Result rows from the arguments. It stays null when no arguments were set, and then
     * initSetData leaves both the list and the empty layout as the layout inflated them.
     */
    ArrayList<RResult> searchGlobalResponses = null;

    private RecyclerView mainRecycle;
    private NewSearchAllAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView emptySearchTv;
    private String keyWord;

    /**
     * Tag names in page order; tags.indexOf(tag) is used directly as a ViewPager position.
     */
    private ArrayList<String> tags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment", container);
        // Arguments must be read before initId, because the adapter is built with keyWord and the
        // empty message shows it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchGlobalResponses = (ArrayList<RResult>) bundle.getSerializable("data");
            keyWord = bundle.getString("keyWord");
            tags = bundle.getStringArrayList("tags");
        }

        rootView = inflater.inflate(R.layout.fragment_search_all_new, container, false);
        // initId has to run before initSetData, which uses the adapter and views that initId looks
        // up and creates.
        initId(rootView);
        initSetData();
        View rootView1 = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment");
        return rootView1;
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void initSetData() {
        if (searchGlobalResponses != null) {
            if (searchGlobalResponses.size() > 0) {
                adapter.setList(searchGlobalResponses);
                // The whole result list arrives at once, so load-more is marked finished straight
                // away and no further page is requested.
                adapter.getLoadMoreModule().loadMoreEnd();
                initEmpty(false);
                // Runs after initEmpty(false) so that a sparse list can still switch back to the
                // empty layout.
                initShowEmpty(searchGlobalResponses);
            } else {
                initEmpty(true);
            }
        }
    }

    private void initShowEmpty(ArrayList<RResult> dateList) {
        // A list of at most two rows whose first row has item type 0 counts as empty; e.g. a
        // type-0 row plus one other row shows the empty layout. The only caller passes a non-empty
        // list, so get(0) exists.
        if (dateList.size() <= 2 && dateList.get(0).getItemType() == 0) {
            initEmpty(true);
        }
    }

    private void initId(View rootView) {
        emptyLayout = rootView.findViewById(com.jk.personal.R.id.empty_layout);
        emptySearchTv = rootView.findViewById(com.jk.libbase.R.id.empty_search_tv);
        mainRecycle = rootView.findViewById(R.id.main_recycle);
        // This fragment is handed to the adapter as its OnBridgeNewListener, which is how "see
        // more" taps reach setOnClickTypeListener.
        adapter = new NewSearchAllAdapter(this, keyWord, true, true,"全部");
        mainRecycle.setAdapter(adapter);
        mainRecycle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        View footview = View.inflate(mContext, R.layout.layout_footer_ddjk, null);
        adapter.addFooterView(footview);
    }

    public static NewSearchAllFragment newInstance(ArrayList<RResult> searchGlobalResponses, String keyWord, ArrayList<String> tags) {
        NewSearchAllFragment fragment = new NewSearchAllFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", searchGlobalResponses);
        bundle.putString("keyWord", keyWord);
        bundle.putStringArrayList("tags", tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOnClickTypeListener(String name) {
        // The adapter sends the label of the tapped section, and an unmatched label does nothing.
        // The first three cases jump without animation to the ITEM, SERVICE or CONTENT page, and
        // cast mContext to OverallSearchMainActivity to reach its ViewPager.
        switch (name) {
            case "相关用药更多":
                ((OverallSearchMainActivity) mContext).getViewPager().setCurrentItem(tags.indexOf("ITEM"), false);
                break;
            case "疾病查看更多":
                ((OverallSearchMainActivity) mContext).getViewPager().setCurrentItem(tags.indexOf("SERVICE"), false);
                break;
            case "内容查看更多":
                ((OverallSearchMainActivity) mContext).getViewPager().setCurrentItem(tags.indexOf("CONTENT"), false);
                break;
            case "疾病中心查看更多":
                startActivity(new Intent(mContext, DiseaseCenterListActivity.class));
                break;
            case "专家团队查看更多":
                startActivity(new Intent(mContext, SpecialistTeamActivity.class));
                break;

        }
    }


    /**
     * @param boo true 显示空结果布局  false 显示搜索结果列表
     */
    private void initEmpty(boolean boo) {
        if (boo) {
            // The searched keyword is echoed in the empty message, so the user sees which term
            // found nothing.
            emptySearchTv.setText(keyWord);
            emptyLayout.setVisibility(View.VISIBLE);
            mainRecycle.setVisibility(View.GONE);
        } else {
            mainRecycle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public int getContentLayoutId() {
        // The same layout that onCreateView inflates directly.
        return R.layout.fragment_search_all_new;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setDataToView() {

    }

    /**
     * These lifecycle overrides only wrap the super call in tracing session hooks, keeping the
     * begin hook before super and the end hook after it.
     */
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.NewSearchAllFragment");
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
