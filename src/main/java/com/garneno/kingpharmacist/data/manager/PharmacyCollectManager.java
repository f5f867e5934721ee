/*
 * Manages pharmacy collection entries. list fetches a page of PharmacyCollectVO for a pager,
 * delete removes entries named by one id string, and addPharmacyCollection adds one pharmacy by
 * id. Each method posts synchronously via WrappedHttpRequest.post and parses with Gson into a
 * result wrapper. Each returns null when the response is null or empty. The eager instance
 * registers itself with the application in the static block.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class PharmacyCollectManager implements ListPagerManager<PharmacyCollectVO> {
    private static final long serialVersionUID = 3329927911550378524L;

    private static final PharmacyCollectManager instance = new PharmacyCollectManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static PharmacyCollectManager getInstance() {
        return instance;
    }

    @Override
    public ListResult<PharmacyCollectVO> list(PagedRequest<PharmacyCollectVO> request) throws Exception {
        String jsonStr = WrappedHttpRequest.post(request);

        ListResult<PharmacyCollectVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // The TypeToken keeps ListResult's element type, so the page data comes back as
            // PharmacyCollectVO objects rather than maps.
            Type listType = new TypeToken<ListResult<PharmacyCollectVO>>() {}.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }

    /**
     * pharmacyIds is posted unchanged as one string; no splitting, trimming or validation happens
     * here. Declared to throw Exception, so callers must handle it.
     */
    public BaseResult delete(String pharmacyIds) throws Exception {
        QmyRequest request = new QmyRequest(Urls.DELETE_PHARMACY_COLLECT);
        request.addParam("pharmacyIds", pharmacyIds);
        String jsonStr = WrappedHttpRequest.post(request);

        BaseResult result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            // A plain class literal is enough because BaseResult has no type arguments to keep.
            result = gson.fromJson(jsonStr, BaseResult.class);
        }
        return result;
    }
    /**
     * The boxed pharmacyId is passed straight to addParam. Unlike delete, this method declares no
     * checked exception.
     */
    public BaseResult addPharmacyCollection(Long pharmacyId){
        QmyRequest request = new QmyRequest(Urls.ADD_PHARMACY_COLLECTION);
        request.addParam("pharmacyId",pharmacyId);
        String jsonStr = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if (!TextUtils.isEmpty(jsonStr)){
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr,BaseResult.class);
        }
        return result;
    }
}
