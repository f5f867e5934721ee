/*
 * Loads pages of pharmacies and the details of a single pharmacy. list parses the server's
 * BaseMoreResult<PharmacyVO> envelope and repacks it into the ListResult<Pharmacy> shape the pager
 * expects, copying pagination, status, message and the pharmacy list. As a side effect it stores
 * the response's shipping list in the public listShippings field of the shared instance. Readers
 * of that field therefore see the value from the most recent non-empty list call, and null before
 * the first one.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseMoreResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyDetailInfoVO;
import com.garneno.kingpharmacist.data.PharmacyVO;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.List;

public class PharmacyManager implements ListPagerManager<Pharmacy> {
    /**
     * Shared by all callers of the single instance and written only by list. It is null until the
     * first non-empty list response arrives.
     */
    public List<Shipping> listShippings;
    private static final long serialVersionUID = 1458684913561223492L;
    private static final PharmacyManager instance = new PharmacyManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static PharmacyManager getInstance() {
        return instance;
    }

    @Override
    public ListResult<Pharmacy> list(PagedRequest<Pharmacy> request) throws Exception {
        String jsonStr = WrappedHttpRequest.post(request);

        ListResult<Pharmacy> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // The reply is not shaped like ListResult, so it is read into BaseMoreResult first and
            // then converted field by field.
            Type listType = new TypeToken<BaseMoreResult<PharmacyVO>>() {}.getType();
            Gson gson = new Gson();
            BaseMoreResult<PharmacyVO> pharmacyVO = gson.fromJson(jsonStr, listType);
            result = new ListResult<>();
            result.setPagination(pharmacyVO.getPagination());
            // The page items come from the nested data object's pharmacy list, not from the top
            // level of the reply.
            result.setData(pharmacyVO.getData().getPharmacy());
            result.setStatus(pharmacyVO.getStatus());
            result.setMsg(pharmacyVO.getMsg());
            // Overwritten on each non-empty response, while an empty response leaves the previous
            // shipping list in place.
            listShippings = pharmacyVO.getData().getListShippings();
        }
        return result;
    }

    /**
     * Posts the pharmacy id to PHARMACY_DETAIL and returns the parsed
     * ObjectResult<PharmacyDetailInfoVO>, or null on an empty reply.
     */
    public ObjectResult<PharmacyDetailInfoVO> getPharmacyDetialInfo(Long pharmacyId) {
        QmyRequest request = new QmyRequest(Urls.PHARMACY_DETAIL);
        request.addParam("pharmacyId", pharmacyId);

        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<PharmacyDetailInfoVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ObjectResult<PharmacyDetailInfoVO>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }
}
