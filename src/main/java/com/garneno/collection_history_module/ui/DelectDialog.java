/*
 * Bottom-anchored dialog with a delete and a cancel control over a half-dimmed background. The
 * window is configured in onCreateView before inflating, then widened to full width in onStart. A
 * delete tap invokes the optional CallBack and then dismisses, while a cancel tap or a touch
 * outside only closes the dialog.
 */
package com.garneno.collection_history_module.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garneno.collection_history_module.R;

public class DelectDialog extends DialogFragment implements View.OnClickListener {

    private View tv_delect, tv_cancel;

    private CallBack callBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, and theme 0 lets DialogFragment pick its default theme for that style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already available here because DialogFragment creates the dialog before
        // asking for its view; initSet relies on that.
        initSet();
        View view = inflater.inflate(R.layout.fg_dialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog first, so the width change lands on the window it is
        // displayed in.
        setFullWidth();
    }

    private void initView(View view) {
        tv_delect = view.findViewById(R.id.tv_delect);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_delect.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void initSet() {
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimationPopup;
        win.setDimAmount(0.5f);
        win.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delect) {
            if (callBack != null) {
                // The callback may be unset; the dialog dismisses either way.
                callBack.toDelect();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void setFullWidth() {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void toDelect();
    }
}
