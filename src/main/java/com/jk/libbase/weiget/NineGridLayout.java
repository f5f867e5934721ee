/*
 * setUrlList rebuilds one cropped ImageView child per url, at most nine, and loads each through
 * GlideUtil. Measuring and layout then place the children row by row in three columns of square
 * cells separated by a 4 dp gap. The cell size depends on how many children there are, so it is
 * recomputed in both onMeasure and onLayout.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jk.libbase.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in a 3-column grid; a tap reports (index, url, all urls).
 */
public class NineGridLayout extends ViewGroup {

    public interface OnImageClick {
        void imageCallBack(int position, String url, ArrayList<String> urls);
    }

    private final int gap;
    private final ArrayList<String> urls = new ArrayList<>();
    private OnImageClick imageClick;
    /** When false, a single image is shown larger (two cells wide). */
    private boolean isFirstSmall = true;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels; at density 3 this is 12.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageClick(OnImageClick imageClick) {
        this.imageClick = imageClick;
    }

    public void setIsFirstSmall(boolean isFirstSmall) {
        this.isFirstSmall = isFirstSmall;
    }

    private int cellSize(int width) {
        int cell = (width - 2 * gap) / 3;
        // Width 310 with a 4 px gap gives (310-8)/3 = 100 per cell. A single image with
        // isFirstSmall false takes 2*100+4 = 204, spanning two cells and the gap between them.
        return getChildCount() == 1 && !isFirstSmall ? 2 * cell + gap : cell;
    }

    public void setUrlList(List<String> list) {
        urls.clear();
        if (list != null) {
            // A null list just clears the grid; a longer list is cut to its first nine urls.
            urls.addAll(list.subList(0, Math.min(9, list.size())));
        }
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            image.setOnClickListener(v -> {
                if (imageClick != null) {
                    // The listener gets a copy, so changing that list leaves the grid's urls
                    // untouched.
                    imageClick.imageCallBack(index, urls.get(index), new ArrayList<>(urls));
                }
            });
            addView(image);
            GlideUtil.loadImage(getContext(), urls.get(i), image);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 images need 2 rows, giving a height of 2*100+4 = 204, and no images gives a
        // height of 0.
        int rows = (getChildCount() + 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % 3) * (cell + gap);
            int top = (i / 3) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
