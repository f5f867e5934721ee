package com.garneno.kingpharmacist;

/**
 * The order lists a user can page through; field() is the "type" the order list request sends.
 */
public enum SortedField {
    ALL_ORDER_LIST("all"),
    WAIT_PAY_LIST("waitPay"),
    WAIT_HANDLE_LIST("waitHandle"),
    WAIT_TAKEN_LIST("waitTaken"),
    WAIT_EVALUATE_LIST("waitEvaluate");

    private final String field;

    SortedField(String field) {
        this.field = field;
    }

    public String field() {
        return field;
    }
}
