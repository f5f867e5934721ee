/*
 * Draws the tappable body map of the self-diagnosis screen: a body image for man, woman or child,
 * front or back, with guide lines and labelled buttons laid over it at positions read from a raw
 * JSON resource. The constructor parses that resource into per-type, per-area coordinate lists.
 * initIndicationMapView then adds a frame holding an AnimatedPathView and a button layer to the
 * caller's layout, and fixes the scale between the 980 by 1700 source image and the shown size.
 * Type and front/back changes swap the image and clear the overlay, while area choices draw that
 * area's animated lines and buttons; setIvBody and initIndicationMapView must run first, since
 * these use the image and overlay views. Tapping a button opens the symptom list with that
 * button's data.
 */
package com.garneno.kingpharmacist.data.manager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.R;
import com.garneno.selfdiagnosis.modle.BodyArea;
import com.garneno.selfdiagnosis.modle.BodyButton;
import com.garneno.selfdiagnosis.modle.BodyCoor;
import com.garneno.selfdiagnosis.modle.BodyGuidewire;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.kingpharmacist.ui.selfdiagnosis.SymptomListActivity;
import com.garneno.widgetmodule.widget.AnimatedPathView;
import com.garneno.kingpharmacist.utils.ToolString;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BodyManager {
    private Context context;
    private AnimatedPathView vAnimatedPathView;
    private FrameLayout flBody;
    private AbsoluteLayout abBtnlayout;
    private ImageView ivBody; // 人体背景图img

    private final int headHight = 375;// 头部大图的高度
    private final int headHight_child = 642;// 儿童头部大图高度
    private final float imgHight = 1700f;// 源身体层high 用于缩放控制
    private final float imgwidth = 980f;// 源身体成width 用于缩放控制
    /**
     * Shown size divided by source size, set by initIndicationMapView and zero until then.
     */
    private float mscaleX;// 图片原始大小与控制view的缩放比例
    private float mscaleY;

    /**
     * Outer index is BodyType.getValue(), inner index BodyArea.getValue(); each entry holds the
     * guide lines and buttons of one view.
     */
    private ArrayList<ArrayList<BodyCoor>> dataCoors = new ArrayList<ArrayList<BodyCoor>>();// 数据源

    // 默认显示男性，前面
    private volatile BodyType currentBodyType = BodyType.Man;
    private volatile BodyArea currentBodyArea = BodyArea.FrontBody;
    /**
     * Null means nothing has been drawn since the last clearUI. True or false remembers what was
     * drawn, so a repeated tap on the same area does nothing.
     */
    private volatile Boolean isShowHead = null;// 当前显示大头像
    private volatile Boolean isShowBackBtn = null;// 当前显示背面按钮

    // 男、女、儿童 各自的正面、背面图
    private final int[][] drawIDs = {
            {R.drawable.man_front, R.drawable.man_back},
            {R.drawable.women_front, R.drawable.women_back},
            {R.drawable.boy_front, R.drawable.boy_back}};

    public BodyArea getCurrentBodyArea() {
        return currentBodyArea;
    }

    public BodyType getCurrentBodyType() {
        return currentBodyType;
    }

    /**
     * Replaces dataCoors with the parsed JSON. If reading or parsing throws, the list has already
     * been cleared and stays empty.
     */
    private void initDatas() throws Exception {
        if (dataCoors != null) {
            dataCoors.clear();
        } else {
            dataCoors = new ArrayList<ArrayList<BodyCoor>>();
        }
        Gson gson = new Gson();
        InputStream inputStream = context.getResources().openRawResource(R.raw.bodycoordinate);
        String dataStr = ToolString.convertStreamToString(inputStream).trim();
        Type type = new TypeToken<ArrayList<ArrayList<BodyCoor>>>() {
        }.getType();
        dataCoors = gson.fromJson(dataStr, type);
    }

    public BodyManager(Context context) {
        this.context = context;
        try {
            initDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses values[0] and values[4] as x and y scale, and values[2] and values[5] as the left and
     * top offset of the shown image. For a 980 by 1700 image at scale 0.5, the frame is 490 by 850
     * and mscaleX and mscaleY both come to 0.5.
     */
    public void initIndicationMapView(AbsoluteLayout abBodylayout, float[] values, int imgWidth, int imgHigh) {
        // 缩放倍数
        int fwidth = (int) Math.rint(imgWidth * values[0]);
        int fhigh = (int) Math.rint(imgHigh * values[4]);
        // 计算缩放比例
        mscaleX = fwidth / imgwidth;
        mscaleY = fhigh / imgHight;

        vAnimatedPathView = new AnimatedPathView(context, Color.parseColor("#868686"), 1.5f);
        abBtnlayout = new AbsoluteLayout(context);
        flBody = new FrameLayout(context);
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                fwidth, fhigh, (int) Math.rint(values[2]), (int) Math.rint(values[5]));
        abBodylayout.addView(flBody, lp);
        flBody.addView(vAnimatedPathView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        flBody.addView(abBtnlayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
    }

    public ImageView getIvBody() {
        return ivBody;
    }

    public void setIvBody(ImageView ivBody) {
        this.ivBody = ivBody;
    }

    /**
     * Converts the head height from source pixels to view pixels: at scale 0.5 an adult head is
     * rint(187.5) = 188 pixels high and a child head 321.
     */
    public int getCurrentHeadHight() {
        if (currentBodyType != BodyType.Child) {
            return (int) Math.rint(mscaleY * headHight);
        } else {
            return (int) Math.rint(mscaleY * headHight_child);
        }
    }

    public float getMscaleX() {
        return mscaleX;
    }

    public float getMscaleY() {
        return mscaleY;
    }

    /**
     * Scales each guide line's source start and end points into view pixels. It then runs the
     * view's "percentage" property linearly from 0 to 1 over one second, which ObjectAnimator
     * applies through the view's matching setter.
     */
    private void addPaths() {
        BodyCoor bodyCoor = dataCoors.get(currentBodyType.getValue()).get(currentBodyArea.getValue());

        ArrayList<Path> listPaths = new ArrayList<Path>();

        for (BodyGuidewire bodyGw : bodyCoor.getPaths()) {
            listPaths.add(AnimatedPathView.initPath(new float[]{
                    bodyGw.getStartX() * mscaleX,
                    bodyGw.getStartY() * mscaleY}, new float[]{bodyGw.getEndX() * mscaleX,
                    bodyGw.getEndY() * mscaleY}));
        }

        vAnimatedPathView.setPaths(listPaths);

        ObjectAnimator anim = ObjectAnimator.ofFloat(vAnimatedPathView,
                "percentage", 0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    // 根据缩放来重绘button
    private void addBtn() {
        BodyCoor bodyCoor = dataCoors.get(currentBodyType.getValue()).get(currentBodyArea.getValue());
        // Old buttons are removed first so redrawing the same area does not stack duplicates.
        abBtnlayout.removeAllViews();
        for (BodyButton bodyBtn : bodyCoor.getButtons()) {
            // Each button is 150 by 150 source pixels, centred on its point. At scale 0.5, w and h
            // are 75 and a point at x 400 lands at rint(200 - 37) = 163, since w / 2 is integer
            // division.
            int w = (int) Math.rint(mscaleX * 150);// 按钮宽,高
            int h = (int) Math.rint(mscaleY * 150);
            int coorX = (int) Math.rint(bodyBtn.getCoorX() * mscaleX - (w / 2));
            int coorY = (int) Math.rint(bodyBtn.getCoorY() * mscaleY - (h / 2));

            Button button = new Button(context);
            button.setTag(bodyBtn);
            button.setText(bodyBtn.getName());
            button.setTextSize(12);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.body_btn_bg);
            button.setOnClickListener(new BtnListener());
            AbsoluteLayout.LayoutParams btnLayoutParams = new AbsoluteLayout.LayoutParams(
                    w, h, coorX, coorY);
            abBtnlayout.addView(button, btnLayoutParams);
        }
    }

    /**
     * Keeps the current side: area values up to 1 choose the front image, higher values the back
     * image. The overlay is cleared until an area is chosen again.
     */
    public void setShowType(BodyType type) {
        switch (type) {
            case Man:
                currentBodyType = BodyType.Man;
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea
                        .getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            case Woman:
                currentBodyType = BodyType.Woman;
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea
                        .getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            case Child:
                currentBodyType = BodyType.Child;
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea
                        .getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            default:
                break;
        }
    }

    public void setShowArea(BodyArea area) {
        switch (area) {
            case Head:
                setShowHead();
                break;
            case FrontBody:
                setShowFrontBody();
                break;
            case Back:
                setShowBackBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the lines and buttons for currentBodyArea, which this method leaves unchanged, and
     * only the first time after clearUI.
     */
    private void setShowBackBtn() {
        if (isShowBackBtn == null || !isShowBackBtn) {
            isShowBackBtn = true;
            showArea();
        }
    }

    /**
     * Ignored while the back is shown and when the head is already drawn; the null left by clearUI
     * lets the first tap through.
     */
    private void setShowHead() {
        if (currentBodyArea != BodyArea.Back && (isShowHead == null || !isShowHead)) {
            isShowHead = true;
            currentBodyArea = BodyArea.Head;
            showArea();
        }
    }

    private void setShowFrontBody() {
        // Needs isShowHead null or true, so a second front-body tap in a row is ignored; on the
        // back side it does nothing.
        if (currentBodyArea != BodyArea.Back && (isShowHead == null || isShowHead)) {
            isShowHead = false;
            currentBodyArea = BodyArea.FrontBody;
            showArea();
        }
    }

    /**
     * Switches to the front image of the current type and clears the overlay; nothing is drawn
     * until an area is chosen.
     */
    public void showFront() {
        currentBodyArea = BodyArea.FrontBody;
        ivBody.setImageResource(drawIDs[currentBodyType.getValue()][0]);
        clearUI();
    }

    /**
     * Switches to the back image of the current type. Only setShowBackBtn can then draw, since
     * head and front-body choices are ignored while the area is Back.
     */
    public void showBack() {
        currentBodyArea = BodyArea.Back;
        ivBody.setImageResource(drawIDs[currentBodyType.getValue()][1]);
        clearUI();
    }

    // 显示当前区域的引导线和按钮
    private void showArea() {
        addPaths();
        addBtn();
    }

    // 主动切换区域时需要清空 所有点击事件
    // 需要设置isShowHead 为空值 否则可能导致出错(第一次点击身体区域时调用)
    private void clearUI() {
        // Nulling both flags lets the next area choice draw, whichever area was shown last.
        isShowBackBtn = null;
        isShowHead = null;
        vAnimatedPathView.clearCanvas();
        // button 点击区域清空
        abBtnlayout.removeAllViews();
    }

    // button 监听
    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tapped button's BodyButton, stored as its tag in addBtn, is passed under the key
            // "info".
            Intent intent = new Intent();
            BodyButton b = (BodyButton) v.getTag();
            intent.putExtra("info", b);
            intent.setClass(context, SymptomListActivity.class);
            context.startActivity(intent);
        }
    }

    // 布局文件监听
    class AbLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Runs on the next global layout of the button layer, then unregisters itself so it
            // fires only once.
            addBtn();
            // 移除监听器
            abBtnlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    // 布局文件监听
    class PathViewListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Runs on the next global layout of the path view, then unregisters itself so the
            // lines are built and animated only once.
            addPaths();
            // 移除监听器
            vAnimatedPathView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
