package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cart: by class (OTC / prescription), then pharmacy, then activity, then the items.
 */
public class CartModel extends BaseModel<CartModel.DataBean> {

    public static class DataBean implements Serializable {
        private List<ListCartClassBean> listCartClass;

        public List<ListCartClassBean> getListCartClass() {
            return listCartClass;
        }

        public static class ListCartClassBean implements Serializable {
            private List<ListCartPharmacyBean> listCartPharmacy;

            public List<ListCartPharmacyBean> getListCartPharmacy() {
                return listCartPharmacy;
            }
        }

        public static class ListCartPharmacyBean implements Serializable {
            private List<ListActivityBean> listActivity;

            public List<ListActivityBean> getListActivity() {
                return listActivity;
            }
        }

        public static class ListActivityBean implements Serializable {
            private List<ListCartBean> listCart;

            public List<ListCartBean> getListCart() {
                return listCart;
            }
        }

        public static class ListCartBean implements Serializable {
            private int productNum;

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
