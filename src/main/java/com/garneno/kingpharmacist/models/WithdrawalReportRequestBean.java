/*
 * Request body for a medicine-stop report: the report id, chosen stop reasons, replacement
 * medicines and two int flags.
 */
package com.garneno.kingpharmacist.models;

import com.teldanix.shopmodule.model.MedicalModel;

import java.util.List;

public class WithdrawalReportRequestBean {

    public String id;
    public List<MedicalModel> replaceMedicineList;
    public List<MedicineStopReasonEntity> stopReasonList;
    public int isChange;
    public int shareCommunity;//是否允许分享到问答社区 0不允许，1允许
}
