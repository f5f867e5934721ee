/*
 * Dimmed, full-width dialog at the bottom of the screen with delete and cancel buttons. Delete
 * calls the optional callback and then dismisses; cancel only dismisses. The callback is set
 * through `setCallBack` instead of a constructor, because a DialogFragment needs a no-argument
 * constructor to be recreated. A recreated dialog therefore has no callback, and delete then only
 * closes it.
 */
package com.garneno.userinfo.collection_history.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garneno.userinfo.R;

/**
 * DialogFragment 的子类 不允许有参数的构造方法
 */
public class DelectDialog extends DialogFragment implements View.OnClickListener {
  private View tv_delect;
  private View tv_cancel;
  private CallBack callBack;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //无边框样式
    setStyle(DialogFragment.STYLE_NO_FRAME, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before inflating the view. It needs `getDialog()` to be non-null, which holds only when
    // this fragment is shown as a dialog.
    initSet();
    View view = inflater.inflate(R.layout.fg_dialog, container);
    initView(view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs each time the dialog starts, so the full width is applied again whenever it is shown.
    setFullWidth();
  }

  private void initView(View view) {
    tv_delect = view.findViewById(R.id.tv_delect);
    tv_cancel = view.findViewById(R.id.tv_cancel);
    tv_delect.setOnClickListener(this);
    tv_cancel.setOnClickListener(this);

  }

  private void initSet() {
    //触摸外部取消
    getDialog().setCanceledOnTouchOutside(true);
    //dialog 背景半透明
    Window win = getDialog().getWindow();
    WindowManager.LayoutParams params = win.getAttributes();
    // The OR keeps the window's existing flags and adds dimming.
    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    // 设置对话框在底部显示
    params.gravity = Gravity.BOTTOM;
    params.windowAnimations = R.style.AnimationPopup;
    //设置背景变暗的程度
    win.setDimAmount(0.5f);
    // Writing the params back is what applies the dim flag, the bottom gravity and the animation.
    win.setAttributes(params);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_delect) {
      // Without a callback, delete only closes the dialog.
      if (callBack != null) {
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
