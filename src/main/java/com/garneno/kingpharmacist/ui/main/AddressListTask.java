/*
 * Fetches the delivery address list through DeliveryAddressManager as a ProgressDialogTask.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Context;

import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

/**
 * 获取收货地址列表
 *
 */
public class AddressListTask extends ProgressDialogTask<List<DeliveryAddress>> {
    protected AddressListTask(Context context) {
        super(context);
    }
    private MainActivity mainActivity;



    @Override
    protected List<DeliveryAddress> run() {
        List<DeliveryAddress> result = null;
        // Any exception is printed and swallowed, so the result is null on failure as well as when
        // list() returns null.
        try {
            result=DeliveryAddressManager.getInstance().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
