/*
 * Shows a matched pharmacy's logo, name, address, hours, phone and drug list in a full-width
 * dialog that sits at the bottom of the screen. Callers pass a MatchStoresRes under the
 * "matchStoresRes" argument. onCreateView inflates the layout and binds the views with
 * ButterKnife, and onViewCreated then reads the argument and fills those views. onStart resizes
 * the window once the dialog exists. The context stored in onAttach and the ButterKnife binder are
 * both released in onDestroy. The lifecycle methods also forward to tracing and analytics hooks.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldanix.shopmodule.model.MatchStoresRes;
import com.jk.libbase.utils.GlideUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.R2;
import com.garneno.kingpharmacist.ui.adapter.MatchStoresResAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Objects;

public class PharmacyDialogFragment extends DialogFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * The store being shown. If the arguments are missing it stays null, and initShow leaves every
     * view as inflated.
     */
    private MatchStoresRes matchStoresRes;
    /**
     * Set in onAttach, used by onCreateView to inflate the layout, and cleared in onDestroy.
     */
    private Context mContext;


    /**
     * These views are filled in by ButterKnife.bind in onCreateView from R2 ids and are only
     * usable after that call.
     */
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.phone)
    TextView phone;

    @BindView(R2.id.close)
    RelativeLayout close;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.back)
    TextView back;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    /**
     * Kept so that onDestroy can release the bindings.
     */
    private Unbinder bind;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment", container);
        // mContext is already set here, because onAttach runs before onCreateView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_pharmacy_dialog, container, false);
        bind = ButterKnife.bind(this, inflate);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initShow, which does nothing while matchStoresRes is still
        // null.
        initIntent();
        initShow();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchStoresRes = (MatchStoresRes) bundle.getSerializable("matchStoresRes");
        }
    }

    private void initShow() {
        if (matchStoresRes != null) {

            // The same placeholder shows while the logo loads and if loading fails.
            GlideUtil.loadImage(getContext(), matchStoresRes.getDrugStoreLogo(), img, R.mipmap.ic_place_holder, R.mipmap.ic_place_holder);
            name.setText(matchStoresRes.getPharmacyShortName());
            address.setText(matchStoresRes.getDetailed());
            String businessHours = matchStoresRes.getBusinessHours();

            // For the B2C style the hours row is hidden entirely. Otherwise a null or empty value
            // is shown as blank text.
            if (matchStoresRes.isB2cStyle) {
                time.setVisibility(View.GONE);
            } else {
                if (businessHours == null || businessHours.equals("")) {
                    time.setText("");
                } else {
                    time.setText(businessHours);
                }
            }

            phone.setText(matchStoresRes.getBusinessPhone());

            List<MatchStoresRes.DrugsBean> drugs = matchStoresRes.getDrugs();
            // The adapter gets the drug list exactly as the store object returns it.
            MatchStoresResAdapter matchStoresResAdapter = new MatchStoresResAdapter(drugs);
            recycler.setAdapter(matchStoresResAdapter);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            // Tapping the close area dismisses the dialog. The enter and exit hooks wrap the
            // dismiss so the click is reported to tracking.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView.
        bind.unbind();
        mContext = null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment");
        super.onStart();
        // Sizing happens after super.onStart, when the dialog and its window exist. requireNonNull
        // throws if the fragment has no dialog.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment");
    }

    private void changWindowSize() {
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = dialog.getWindow();
        // A null background removes the default dialog frame, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full width, takes the height of its content, sits on the bottom
        // edge and slides in with the BottomToTopAnim style.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(params);
    }

    /**
     * Dismisses the dialog when the view bound to this raw resource id is clicked.
     */
    @OnClick(2131296475)
    public void onViewClicked() {
        dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Reports hide and show changes to the analytics helper after the framework handles them.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.fragments.PharmacyDialogFragment");
    }

    /**
     * Forwards visibility hints both to the tracing session and to the analytics helper, around
     * the super call.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
