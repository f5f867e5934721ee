/*
 * Holds a returned medicine-stop report: product details, usage fields, stop reasons and
 * replacement plans.
 */
package com.garneno.kingpharmacist.models;

import com.teldanix.shopmodule.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalReportResponseBean {

    public String brandName;
    public String packaging;
    public String createBy;
    public String frontPic;
    public String genericName;


    public int id;
    /**
     * Both lists start empty, so an object built in code can be iterated without a null check.
     */
    public List<GoodsModel> medicineStopReplacePlanRespList = new ArrayList<>();
    public List<StopReasonBean> stopReasonList = new ArrayList<>();

    public int prescriptionId;
    public String skuId;

    public String createTime;

    public String usageDose;

    public String usageDoseUnit;

    public String usageFrequency;

    public String usageMethod;

    public String usageTimes;

    public int sourceType;//来源类型

    public String specification;


    /**
     * One stop reason. The only constructor takes the reason text and type, so there is no
     * no-argument constructor.
     */
    public static class StopReasonBean {

        public int id;
        public String reasonType;
        public int reportId;
        public String stopReason;

        public StopReasonBean(String stopReason, String reasonType) {
            this.stopReason = stopReason;
            this.reasonType = reasonType;
        }

        /**
         * Not set by the constructor, so it starts false.
         */
        public boolean isSelected;

    }


}
