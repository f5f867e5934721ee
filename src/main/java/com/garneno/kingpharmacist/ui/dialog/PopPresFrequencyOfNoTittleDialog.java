package com.garneno.kingpharmacist.ui.dialog;

import android.content.Context;

/**
 * Picks how often a medicine is taken: the times (left wheel) per frequency (right wheel); the
 * callback gets (frequency, times), e.g. ("每日", "3").
 */
public class PopPresFrequencyOfNoTittleDialog extends PopPresBaseDialog {

    public PopPresFrequencyOfNoTittleDialog(Context context, int gravity, OnPresPopClickText callback) {
        super(context, gravity, new String[]{"1", "2", "3", "4", "5", "6"},
                new String[]{"每日", "隔日", "单双日"}, false, callback);
    }
}
