/*
 * Drives the open and close animation of a popup menu's content view for PopupWinSelectMenu.
 * setContentView must run before creadPopupView, which looks up ll_main and ll_content inside it.
 * On show, the content slides down into place while the main view fades in. A close request plays
 * the reverse and then closes the popup. isShowPopAnim, which setContentView sets, makes further
 * close requests return early; the show animation's end clears it and reports the change to
 * subclasses.
 */
package com.garneno.searchmodule.results;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.garneno.searchmodule.R;
import com.garneno.searchmodule.tool.PopupWinSelectMenu;

/**
 * 黑色遮罩基类
 */
public abstract class SearchResultBaseMenu implements PopupWinSelectMenu.PopupWindowBuilder {


    /**
     * While true, popupWindowWillClose returns without doing anything. Both animations set it back
     * to false when they end.
     */
    private boolean isShowPopAnim;
    private View contentView;
    private PopupWinSelectMenu popupWinSelectMenu;
    /**
     * Duration of the show and close animations in milliseconds.
     */
    private int playTime = 300;


    private View llMain;

    private View llContent;


    /**
     * 设置内容
     *
     * @param contentView
     * @param isShow
     */
    public void setContentView(View contentView, boolean isShow) {
        this.contentView = contentView;
        isShowPopAnim = isShow;//是否显示动画

    }



    /**
     * Popup 动画结束时状态回调
     *
     * @param isShow
     */
    public abstract void showPopAnimChange(boolean isShow);



     @Override
    public View creadPopupView(PopupWinSelectMenu menu) {
        popupWinSelectMenu = menu;
        // Both ids must exist in the content view; they are the targets of the fade and slide
        // animations.
        llMain = contentView.findViewById(R.id.ll_main);
        llContent = contentView.findViewById(R.id.ll_content);
        return contentView;
    }


    @Override
    public void popupWindowOnDismiss() {//PopupWindow消失时

        // Clearing the reference lets the close animation's end callback skip closePopupWindow
        // once the popup is already gone.
        popupWinSelectMenu = null;
    }

    @Override
    public void popupWindowOnShow() {//PopupWindow显示时

        AnimatorSet animSet = new AnimatorSet();


        // ll_content slides from 200 px above into place while ll_main fades from transparent to
        // opaque, both over playTime.
        animSet.playTogether(ObjectAnimator.ofFloat(llContent, "translationY", -200, 0),
                ObjectAnimator.ofFloat(llMain, "Alpha", 0, 1f));
        animSet.setDuration(playTime);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isShowPopAnim = false;
                showPopAnimChange(isShowPopAnim);
                super.onAnimationEnd(animation);
            }
        });


    }

    @Override
    public void popupWindowWillClose() {//Popupwindow 将要消失

        // Setting the flag here blocks repeated close requests until the animation ends.
        if (isShowPopAnim) {
            return;
        }
        isShowPopAnim = true;
        if (!popupWinSelectMenu.popupWindowIsShowing()) {
            return;
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(llContent, "translationY", 0, -200),
                ObjectAnimator.ofFloat(llMain, "Alpha", 1f, 0));
        animSet.setDuration(playTime).start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isShowPopAnim = false;
                showPopAnimChange(isShowPopAnim);
                // By the time the animation ends, the popup may already have been dismissed or its
                // reference cleared, so it is closed only if it is still showing.
                if (popupWinSelectMenu == null || !popupWinSelectMenu.popupWindowIsShowing()) {
                    return;
                }
                popupWinSelectMenu.closePopupWindow();
            }
        });

    }
}
