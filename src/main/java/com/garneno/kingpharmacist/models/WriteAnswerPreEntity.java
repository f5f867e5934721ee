/*
 * Two flags telling whether a health account and a question center exist.
 */
package com.garneno.kingpharmacist.models;

public class WriteAnswerPreEntity {
    public boolean existHealthAccount;
    public boolean existQuestionCenter;
}
