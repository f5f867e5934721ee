/*
 * A bottom-anchored dialog fragment with a title and two buttons. The confirm button only
 * dismisses the dialog, while the cancel button runs whatever listener the package-private
 * constructor received. onCreateView inflates the layout and finds the three views, onViewCreated
 * wires the clicks, and onStart resizes the window to full width and content height at the bottom
 * of the screen. setBtName can relabel the views only after onCreateView has run.
 */
package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garneno.kingpharmacist.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public class SecondaryTreatmentSaveDialog extends DialogFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Stays null when the public no-arg constructor is used; the cancel view then gets no listener
     * at all.
     */
    private View.OnClickListener onClickListener;

    private View view;
    private Context mContext;
    private TextView cancel, sure, tittle;

    public SecondaryTreatmentSaveDialog() {
    }

    /**
     * 设置监听器
     */
    SecondaryTreatmentSaveDialog(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the layout in onCreateView, and cleared in onDestroy so the fragment
        // holds no reference after it is gone.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog", container);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_secondary_treatment_save_dialog, container, false);
        initID(view);
        View result = view;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog");
        return result;
    }

    private void initID(View view) {
        cancel = view.findViewById(R.id.cancel_tv);
        sure = view.findViewById(R.id.sure_tv);
        tittle = view.findViewById(R.id.tittle_tv);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The clicks are wired here because initID has already filled the view fields during
        // onCreateView.
        initClick();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initClick() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirm only dismisses the dialog; the caller's action is attached to cancel
                // instead.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancel.setOnClickListener(onClickListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog");
        super.onStart();
        // Sized after super.onStart so the window exists and its attributes are applied as the
        // dialog is shown.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog");
    }

    private void changWindowSize() {
        Dialog dialog = getDialog();
        // Throws NullPointerException when the fragment has no dialog, before any window call is
        // made.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        // Removing the default window background leaves only the layout's own background visible
        // around the content.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full screen width, and its height follows the inflated content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置底部弹出
        lp.gravity = Gravity.BOTTOM;
        // 设置底部弹出动画
        lp.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(lp);
    }

    /**
     * Sets the cancel text, the confirm text and the title, in that order. It must run after
     * onCreateView, because before that the view fields are still null.
     */
    public void setBtName(String negative, String positive, String s) {
        cancel.setText(negative);
        sure.setText(positive);
        tittle.setText(s);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The tracing and analytics overrides below add hooks around the superclass calls and
        // change no dialog behaviour.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentSaveDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
