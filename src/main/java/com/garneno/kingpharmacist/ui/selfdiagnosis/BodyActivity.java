/*
 * Shows a body picture where a tap picks a body area, a radio group picks the body type and a
 * check box switches between front and back, and passes each choice to a BodyManager that onCreate
 * creates for this screen. The global layout listener waits until the image is laid out, hands the
 * image matrix and drawable size to the manager along with abBodyLayout, then unregisters so this
 * runs once. Taps read the pixel under the finger from the drawing cache and choose Back, Head or
 * FrontBody. On the first start reported by AppManager, a guide overlay is inflated into
 * rlBodyLayout and stays until clicked.
 */
package com.garneno.kingpharmacist.ui.selfdiagnosis;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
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

import com.garneno.kingpharmacist.R;
import com.garneno.selfdiagnosis.modle.BodyArea;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.BodyManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class BodyActivity extends BaseActivity {

    private ImageView ivBody;

    private RadioGroup rgBodyType;

    private CheckBox cbBodydirction;

    private AbsoluteLayout abBodyLayout;

    private BodyManager bodyManager;

    private RelativeLayout rlBodyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_body);
        // The manager must exist before initView, which hands it the image view and registers
        // listeners that all call into it.
        bodyManager = new BodyManager(this);
        setTitle("自诊找药");
        // initView has to run before showGuideView, because it looks up rlBodyLayout, which the
        // guide is inflated into.
        initView();// 初始化控件

        // 首次进入显示操作说明；
        if (AppManager.getInstance().firstStartBody()) {
            showGuideView();
        }
    }

    private void initView() {
        rgBodyType = (RadioGroup) findViewById(R.id.rg_type);
        cbBodydirction = (CheckBox) findViewById(R.id.cb_body_direction);
        ivBody = (ImageView) findViewById(R.id.iv_body);
        abBodyLayout = (AbsoluteLayout) findViewById(R.id.ab_body_layout);
        rlBodyLayout = (RelativeLayout) findViewById(R.id.rl_body);

        // The image matrix and drawable size are only meaningful after layout, so the marker setup
        // waits for this callback.
        ivBody.getViewTreeObserver().addOnGlobalLayoutListener(new IvlayoutListener());

        rgBodyType.setOnCheckedChangeListener(new RgListener());

        cbBodydirction.setOnCheckedChangeListener(new CbListener());

        ivBody.setOnTouchListener(new IvBodyTouch());

        bodyManager.setIvBody(ivBody);
    }

    /**
     * 显示操作引导页面
     */
    private void showGuideView() {
        // With attachToRoot true, inflate returns rlBodyLayout itself, so the click listener below
        // is set on the relative layout, and the guide is later found by R.id.rl_guide.
        View guideView = getLayoutInflater().inflate(R.layout.f_body_ac_guide, rlBodyLayout, true);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag keeps the guide from showing on later starts.
                AppManager.getInstance().setFirstStartBody(false);
                // 用户点击后移除引导页面
                rlBodyLayout.removeView(findViewById(R.id.rl_guide));
            }
        });
    }

    class CbListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                bodyManager.showBack();
            } else {
                bodyManager.showFront();
            }

        }
    }

    class RgListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked button's trimmed label text is the key that is mapped to a BodyType.
            RadioButton rb = (RadioButton) findViewById(checkedId);
            BodyType bodyType = BodyType.getBodyType(rb.getText().toString().trim());
            bodyManager.setShowType(bodyType);
        }
    }

    class IvBodyTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is handled, and every path returns false, so the touch is left to
            // the view's own handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ivBody.setDrawingCacheEnabled(true);
                Bitmap bitmap = ivBody.getDrawingCache();// 获取"身体部位页面"的Bitmap(位图)

                int headHight = bodyManager.getCurrentHeadHight();
                int x = (int) event.getX(); // Touch事件坐标X
                int y = (int) event.getY(); // Touch事件坐标Y

                // getPixel returns an ARGB int, and 0 is fully transparent, so taps on transparent
                // pixels select nothing.
                int pixel = bitmap.getPixel(x, y);// 获取对应点的颜色像素(RGB值)
                // 无像素则结束
                if (pixel == 0) {
                    return false;
                }

                // When the manager's current area is Back, any opaque tap selects Back. Otherwise
                // y decides: with a head height of 120, y 80 gives Head and y 200 gives FrontBody.
                if (bodyManager.getCurrentBodyArea() != null && bodyManager.getCurrentBodyArea() == BodyArea.Back) {
                    bodyManager.setShowArea(BodyArea.Back);
                    // 当Y点小于头部高度，则显示头部信息
                } else if (y < headHight) {
                    bodyManager.setShowArea(BodyArea.Head);
                } else {
                    bodyManager.setShowArea(BodyArea.FrontBody);
                }
                ivBody.destroyDrawingCache();
            }
            return false;
        }
    }

    class IvlayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // 获取到该ImageView的矩阵
            float[] values = new float[9];

            // 获取图片X,Y方向上的偏移量
            Matrix matrix = ivBody.getImageMatrix();
            // values holds the 3x3 image matrix row by row, including the scale and translation of
            // the drawn image inside the view; it is passed with the intrinsic size to
            // initIndicationMapView.
            matrix.getValues(values);

            int imgH = ivBody.getDrawable().getIntrinsicHeight();// 获取ImageView加载的图片高度
            int imgW = ivBody.getDrawable().getIntrinsicWidth();// 获取ImageView加载的图片宽度

            // 初始化人体部位点坐标
            bodyManager.initIndicationMapView(abBodyLayout, values, imgW, imgH);

            // 取消布局监听事件
            ivBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
