/*
 * Builds two OptionsPickerView pickers and forwards each choice to a selectCallback. The
 * three-level province, city and county picker reads from a DemandFileModelImpl that the
 * constructor creates and starts loading through initAreaData. The one-level township picker reads
 * from whichever model the caller passes in. If area data is not ready when ShowAreaPickerView
 * runs, the null or index errors from setPicker are caught and the picker comes back with no
 * options.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.TownshipBean;

import java.util.ArrayList;

public class DemandDialogUtil {

    private OptionsPickerView pvAreaOptions,pvTownshipOptions;
    /**
     * This list is replaced each time a township picker is built, and the select listener reads
     * the field when a choice is made, so indexes refer to the latest list.
     */
    private ArrayList<TownshipBean.DataBean> options=new ArrayList<>();
    private DemandFileModelImpl mImp;


    public DemandDialogUtil(DemandFileModelImpl.Callback pCallback) {
        mImp=new DemandFileModelImpl();
        mImp.initAreaData(pCallback);
    }

    public OptionsPickerView ShowTownshipPickerView(Context pContext,
                                             DemandFileModelImpl pModelImpl,
                                             final selectCallback pCallback){
        // The cast requires getData to return an ArrayList, or ClassCastException is thrown.
        options= (ArrayList<TownshipBean.DataBean>) pModelImpl.getTownshipBean().getData();
        pvTownshipOptions = new OptionsPickerView.Builder(pContext, new OptionsPickerView
                .OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                pCallback.selectTownship(options.get(options1));
            }
        })
                .setCancelColor(Color.RED)
                .setSubmitColor(Color.RED)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        pvTownshipOptions.setPicker(options);
        return pvTownshipOptions;
    }

    public DemandFileModelImpl getAddrSelectFileModelImpl(){
        return mImp;
    }

    public OptionsPickerView ShowAreaPickerView(final Context pContext,final selectCallback pCallback){
        pvAreaOptions = new OptionsPickerView.Builder(pContext, new OptionsPickerView
                .OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // The indexes follow the nesting: city lists are indexed by province, and area
                    // lists by province and then city. If a selection falls outside the loaded
                    // lists, the exception is swallowed and no callback is made.
                    pCallback.selectArea(mImp.getProvinceItems().get(options1),
                            mImp.getCityItems().get(options1).get(option2),
                            mImp.getAreaItems().get(options1).get(option2).get(options3));
                } catch (IndexOutOfBoundsException ee) {
                }
            }
        })
                .setCancelColor(Color.RED)
                .setSubmitColor(Color.RED)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();

        try {
            pvAreaOptions.setPicker(mImp.getProvinceItems(), mImp.getCityItems(), mImp.getAreaItems());
        } catch (NullPointerException pE) {
        }catch (IndexOutOfBoundsException ee) {
        }
        return pvAreaOptions;
    }

    /**
     * This interface is package-private, so only classes in this package can implement it.
     */
    interface selectCallback{
        void selectArea(AddrSelectFileBean.DataBean pProvince,
                                           AddrSelectFileBean.DataBean pCity,
                                           AddrSelectFileBean.DataBean pCounty);
        void selectTownship(TownshipBean.DataBean pDataBean);
    }

}
