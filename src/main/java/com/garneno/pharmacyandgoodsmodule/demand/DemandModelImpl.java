/*
 * Read-only view over a DemandBean for the demand screen; setModel must be called first, because
 * every getter dereferences the stored bean and its data.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import com.garneno.support.http.api.demand_api.DemandBean;

import java.util.List;

class DemandModelImpl  implements DemandContract.ModelImpl {

    private DemandBean dBean;

    @Override
    public void setModel(DemandBean demandBean) {
        dBean = demandBean;
    }

    @Override
    public String getAddress() {
        // Concatenates province, city and area with no separator, treating null parts as empty;
        // e.g. null province, city C and area A give "CA".
        StringBuilder s = new StringBuilder();
        s.append(dBean.getData().getProvince()==null?"":dBean.getData().getProvince());
        s.append(dBean.getData().getCity()==null?"":dBean.getData().getCity());
        s.append(dBean.getData().getArea()==null?"":dBean.getData().getArea());
        return s.toString();
    }

    @Override
    public DemandBean.DataBean.AddressBean getAddressBean() {
        return dBean.getData().getAddress();
    }

    @Override
    public String getStreet() {
        // The string getters return "" instead of null so callers can display the value directly,
        // while getAddressBean and getListCart pass their values through unchanged.
        return dBean.getData().getTownship()==null?"":dBean.getData().getTownship();
    }


    @Override
    public String getDetailsAdd() {
        return dBean.getData().getDetailedAddress()==null?"":dBean.getData().getDetailedAddress();
    }

    @Override
    public String getAddr() {
        return dBean.getData().getAddr()==null?"":dBean.getData().getAddr();
    }

    @Override
    public String getName() {
        return dBean.getData().getName()==null?"":dBean.getData().getName();
    }

    @Override
    public String getMobile() {
        return dBean.getData().getMobile()==null?"":dBean.getData().getMobile();
    }

    @Override
    public int getShippingType() {
        int i;
        // Shipping ids 1, 3 and 7 map to type 1 and every other id maps to type 2; e.g. id 7 gives
        // 1 and id 4 gives 2.
        switch (dBean.getData().getShippingId()) {
            case 3:
            case 1:
            case 7:
                i =  1;
                break;
            default:
                i = 2;
                break;
        }
        return i;
    }

    @Override
    public int getShippingId() {
        return dBean.getData().getShippingId();
    }

    @Override
    public List<DemandBean.DataBean.ListCartBean> getListCart() {
        return dBean.getData().getListCart();
    }
}
