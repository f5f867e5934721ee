/*
 * Bottom-anchored dialog that shows a text given at construction and offers two taps: one closes
 * it, the other calls a listener the host sets. The text goes into the argument bundle, is read
 * back into content in onCreate, and is written to the TextView in onViewCreated, after
 * ButterKnife has bound the views in onCreateView. onStart then reshapes the dialog window to full
 * width, content height and bottom gravity, with a slide animation. The other overrides wrap
 * lifecycle steps with tracing and analytics hooks.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garneno.kingpharmacist.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public class UpdateMedicationSuccessDialogFragment extends DialogFragment {
    private static final String TAG = UpdateMedicationSuccessDialogFragment.class.getCanonicalName();
    public NBSTraceUnit _nbs_trace;

    /**
     * ButterKnife fills these views in onCreateView; they can be used only after that call and
     * until unbind in onDestroy.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fr_update_tv)
    TextView frUpdateTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Set in onAttach and cleared in onDestroy; onCreateView inflates with it, so attach must come
     * first.
     */
    private Context mContext;
    private Unbinder bind;
    private String content;
    /**
     * Optional handler for the second button; it lives only in this field, not in the arguments.
     */
    private OnClickToTherapeuticEffect onClickToTherapeuticEffect;
    /**
     * The framework uses this constructor when it re-creates the fragment, so content then comes
     * only from the arguments read in onCreate.
     */
    public UpdateMedicationSuccessDialogFragment(){
    }
    /**
     * The text is kept in this field and in the arguments, so a dialog the system re-creates shows
     * it again. It is written to the view once, in onViewCreated.
     */
    public UpdateMedicationSuccessDialogFragment(String content){
        this.content=content;
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end trace calls bracket both inflation and binding, so the measured time
        // covers both.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment", container);
        // With attachToRoot false, the view is returned rather than added to container;
        // DialogFragment places it in the dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_update_medication_success_dialog, container, false);
        // The Unbinder kept here is released in onDestroy.
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment");
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView and onCreate, so frUpdateTv is bound and content already holds
        // the argument text.
        initShow();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initShow() {
        // A null content leaves the TextView showing no text.
        frUpdateTv.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind runs in onDestroy rather than onDestroyView, so the bound views stay referenced
        // until the fragment itself is destroyed.
        bind.unbind();
        mContext=null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment");
        super.onStart();
        // Called after super.onStart, when the dialog exists and its window can take new
        // attributes.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment");
    }
    private void changWindowSize() {
        // requireNonNull throws at once if the fragment has no dialog, instead of failing later on
        // getWindow.
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window window = dialog.getWindow();
        //设置边缘透明
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽度占满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置底部
        params.gravity = Gravity.BOTTOM;
        //设置动画
        params.windowAnimations = R.style.BottomToTopAnim;
        //applay
        window.setAttributes(params);
    }

    @OnClick({R.id.cancel_tv, R.id.to_TherapeuticEffect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Cancel only dismisses; the listener is not called on this path.
                dismiss();
                break;
            case R.id.to_TherapeuticEffect:
               // A dialog the system re-created has no listener, so the tap does nothing there.
               if (onClickToTherapeuticEffect != null)
                   onClickToTherapeuticEffect.click();
                break;
        }
    }

    /**
     * Handler for the to_TherapeuticEffect tap. It gets no arguments, and the dialog stays open
     * unless the handler dismisses it.
     */
    public interface OnClickToTherapeuticEffect{
        void click();
    }

    /**
     * Call this on each new instance before the user can tap; passing null disables the second
     * button's action.
     */
    public void setOnClickToTherapeuticEffect(UpdateMedicationSuccessDialogFragment.OnClickToTherapeuticEffect onClickToTherapeuticEffect) {
        this.onClickToTherapeuticEffect = onClickToTherapeuticEffect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Reading the arguments back serves both constructors; with no arguments at all, content
        // stays null and the TextView is left empty.
        if (getArguments() != null)
            content = getArguments().getString("content");
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // isVisible is passed so the pause is recorded with whether the fragment was on screen.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.UpdateMedicationSuccessDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
