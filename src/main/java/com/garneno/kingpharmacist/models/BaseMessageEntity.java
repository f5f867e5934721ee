/*
 * Base type for messages carrying only a message id string.
 */
package com.garneno.kingpharmacist.models;

public class BaseMessageEntity {
    /**
     * 消息编号
     */
    public String id;
}
