/*
 * An image view that shows one of two images, or one of two frame-animation backgrounds, according
 * to a checked flag, and reports clicks to an optional ImageClick listener. Both constructors
 * install the click listener and read the starting state, then draw it once through refreshDrawa.
 * refreshDrawa uses the image resources when pass is true or either animation is unset, and the
 * animation backgrounds otherwise. A click forwards to the listener, redraws the current state and
 * starts the foreground drawable if it is an AnimationDrawable; the flag itself changes only
 * through setChecked.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import com.garneno.widgetmodule.R;

public class CheckImageView extends AppCompatImageView implements Checkable {
    //点击切换动画
    private AnimationDrawable uCheck;
    private AnimationDrawable checked;
    //未选中的图标
    private int unCheckDrawable;
    //选中的图标
    private int checkedDrawable;
    //是否选中
    private boolean isCheck;
    /**
     * Optional listener; onClick calls it before the redraw, so a state it sets through setChecked
     * is the one shown after the click.
     */
    private ImageClick iClick;
    public interface ImageClick{
        public void click(View view);
    }

    /**
     * Animations take effect only when both are set; with either one null, refreshDrawa falls back
     * to the image resources.
     */
    public void setUnCheckAnim(AnimationDrawable uCheck) {
        this.uCheck = uCheck;
    }

    public void setCheckedAnim(AnimationDrawable checked) {
        this.checked = checked;
    }

    public void setUnCheckDrawable(int unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    public void setCheckedDrawable(int checkedDrawable) {
        this.checkedDrawable = checkedDrawable;
    }

    public void setIClick(ImageClick iClick) {
        this.iClick = iClick;
    }

    public CheckImageView(Context context) {
        super(context);
        // No attributes here, so both resource ids keep their default 0; 0 is not the -1 value, so
        // refreshDrawa passes 0 to setImageResource.
        initCheckImageView(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCheckImageView(context, attrs);
    }

    private void initCheckImageView(Context context, AttributeSet attrs) {
        //处理点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClick != null) {
                    iClick.click(v);
                }
                //修改view的选择状态
                refreshDrawa(false);
                //执行序列帧动画
                try {
                    doFrameAnim(v);
                }catch (ClassCastException e){
                }
            }
        });
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckImageView);
            isCheck = typedArray.getBoolean(R.styleable.CheckImageView_isCheck, false);
            // Both ids default to the same drawable when the attribute is missing, so a layout
            // that sets neither shows one image for both states.
            checkedDrawable = typedArray.getResourceId(R.styleable.CheckImageView_checkDrawable, R.drawable.scan_mask);
            unCheckDrawable = typedArray.getResourceId(R.styleable.CheckImageView_unCheckDrawable, R.drawable.scan_mask);
            typedArray.recycle();
        }
        // Shows the initial state from the isCheck attribute, after all fields have been read.
        refreshDrawa(false);
    }

    /**
     * 刷新图标的显示,是否执行目标动画
     - 如果动画形式明确不运行动画呢
     - 如果状态明确要运行动画，但是没有动画可以执行
     - 如果主动不运行动画
     * @param pass
     */
    public void refreshDrawa(boolean pass){
        try {
            // pass forces the static image path even when both animations exist.
            if ((pass)||checked == null || uCheck == null) {
                if (isCheck) {
                    // -1 means no image: the current image is left as it is.
                    if (checkedDrawable != -1) {
                        setImageResource(checkedDrawable);
                    }
                } else {
                    if (unCheckDrawable != -1) {
                        setImageResource(unCheckDrawable);
                    }
                }
            } else {
                if (isCheck) {
                    // Stopping before starting makes the checked animation play again from its
                    // first frame on each refresh, because start on an already running
                    // AnimationDrawable does not restart it.
                    this.setBackground(checked);
                    ((AnimationDrawable)this.getBackground()).stop();
                    ((AnimationDrawable)this.getBackground()).start();
                }else{
                    // The unchecked animation is set as the background without being started.
                    this.setBackground(uCheck);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * 执行点击切换动画
     * @param view
     */
    private void doFrameAnim(View view) {
        try {
            // Works only when the foreground drawable is an AnimationDrawable; otherwise the cast
            // throws, the trace is printed and the view is left unchanged.
            AnimationDrawable localAnimationDrawable = (AnimationDrawable) ((ImageView) view).getDrawable();
            localAnimationDrawable.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置view是否选中
     * @param isCheck
     */
    @Override
    public void setChecked(boolean isCheck) {
        // The flag must be stored first, because refreshDrawa reads the isCheck field, not this
        // argument.
        this.isCheck = isCheck;
        changeBackground(this.isCheck);
    }

    private void changeBackground(boolean isCheck) {
        try {//使用刷新方法
            refreshDrawa(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void toggle() {

    }
}
