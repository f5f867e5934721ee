package com.ixretec.utils;

/**
 * 所有的公式类的方法都有实现这个接口
 *
 */
public interface IFormulaByStep {
    /**
     * 获得距离
     */
    public float getDistance(int pStepsCounts);

    /**
     * 获得卡路里
     */
    public int getCalories(int pWeight, int pStepsCounts);

    /**
     * 通过卡路里算出脂肪
     */
    public int getAdipose(int pCalories);

    /**
     * 通过步行得到可兑换的金币
     */
    public float getCurGold(int pStepsCounts);
}
