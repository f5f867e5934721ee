/*
 * Builds bottom picker dialogs for choosing an address. One is a three-level province, city and
 * area picker fed from the lists held by an AddrSelectFileModelImpl; the other is a one-level
 * township picker fed from that model's township data. The constructor creates its own model and
 * starts its asynchronous load, so the area lists can still be empty until the callback reports
 * success. Both pickers share one custom layout, where confirm calls returnData to fire the
 * selection listener and then dismisses, and the listener hands the chosen beans to a
 * selectCallback.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.TownshipBean;
import com.garneno.userinfo.R;

import java.util.ArrayList;

public class AddrSelectDialogUtil {

    private OptionsPickerView pvAreaOptions;
    private OptionsPickerView pvTownshipOptions;
    /**
     * Holds the township list last shown. The township listener reads it through
     * AddrSelectDialogUtil.this, so a later call to ShowTownshipPickerView changes what an open
     * picker's index refers to.
     */
    private ArrayList<TownshipBean.DataBean> options = new ArrayList<>();
    private AddrSelectFileModelImpl mImp;

    /**
     * The load begins here and completes later on the main thread; callback tells the caller when
     * ShowAreaPickerView will find data.
     */
    public AddrSelectDialogUtil(AddrSelectFileModelImpl.Callback callback) {
        mImp = new AddrSelectFileModelImpl();
        mImp.initAreaData(callback);
    }

    /**
     * Uses the mImp argument, not the field, so the township data can come from a different model
     * than the one the constructor created. That model's township bean must be set before this
     * call.
     */
    public OptionsPickerView ShowTownshipPickerView(Context context, final AddrSelectFileModelImpl mImp, final NewAddressB2CContract.selectCallback callback) {
        options = (ArrayList<TownshipBean.DataBean>) mImp.getTownshipBean().getData();
        pvTownshipOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row index in the one-level picker, which matches the
                        // position in options because setPicker below receives that same list.
                        callback.selectTownship(AddrSelectDialogUtil.this.options.get(options1));
                    }
                }).setLayoutRes(R.layout.pickerview_address, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                final TextView tv_confrim = (TextView) v.findViewById(R.id.tv_confrim);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTownshipOptions.dismiss();
                    }
                });
                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current indices to the OnOptionsSelectListener
                        // above; dismiss comes after it so the selection is reported first.
                        pvTownshipOptions.returnData();
                        pvTownshipOptions.dismiss();
                    }
                });

            }
        }).setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        pvTownshipOptions.setPicker(options);//一级选择器
        return pvTownshipOptions;
    }

    public AddrSelectFileModelImpl getAddrSelectFileModelImpl() {
        return mImp;
    }

    public OptionsPickerView ShowAreaPickerView(Context context, final NewAddressB2CContract.selectCallback callback) {

        pvAreaOptions = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The three indices address the parallel lists: province i, its city j in
                        // cityItems[i], and its area k in areaItems[i][j]. For example, indices 2,
                        // 0, 3 pick areaItems.get(2).get(0).get(3). If any level is shorter, the
                        // catch returns without calling selectArea.
                        try {
                            callback.selectArea(
                                    mImp.getProvinceItems().get(options1),
                                    mImp.getCityItems().get(options1).get(option2),
                                    mImp.getAreaItems().get(options1).get(option2).get(options3));
                        } catch (IndexOutOfBoundsException e) {
                            return;
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_address, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                final TextView tv_confrim = (TextView) v.findViewById(R.id.tv_confrim);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvAreaOptions.dismiss();
                    }
                });
                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvAreaOptions.returnData();
                        pvAreaOptions.dismiss();
                    }
                });

            }
        }).setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        try {
            // The model's lists may still be unset or only partly present while the constructor's
            // load runs. Either exception still returns the built picker, just without data.
            pvAreaOptions.setPicker(mImp.getProvinceItems(), mImp.getCityItems(), mImp.getAreaItems());
        } catch (NullPointerException e) {
            return pvAreaOptions;
        } catch (IndexOutOfBoundsException e) {
            return pvAreaOptions;
        }
        return pvAreaOptions;
    }


}
