/*
 * A message box row with a name and a nullable Integer type and unread count.
 */
package com.garneno.kingpharmacist.models;

public class MessageBoxEntity {
    public String name;
    public Integer type;

    public Integer unread;
}
