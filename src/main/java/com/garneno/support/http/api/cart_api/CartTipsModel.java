/*
 * Response model whose data is a UniversalType extended with one tip text, read through
 * getTipsContent for the cart page.
 */
package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;

public  class CartTipsModel extends BaseModel<CartTipsModel.DataBean> {


    public  class DataBean extends UniversalType {

        private String tipsContent;

        public String getTipsContent() {
            return tipsContent;
        }

        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }
    }
}
