/*
 * Shows the result of a health test and lets the user share it. The intent supplies a string list
 * whose entry 0 is a whole-number score out of 100 and whose entry 1 is the result text. onCreate
 * draws the score on the circular bar and shows the current time. onResume builds the ShareMode
 * for the test type. The share button opens a full-screen share board that dims the window while
 * it is open. Each share target logs an event and passes shareMode to the share implementation
 * held by the ImplManagement singleton.
 */
package com.example.fanjiamei.a998_mds_project;

import com.garneno.a998game.CircleRoundBar;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.mode.ShareMode;
import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.ShareInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 测试结果
 * */
public class HealthTestResultActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys: HEALTH_RESULT holds the result string list and TEST_TYPE holds the test
     * type int.
     */
    private final String HEALTH_RESULT ="HEALTH_RESULT";
    private String TEST_TYPE="TEST_TYPE";

    private CircleRoundBar circleBar;//自定义圆形进度条
    //分享数据对象
    private ShareMode shareMode;

    /**
     * Created lazily on the first share click and then kept and reused for the life of the
     * activity.
     */
    public PopupWindow popupWindow;

    private ArrayList<String> tempResult;
    /**
     * 1 is the punch test and 2 is the flexibility test, as chosen by the titles in onResume; the
     * default is 0.
     */
    private int test_type=0;
    private float score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_result);
        // The list needs at least two entries, because indexes 0 and 1 are both read below.
        tempResult=getIntent().getStringArrayListExtra(HEALTH_RESULT);

        test_type=getIntent().getIntExtra(TEST_TYPE,0);
        findViewById(R.id.tv_share).setOnClickListener(this);

        getIntent().getIntExtra(TEST_TYPE,0);
        circleBar=(CircleRoundBar)findViewById(R.id.circle);
        TextView tv_2=(TextView) findViewById(R.id.tv_2);
       TextView tv_3=(TextView) findViewById(R.id.tv_3);
        tv_3.setText(healthTestTime());
        tv_2.setText(tempResult.get(1));
        // Each score point is 3.6 degrees of the circle, so a score of "75" gives a sweep of 75 ×
        // 3.6 = 270 degrees.
        float anglePer = Float.valueOf(360) / 100;//因为是360度的圆形
        // The score field holds the sweep angle, not the points. parseInt throws
        // NumberFormatException if entry 0 is not a whole number.
        score=Integer.parseInt(tempResult.get(0))*anglePer;
        circleBar.setSweepAngle(score);
        circleBar.setText(tempResult.get(0));
        findViewById(R.id.tv_again).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The test type chooses the title and share text. The share URL's type parameter is 3 for
        // test type 1 and 1 for test type 2.
        switch (test_type){
            case 1:
                setTitle("挥拳测试报告");
                String content=String.format("我在好药师体检挥拳检查结果为：%s分",tempResult.get(0));
                String shareUrl=String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s", 3, "" + tempResult.get(0));
                shareMode = new ShareMode("好药师App，24小时送药，1小时必达，点击查看详情好药师App", content, shareUrl);
                break;
            case 2:
                setTitle("柔韧性测试报告");
                String content1=String.format("我在好药师体检柔韧性检查结果为：%s分", tempResult.get(0));
                String shareUrl1=String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s", 1, "" + tempResult.get(0));


                shareMode = new ShareMode("好药师App，24小时送药，1小时必达，点击查看详情好药师App", content1, shareUrl1);
                break;
            default:
                break;
        }
        // Runs after the switch, so the icon is attached to the ShareMode just built for this test
        // type.
        shareMode.setShareDrawable(this.getResources().getDrawable(R.mipmap.share_appicon));

    }

    @Override
    public void onClick(View v) {
        // "Again" just finishes this screen and returns to the previous one.
        int id = v.getId();
        if (id == R.id.tv_again) {
            //再次测试
            finish();
        } else if (id == R.id.tv_share) {
            showPopupWindows(v);
        }

    }

    /**
     * 获取系统的当前时间
     * @return
     */
    public static String healthTestTime() {
        // Formats the time with the default locale and time zone, then splits it and rebuilds it
        // as yyyy年MM月dd日 HH:mm.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String[] dateAndTime = df.format(date).split(" ");
        String[] dateParts = dateAndTime[0].split("-");
        return dateParts[0] + "年"+dateParts[1]+"月"+dateParts[2]+"日"+" "+ dateAndTime[1];
    }

    /**
     * 显示分享面板
     * */
    public void showPopupWindows(View v){
        v.setEnabled(false);
        // On the first call this inflates the board. Later calls only dismiss a showing instance
        // and reuse it.
        getPopupWindow();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets the focusable, outside-touchable popup close when the user
        // touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 显示PopupWindow
        popupWindow.showAtLocation(v, Gravity.BOTTOM,0,0);   //PopUpWindow的偏移位置
        // The window is dimmed only if the popup really appeared. The dismiss listener set up in
        // initPopupWindows restores it.
        if (popupWindow.isShowing()) {
            // 设置背景颜色变暗
            backgroundAlpha(0.5f);
        }
        v.setEnabled(true);
    }

    private void getPopupWindow() {
        if(null != popupWindow){
            closePopupWindows();
        } else {
            initPopupWindows();
        }
    }

    // 隐藏PopupWindow
    private void closePopupWindows() {
        if(null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    /**
     * Sets the alpha of the whole activity window: 0.5f dims it and 1f makes it fully opaque
     * again.
     */
    public void backgroundAlpha(float bdAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp. alpha = bdAlpha;
        getWindow().setAttributes(lp);
    }
    public void initPopupWindows() {
        View view = getLayoutInflater().inflate(R.layout.share_board,
                (ViewGroup) findViewById(R.id.popup_group));
        // The board fills the screen, so a touch on its own background reaches the touch listener
        // below and closes it.
        popupWindow = new PopupWindow(view,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        // 监听底部布局的touch事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the touch is not used up here.
                closePopupWindows();
                return false;
            }
        });
        // The progress dialog is handed to the share implementation when the board is built.
        // Because the popup is reused, this runs once per activity.
        final ProgressDialog mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在跳转...");
        ImplManagement.getImplManagement().getmShareInterface().initShare(mProgress);
        // Each share target logs an event named after the test type (type 1 is the shake-hand game
        // and any other type is the flexibility game), then shares shareMode and closes the board.
        view.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件记录
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent(test_type==1 ? "shareShakeHandGame" : "shareFlexibilityGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthTestResultActivity.this, ShareInterface.ShareType.WeiXin, shareMode);
                closePopupWindows();
            }
        });
        view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件记录
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent(test_type==1 ? "shareShakeHandGame" : "shareFlexibilityGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthTestResultActivity.this, ShareInterface.ShareType.PengYouQuan, shareMode);
                closePopupWindows();
            }
        });
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件记录
                ImplManagement.getImplManagement().getmEventLoggingInterface().toLoggingEvent(test_type==1 ? "shareShakeHandGame" : "shareFlexibilityGame");
                ImplManagement.getImplManagement().getmShareInterface().toShare(HealthTestResultActivity.this, ShareInterface.ShareType.Weibo, shareMode);
                closePopupWindows();
            }
        });
        // This button only closes the board, with no sharing and no logging.
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindows();
            }
        });
        // Restores full window alpha however the popup closes: by a share button, the close
        // button, a touch or an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }
}
