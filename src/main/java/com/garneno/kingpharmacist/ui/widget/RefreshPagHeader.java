/*
 * Refresh header for SmartRefreshLayout that shows a label and two PAG animations from the app's
 * assets. While the header moves, onMoving shows the pull animation and sets its progress from the
 * drag percent. When the refresh starts, onStartAnimator hides the pull animation and plays the
 * loading one. Both compositions are loaded once in initView, and the other callbacks either do
 * nothing or return fixed values.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garneno.kingpharmacist.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * pag刷新头部
 */
public class RefreshPagHeader extends LinearLayout implements RefreshHeader {
    /**
     * Loading animation, shown only from onStartAnimator on.
     */
    PAGView pagView;
    /**
     * Pull animation, moved by the drag percent instead of being played.
     */
    PAGView pagViewPull;
    TextView tv_text;

    public RefreshPagHeader(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the offset divided by the header height, e.g. 0.5 at half height. Above 1 the
        // text asks the user to release. The loading animation replaces the pull one only when the
        // refresh starts.
        if(isDragging){
            tv_text.setText(percent>1?"释放刷新":"下拉刷新");
            pagView.setVisibility(GONE);
            pagViewPull.setVisibility(VISIBLE);
            pagViewPull.setProgress(percent);
        }else {
            tv_text.setText("下拉刷新");
            pagView.setVisibility(GONE);
            pagViewPull.setVisibility(VISIBLE);
            pagViewPull.setProgress(percent);
        }

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The views are switched here, so the loading animation appears only once the refresh has
        // started.
        tv_text.setText("正在刷新");
        pagView.setVisibility(VISIBLE);
        pagViewPull.setVisibility(GONE);
        pagView.play();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // SmartRefreshLayout takes this as the delay in milliseconds before the header closes; 0
        // closes it at once.
        return 0;
    }

    /**
     * The header opens only by a drag; SmartRefreshLayout 2.0.6 asks every header this.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Sideways drags are not tracked, so onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this layout, so the ids below
        // are found inside it.
        View view = layoutInflater.inflate(R.layout.refresh_pag_header, this);
        pagView = view.findViewById(R.id.pag_refresh);
        pagViewPull = view.findViewById(R.id.pag_pull);
        tv_text = view.findViewById(R.id.tv_text);
        // The PAG files are looked up by name in the app's assets folder.
        pagView.setComposition(PAGFile.Load(context.getAssets(), "refresh_loading.pag"));
        pagViewPull.setComposition(PAGFile.Load(context.getAssets(), "refresh_pull.pag"));
    }
}
