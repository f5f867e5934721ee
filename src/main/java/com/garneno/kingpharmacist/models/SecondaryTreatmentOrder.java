package com.garneno.kingpharmacist.models;

/**
 * One second-opinion order: the order, the doctor (partner) and the IM team session.
 *
 * The doctor fields use the names of the H5 hand-over of the same service (H5ToCommitOrder:
 * avatar, fullName, titleName, orgName, deptName, servicePrice); orderStatus/sessionStatus are
 * the pair queryByOrderId answers (20/0 = paid, materials not yet uploaded).
 */
public class SecondaryTreatmentOrder {
    public String orderId;
    public String partnerId;
    public String imSessionId;
    public String avatar;
    public String fullName;
    public String titleName;
    public String orgName;
    public String deptName;
    public String servicePrice;
    public String createTime;
    public int orderStatus;
    public int sessionStatus;
    public String orderStatusDesc;
}
