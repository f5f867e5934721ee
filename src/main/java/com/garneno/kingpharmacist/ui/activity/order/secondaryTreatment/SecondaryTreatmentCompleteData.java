package com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.models.SecondTreatmentOrderUploadReq;
import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.Observable;

/**
 * "补充资料": the upload screen for materials added after the first upload (extra "orderId");
 * the same form posts to mall/order/customerOrder/secondTreatment/dataUpdate.
 */
public class SecondaryTreatmentCompleteData extends SecondaryTreatmentUploadData {

    @Override
    public int getHeaderTitle() {
        return R.string.kp_secondary_treatment_complete_data;
    }

    @Override
    protected Observable<BaseResponse<Object>> request(BasicApiService api, SecondTreatmentOrderUploadReq req) {
        return api.secondTreatmentOrderUpDate(req);
    }
}
