/*
 * Converts a step count into reward gold, walking distance, calories and grams of fat, and formats
 * each as a two-line label. Distance is steps times 0.0006 km. Calories are distance times a
 * weight in the 25–205 range (60 otherwise) times 1.036, and fat is calories divided by 8, so the
 * three values chain in that order. The class is a lazily created singleton. The String helpers
 * prefix a label and add a unit, and the matching length helpers return the length of that text.
 */
package com.ixretec.utils;

import android.util.Log;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * 只允许调用getInstance() 进行初始化操作,内部方法非static
 * <pre>
 * 根据步数计算金币、热量、脂肪、距离的公式类
 *   1 . getCurGold -- 1000步起 0.3 金币, 每2000步增加0.1, 55000步及以上为3.0
 *   2 . getCalories -- 获得大卡
 *   3 . getAdipose -- 获得脂肪量
 *   4 . getDistance -- 获得步行距离, 公里
 * </pre>
 */
public class FormulaUtils implements IFormulaByStep {
    private static final float DISTANCE_CONSTANT = 0.0006f;//每步距离,公里
    private static final float CALORIES_CONSTANT = 1.036f;//卡路里系数
    private static final int ADI_CONSTANT = 8;//每8大卡折合1克脂肪
    private static final int DEFAULT_WEIGHT = 60;//默认体重
    private static final int MINIMUM_WEIGHT = 25;//最小体重
    private static final int MAXIMUM_WEIGHT = 205;//最大体重
    /**
     * 最小步数限制
     */
    private static final int MINIMUM_STEPS_FOR_REWARD = 1000;//一千步长度以下不可兑换奖励
    /**
     * 最大步数限制
     */
    private static final int MAXIMUM_STEPS_FOR_REWARD = 55000;//55000步及以上金币达到上限
    /**
     * 阶段步数奖励
     */
    private static final int STAGE_STEPS_FOR_REWARD = 2000;//2000步为一个阶梯,每阶梯增加0.1
    /**
     * 最小每天金币限制
     */
    private static final int MINIMUM_DAYLY_GOLD_LIMIT = 0;//0金币
    /**
     * 最大每天金币限制
     */
    private static final int MAXIMUM_DAYLY_GOLD_LIMIT = 3;//3金币

    private static FormulaUtils mFormulaUitls = null;

    private FormulaUtils() {
    }

    /**
     * to get Instance
     *
     * @return mFormulaUitls
     */
    public static synchronized FormulaUtils getInstance() {
        if (mFormulaUitls == null) {
            mFormulaUitls = new FormulaUtils();
            return mFormulaUitls;
        }
        return mFormulaUitls;
    }

    /**
     * cal by mStepCounts
     */
    @Override
    public float getCurGold(int mStepCounts) {
        // Bands: under 1000 steps gives 0, 1000 to 54999 goes through decodeCurrentSteps, and
        // 55000 or more gives the cap of 3.0.
        if (mStepCounts < MINIMUM_STEPS_FOR_REWARD) {
            /*如果步数不满足1000步长时，则直接返回0；*/
            return 0f;
        } else if (mStepCounts >= MINIMUM_STEPS_FOR_REWARD && mStepCounts < MAXIMUM_STEPS_FOR_REWARD) {
            /*根据当前步数进行计算*/
            float mCurrentGold = decodeCurrentSteps(mStepCounts);//获得
            return mCurrentGold;
        } else if (mStepCounts >= MAXIMUM_STEPS_FOR_REWARD) {
            /*超过最大则为3个金币*/
            return 3f;
        }
        /*不用于这几种类型*/
        return 0f;
    }

    /**
     * decode mCurrentSteps for calculate gold
     */
    public float decodeCurrentSteps(int pCurrentSteps) {
        /*计算公式*/
        int num = (pCurrentSteps - MINIMUM_STEPS_FOR_REWARD) / STAGE_STEPS_FOR_REWARD;
        // Integer division counts whole 2000-step stages past 1000. For 5000 steps num is 2, then
        // 2 × 0.1 + 0.3 = 0.5. 2999 steps still gives 0.3, and 54999 gives 2.9.
        BigDecimal next = new BigDecimal(num);
        next = next.multiply(new BigDecimal(0.1f));
        // The MathContext(2) on the add rounds to two significant digits, trimming the long binary
        // expansion that new BigDecimal(float) keeps for 0.1f and 0.3f.
        next = next.add(new BigDecimal(0.3f), new MathContext(2));
        return next.floatValue();
    }

    /**
     * cal by both weight and mCurrentSteps
     */
    @Override
    public int getCalories(int pWeight, int mStepsCounts) {
        // Weights outside 25–205 are replaced by 60. Example: 10000 steps is about 6.0 km, so
        // weight 60 gives 60 × 6.0 × 1.036 ≈ 372.96, truncated to 372 by the int cast.
        if (pWeight < MINIMUM_WEIGHT || pWeight > MAXIMUM_WEIGHT) {
            return (int) (DEFAULT_WEIGHT * getDistance(mStepsCounts) * CALORIES_CONSTANT);
        } else {
            return (int) (pWeight * getDistance(mStepsCounts) * CALORIES_CONSTANT);
        }
    }

    /**
     * cal by mCalories which by getCalories()
     */
    @Override
    public int getAdipose(int pCalories) {
        if (pCalories == 0) {
            return 0;
        } else {
            // Integer division drops the remainder, so 372 kcal gives 46 g.
            return pCalories / ADI_CONSTANT;
        }
    }

    /**
     * cal by distance which by mCurrentSteps
     */

    @Override
    public float getDistance(int mStepsCounts) {
        return mStepsCounts * DISTANCE_CONSTANT;
    }

    /**
     * cal by distance which by mCurrentSteps
     */
    public String getDistance(int mStepsCounts, boolean now) {
        // Uses the same distance and formats it with at least one integer digit and two decimals,
        // e.g. 1234 steps → 0.7404 → "0.74".
        float dis = getDistance(mStepsCounts);
        return decFormat(dis, "#0.00");
    }

    /**
     * 金币float -> string
     */

    public String getGold2String(int mStepsCounts) {
        // The float gold value is concatenated in its default string form, so the cap appears as
        // 3.0 between the label line and the unit.
        return isInit() ? "今日已赚\n" + mFormulaUitls.getCurGold(mStepsCounts) + "金币" : "今日已赚\n金币";
    }

    /**
     * 获得金币到020栏的字符串长度
     */
    public int getG2StrLength(int mStepsCounts) {
        // Unlike the other length helpers, this one subtracts 2 from the full text length.
        return getGold2String(mStepsCounts).length() - 2;
    }

    /**
     * 热量int -> string
     */

    public String getCal2String(int pWeight, int mStepsCounts) {
        return isInit() ? "热量\n" + mFormulaUitls.getCalories(pWeight, mStepsCounts) + "大卡" : "热量\n大卡";
    }

    /**
     * 获得热量到020栏的字符串长度
     */
    public int getCal2StrLength(int mWeight, int mStepsCounts) {
        return getCal2String(mWeight, mStepsCounts).length();
    }

    /**
     * 脂肪int -> string
     */

    public String getAdipose2String(int pWeight, int mStepsCounts) {
        return isInit() ? "脂肪\n" + mFormulaUitls.getAdipose(mFormulaUitls.getCalories(pWeight, mStepsCounts)) + "克" : "脂肪\n克";
    }

    /**
     * 获得脂肪到020栏的字符串长度
     */
    public int getAdi2StrLength(int pWeight, int mStepsCounts) {
        return getAdipose2String(pWeight, mStepsCounts).length();
    }

    /**
     * 距离float -> string
     */

    public String getDistance2String(int mStepsCounts) {
        return isInit() ? "距离\n" + decFormat(getDistance(mStepsCounts), "#0.00") + "公里" : "距离\n公里";
    }

    /**
     * 获得距离到020栏的字符串长度
     */
    public int getDis2StrLength(int mStepsCounts) {
        return getDistance2String(mStepsCounts).length();
    }

    private boolean isInit() {
        boolean isInit = true;
        if (mFormulaUitls == null) {
            Log.e("FormulaUtils", "你没走getInstance啊哥");
            isInit = false;
        }
        return isInit;
    }

    /**
     * decimal format math
     */
    private String decFormat(float mFloat, String element) {
        // A new DecimalFormat is made on each call and formats with the default locale's symbols.
        DecimalFormat fnum = new DecimalFormat(element);
        return fnum.format(mFloat);
    }


}
