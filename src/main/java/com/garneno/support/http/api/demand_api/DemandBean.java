/*
 * Holds the reply to a prescription need: a nested AddressBean, the flat strings name, mobile,
 * addr, province, city, area, township and detailedAddress, a shippingId, and the cart lines as
 * ListCartBean. The address comes both as the nested object, with ids for province, city and
 * district, and as plain strings on DataBean, so a caller must pick one form. Every member is a
 * getter, with no setters.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply to adding a prescription need.
 */
public class DemandBean extends BaseModel<DemandBean.DataBean> {

    public static class DataBean implements Serializable {
        private AddressBean address;
        private List<ListCartBean> listCart;
        /**
         * shippingId is an int here, while ReqBodyCommitDemand.setShippingId takes a String, so
         * the value must be turned into text before it goes into that body.
         */
        private int shippingId;
        private String addr;
        private String area;
        private String city;
        private String detailedAddress;
        private String mobile;
        private String name;
        private String province;
        private String township;

        public AddressBean getAddress() {
            return address;
        }

        public List<ListCartBean> getListCart() {
            return listCart;
        }

        public int getShippingId() {
            return shippingId;
        }

        public String getAddr() {
            return addr;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getTownship() {
            return township;
        }

        public static class AddressBean implements Serializable {
            /**
             * Every AddressBean member is a String, ids included, so numeric checks on them need
             * parsing first.
             */
            private String addrId;
            private String address;
            private String city;
            private String cityId;
            private String district;
            private String districtId;
            private String province;
            private String provinceId;

            public String getAddrId() {
                return addrId;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getCityId() {
                return cityId;
            }

            public String getDistrict() {
                return district;
            }

            public String getDistrictId() {
                return districtId;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceId() {
                return provinceId;
            }
        }

        public static class ListCartBean implements Serializable {
            /**
             * Per-line flag read through isUploadPrescription(), so a caller can tell for each
             * cart line on its own whether a prescription upload applies; it defaults to false.
             */
            private boolean isUploadPrescription;

            public boolean isUploadPrescription() {
                return isUploadPrescription;
            }

            /**
             * cartId and channelSkuId are longs, while itemQuantity is an int. ReqBodyDemand and
             * ReqBodyCommitDemand carry cart lines as CartVO.Goods, not this type, so these values
             * must be copied field by field.
             */
            private long cartId;
            private long channelSkuId;
            private int itemQuantity;

            public long getCartId() {
                return cartId;
            }

            public long getChannelSkuId() {
                return channelSkuId;
            }

            public int getItemQuantity() {
                return itemQuantity;
            }
        }
    }
}
