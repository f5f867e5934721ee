/*
 * Shows a full-width dialog at the bottom of the screen with two action rows and a dismiss button,
 * and forwards taps on either action row to one listener supplied by the caller. Because both rows
 * share that listener, it tells them apart by the id of the view it receives. onAttach stores the
 * context that onCreateView inflates from, and onStart resizes the window after the framework has
 * shown the dialog. The other lifecycle overrides surround their super calls with tracing and
 * analytics hooks.
 */
package com.garneno.kingpharmacist.ui.drugs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

public class ShareOrDeleteDialog extends DialogFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private Context mContext;
    /**
     * Shared by both action rows. It is null until setClick runs and is not restored when the
     * system recreates the fragment, so the rows then do nothing.
     */
    private View.OnClickListener click;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for onCreateView, which inflates with this context instead of its inflater
        // argument. onAttach always comes before onCreateView in the fragment lifecycle.
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog", container);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_share_or_delete_dialog, container, false);
        initId(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog");
        return view;
    }

    private void initId(View view) {
        // The rows are looked up by id, whatever the local variable names say. If an id is
        // missing, the setOnClickListener calls that follow throw a NullPointerException.
        LinearLayout sharePost = view.findViewById(R.id.share_dynamic);
        LinearLayout sharePath = view.findViewById(R.id.share_delete);
        TextView mTextView = view.findViewById(R.id.dismiss);
        sharePost.setOnClickListener(this);
        sharePath.setOnClickListener(this);
        mTextView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog");
        super.onStart();
        // Applied after super.onStart, where the dialog is shown, so the size and gravity go onto
        // the window of the shown dialog.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog");
    }

    private void changWindowSize() {
        Dialog dialog = getDialog();
        // Fails with a NullPointerException when no dialog exists, as when the fragment is used
        // with showsDialog set to false.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        // With the default background removed, only the inflated layout shows. It is stretched to
        // full width, sized to its content height and placed at the bottom edge.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Both ids fall through to the same branch. A tap on either row calls the listener
            // with that row's view, so inside the listener v.getId() is R.id.share_dynamic or
            // R.id.share_delete. The dialog itself stays open.
            case R.id.share_dynamic:
            case R.id.share_delete:
                if (click != null) {
                    click.onClick(v);
                }
                break;
            case R.id.dismiss:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Overwrites any previous listener. Passing null leaves both action rows with no effect.
     */
    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.drugs.ShareOrDeleteDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
