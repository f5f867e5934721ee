/*
 * Describes one promotion: the goods it covers, an int activity type and a condition description
 * text. Accessors store values unchanged, and equals, hashCode and toString cover these three
 * fields.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class PromotionGoodVO extends Base {

    private static final long serialVersionUID = 8555017175606764971L;
    private List<Goods> activityGoods;
    /**
     * A primitive int, so an unset type reads as 0 rather than null, and equals compares it with
     * ==.
     */
    private int activityType;
    private String conditionDesc;

    /**
     * Static accessor that returns the class's fixed serialization constant; it does not depend on
     * any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<Goods> getActivityGoods() {
        return activityGoods;
    }

    public void setActivityGoods(List<Goods> activityGoods) {
        this.activityGoods = activityGoods;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromotionGoodVO that = (PromotionGoodVO) o;

        if (activityType != that.activityType) return false;
        if (activityGoods != null ? !activityGoods.equals(that.activityGoods) : that.activityGoods != null)
            return false;
        return !(conditionDesc != null ? !conditionDesc.equals(that.conditionDesc) : that.conditionDesc != null);
    }

    @Override
    public int hashCode() {
        int result = activityGoods != null ? activityGoods.hashCode() : 0;
        result = 31 * result + activityType;
        result = 31 * result + (conditionDesc != null ? conditionDesc.hashCode() : 0);
        return result;
    }

    /**
     * Prints activityGoods under the label listGoods, so log output shows that name rather than
     * the field's.
     */
    @Override
    public String toString() {
        return "PromotionGoodVO{" +
                "listGoods=" + activityGoods +
                ", activityType=" + activityType +
                ", conditionDesc='" + conditionDesc + '\'' +
                '}';
    }
}
