/*
 * Declares the four step-based calculations, gold, calories, fat and distance, implemented by
 * FormulaUtils.
 */
package com.garneno.steptowinmodule.utils;

public interface IFormulaByStep {
    float getCurGold(int currentSteps);
    int getCalories(int weight,int currentSteps);
    int getAdipose(int calories);
    float getDistance(int currentSteps);
}
