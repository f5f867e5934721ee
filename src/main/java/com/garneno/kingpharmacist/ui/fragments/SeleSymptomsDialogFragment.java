/*
 * A full-width bottom dialog for picking symptoms. On creation it fetches the possible symptoms
 * for a patient, or for the channel when no patientId is given, and shows them as checkable chips
 * in a wrapping grid. Each edit of the search box fires a keyword search. Tapping a result adds it
 * to the chips already checked, and an empty result offers a button that adds the typed text as a
 * custom chip. Keyboard show/hide on the host window swaps the title group for the search-result
 * group. Confirm either hands the chip list to an OnSeleSymptomsListener, or splits the checked
 * chips into coded and name-only ones and posts up to two add requests.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jk.libbase.server.ApiClient;
import com.jk.libbase.utils.MyFlexboxLayoutManager;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.server.SymptomsClockApiService;
import com.garneno.kingpharmacist.models.SearchSymptomsListEntity;
import com.garneno.kingpharmacist.ui.adapter.PossibleSymptomsListAdapter;
import com.garneno.kingpharmacist.ui.adapter.SymptomsSearchResultListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 选择症状的弹窗
 */
public class SeleSymptomsDialogFragment extends DialogFragment implements View.OnClickListener, OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Loading indicator, built lazily by showLoadingDialog and reused by both add requests.
     */
    private LoadingDailog dialog;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder bind;

    @BindView(R.id.group_title)
    Group groupTitle;
    @BindView(R.id.rv_symptoms)
    RecyclerView rvSymptoms;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_input_del)
    ImageView ivInputDel;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.group_search_result)
    Group groupSearchResult;

    /**
     * Inflated once in initAddNewView and used as the search list's empty view when a keyword
     * matches nothing; its bt_add_new button routes to onClick.
     */
    private View addNewView;

    /**
     * Read from the "patientId" argument; stays null when absent, and every request then sends
     * type 1 instead of 2.
     */
    private String patientId;
    private Context mContext;
    private PossibleSymptomsListAdapter possibleSymptomsListAdapter;
    private SymptomsSearchResultListAdapter searchResultListAdapter;
    private OnSeleSymptomsListener onSeleSymptomsListener;
    private OnAddSymptomsSuccessListener onAddSymptomsSuccessListener;
    /**
     * One subscriber reused for every keyword search, created on the first non-empty keyword; its
     * disposable is disposed before each new search and when the box is cleared.
     */
    private HttpResponse<List<SearchSymptomsListEntity>> searchResponse;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflation, adapters and the loading dialog; cleared in onDestroy.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment", container);
        // Registers on the host activity's window, not the dialog's; onDestroy unregisters on the
        // same window.
        registerSoftInputChanged();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_add_symptoms_dialog, container, false);
        // Binding must finish here because every init step in onViewCreated touches the bound
        // views.
        bind = ButterKnife.bind(this, inflate);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read first so patientId is known before loadPossibleSymptomList picks the
        // query type. initAddNewView must run after binding because it inflates against
        // rvSearchResult's parent.
        getPutData();
        initSymptomsFlowRecyclerView();
        initSearchResultRecyclerView();
        initAddNewView();
        initEvent();

        loadPossibleSymptomList();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
        // Undoes the registration made in onCreateView, so keyboard events stop reaching views
        // that are now unbound.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        mContext = null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment");
        super.onStart();
        // Sizing happens here because getDialog must already return a dialog, which
        // changWindowSize requires.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment");
    }

    private void getPutData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            patientId = bundle.getString("patientId");
        }
    }

    private void initSymptomsFlowRecyclerView() {
        // Row direction with wrapping and start alignment lays the chips left to right, starting a
        // new line when one is full.
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvSymptoms.setLayoutManager(flexboxLayoutManager);
        possibleSymptomsListAdapter = new PossibleSymptomsListAdapter(R.layout.item_possible_symptoms);
        rvSymptoms.setAdapter(possibleSymptomsListAdapter);
        // Both adapters report to this fragment; onItemClick tells them apart by adapter type.
        possibleSymptomsListAdapter.setOnItemClickListener(this);
    }

    /**
     * bt_add_new is not in this list because it lives in addNewView, which is not bound;
     * initAddNewView sets its listener by hand.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_search_cancel, R.id.iv_input_del})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a picking listener the checked symptoms are added to the person's (or the channel's) own.
                if (onSeleSymptomsListener == null) {
                    clickConfirmAddSymptoms();
                    break;
                }
                // The whole chip list is passed, unchecked chips included, so the listener must
                // filter on isChecked itself.
                List<SearchSymptomsListEntity> data = possibleSymptomsListAdapter.getData();
                onSeleSymptomsListener.onSeleSymptoms(data);
                dismiss();

                break;
            case R.id.tv_search_cancel:
                clickCancelSearch();
                break;
            case R.id.iv_input_del:
                // Clearing the text runs the watcher, which hides this icon and empties the search
                // results.
                etSearch.setText("");
                break;
            case R.id.bt_add_new:
                clickCustomSymptoms();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void clickCancelSearch() {
        // Setting empty text runs afterTextChanged, which clears the result list and disposes any
        // pending search.
        etSearch.setText("");
        groupSearchResult.setVisibility(View.GONE);
        groupTitle.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(etSearch);
    }

    private void clickCustomSymptoms() {
        // Input is trimmed, so blank or whitespace-only text adds nothing. For example, "  cough "
        // becomes a checked chip "cough" with no symptomCode, and on confirm it goes to the
        // custom-name request.
        String addNewStr = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(addNewStr)) {
            SearchSymptomsListEntity entity = new SearchSymptomsListEntity();
            entity.symptomName = addNewStr;
            entity.isChecked = true;
            possibleSymptomsListAdapter.addData(entity);
            clickCancelSearch();
        }
    }

    private void initSearchResultRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvSearchResult.setLayoutManager(linearLayoutManager);
        searchResultListAdapter = new SymptomsSearchResultListAdapter(R.layout.item_symptoms_search_result);
        rvSearchResult.setAdapter(searchResultListAdapter);
        searchResultListAdapter.setOnItemClickListener(this);
    }

    private void changWindowSize() {
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, for example when it is used as a plain embedded
        // fragment.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        // Drops the default window background so only the layout's own background shows.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet fills the screen minus the status bar. For example, a 2340px screen with an
        // 80px bar gives 2260px, anchored at the bottom.
        attributes.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(attributes);
    }

    private void registerSoftInputChanged() {
        KeyboardUtils.registerSoftInputChangedListener(getActivity().getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is up, so results replace the title. When
                // it closes, the title returns only if the box is empty, so a typed query keeps
                // its results visible.
                if (height > 0) {
                    groupTitle.setVisibility(View.GONE);
                    groupSearchResult.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        groupTitle.setVisibility(View.VISIBLE);
                        groupSearchResult.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic clears, triggers a search or a clear.
                String key = s.toString();
                ivInputDel.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
                searchSymptomsByKeyword(key);
            }
        });
    }

    private void loadPossibleSymptomList() {
        SymptomsClockApiService apiService = ApiClient.getInstance().getApiService(SymptomsClockApiService.class);
        // Type 1 without a patientId and 2 with one, the same rule the add requests use.
        apiService.querySymptom(TextUtils.isEmpty(patientId) ? 1 : 2, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<List<SearchSymptomsListEntity>>() {
                    @Override
                    public void onSuccess(List<SearchSymptomsListEntity> result) {
                        // setList replaces the adapter contents with the server list.
                        possibleSymptomsListAdapter.setList(result);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    public void searchSymptomsByKeyword(String key) {
        // An empty keyword clears the list and removes the empty view, so the add-new button does
        // not linger. Any in-flight search is also cancelled.
        if (TextUtils.isEmpty(key)) {
            searchResultListAdapter.setList(null);
            searchResultListAdapter.removeEmptyView();
            if (searchResponse != null) searchResponse.disposable.dispose();
        } else {
            if (searchResponse == null) {
                // The empty view is set only after an empty or null reply, so the add-new button
                // appears only when the keyword matched nothing.
                searchResponse = new HttpResponse<List<SearchSymptomsListEntity>>() {
                    @Override
                    public void onSuccess(List<SearchSymptomsListEntity> clusterList) {
                        searchResultListAdapter.setList(clusterList);
                        //数据为空
                        if (clusterList == null || clusterList.size() == 0) {
                            searchResultListAdapter.setEmptyView(addNewView);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }
                };
            } else {
                // The previous search is disposed before subscribing again, so an older keyword's
                // reply is dropped instead of overwriting the newer one.
                searchResponse.disposable.dispose();
            }
            ApiClient.getInstance().getApiService(SymptomsClockApiService.class)
                    .searchSymptomsByKeyword(key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchResponse);
        }
    }

    //添加新条目
    private void initAddNewView() {
        // The parent supplies layout params only, and attach is false. The adapter later places
        // the view as its empty view.
        addNewView = LayoutInflater.from(mContext).inflate(R.layout.item_add_new_symptoms, (ViewGroup) rvSearchResult.getParent(), false);
        Button btAddNew = addNewView.findViewById(R.id.bt_add_new);
        btAddNew.setOnClickListener(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Search results add a chip, while taps on possible symptoms toggle one.
        if (adapter instanceof SymptomsSearchResultListAdapter) {
            clickSearchResultItem(position);
        } else if (adapter instanceof PossibleSymptomsListAdapter) {
            SearchSymptomsListEntity entity = possibleSymptomsListAdapter.getItem(position);
            // Flips the chip's checked state and redraws only that position.
            entity.isChecked = !entity.isChecked;
            possibleSymptomsListAdapter.notifyItemChanged(position);
        }
    }

    private void clickSearchResultItem(int position) {
        KeyboardUtils.hideSoftInput(etSearch);
        // No existing chip is checked for a match, so picking the same result twice lists it
        // twice.
        SearchSymptomsListEntity item = searchResultListAdapter.getItem(position);
        item.isChecked = true;
        possibleSymptomsListAdapter.addData(item);
        // Clearing the box also clears the result list through the watcher, before the title group
        // is shown again.
        etSearch.setText("");
        groupTitle.setVisibility(View.VISIBLE);
        groupSearchResult.setVisibility(View.GONE);
    }

    private void clickConfirmAddSymptoms() {
        // Checked chips with a symptomCode go to the system request, and the rest go by name to
        // the custom request. For example, checked {code "S1"} and {name "cough"} send ["S1"] to
        // addRelevanceSymptoms and ["cough"] to addCustomSymptoms.
        List<SearchSymptomsListEntity> data = possibleSymptomsListAdapter.getData();
        if (data.size() > 0) {
            List<String> checkSymptomCodeArray = new ArrayList<>();
            List<String> checkSymptomNameArray = new ArrayList<>();
            for (SearchSymptomsListEntity item : data) {
                if (item.isChecked) {
                    if (!TextUtils.isEmpty(item.symptomCode)) {
                        checkSymptomCodeArray.add(item.symptomCode);
                    } else {
                        checkSymptomNameArray.add(item.symptomName);
                    }
                }
            }
            // Chips exist but none is checked, which shows the same prompt as an empty list.
            if (checkSymptomCodeArray.size() <= 0 && checkSymptomNameArray.size() <= 0) {
                ToastUtil.showCenterToast("请选择需要添加的症状");
            } else {
                // Both requests may run at once and share one loading dialog. The first success
                // hides it and dismisses the fragment.
                if (checkSymptomCodeArray.size() > 0) {
                    requestAddSystemSymptoms(checkSymptomCodeArray);
                }
                if (checkSymptomNameArray.size() > 0) {
                    requestAddCustomSymptoms(checkSymptomNameArray);
                }
            }
        } else {
            ToastUtil.showCenterToast("请选择需要添加的症状");
        }
    }

    //添加自定义症状
    private void requestAddCustomSymptoms(List<String> checkSymptomNameArray) {
        // The loading dialog is non-cancelable, so the user waits here until success or error
        // dismisses it.
        showLoadingDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Sends symptom names, not codes, because these chips have no symptomCode.
        params.put("customizeSymptomName", checkSymptomNameArray);
        params.put("patientId", patientId);
        //配置类型 1:渠道 2:个人
        params.put("type", TextUtils.isEmpty(patientId) ? 1 : 2);
        SymptomsClockApiService apiService = ApiClient.getInstance().getApiService(SymptomsClockApiService.class);
        apiService.addCustomSymptoms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissDialog();
                        // isAdded guards against dismissing a fragment already removed, for
                        // example by the parallel system request. dismissAllowingStateLoss also
                        // works after state is saved.
                        if (isAdded()) dismissAllowingStateLoss();
                        ToastUtil.showCenterToast("症状添加成功");
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        dismissDialog();
                        ToastUtil.showCenterToast(message);
                    }
                });

    }

    //添加自系统症状
    private void requestAddSystemSymptoms(List<String> checkSymptomCodeArray) {
        showLoadingDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Carries the codes of checked system symptoms.
        params.put("symptomCode", checkSymptomCodeArray);
        params.put("configType", 1);
        params.put("patientId", patientId);
        //配置类型 1:渠道 2:个人
        params.put("type", TextUtils.isEmpty(patientId) ? 1 : 2);
        SymptomsClockApiService apiService = ApiClient.getInstance().getApiService(SymptomsClockApiService.class);
        apiService.addRelevanceSymptoms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissDialog();
                        // Only this system-symptom path notifies the success listener; the custom
                        // path only toasts and dismisses.
                        if (onAddSymptomsSuccessListener != null)
                            onAddSymptomsSuccessListener.onAddSuccess();
                        // Same guard as the custom path, since either success may dismiss first.
                        if (isAdded()) dismissAllowingStateLoss();
                        ToastUtil.showCenterToast("症状添加成功");
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        dismissDialog();
                        ToastUtil.showCenterToast(message);
                    }
                });
    }

    private void showLoadingDialog(Context context) {
        // Built once with the given context. The isShowing check keeps two parallel requests from
        // showing it twice.
        if (dialog == null) {
            dialog = new LoadingDailog.Builder(context)
                    .setMessage(getString(R.string.loading))
                    .setCancelable(false)
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // Null only if no add request has ever started.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * When set, confirm returns the chip list to this listener instead of posting add requests. It
     * must be set before the user confirms.
     */
    public void setOnSeleSymptomsListener(OnSeleSymptomsListener onSelSymptomsListener) {
        this.onSeleSymptomsListener = onSelSymptomsListener;
    }

    /**
     * Notified only after system symptoms are added successfully.
     */
    public void setOnAddSymptomsSuccessListener(OnAddSymptomsSuccessListener onAddSymptomsSuccessListener) {
        this.onAddSymptomsSuccessListener = onAddSymptomsSuccessListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks wrap the super call so the measured span covers the framework's own
        // creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // The session is paused with the current visibility before the framework pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives the adapter's full chip list on confirm; each entry's isChecked marks the user's
     * choice.
     */
    public interface OnSeleSymptomsListener {
        public void onSeleSymptoms(List<SearchSymptomsListEntity> symptomsList);
    }

    /**
     * Signals that the coded symptoms were saved on the server.
     */
    public interface OnAddSymptomsSuccessListener {
        public void onAddSuccess();
    }
}
