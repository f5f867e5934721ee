/*
 * Request body holding a list of CartVO entries; the setter stores the caller's list itself, so
 * later changes to that list show through the getter.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.util.List;

public class ReqBodyAddCart extends ReqBodyBase {
    private List<CartVO> listPharmacy;

    public List<CartVO> getListPharmacy() {
        return listPharmacy;
    }

    public void setListPharmacy(List<CartVO> listPharmacy) {
        this.listPharmacy = listPharmacy;
    }
}
