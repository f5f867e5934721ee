package com.garneno.pharmacyandgoodsmodule.goodsdetail;

/**
 * One promotion line of the goods page: its type (-1 free shipping), type name, text, the pharmacy
 * cities it ships to and its rule (text and logo).
 */
public class PromotionBean {
    private int activityType;
    private String activityTypeName;
    private String activityName;
    private String roleDoc;
    private String roleLogo;
    private String shipCity;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getRoleDoc() {
        return roleDoc;
    }

    public void setRoleDoc(String roleDoc) {
        this.roleDoc = roleDoc;
    }

    public String getRoleLogo() {
        return roleLogo;
    }

    public void setRoleLogo(String roleLogo) {
        this.roleLogo = roleLogo;
    }

    public String getShipCity() {
        return shipCity;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }
}
