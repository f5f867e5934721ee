package com.garneno.support.constants;

import java.io.Serializable;

/**
 * The goods of an order still to evaluate.
 */
public class ToEvaluateInfoModel implements Serializable {

    public static class OrderItem implements Serializable {
        private Double nums;

        public Double getNums() {
            return nums;
        }
    }
}
