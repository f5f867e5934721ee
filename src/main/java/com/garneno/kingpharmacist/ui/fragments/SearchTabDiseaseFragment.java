/*
 * Searches diseases by a keyword and shows the results in a list, or an empty-state message when
 * nothing usable comes back. The keyword arrives through newInstance or the "search_key" argument
 * and is kept in a static field shared by every instance. Each onResume sends one page request on
 * an IO thread and handles the reply on the main thread, swapping between the list and the empty
 * layout. The subscription is kept so onPause can cancel a request still in flight. Tracing and
 * analytics calls bracket the lifecycle and click methods.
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

import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.ui.activity.HealthBaseFragment;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiClient;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.models.SearchQueryByTypeReq;
import com.garneno.kingpharmacist.models.SearchQueryByTypeResponses;
import com.garneno.kingpharmacist.ui.adapter.SearchTabDiseaseAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.SelectIconActivity;
import com.netease.nim.uikit.business.session.entity.MultipleStateEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchTabDiseaseFragment extends HealthBaseFragment {

    public NBSTraceUnit _nbs_trace;

    private TextView tip;//尾部提示
    private RelativeLayout emptyLayout;
    private TextView emptySearchTv;
    /**
     * Static, so every instance reads the keyword most recently set by onCreate or newInstance;
     * both the request and the empty-state text use it.
     */
    private static String SearchKey; //搜索关键字
    private RecyclerView recycler;
    private RelativeLayout robot;
    /**
     * Holds the subscription of the latest search so onPause can dispose it; each onResume
     * overwrites it with the new request.
     */
    private Disposable searchDisposable;


    @Override
    public int getContentLayoutId() {
        // onCreateView inflates this same layout itself, so changing the layout means changing
        // both places.
        return R.layout.fragment_search_tab_disease;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs only when arguments exist; otherwise the static keyword keeps whatever value
            // was last stored.
            SearchKey = getArguments().getString("search_key");
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment", container);
        View contentView = inflater.inflate(R.layout.fragment_search_tab_disease, container, false);
        // The views must be bound here, because the request started in onResume reads recycler,
        // tip and the empty views in its callbacks, and onCreateView runs before onResume.
        initId(contentView);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment");
        return contentView;
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment");

        super.onResume();
        // The search runs on every resume, so coming back to this fragment queries again and
        // rebuilds the adapter.
        initNet();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment");
    }

    private void initId(View view) {
        tip = view.findViewById(R.id.tip);
        // These view ids come from other modules' R classes, so the layout must contain views with
        // those ids.
        emptyLayout = view.findViewById(com.jk.personal.R.id.empty_layout);
        emptySearchTv = view.findViewById(com.jk.libbase.R.id.empty_search_tv);
        recycler = view.findViewById(com.jk.personal.R.id.recycler);

        robot = view.findViewById(R.id.robot);
        // A tap is only passed to the tracing and analytics helpers.
        robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initNet() {
        SearchQueryByTypeReq ssReq = new SearchQueryByTypeReq();
        // Asks for the first page of at most ten results; current and page are both set to 1.
        ssReq.setCurrent(1);
        ssReq.setKeyWord(SearchKey);
        ssReq.setPage(1);
        ssReq.setQueryType(21);
        ssReq.setSize(10);
        // The loading dialog is dismissed in both onSuccess and onError.
        showLoadingDialog(getContext());
        ApiClient.getInstance().getApiService(BasicApiService.class).searchQueryByType(ssReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        searchDisposable = d;
                    }
                })
                .subscribe(new HttpResponse<SearchQueryByTypeResponses>() {
                    @Override
                    public void onSuccess(SearchQueryByTypeResponses response) {
                        dismissDialog();
                        // Shows the empty state first and switches to the list only after both
                        // checks pass, so each early return leaves the keyword message visible;
                        // for example, a reply with an empty pageData list has size 0 and returns
                        // here.
                        initEmpty(true);
                        if (response.getPageData()==null || response.getPageData().size()<=0){
                            return;
                        }else {
                            // Only the first page entry's disease list is checked for null, while
                            // the adapter receives the whole pageData list.
                            SearchQueryByTypeResponses.PageDataBean pageDataBean = response.getPageData().get(0);
                            if (pageDataBean.getDiseaseInfos() == null) {
                                return;
                            }
                        }
                        initEmpty(false);
                        // Each success builds a new adapter and layout manager, replacing whatever
                        // an earlier resume displayed.
                        SearchTabDiseaseAdapter adapter = new SearchTabDiseaseAdapter(response.getPageData());
                        recycler.setAdapter(adapter);
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // The footer is inflated with no parent, so the adapter places it at the
                        // end of the list.
                        adapter.addFooterView(inflater.inflate(R.layout.search_foot_layout, null, false));
                        String tipString = response.getTip();
                        // The tip shows only when it is non-null and not an empty string;
                        // otherwise it is hidden so a previous tip does not stay on screen.
                        if (tipString != null && !tipString.equals("")) {
                            tip.setVisibility(View.VISIBLE);
                            tip.setText(tipString);
                        } else {
                            tip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the error text is shown as a toast and the list and empty
                        // views keep their current state.
                        super.onError(errorMsg);
                        dismissDialog();
                        ToastUtil.showToast(getContext(), errorMsg);
                    }
                });
    }

    /**
     * True shows the empty layout with the current keyword and hides the list; false does the
     * reverse.
     */
    private void initEmpty(boolean isEmpty){
        if (isEmpty){
            emptySearchTv.setText(SearchKey);
            emptyLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            recycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

        }
    }

    /**
     * The keyword goes into the static field and the fragment arguments, so a later call also
     * changes it for instances created earlier.
     */
    public static SearchTabDiseaseFragment newInstance(String searchKey) {
        SearchTabDiseaseFragment fragment = new SearchTabDiseaseFragment();
        SearchKey = searchKey;
        Bundle args = new Bundle();
        args.putString("search_key", searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the server for a multiple-session state: when hasBot is set it opens a team session
     * with the returned teamId and sessionState, otherwise it starts SelectIconActivity with the
     * whole entity as the "robot" extra.
     */
    private void initRobot() {
        ApiFactory.HOME_API_SERVICE.verifyMultipleJurisdiction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<MultipleStateEntity>() {
                    @Override
                    public void onSuccess(MultipleStateEntity data) {
                        super.onSuccess(data);
                        if (data.hasBot) {
                            NimUIKit.startMultipleTeamSession(getContext(), data.teamId, data.sessionState);
                        } else {
                            Intent intent = new Intent(getContext(), SelectIconActivity.class);
                            intent.putExtra("robot", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        // Errors go only to the base handler; nothing is opened.
                        super.onError(e);
                    }
                });
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());

        // Cancels a search still in flight when the fragment pauses, so its callbacks do not
        // update the views afterward; the next onResume starts a new one.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        super.onPause();
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment");

        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.SearchTabDiseaseFragment");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported to tracing before the base fragment handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());

        super.setUserVisibleHint(isVisibleToUser);
    }
}
