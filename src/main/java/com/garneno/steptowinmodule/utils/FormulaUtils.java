/*
 * Singleton that turns a daily step count into gold earned, distance, calories and fat, and builds
 * the two-line labels shown for each. Gold is 0 below 1000 steps, goes up in 2000-step stages
 * below 55000 and is capped at 3 from there. Distance is steps times 0.0006 km. Calories are
 * weight times distance times 1.036, with any weight outside 25 to 205 replaced by 60. Fat is
 * calories divided by 8. The label methods leave out the number when the singleton field is null.
 */
package com.garneno.steptowinmodule.utils;

import android.util.Log;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class FormulaUtils implements IFormulaByStep{
    private static FormulaUtils mFormulaUitls;
    /**
     * 最低奖励标准线
     */
    private static final int MINIMUM_STEPS_FOR_REWARD = 1000;
    /**
     * 最高奖励的步数
     */
    private static final int MAXIMUM_STEPS_FOR_REWARD = 55000;
    /**
     * 每两千步的阶段值 用于3金限制
     */
    private static final int STAGE_STEPS_FOR_REWARD = 2000;
    /**
     * 每天最小自由赚金上限
     */
    private static final int MINIMUM_DAYLY_GOLD_LIMIT = 0;
    /**
     * 每天最大自由赚金上限
     */
    private static final int MAXIMUM_DAYLY_GOLD_LIMIT = 3;
    /**
     * 公里系数 0.6米
     */
    private static final float DISTANCE_CONSTANT = 0.0006f;
    /**
     * 默认体重60KG
     */
    private static final int DEFAULT_WEIGHT = 60;
    /**
     * 热量系数 1.036
     */
    private static final float CALORIES_CONSTANT = 1.036f;
    /**
     * 额外添加一点点卡脂肪系数 例如八卡等于一克
     */
    private static final int ADI_CONSTANT = 8;
    /**
     * 体重最小限制
     */
    private static final int MINIMUM_WEIGHT = 25;
    /**
     * 体重最大限制
     */
    private static final int MAXIMUM_WEIGHT = 205;

    private FormulaUtils() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized FormulaUtils getInstance(){
        if(mFormulaUitls == null){
            mFormulaUitls = new FormulaUtils();
        }
        return mFormulaUitls;
    }

    /**
     * 自由赚金算法集中类
     * 每天最多三金啊总量
     * 每金的算法 Y = 0.1(X-1000/2000) + 0.3 四舍五入处理
     * return float result
     */
    public  float getCurGold(int currentSteps) {
        // 999 steps gives 0, 1000 to 54999 goes through the staged formula, and 55000 or more
        // gives 3.
        if (currentSteps >= MINIMUM_STEPS_FOR_REWARD && currentSteps < MAXIMUM_STEPS_FOR_REWARD) {
            return decodeCurrentSteps(currentSteps);
        } else if (currentSteps >= MAXIMUM_STEPS_FOR_REWARD) {
            return (float) MAXIMUM_DAYLY_GOLD_LIMIT;
        } else {
            return (float) MINIMUM_DAYLY_GOLD_LIMIT;
        }
    }
    public  float decodeCurrentSteps(int currentSteps) {
        // Integer division counts only whole stages: 5000 steps gives 4000 / 2000 = 2, so 0.1 * 2
        // + 0.3 = 0.5. 54999 steps gives 26, so 2.9.
        int num = (currentSteps - MINIMUM_STEPS_FOR_REWARD) / STAGE_STEPS_FOR_REWARD;
        BigDecimal Y_1 = new BigDecimal(num);
        Y_1 = Y_1.multiply(new BigDecimal(0.1f));
        // Only the sum is rounded, to two significant digits, which absorbs the binary error of
        // the float constants; 1000 steps gives 0.3.
        return  Y_1.add(new BigDecimal(0.3f),new MathContext(2)).floatValue();
    }

    /**
     * 卡路里消耗算法集中类
     * 当前卡路里消耗计算方式为  体重 * 千米数 * 1.036系数
     */
    public  int getCalories(int weight,int currentSteps) {
        // 70 kg and 10000 steps give 6 km and 70 * 6 * 1.036 = 435.12, truncated to 435. A weight
        // of 20 uses 60 instead, giving 372.
        if(weight < MINIMUM_WEIGHT || weight > MAXIMUM_WEIGHT){
            return (int) (DEFAULT_WEIGHT * getDistance(currentSteps) * CALORIES_CONSTANT);
        }
        return (int) (weight * getDistance(currentSteps) * CALORIES_CONSTANT);
    }


    /**
     * 脂肪量算法集中类
     * 当前脂肪量 = 卡路里消耗 / 8
     */
    public  int getAdipose(int calories) {
        if (calories == 0) {
            return 0;
        }
        // Integer division truncates, so 435 calories give 54 grams.
        return calories / ADI_CONSTANT;
    }
    /**
     * 运动距离算法集中类
     * 当前运动距离算法 = 步数 * 常数系数
     */
    public  float getDistance(int currentSteps) {
        return currentSteps * DISTANCE_CONSTANT;
    }
    /**
     * Two decimal places with at least one integer digit, so 500 steps give "0.30".
     */
    public  String getDistance(int currentSteps,boolean certN) {
        return decFormat(getDistance(currentSteps),"#0.00");
    }
    public String getGold2String(int currentSteps){
        return isInit()?
                "今日已赚\n" +
                        mFormulaUitls.getCurGold(currentSteps) + "金币"
                : "今日已赚\n" + "金币";
    }
    public int getG2StrLength(int currentSteps){
        // For 5000 steps the label "今日已赚\n0.5金币" has 10 characters; less 2 gives 8, the index just
        // after the number, which leaves out the two-character unit.
        return getGold2String(currentSteps).length() - 2;
    }
    public String getCal2String(int weight,int currentSteps){
        return isInit()?
               "热量\n" +
                        mFormulaUitls.getCalories(weight,currentSteps) + "大卡"
                : "热量\n" + "大卡";
    }
    public int getCal2StrLength(int weight,int currentSteps){
        // Unlike the gold label, this length includes the unit characters.
        return getCal2String(weight,currentSteps).length();
    }
    public String getAdipose2String(int weight,int currentSteps){
        return isInit()?
                "脂肪\n" +
                        (mFormulaUitls.getAdipose(mFormulaUitls.getCalories(weight,currentSteps)) +
                                "克")
                : "脂肪\n" + "克";
    }
    public int getAdi2StrLength(int weight,int currentSteps){
        return getAdipose2String(weight,currentSteps).length();
    }

    public String getDistance2String(int currentSteps){
        return isInit()?
                "距离\n" +
                        decFormat(getDistance(currentSteps),"#0.00")+ "公里"
                : "距离\n" + "公里";
    }
    public int getDis2StrLength(int currentSteps){
        return getDistance2String(currentSteps).length();
    }
    /**
     * When the singleton field is null, this logs an error and returns false, and the label
     * methods fall back to text with no number.
     */
    private boolean isInit(){
        if(mFormulaUitls == null){
            Log.e("FormulaUtils","你没走getInstance啊哥");
            return false;
        }
        return true;
    }

    private String decFormat(float f , String s){
        // A new formatter is built on each call and uses the default locale's decimal symbols.
        return new DecimalFormat(s).format(f);
    }

}
