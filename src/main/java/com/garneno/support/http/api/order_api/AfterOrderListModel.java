package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's after-sale orders.
 */
public class AfterOrderListModel extends BaseModel<AfterOrderListModel.DataBean> {

    public static class DataBean implements Serializable {

        public static class ItemListBean implements Serializable {
        }
    }
}
