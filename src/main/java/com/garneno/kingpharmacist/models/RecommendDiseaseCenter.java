package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * One disease centre of the home page's disease centre lists: its name, icon and introduction.
 */
public class RecommendDiseaseCenter implements Serializable {
    public String id;
    public String centerName;
    public String centerIcon;
    public String introduction;
}
