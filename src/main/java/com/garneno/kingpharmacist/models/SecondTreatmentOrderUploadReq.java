package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Body of POST mall/order/customerOrder/secondTreatment/upload (first materials) and
 * .../secondTreatment/dataUpdate (materials added later): the order, the patient's description
 * and the addresses of the uploaded pictures (basic/file/upload answers).
 */
public class SecondTreatmentOrderUploadReq {
    public String orderId;
    public String description;
    public List<String> images;
}
