/*
 * Supplies pages of payment modes to a list pager. list posts the caller-built PagedRequest
 * through WrappedHttpRequest.post and parses the JSON into ListResult<PaymentMode> with Gson,
 * returning null on a null or empty response. The single instance is registered with the
 * application from the static block.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.PaymentMode;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class PaymentModeManager implements ListPagerManager<PaymentMode> {
    private static final PaymentModeManager instance = new PaymentModeManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static PaymentModeManager getInstance() {
        return instance;
    }

    /**
     * URL and paging parameters come entirely from the request the caller passes in; nothing is
     * added here.
     */
    @Override
    public ListResult<PaymentMode> list(PagedRequest<PaymentMode> request) throws InterruptedException {
        String jsonStr = WrappedHttpRequest.post(request);

        ListResult<PaymentMode> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ListResult<PaymentMode>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }
}
