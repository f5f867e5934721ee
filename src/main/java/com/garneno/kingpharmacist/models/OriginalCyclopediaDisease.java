/*
 * Serializable public-field record of a type, a title, a document id, and a share title and
 * message.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;

public class OriginalCyclopediaDisease implements Serializable {

    public int type;
    public String title;
    public int documentId;
    public String shareTitle;
    public String shareMsg;

}
