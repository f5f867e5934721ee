/*
 * Shows a tappable body figure for choosing where symptoms are. On first launch a guide overlay
 * covers the screen until it is tapped. After the image is laid out, its matrix and intrinsic size
 * go to BodyManager so it can place markers in the absolute layout. The radio group picks the body
 * type and the checkbox flips between front and back. A tap on a coloured pixel picks head, front
 * body or back, and every change goes to the one BodyManager this activity creates.
 */
package com.garneno.selfdiagnosis;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.selfdiagnosis.manager.BodyManager;
import com.garneno.selfdiagnosis.modle.BodyArea;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.support.manager.AppManager;

/**
 * 人体部位病症
 */

public class BodyActivity extends BaseActivity {

    private ImageView ivBody;
    private AbsoluteLayout abBodyLayout;
    private CheckBox cbBodydirction;
    private RadioGroup rgBodyType;

    private BodyManager bodyManager;
    private RelativeLayout rlBodyLayout;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_body;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.body_title);

        rgBodyType = (RadioGroup) findViewById(R.id.rg_type);
        cbBodydirction = (CheckBox) findViewById(R.id.cb_body_direction);
        ivBody = (ImageView) findViewById(R.id.iv_body);
        abBodyLayout = (AbsoluteLayout) findViewById(R.id.ab_body_layout);
        rlBodyLayout = (RelativeLayout) findViewById(R.id.rl_body);

        // Needs bodyManager from initData to exist already, or this call throws; the manager keeps
        // the image so its later show calls can change it.
        bodyManager.setIvBody(ivBody);

        // The guide appears only while AppManager still reports a first visit; the flag is cleared
        // in the guide's click handler.
        if (AppManager.getInstance().firstStartBody()) {
            showGuideView();
        }

    }

    @Override
    protected void initData() throws NullPointerException {
        bodyManager = new BodyManager(this);
        tag = "200058";
    }

    @Override
    protected void initListener() {
        // 监听布局完成，布局完成后才能拿到imageview的宽和高，才能计算出描点的位置
        ivBody.getViewTreeObserver().addOnGlobalLayoutListener(new IvlayoutListener());
        rgBodyType.setOnCheckedChangeListener(new RgListener());
        cbBodydirction.setOnCheckedChangeListener(new CbListener());
        ivBody.setOnTouchListener(new IvBodyTouch());
    }

    private void showGuideView() {
        // Inflating with attachToRoot true returns rlBodyLayout itself, not the guide, so the
        // click listener below sits on that container.
        View view = getLayoutInflater().inflate(R.layout.f_body_ac_guide, rlBodyLayout, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().setFirstStartBody(false);
                // The guide is removed through its own id, since the inflated handle points to the
                // container rather than to the guide.
                rlBodyLayout.removeView(BodyActivity.this.findViewById(R.id.rl_guide));
            }
        });
    }

    /**
     * 人体分类选择监听
     */
    class RgListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is the chosen RadioButton's id; its trimmed label text, not the id,
            // decides the BodyType.
            RadioButton rb = (RadioButton) findViewById(checkedId);
            BodyType bodyType = BodyType.getBodyType(rb.getText().toString().trim());
            bodyManager.setShowType(bodyType);
        }
    }

    /**
     * 人体触摸监听
     */
    class IvBodyTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //判断在人体区域单击为对照部位
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The drawing cache is a bitmap of the view as drawn, so touch coordinates in view
                // space index it directly.
                ivBody.setDrawingCacheEnabled(true);//打开cache功能
                //将图片里面的颜色转为Bitmap
                Bitmap bitmap = ivBody.getDrawingCache();
                int headHight = bodyManager.getCurrentHeadHight();
                int x = (int) event.getX();
                int y = (int) event.getY();
                int pixel = bitmap.getPixel(x, y);
                // getPixel returns packed ARGB, so 0 means fully transparent and taps outside the
                // figure's painted pixels do nothing. Example: with headHight 120, a coloured tap
                // at y 80 picks Head and one at y 300 picks FrontBody, unless the back is showing.
                if (pixel != 0) {//有颜色的代表人体
                    // While the back is shown, any tap on the figure keeps the Back area; the head
                    // split applies only to the front.
                    if (bodyManager.getCurrentBodyArea() != null && bodyManager.getCurrentBodyArea() == BodyArea.Back) {
                        bodyManager.setShowArea(BodyArea.Back);
                    } else {
                        if (y < headHight) {
                            bodyManager.setShowArea(BodyArea.Head);
                        } else {
                            bodyManager.setShowArea(BodyArea.FrontBody);
                        }
                    }
                    ivBody.destroyDrawingCache();//注意释放资源
                }
            }
            // Returning false lets the view's own touch handling run as well.
            return false;
        }
    }

    /**
     * 正反面切换监听
     */
    class CbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked means the back view, unchecked the front.
            if (isChecked) {
                bodyManager.showBack();
            } else {
                bodyManager.showFront();
            }

        }
    }

    class IvlayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // The nine matrix values hold the scale and translation the ImageView applied to fit
            // the drawable; with the intrinsic size they let BodyManager map image coordinates to
            // screen positions.
            float[] f = new float[9];
            Matrix m = ivBody.getImageMatrix();
            m.getValues(f);
            int intrinsicHeight = ivBody.getDrawable().getIntrinsicHeight();
            int intrinsicWidth = ivBody.getDrawable().getIntrinsicWidth();
            // Runs once, because the listener removes itself right after, so later layout passes
            // do not place the markers again.
            bodyManager.initIndicationMapView(abBodyLayout, f, intrinsicWidth, intrinsicHeight);
            // 移除监听事件
            ivBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
