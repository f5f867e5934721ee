// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a wheel of values (a NumberPicker).
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context) { super(context); }

    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Shows the given texts as the wheel's values, keeping the selection within range. */
    public void setItems(List<String> texts) {
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.size() - 1));
        if (!texts.isEmpty()) setDisplayedValues(texts.toArray(new String[0]));
        setValue(Math.min(keep, getMaxValue()));
        setEnabled(!texts.isEmpty());
    }
}
