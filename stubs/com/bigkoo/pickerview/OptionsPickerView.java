// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): one to three linked wheels
// of options (the second follows the first, the third the first two); confirm reports the chosen indexes.
// Both the 2.x form (new OptionsPickerView(builder)) and the 3.x Builder.build() are served.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final Builder b;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private final WheelView[] wheel = new WheelView[3];

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable,
                builder.cancelColor, builder.submitColor);
        b = builder;
    }

    public void setPicker(List<T> options1) { setPicker(options1, null, null); }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1 == null ? Collections.<T>emptyList() : options1;
        items2 = options2;
        items3 = options3;
        wheels.removeAllViews();
        int n = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheel[i] = i < n ? addWheel(b.cyclic[i]) : null;
            if (wheel[i] != null) {
                final int level = i;
                wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) { refresh(level + 1); }
                });
            }
        }
        wheel[0].setItems(texts(items1, 0));
        refresh(1);
    }

    /** Refills the wheels from the given level on, after a change above them. */
    private void refresh(int level) {
        if (level <= 1 && wheel[1] != null) wheel[1].setItems(texts(at(items2, index(0)), 1));
        if (level <= 2 && wheel[2] != null) wheel[2].setItems(texts(at(at(items3, index(0)), index(1)), 2));
    }

    private static <X> List<X> at(List<List<X>> lists, int i) {
        return lists == null || i < 0 || i >= lists.size() || lists.get(i) == null ? Collections.<X>emptyList() : lists.get(i);
    }

    private int index(int level) { return wheel[level] == null ? 0 : wheel[level].getValue(); }

    private List<String> texts(List<?> items, int level) {
        List<String> out = new ArrayList<>();
        String label = b.labels[level] == null ? "" : b.labels[level];
        for (Object o : items) out.add(text(o) + label);
        return out;
    }

    /** The item's getPickerViewText() where it has one, else its toString(). */
    private static String text(Object o) {
        if (o == null) return "";
        try {
            return String.valueOf(o.getClass().getMethod("getPickerViewText").invoke(o));
        } catch (Exception e) {
            return o.toString();
        }
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] v = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheel[i] == null) break;
            wheel[i].setValue(Math.max(0, Math.min(v[i], wheel[i].getMaxValue())));
            refresh(i + 1);
        }
    }

    @Override
    public void returnData() {
        // The view handed to the listener is the layout holding the wheels, where the library
        // hands over the view that was clicked to confirm.
        if (b.listener != null) b.listener.onOptionsSelect(index(0), index(1), index(2), wheels);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int layoutRes;
        CustomListener customListener;
        boolean[] cyclic = {false, false, false};
        boolean outSideCancelable = true;
        int cancelColor = Color.GRAY, submitColor = Color.BLUE;
        String[] labels = new String[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) { layoutRes = res; customListener = listener; return this; }

        public Builder setCyclic(boolean c1, boolean c2, boolean c3) { cyclic = new boolean[]{c1, c2, c3}; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setLabels(String label1, String label2, String label3) { labels = new String[]{label1, label2, label3}; return this; }

        public OptionsPickerView build() { return new OptionsPickerView(this); }
    }
}
