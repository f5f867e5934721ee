/*
 * Builds bottom-anchored dialogs. Each method inflates a layout, places it in a Dialog with the
 * DialogBottomStyle theme, stretches the window to full width and content height at the bottom of
 * the screen, shows it, and then wires its buttons. Every click handler is bracketed by the
 * instrumentation enter and exit calls, with a click-tracking call just before the exit.
 * Confirm-style buttons dismiss first and then call the caller's listener only when it is
 * non-null, so passing null just closes the dialog. The service dialog instead copies or dials its
 * displayed contact text, and the permissions dialog starts a runtime permission request.
 */
package com.teldanix.shopmodule.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldanix.shopmodule.R;
import com.jk.libbase.utils.SystemUtils;
import com.jk.libbase.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DialogUtils {
    /**
     * Offers a close icon, a copy action for the displayed contact text and tap-to-dial on the
     * phone text; it takes an Activity, unlike most helpers below.
     */
    public static void showServiceDialog(Activity context){
        View rootView = View.inflate(context, R.layout.dialog_bottom_service,null);
        Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setContentView(rootView);
        // Set after setContentView on the dialog's own window; MATCH_PARENT width together with
        // BOTTOM gravity is what makes it span the bottom of the screen. Every method below
        // repeats this same sequence.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Wiring after show works because rootView and its children already exist; the listeners
        // attach to the views being shown.
        dialog.show();
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler in this class opens with this enter call and ends with the exit
                // call, so new handler logic belongs between them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Declared final so the anonymous listeners below can capture them.
        final TextView tv_wx = (TextView) rootView.findViewById(R.id.tv_wx);
        final TextView tv_phone = (TextView) rootView.findViewById(R.id.tv_phone);
        rootView.findViewById(R.id.iv_wx_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // 获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("wx", tv_wx.getText());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                // Shows a centered toast confirming the copy; the dialog stays open.
                ToastUtil.showCenterText("复制成功，请到微信添加微信客服");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dials whatever the phone TextView shows when tapped; the dialog is not
                // dismissed.
                SystemUtils.dial(tv_phone.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    /**
     * Back press and outside touch are both disabled, so only button_cancel or button_sure can
     * close this dialog.
     */
    public static void showPermissionsTipsDialog(Activity context){
        View rootView = View.inflate(context, R.layout.dialog_bottom_permissions,null);
        Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        rootView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dismissed before the request so the dialog is already gone when the system
                // permission prompts appear.
                dialog.dismiss();
                // RxPermissions is built from the Activity passed in, which is why this method
                // takes an Activity rather than a Context.
                RxPermissions rxPermissions = new RxPermissions(context);
                // requestEachCombined asks for storage write, audio recording and coarse location
                // together and emits one combined Permission result.
                rxPermissions
                        .requestEachCombined(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.ACCESS_COARSE_LOCATION)

                        .doOnNext(new Consumer<Permission>() {
                            // The consumer body is empty; the subscribe call that follows is what
                            // starts the request, and the outcome is not read here.
                            @Override
                            public void accept(Permission permission) throws Exception {
                            }
                        })
                        .subscribe();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    /**
     * 打电话
     */
    public static void showBottomPhoneDialog(Context context,List<String> list){
        // Builds no dialog; passes only the first entry to AppTools.sendToPhone, so the list must
        // hold at least one number or get(0) throws IndexOutOfBoundsException.
        AppTools.sendToPhone(context,list.get(0));
    }

    /**
     * Single-button notice with content text, an optional title and an OK button; back press and
     * outside touch also close it, without calling the listener.
     */
    public static void showBottomCheckDialog(Context context,String content, String title,final View.OnClickListener listener){
        View rootView = View.inflate(context, R.layout.dialog_bottom_check,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content= (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);

        TextView text_title = (TextView) rootView.findViewById(R.id.tv_title);
        View viewHint = rootView.findViewById(R.id.view_hint);
        // TextUtils.isEmpty treats null and "" alike: with a title, the title is shown and
        // view_hint hidden; without one, the title is hidden and view_hint shown in its place.
        if (!TextUtils.isEmpty(title)) {
            text_title.setVisibility(View.VISIBLE);
            text_title.setText(title);
            viewHint.setVisibility(View.GONE);
        }else{
            text_title.setVisibility(View.GONE);
            viewHint.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dismissing before the callback closes the dialog even when listener is null or
                // throws.
                dialog.dismiss();
                if(listener!=null){
                    listener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * Same layout and behaviour as showBottomCheckDialog; the only difference is that the content
     * text is centered.
     */
    public static void showBottomContentCenterCheckDialog(Context context,String content, String title,final View.OnClickListener listener){
        View rootView = View.inflate(context, R.layout.dialog_bottom_check,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content= (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);
        // Overrides the gravity of the content text only; the title keeps its layout gravity.
        text_content.setGravity(Gravity.CENTER);
        TextView text_title = (TextView) rootView.findViewById(R.id.tv_title);
        View viewHint = rootView.findViewById(R.id.view_hint);
        if (!TextUtils.isEmpty(title)) {
            text_title.setVisibility(View.VISIBLE);
            text_title.setText(title);
            viewHint.setVisibility(View.GONE);
        }else{
            text_title.setVisibility(View.GONE);
            viewHint.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(listener!=null){
                    listener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * 选择是否列表
     *
     */
    public static void showBottomSelectContentLeftDialog(Context context, String content, final View.OnClickListener leftListener, final View.OnClickListener rightListener){
        // Two-button yes/no dialog: button_cancel maps to leftListener and button_sure to
        // rightListener, each dismissing first; either listener may be null.
        View rootView = View.inflate(context, R.layout.dialog_bottom_select_content_left,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content= (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);

        // The cancel button still runs leftListener after closing, so callers can react to a "no"
        // choice as well as to dismissal.
        rootView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(leftListener!=null){
                    leftListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * 中间内容列表显示
     *
     */
    public static void showBottomSelectContentCenterDialog(Context context,String content,String buttonText, final View.OnClickListener leftListener, final View.OnClickListener rightListener){
        // Same two-button wiring on the centered layout; the confirm button's label is replaced by
        // buttonText, while the cancel button keeps the label from the layout.
        View rootView = View.inflate(context, R.layout.dialog_bottom_select_content_center,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content= (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);
        rootView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(leftListener!=null){
                    leftListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Cast to Button for setText; the layout must declare button_sure as a Button or this cast
        // throws ClassCastException.
        Button button_sure = (Button) rootView.findViewById(R.id.button_sure);
        button_sure.setText(buttonText);
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * 中间内容列表显示
     *
     */
    public static void showBottomSelectContentCenterDialog(Context context, String content, String leftText, String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener){
        // Overload that also relabels button_cancel with leftText; a null text clears that label
        // rather than keeping the layout's default.
        View rootView = View.inflate(context, R.layout.dialog_bottom_select_content_center,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content = (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);
        Button button_cancel = (Button) rootView.findViewById(R.id.button_cancel);
        button_cancel.setText(leftText);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(leftListener!=null){
                    leftListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Button button_sure = (Button) rootView.findViewById(R.id.button_sure);
        button_sure.setText(rightText);
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
    /**
     * 选择是否列表
     *
     */
    public static void showBottomSelectDeleteDialog(Context context,String content, final View.OnClickListener leftListener, final View.OnClickListener rightListener){
        // Same yes/no wiring as showBottomSelectContentLeftDialog but on the delete layout, so
        // only the look differs; leftListener runs from button_cancel and rightListener from
        // button_sure.
        View rootView = View.inflate(context, R.layout.dialog_bottom_select_detele,null);
        final Dialog dialog = new Dialog(context,R.style.DialogBottomStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView text_content= (TextView) rootView.findViewById(R.id.text_content);
        text_content.setText(content);

        rootView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(leftListener!=null){
                    leftListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                if(rightListener!=null){
                    rightListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }
}
