/*
 * Shows the eyesight report built from the HealthEyeBean JSON that the test screens saved under
 * HEALHT_EYE: each eye's value and category, a sentence joining them, and a time string. onResume
 * rebuilds the ShareMode from the same values. The share view opens a full-screen popup whose
 * buttons pass that ShareMode to the share implementation from ImplManagement. The popup is
 * created once, reused on later taps, and dims the window while shown.
 */
package com.example.fanjiamei.a998_mds_project;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.mode.ShareMode;
import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.ShareInterface;
import com.garneno.a998game.HealthEyeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 探测结果
 */

public class HealthEyesightResultActivity extends BaseActivity implements View.OnClickListener{

    private HealthEyeBean healthEyeBean;
    private Gson gson = new Gson();
    private String HEALHT_EYE = "HEALHT_EYE";
    /**
     * Created on the first share tap and kept for reuse; null until then.
     */
    public PopupWindow popupWindow;
    /**
     * Rebuilt in every onResume, so the popup buttons share the values current at that point.
     */
    private ShareMode shareMode;
    private LinearLayout ll_root_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_eyesight_result);

        setTitle("视力测试报告");

        String getHealthStr = HealthTestUtils.sharedPreferencesRead(this, HEALHT_EYE);
        healthEyeBean =gson.fromJson( getHealthStr,new TypeToken<HealthEyeBean>(){}.getType());



        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);

        TextView tv_left_eye =(TextView) findViewById(R.id.tv_left_eye);
        TextView tv_left_result =(TextView) findViewById(R.id.tv_left_result);
        TextView tv_right_eye =(TextView) findViewById(R.id.tv_right_eye);
        TextView tv_right_result =(TextView) findViewById(R.id.tv_right_result);
        TextView tv_1 =(TextView) findViewById(R.id.tv_1);
        TextView tv_2 =(TextView) findViewById(R.id.tv_2);
        TextView tv_3 =(TextView) findViewById(R.id.tv_3);


        findViewById(R.id.tv_share).setOnClickListener(this);
        tv_left_eye.setText(healthEyeBean.getLeft_eye());
        tv_left_result.setText(healthEyeBean.getLeft_eye_msg());
        tv_right_eye.setText(healthEyeBean.getRight_eye());
        tv_right_result.setText(healthEyeBean.getRight_eye_msg());
        // Report sentence: string resources alternate with the left value, left category, right
        // value and right category, in that order.
        tv_2.setText(getStr(R.string.eye)+healthEyeBean.getLeft_eye()+getStr(R.string.eye_belong)+healthEyeBean.getLeft_eye_msg()+getStr(R.string.eye_right)+healthEyeBean.getRight_eye()+getStr(R.string.eye_belong)+healthEyeBean.getRight_eye_msg()+getStr(R.string.eye_end));
        tv_3.setText(HealthTestUtils.healthTestTime());

        findViewById(R.id.tv_again).setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Share title filled with the left value, left category, right value and right category,
        // in that order.
        String shareTitel=String.format("我在安康体检视力检查结果为：左眼%s属于%s眼，右眼%s属于%s眼",healthEyeBean.getLeft_eye(),healthEyeBean.getLeft_eye_msg(),healthEyeBean.getRight_eye(),healthEyeBean.getRight_eye_msg());

        // The third argument is a path whose query carries type 2 and shareScore, which is the two
        // eye values joined by a comma.
        shareMode = new ShareMode("安康App，24小时送药，1小时必达，点击查看详情安康App",
                shareTitel,
                String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s",2, healthEyeBean.getLeft_eye()+","+healthEyeBean.getRight_eye()));
        shareMode.setShareDrawable(getResources().getDrawable(R.mipmap.share_appicon));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_again) {
            // Closes the report, returning to whatever screen lies beneath it.
            this.finish();
        } else if (id == R.id.tv_share) {
            showPopupWindows(view);
        }

    }

    public String getStr(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 分享PopupWindow
     * @param view

     */
    public void showPopupWindows(View view) {
        // The tapped view stays disabled while the popup is prepared and shown, then is enabled
        // again.
        view.setEnabled(false);
        getPopupWindow();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The window is dimmed only if the popup actually appeared; the dismiss listener set in
        // initPopupWindows restores full opacity.
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
        }
        view.setEnabled(true);
    }

    /**
     * The first call builds the popup. Later calls reuse it, dismissing it first if it is still
     * showing, before showPopupWindows shows it again.
     */
    private void getPopupWindow() {
        if(popupWindow!=null){
            closePopupWindows();
        }else {
            initPopupWindows();
        }
    }

    private void closePopupWindows(){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    /**
     * 改变背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化分享PopupWindows
     */
    public void initPopupWindows() {
        // Inflates the share board with popup_group as its parent and sizes the popup to fill the
        // screen.
        View root = this.getLayoutInflater().inflate(R.layout.share_board, (ViewGroup) findViewById(R.id.popup_group));
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);
        // Touching the popup's root view closes the popup; returning false leaves the event
        // unconsumed.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindows();
                return false;
            }
        });
        // The progress dialog goes to the share implementation before any share button can be
        // tapped.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在跳转...");
        ImplManagement.getImplManagement().getmShareInterface().initShare(progressDialog);
        // Each of the three share buttons logs the same event name, shares the current shareMode
        // with its own share type, then closes the popup.
        root.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent("shareEyesightGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthEyesightResultActivity.this, ShareInterface.ShareType.WeiXin, shareMode);
                closePopupWindows();
            }
        });
        root.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent("shareEyesightGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthEyesightResultActivity.this, ShareInterface.ShareType.PengYouQuan,shareMode);
                closePopupWindows();
            }
        });
        root.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent("shareEyesightGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthEyesightResultActivity.this, ShareInterface.ShareType.Weibo, shareMode);
                closePopupWindows();
            }
        });
        // This button only closes the popup, without sharing.
        root.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindows();
            }
        });

        // Undoes the dimming from showPopupWindows whenever the popup goes away, whichever close
        // path caused it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);

            }
        });
    }

}
