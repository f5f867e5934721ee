/*
 * Shows one mood entry in the health marker layout. setDataToView only hides the state text, while
 * setContentData fills the time, a two-line text and an optional mood icon. getWidth measures the
 * view so a caller can learn its natural width.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.teldanix.lib.utils.DateUtil;
import com.jk.libbase.utils.LogUtil;
import com.jk.libbase.utils.PXUtil;
import com.jk.libbase.weiget.BaseVM;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.MoodEnumEntity;

public class MoodMarkerViewModel extends BaseVM {
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_exponent)
    TextView tvExponent;

    @BindView(R.id.tv_state)
    TextView tvState;


    public MoodMarkerViewModel(Context context) {
        super(context);
    }

    @Override
    protected void setDataToView() {
        // Nothing here writes a state, so its text view is hidden.
        tvState.setVisibility(View.GONE);
    }

    public void setContentData(String content, long time, int state) {
        tvTime.setText(DateUtil.getDateTimeStrByDay(time));
        // The 40 dp left padding is converted to pixels before use.
        tvTime.setPadding(PXUtil.dpToPx(40), 0, 0, 0);
        tvExponent.setMaxLines(2);
        tvExponent.setTextSize(14);
        // A state of 0 or less adds no icon.
        if (state > 0) {
            MoodEnumEntity moodEnumEntity = MoodEnumEntity.getStateColorResId(state);
            Drawable drawable = context.getResources().getDrawable(moodEnumEntity.moodIcResId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvExponent.setCompoundDrawables(drawable, null, null, null);
        }
        tvExponent.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_health_marker;
    }

    public int getWidth() {
        // UNSPECIFIED in both directions lets the content report the width it wants.
        getView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LogUtil.i("getWidth-->W" + getView().getMeasuredWidth());
        return getView().getMeasuredWidth();
    }
}
