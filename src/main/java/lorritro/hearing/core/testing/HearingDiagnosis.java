/*
 * Estimates the average hearing loss of one ear from a list of measured thresholds and turns a
 * loss value into a text from a string-array resource. calculateAverageLoss subtracts an age-band
 * reference from each threshold, and getDiagnosisWord passes its result straight to
 * getDiagnosisWordForLoss.
 */
package lorritro.hearing.core.testing;

import android.content.Context;

import lorritro.hearing.core.R;

/**
 * Hearing diagnosis calculator
 */
public class HearingDiagnosis {

    // Reference thresholds by age group, two columns (per ear) for each frequency
    public static int[][] REFERENCE_THRESHOLDS = new int[][]{
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 3, 2, 3, 2},
            {2, 2, 2, 2, 3, 3, 6, 4, 8, 4, 9, 6, 11, 7},
            {4, 4, 4, 4, 7, 6, 12, 8, 16, 9, 18, 12, 23, 15},
            {6, 6, 7, 7, 12, 11, 20, 13, 28, 16, 32, 21, 39, 27},
            {9, 9, 11, 11, 19, 16, 31, 20, 43, 24, 49, 32, 60, 41}
    };

    /**
     * Threshold i is compared with column 2*i+ear of the age row, so at most seven thresholds fit
     * the 14-column rows. Example: age 45 selects row 2 and ear 1 starts at column 1. Thresholds
     * {30, -1, 50} give 30-2=28, then a skipped entry that still moves the column, then 50-3=47 at
     * column 5, so the result is 75/2 = 37 by integer division. Returns 0 for age ≤ 0, for an ear
     * other than 0 or 1, or when no entry is usable. The result is negative when thresholds lie
     * below the reference.
     */
    public static int calculateAverageLoss(int age, int ear, int[] thresholds) {
        int sampleCount = 0;
        int totalLoss = 0;
        int refIndex = 0;
        if (age <= 0) {
            return totalLoss;
        }
        if (ear != 1 && ear != 0) {
            return totalLoss;
        }
        if (age < 30) {
            refIndex = 0;
        } else if (age < 40) {
            refIndex = 1;
        } else if (age < 50) {
            refIndex = 2;
        } else if (age < 60) {
            refIndex = 3;
        } else if (age < 70) {
            refIndex = 4;
        } else {
            refIndex = 5;
        }
        int toneIndex = 0;
        if (ear != 0) {
            toneIndex = 1;
        }
        for (int i = 0; i < thresholds.length; i++) {
            int toneLevel = thresholds[i];
            if (toneLevel != -1) {
                // Values above 1000 are shifted down by 1000 before the 90 clamp, so 1035 becomes
                // 35.
                if (toneLevel > 1000) {
                    toneLevel -= 1000;
                }
                if (toneLevel > 90) {
                    toneLevel = 90;
                }
                totalLoss += toneLevel - REFERENCE_THRESHOLDS[refIndex][toneIndex];
                sampleCount++;
            }
            toneIndex += 2;
        }
        int average = 0;
        if (sampleCount != 0) {
            average = totalLoss / sampleCount;
        }
        return average;
    }
    
    public static String getDiagnosisWord(Context context, int age, int ear, int[] tones, boolean simple) {
        return getDiagnosisWordForLoss(context, calculateAverageLoss(age, ear, tones), simple);
    }

    /**
     * 获取诊断文字
     *
     * @param context {@link Context}
     * @param loss    听力损失
     * @param simple  是否使用简要文字
     * @return 诊断文字
     */
    public static String getDiagnosisWordForLoss(Context context, int loss, boolean simple) {
        String[] words = context.getResources().getStringArray(
                simple ? R.array.hearing_diagnose_word_simple : R.array.hearing_diagnose_word);
        // Loss -100 selects entry 0, and other losses fall into the bands ≤25, ≤40, ≤55, ≤70, ≤90
        // and above, so the array needs seven entries; a loss of 37 gives entry 2.
        int index;
        if (loss == -100) {
            index = 0;
        } else if (loss <= 25) {
            index = 1;
        } else if (loss <= 40) {
            index = 2;
        } else if (loss <= 55) {
            index = 3;
        } else if (loss <= 70) {
            index = 4;
        } else if (loss <= 90) {
            index = 5;
        } else {
            index = 6;
        }
        return words[index];
    }

}
