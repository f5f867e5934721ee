// Stand-in for GridViewPager (cn.mtjsoft.www.gridviewpager_recycleview): pages of rows x columns of icon-and-
// text cells (filled by the ImageTextLoaderInterface) in a ViewPager, with page dots; a tap reports the
// cell's position.
package cn.mtjsoft.www.gridviewpager_recycleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GridViewPager extends LinearLayout {
    public interface ImageTextLoaderInterface {
        void displayImageText(ImageView imageView, TextView textView, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    private final ViewPager pager;
    private final LinearLayout points;
    private int count, rows = 2, columns = 4, imageW = 50, imageH = 50, textImgMargin = 5, verticalSpacing = 10;
    private int textColor = Color.BLACK, textSize = 12, marginTop, marginBottom;
    private boolean pointShow = true;
    private ImageTextLoaderInterface loader;
    private GridItemClickListener clickListener;

    public GridViewPager(Context context) { this(context, null); }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { updatePoints(); }
        });
    }

    private int dp(float v) { return (int) (v * getResources().getDisplayMetrics().density + 0.5f); }

    public GridViewPager setDataAllCount(int count) { this.count = count; return this; }

    public GridViewPager setGridViewPagerBackgroundColor(int color) { setBackgroundColor(color); return this; }

    public GridViewPager setVerticalSpacing(int dp) { verticalSpacing = dp; return this; }

    public GridViewPager setPagerMarginTop(int dp) { marginTop = dp; return this; }

    public GridViewPager setPagerMarginBottom(int dp) { marginBottom = dp; return this; }

    public GridViewPager setImageWidth(int dp) { imageW = dp; return this; }

    public GridViewPager setImageHeight(int dp) { imageH = dp; return this; }

    public GridViewPager setTextImgMargin(int dp) { textImgMargin = dp; return this; }

    public GridViewPager setTextColor(int color) { textColor = color; return this; }

    public GridViewPager setTextSize(int sp) { textSize = sp; return this; }

    public GridViewPager setRowCount(int rows) { this.rows = Math.max(1, rows); return this; }

    public GridViewPager setColumnCount(int columns) { this.columns = Math.max(1, columns); return this; }

    public GridViewPager setPointIsShow(boolean show) { pointShow = show; return this; }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) { this.loader = loader; return this; }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) { clickListener = listener; return this; }

    private int pageSize() { return rows * columns; }

    private int pages() { return (count + pageSize() - 1) / pageSize(); }

    public void show() {
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) * 1.4f;
        int rowH = dp(imageH) + dp(textImgMargin) + (int) textPx;
        LayoutParams lp = (LayoutParams) pager.getLayoutParams();
        lp.height = rows * rowH + (rows - 1) * dp(verticalSpacing);
        lp.topMargin = dp(marginTop);
        lp.bottomMargin = dp(marginBottom);
        pager.setLayoutParams(lp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages(); }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View view = page(page);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        points.removeAllViews();
        for (int i = 0; pointShow && pages() > 1 && i < pages(); i++) {
            View dot = new View(getContext());
            LayoutParams dl = new LayoutParams(dp(6), dp(6));
            dl.leftMargin = dl.rightMargin = dp(3);
            points.addView(dot, dl);
        }
        updatePoints();
    }

    private View page(int page) {
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (r > 0) rl.topMargin = dp(verticalSpacing);
            grid.addView(row, rl);
            for (int c = 0; c < columns; c++) {
                final int position = page * pageSize() + r * columns + c;
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                if (position >= count) continue;
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                cell.addView(image, new LayoutParams(dp(imageW), dp(imageH)));
                TextView text = new TextView(getContext());
                text.setTextColor(textColor);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                LayoutParams tl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tl.topMargin = dp(textImgMargin);
                cell.addView(text, tl);
                if (loader != null) loader.displayImageText(image, text, position);
                cell.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.click(position);
                });
            }
        }
        return grid;
    }

    private void updatePoints() {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            points.getChildAt(i).setBackground(d);
        }
    }
}
