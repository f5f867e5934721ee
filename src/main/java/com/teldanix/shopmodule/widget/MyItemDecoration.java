/*
 * Item decoration that gives every item the same spacing on all four sides, with values in dp
 * converted to pixels on each layout pass.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.shopmodule.util.DensityUtil;

/**
 * @Description: 自定义分割线
 **/
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    /**
     * Public and read on each getItemOffsets call, so changing one takes effect on the next
     * layout.
     */
    public float top;
    public float left;
    public float bottom;
    public float right;

    public MyItemDecoration(Context context,int top,int left,int bottom,int right) {
        mContext = context;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 如果长度小于等于 0，则不设置间距
        outRect.top = top > 0 ? (int) DensityUtil.dp2px(mContext, top) : 0;
        // The int cast truncates the converted value, and a value of 0 or less gives no gap on
        // that side.
        outRect.left = left > 0 ? (int) DensityUtil.dp2px(mContext, left) : 0;
        outRect.bottom = bottom > 0 ? (int) DensityUtil.dp2px(mContext, bottom) : 0;
        outRect.right = right > 0 ? (int) DensityUtil.dp2px(mContext, right) : 0;
    }
}
