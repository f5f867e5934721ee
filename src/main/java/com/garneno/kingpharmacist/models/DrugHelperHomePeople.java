package com.garneno.kingpharmacist.models;

/**
 * A person whose medication the user manages (health home): id, name and avatar; type 1 marks the
 * person shown; the left margin and name width (px) place the person's card in the row.
 */
public class DrugHelperHomePeople {
    public String id;
    public String name;
    public String avatar;
    public int type;
    public int marginLeftPx;
    public int nameWidthPx;
}
