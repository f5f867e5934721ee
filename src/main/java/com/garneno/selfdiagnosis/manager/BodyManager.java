/*
 * Draws the interactive body diagram: guide lines and tappable region buttons laid over a body
 * image. Coordinates for the body types and areas are read once from a raw JSON resource. They are
 * given in a 980 by 1700 reference image and scaled by factors that initIndicationMapView
 * computes, so it must run before anything is drawn. Changing type or side swaps the drawable and
 * clears the overlay; setShowArea then draws lines and buttons for the current type and area.
 * Tapping a button opens the symptom list for that region.
 */
package com.garneno.selfdiagnosis.manager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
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
import com.garneno.selfdiagnosis.R;
import com.garneno.selfdiagnosis.SymptomListActivity;
import com.garneno.selfdiagnosis.modle.BodyArea;
import com.garneno.selfdiagnosis.modle.BodyButton;
import com.garneno.selfdiagnosis.modle.BodyCoor;
import com.garneno.selfdiagnosis.modle.BodyGuidewire;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.support.utils.StringUtils;
import com.garneno.widgetmodule.widget.AnimatedPathView;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 类描  述  身体图管理类，负责绘制人体UI
 */
public class BodyManager {
    /**
     * Head heights are in reference-image pixels and are scaled by mscaleY in getCurrentHeadHight.
     */
    private final int headHight = 375;// Man和Woman的HeadHight
    private final int headHight_child = 642;// ChildheadHight
    private final float imgHight = 1700;
    private final float imgwidth = 980;
    /**
     * Ratios of the displayed image size to the reference size; both stay 0 until
     * initIndicationMapView runs.
     */
    private float mscaleX, mscaleY;
    private AnimatedPathView vAnimatedPathView;
    private AbsoluteLayout abBtnlayout;
    private FrameLayout flBody;
    private Context context;
    private ImageView ivBody;
    //数据成员变量
    private ArrayList<ArrayList<BodyCoor>> dataCoors = new ArrayList<ArrayList<BodyCoor>>();
    //显示的成员变量
    private volatile BodyType currentBodyType = BodyType.Man;
    private volatile BodyArea currentBodyArea = BodyArea.FrontBody;
    /**
     * Tri-state flags where null means nothing has been drawn since the last clearUI; they stop
     * repeated setShowArea calls from redrawing the same view.
     */
    private volatile Boolean isShowHead = null, isShowBackBtn = null;

    /**
     * Rows follow the body type values (man, woman, child), and the columns hold the front
     * drawable and then the back drawable.
     */
    private final int[][] drawIDs = {{R.drawable.man_front, R.drawable.man_back},
            {R.drawable.women_front, R.drawable.women_back},
            {R.drawable.boy_front, R.drawable.boy_back}};

    public BodyArea getCurrentBodyArea() {
        return currentBodyArea;
    }

    public BodyType getCurrentBodyType() {
        return currentBodyType;
    }

    public BodyManager(Context context) {
        this.context = context;
        try {
            // A failed read is only logged, so the manager is still built, and dataCoors is left
            // as the empty list that initDatas cleared.
            initDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatas() throws Exception {
        if (dataCoors != null)
            dataCoors.clear();
        else
            dataCoors = new ArrayList<ArrayList<BodyCoor>>();

        //用Gson 直接转成Bean对象
        Gson gson = new Gson();
        //读取raw资源中的bodycoordinate文件
        InputStream is = context.getResources().openRawResource(R.raw.bodycoordinate);
        String dataStr = StringUtils.convertStreamToString(is).trim();
//        拿到了json字符串dataStr，数据trim()去掉空格，
//        gson 直接转成javaBean
        Type type = new TypeToken<ArrayList<ArrayList<BodyCoor>>>() {
        }.getType();
        // TypeToken keeps the nested generic type, so Gson builds lists of BodyCoor rather than
        // untyped maps.
        dataCoors = gson.fromJson(dataStr, type);
    }

    public void initIndicationMapView(AbsoluteLayout abBodylayout, float[] matrix, int imgW, int imgH) {
        // The matrix scale times the intrinsic image size gives the drawn size; for example, imgW
        // 980 at scale 0.5 gives a width of 490 and an mscaleX of 0.5.
        int width = (int) Math.rint(imgW * matrix[Matrix.MSCALE_X]);
        int height = (int) Math.rint(imgH * matrix[Matrix.MSCALE_Y]);
        mscaleX = width * 1.0f / imgwidth;
        mscaleY = height * 1.0f / imgHight;
        vAnimatedPathView = new AnimatedPathView(context, Color.parseColor("#868686"), 1.5f);
        abBtnlayout = new AbsoluteLayout(context);
        flBody = new FrameLayout(context);
        // The overlay frame is placed at the matrix translation so it sits exactly over the drawn
        // image; the button layout is added after the path view, so it lies on top.
        abBodylayout.addView(flBody, new AbsoluteLayout.LayoutParams(width, height,
                (int) Math.rint(matrix[Matrix.MTRANS_X]), (int) Math.rint(matrix[Matrix.MTRANS_Y])));
        flBody.addView(vAnimatedPathView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        flBody.addView(abBtnlayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public ImageView getIvBody() {
        return ivBody;
    }

    public void setIvBody(ImageView ivBody) {
        this.ivBody = ivBody;
    }

    public int getCurrentHeadHight() {
        // With mscaleY 0.5 an adult gives rint(187.5) = 188 and a child gives rint(321.0) = 321.
        return currentBodyType != BodyType.Child ? (int) Math.rint(mscaleY * headHight) : (int) Math.rint(mscaleY * headHight_child);
    }

    public float getMscaleX() {
        return mscaleX;
    }

    public float getMscaleY() {
        return mscaleY;
    }
    //基本绘图方法，依赖View的大小

    private void addPaths() {
        // Coordinates are chosen by the current type and area, so those fields must be set before
        // drawing.
        BodyCoor bodyCoor = dataCoors.get(currentBodyType.getValue()).get(currentBodyArea.getValue());
        ArrayList<Path> listPaths = new ArrayList<Path>();
        for (BodyGuidewire bodyGw : bodyCoor.getPaths()) {
            listPaths.add(AnimatedPathView.initPath(new float[]{bodyGw.getStartX() * mscaleX, bodyGw.getStartY() * mscaleY},
                    new float[]{bodyGw.getEndX() * mscaleX, bodyGw.getEndY() * mscaleY}));
        }
        vAnimatedPathView.setPaths(listPaths);
        // ObjectAnimator moves the view's percentage property from 0 to 1 linearly over one
        // second, which draws the lines progressively.
        ObjectAnimator anim = ObjectAnimator.ofFloat(vAnimatedPathView,
                "percentage", 0.0f, 1.0f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    private void addBtn() {
        BodyCoor bodyCoor = dataCoors.get(currentBodyType.getValue()).get(currentBodyArea.getValue());
        abBtnlayout.removeAllViews();
        for (BodyButton bodyBtn : bodyCoor.getButtons()) {
            // Each button is 150 by 150 reference pixels, centred on its coordinate. With scale
            // 0.5 and coorX 400 it is 75 wide, and its left edge is rint(200 - 37) = 163, since w
            // / 2 is integer division.
            int w = (int) Math.rint(150 * mscaleX);
            int h = (int) Math.rint(150 * mscaleY);
            int coorx = (int) Math.rint(bodyBtn.getCoorX() * mscaleX - w / 2);
            int coory = (int) Math.rint(bodyBtn.getCoorY() * mscaleY - h / 2);
            Button button = new Button(context);
            // The tag carries the button's data to BtnListener.
            button.setTag(bodyBtn);
            button.setText(bodyBtn.getName());
            button.setTextSize(12);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.body_btn_bg);
            button.setOnClickListener(new BtnListener());
            abBtnlayout.addView(button, new AbsoluteLayout.LayoutParams(w, h, coorx, coory));
        }
    }

    public void setShowType(BodyType bodyType) {
        switch (bodyType) {
            case Man:
                currentBodyType = BodyType.Man;
                // An area value above 1 selects the back drawable, so the current side is kept
                // when the type changes.
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea.getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            case Woman:
                currentBodyType = BodyType.Woman;
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea.getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            case Child:
                currentBodyType = BodyType.Child;
                ivBody.setImageResource(drawIDs[currentBodyType.getValue()][currentBodyArea.getValue() <= 1 ? 0 : 1]);
                clearUI();
                break;
            default:
                break;
        }
    }

    public void setShowArea(BodyArea bodyArea) {
        switch (bodyArea) {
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

    private void setShowBackBtn() {
        // Draws the current area once per clearUI cycle and leaves currentBodyArea unchanged.
        if (isShowBackBtn == null || !isShowBackBtn) {
            isShowBackBtn = true;
            showArea();
        }
    }

    private void setShowHead() {
        // Head and front body switch only while the area is not Back, and only when the other one,
        // or nothing, is currently drawn.
        if (currentBodyArea != BodyArea.Back && (isShowHead == null || !isShowHead)) {
            isShowHead = true;
            currentBodyArea = BodyArea.Head;
            showArea();
        }
    }

    private void setShowFrontBody() {
        if (currentBodyArea != BodyArea.Back && (isShowHead == null || isShowHead)) {
            isShowHead = false;
            currentBodyArea = BodyArea.FrontBody;
            showArea();
        }
    }

    public void showFront() {
        // Changing side resets the area and clears the overlay without drawing anything, so
        // setShowArea has to be called afterwards.
        currentBodyArea = BodyArea.FrontBody;
        ivBody.setImageResource(drawIDs[currentBodyType.getValue()][0]);
        clearUI();
    }

    public void showBack() {
        currentBodyArea = BodyArea.Back;
        ivBody.setImageResource(drawIDs[currentBodyType.getValue()][1]);
        clearUI();
    }

    private void showArea() {
        addPaths();
        addBtn();
    }

    /**
     * Setting both flags back to null lets the next setShowArea call draw again.
     */
    private void clearUI() {
        isShowBackBtn = null;
        isShowHead = null;
        vAnimatedPathView.clearCanvas();
        abBtnlayout.removeAllViews();
    }

    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The region's BodyButton is passed to SymptomListActivity under the extra key info.
            intent.putExtra("info", (BodyButton)v.getTag());
            intent.setClass(context, SymptomListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Both layout listeners draw once, when the first layout pass completes and view sizes are
     * known, then unregister themselves so later layouts do not redraw.
     */
    class PathViewListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            addPaths();
            vAnimatedPathView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    class AbLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            addBtn();
            abBtnlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
