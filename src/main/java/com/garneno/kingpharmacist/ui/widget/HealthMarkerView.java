/*
 * Fills a health marker layout from one TrackCheckValuesEntity check record: the shown name with
 * its unit, the check time, the result name, an optional BMI line and an extra note. setDataToView
 * reads the inherited data and context fields. getWidth measures the inherited view so a caller
 * can learn its natural width.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.teldanix.lib.utils.DateUtil;
import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.utils.LogUtil;
import com.jk.libbase.utils.StringUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.TrackCheckValuesEntity;
import com.jk.libbase.weiget.BaseVM;

public class HealthMarkerView extends BaseVM<TrackCheckValuesEntity> {
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_exponent)
    TextView tvExponent;

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_ex)
    TextView tvEx;

    public HealthMarkerView(Context context, TrackCheckValuesEntity data) {
        super(context, data);
    }


    @Override
    protected void setDataToView() {
        tvExponent.setText(StringUtil.getUnitText(data.getShowName(), data.unit));
        tvTime.setText(DateUtil.getTimeMinute(data.getCheckTime()));
        tvState.setText(data.getCheckResultName());
        // Only the item with code "C3628" shows the BMI line; for any other code tvBmi keeps the
        // visibility set by the layout.
        if (data.getCheckItemCode().equals("C3628")) {
            tvBmi.setVisibility(View.VISIBLE);
            tvBmi.setText("BMI " + data.bmi + "kg/m³  ");
        }
        // The result text is coloured only when itemExtent is present; getStandardColor supplies a
        // colour resource id, not a colour value.
        if (NotNull.isNotNull(data.itemExtent)) {
            tvState.setTextColor(context.getResources().getColor(data.itemExtent.getStandardColor()));
        }
        String showEx = data.getShowEx();
        // When there is no extra text, tvEx keeps the text it already has.
        if (NotNull.isNotNull(showEx)) {
            tvEx.setText(showEx);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_health_marker;
    }

    public int getWidth() {
        // Measuring with 0 and UNSPECIFIED in both directions sets no limit, so getMeasuredWidth
        // reports the width the content wants.
        getView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LogUtil.i("getWidth-->W" + getView().getMeasuredWidth());
        return getView().getMeasuredWidth();
    }
}
