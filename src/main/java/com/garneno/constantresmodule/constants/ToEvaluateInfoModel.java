package com.garneno.constantresmodule.constants;

/**
 * The goods of an order still to evaluate, in the older modules (support's ToEvaluateInfoModel).
 */
public class ToEvaluateInfoModel extends com.garneno.support.constants.ToEvaluateInfoModel {
}
