/*
 * Drives the address form. It obtains the region hierarchy, keeps the chosen province, city, area
 * and township in an `AddrSelectFileModelImpl`, fetches an area's townships from the server, and
 * submits the form. `startToloadData` calls `initAddrSelect`. If no model exists yet and the
 * device is online, the region file is downloaded, read and parsed in an `AsyncTask`, and then
 * `initAddrSelect` runs again. Picking an area clears the township and fetches new ones. Submit
 * enqueues a request with flag 1, and `onSuccess` returns the saved address to the caller.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.addressmodule.TownshipBean;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.IJztInterceptor;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ApplicationForModule;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressB2CPresenter extends NewAddressB2CContract.Presenter implements JztNetExecute, NewAddressB2CContract.selectCallback {
    /**
     * Null until region data is available; the `AsyncTask` replaces it off the main thread, and
     * every selector and the submit path read their choices from it.
     */
    AddrSelectFileModelImpl addrSelectFileModel;

    private OptionsPickerView showAreaPickerView;
    private OptionsPickerView showTownshipPickerView;
    private AddressHttpApi api;
    private DeliveryAddressB2C deliveryAddress;
    /**
     * Starts true and is cleared only when an address with a non-empty id is loaded; it decides
     * whether the area picker is opened at the stored selection.
     */
    private boolean isNewAddr;
    /**
     * Set at the start of `initAddrSelect` even when the model is still null, so
     * `showAreaSelector` also checks the model before opening.
     */
    private boolean isLoadFinish;

    public NewAddressB2CPresenter(NewAddressB2CContract.View pBaseView) {
        super(pBaseView);
        isNewAddr = true;
        isLoadFinish =false;
        // One Retrofit service per presenter, shared by the township request and the submit
        // request.
        api = HttpUtils_2.getInstance().getRetrofit().create(AddressHttpApi.class);
    }

    @Override
    protected void executeDataToView(int i) {

    }

    @Override
    public void startToloadData(DeliveryAddressB2C address) {
        deliveryAddress = address;
        initAddrSelect();
    }


    private void initAddrSelect() {

        // The model and the area picker both come from `AddrSelectDialogUtil`, so the picker is
        // built around the same selections this presenter edits.
        addrSelectFileModel = AddrSelectDialogUtil.getInstance().getAddrSelectFileModelImpl();
        showAreaPickerView = AddrSelectDialogUtil.getInstance().ShowAreaPickerView(getPView().getViewSelf().get(), NewAddressB2CPresenter.this);
        isLoadFinish=true;
        if (addrSelectFileModel != null) {
            // Edit path: each stored level is wrapped in a bare `DataBean` holding only its name
            // and code. Submitting without touching the pickers therefore resends the original
            // region, and the townships for that area are loaded.
            if (deliveryAddress != null && !TextUtils.isEmpty(deliveryAddress.getAddrId())) {
                isNewAddr = false;

                TownshipBean.DataBean town = new TownshipBean.DataBean();
                town.setAreaName(deliveryAddress.getTownship());
                town.setAreaCode(deliveryAddress.getTownshipCode());
                addrSelectFileModel.setSelectTownship(town);


                AddrSelectFileBean.DataBean bean = new AddrSelectFileBean.DataBean();
                bean.setAreaName(deliveryAddress.getArea());
                bean.setAreaCode(deliveryAddress.getAreaCode());
                addrSelectFileModel.setSelectArea(bean);

                AddrSelectFileBean.DataBean bean1 = new AddrSelectFileBean.DataBean();
                bean1.setAreaName(deliveryAddress.getCity());
                bean1.setAreaCode(deliveryAddress.getCityCode());
                addrSelectFileModel.setSelectCity(bean1);

                AddrSelectFileBean.DataBean bean2 = new AddrSelectFileBean.DataBean();
                bean2.setAreaName(deliveryAddress.getProvince());
                bean2.setAreaCode(deliveryAddress.getProvinceCode());
                addrSelectFileModel.setSelectProvince(bean2);

                loadDataTownship();


            } else {
                // New address: clears all four levels so a selection the model may still hold from
                // earlier use is not submitted with this form.
                addrSelectFileModel.setSelectProvince(null);
                addrSelectFileModel.setSelectCity(null);
                addrSelectFileModel.setSelectArea(null);
                addrSelectFileModel.setSelectTownship(null);
            }

        } else {
            // Without a model the region file must be fetched. The write callback fires once the
            // download ends, and the read result is then parsed in the background. A null read
            // shows a failure toast and dismisses the loading dialog.
            if (ApplicationForModule.hasNet) {

                ToastUtil.showToast("首次加载请稍候……");
                ((NewAddressB2CActivity) getPView().getViewSelf().get()).showDialog();
                AddrSelectFileUtil.getInstance().getFileVersion(new NewAddressB2CContract.writeFileCallback() {

                    @Override
                    public void addrSelectWriteFinished() {
                        AddrSelectFileUtil.getInstance().getAddressFileJson(new NewAddressB2CContract.readFileCallback() {
                            @Override
                            public void setModel(AddrSelectFileBean fileBean) {
                                if (fileBean == null) {
                                    ToastUtil.showToast("区域列表加载失败");
                                    ((NewAddressB2CActivity) getPView().getViewSelf().get()).delDialog();
                                    return;
                                }
                                new addrSelectFileBeanAsyncTask(fileBean).execute();
                            }
                        });
                    }
                });

            } else {
                // Offline with no region data, the screen is closed because no region could be
                // chosen.
                ToastUtil.showToast("请检查您的网络");
                ((NewAddressB2CActivity) getPView().getViewSelf().get()).finish();
            }
        }
    }
    /**
     * Region fields come from the selection model, not from the passed object, and each level is
     * sent only when selected. The loading dialog stays up and submit stays disabled until
     * `onSuccess`, `onFailure` or `onSpecial` restores them.
     */
    @Override
    public void submitAddress(DeliveryAddressB2C deliveryAddress) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(deliveryAddress.getAddrId()))
            map.put("addrId", "" + deliveryAddress.getAddrId());
        map.put("name", deliveryAddress.getName());
        map.put("mobile", deliveryAddress.getMobile());
        map.put("detailedAddress", deliveryAddress.getDetailedAddress());
        map.put("defAddr", "" + deliveryAddress.getDefAddr());
        if (addrSelectFileModel.getSelectTownship() != null) {
            map.put("township", addrSelectFileModel.getSelectTownship().getAreaName());
            map.put("townshipCode", addrSelectFileModel.getSelectTownship().getAreaCode());
        }
        if (addrSelectFileModel.getSelectCity() != null) {
            map.put("city", addrSelectFileModel.getSelectCity().getAreaName());
            map.put("cityCode", addrSelectFileModel.getSelectCity().getAreaCode());
        }

        if (addrSelectFileModel.getSelectArea() != null) {
            map.put("area", addrSelectFileModel.getSelectArea().getAreaName());
            map.put("areaCode", addrSelectFileModel.getSelectArea().getAreaCode());
        }

        if (addrSelectFileModel.getSelectProvince() != null) {
            map.put("province", addrSelectFileModel.getSelectProvince().getAreaName());
            map.put("provinceCode", addrSelectFileModel.getSelectProvince().getAreaCode());
        }
        Call<DeliveryAddressB2C> call = api.submitAddressB2C(map);
        // Flag 1 routes the response to the `case 1` branch of `onSuccess`.
        call.enqueue(new JztNetCallback<>()
                .setJztNetExecute(this)
                .setFlag(1).build());
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).showDialog();
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).BtnSubmitEnable(false);
    }

    @Override
    public void showAreaSelector() {
        // Opens only once the model and its parsed bean exist; otherwise a toast says the list is
        // still loading.
        if (addrSelectFileModel != null && addrSelectFileModel.getBean() != null && isLoadFinish) {
            // Indexes are found by name, each inside its parent: province first, then the city
            // within that province, then the area within that city, so the wheel opens at the
            // stored address.
            if (!isNewAddr && addrSelectFileModel.getSelectProvince() != null) {
                int index_1 = addrSelectFileModel.getIndexByProvinceName(addrSelectFileModel.getSelectProvince().getAreaName());
                int index_2 = addrSelectFileModel.getIndexByCityName(index_1, addrSelectFileModel.getSelectCity().getAreaName());
                int index_3 = addrSelectFileModel.getIndexByAreaName(index_1, index_2, addrSelectFileModel.getSelectArea().getAreaName());
                showAreaPickerView.setSelectOptions(index_1, index_2, index_3);
            }
            showAreaPickerView.show();

        } else {
            ToastUtil.showToast("区域列表加载中");
        }
    }

    /**
     * 获取街道数据
     */
    private void loadDataTownship() {
        if (addrSelectFileModel.getSelectProvince() != null && !TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
            Call<TownshipBean> call = api.getTownshipList("http://www.shop.example/address/getChildNode/" + addrSelectFileModel.getTownshipParentCode());
            call.enqueue(new JztNetCallback<>().setInterceptor(new IJztInterceptor() {
                @Override
                public void setCallback(JztNetExecute jztNetExecute, int i, String s) {
                }

                @Override
                public void executeResponse(Callback callback, Call call, Response response, int i, boolean b) {
                    try {
                        TownshipBean bean = (TownshipBean) response.body();
                        addrSelectFileModel.setTownshipBean(bean);
                        showTownshipPickerView = AddrSelectDialogUtil.getInstance().ShowTownshipPickerView(getPView().getViewSelf().get(), addrSelectFileModel, NewAddressB2CPresenter.this);

                        // With exactly one township it is chosen automatically and its name fills
                        // the field; with more, the user must pick one.
                        if (addrSelectFileModel.getTownshipBean().getData().size() == 1) {
                            selectTownship(addrSelectFileModel.getTownshipBean().getData().get(0));
                            (getPView().getViewSelf().get()).setTownshipShow(false);
                        } else {
                            (getPView().getViewSelf().get()).setTownshipShow(true);
                        }
                    } catch (Exception e) {
                        // A body that cannot be read leaves no township list, so
                        // `showTownshipSelector` shows its no-options toast instead of a picker.
                        addrSelectFileModel.setTownshipBean(null);
                        (getPView().getViewSelf().get()).setTownshipShow(true);
                    }
                }

                @Override
                public void executeFailure(Call call, Throwable throwable, int i, boolean b) {
                    // On a network failure the list is cleared as well, with the same effect in
                    // `showTownshipSelector`.
                    addrSelectFileModel.setTownshipBean(null);
                }
            }).build());
        } else {
            ToastUtil.showToast("请选择所在区域");
        }
    }


    @Override
    public void showTownshipSelector() {
        // Requires an area first, then a non-empty township list. If a township is already chosen,
        // the picker opens at its index, looked up by name.
        if (addrSelectFileModel.getSelectProvince() != null && !TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
            if (addrSelectFileModel.getTownshipBean() == null || addrSelectFileModel.getTownshipBean().getData().size() <= 0) {
                ToastUtil.showToast("暂无街道选项");
            } else {
                if (addrSelectFileModel.getSelectTownship() != null) {
                    showTownshipPickerView.setSelectOptions(addrSelectFileModel.getIndexByTownshipName(addrSelectFileModel.getSelectTownship().getAreaName()));
                }
                showTownshipPickerView.show();
            }

        } else {
            ToastUtil.showToast("请选择所在区域");
        }

    }
    /**
     * Stores the three levels and shows their text. It then clears the township and empties its
     * field, so a township from the previous area cannot be submitted with the new one, and
     * fetches the new area's townships.
     */
    @Override
    public void selectArea(AddrSelectFileBean.DataBean province,AddrSelectFileBean.DataBean city, AddrSelectFileBean.DataBean county) {
        addrSelectFileModel.setSelectProvince(province);
        addrSelectFileModel.setSelectCity(city);
        addrSelectFileModel.setSelectArea(county);
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).setAreaText(addrSelectFileModel.getAreaText());
        addrSelectFileModel.setSelectTownship(null);
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).setTownshipText("");
        loadDataTownship();
    }

    @Override
    public void selectTownship(TownshipBean.DataBean townshipBean) {
        addrSelectFileModel.setSelectTownship(townshipBean);
        (getPView().getViewSelf().get()).setTownshipText(addrSelectFileModel.getSelectTownship().getAreaName());
    }

    /**
     * Flag 1 is the submit call. It restores the button and dialog, returns the server's saved
     * address under "PARAM_DELIVERY_ADDRESS_B2C" with `RESULT_OK`, and closes the screen.
     */
    @Override
    public void onSuccess(Call call, Response response, int i) {
        switch (i) {
            case 1:
                (getPView().getViewSelf().get()).BtnSubmitEnable(true);
                (getPView().getViewSelf().get()).delDialog();
                Intent data = new Intent();
                DeliveryAddressB2C deliveryAddress = (DeliveryAddressB2C) response.body();
                data.putExtra("PARAM_DELIVERY_ADDRESS_B2C", deliveryAddress);
                (getPView().getViewSelf().get()).setResult(Activity.RESULT_OK, data);
                (getPView().getViewSelf().get()).finish();
                break;
        }

    }

    /**
     * A failed submit re-enables the button and dismisses the dialog, leaving the form open for
     * another try.
     */
    @Override
    public void onFailure(Call call, Throwable throwable, int i) {
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).BtnSubmitEnable(true);
        (getPView().getViewSelf().get()).delDialog();
    }

    /**
     * Handles other responses the same way as a failure, so the form stays usable.
     */
    @Override
    public void onSpecial(Response response, int i, int i1) {
        ((NewAddressB2CActivity) getPView().getViewSelf().get()).BtnSubmitEnable(true);
        (getPView().getViewSelf().get()).delDialog();

    }


    /**
     * Parses the region file into a new model on a background thread. On the main thread it then
     * registers that model with `AddrSelectDialogUtil` to build the area picker and reruns
     * `initAddrSelect`, which asks the util for the model again.
     */
    class addrSelectFileBeanAsyncTask extends AsyncTask<String, Integer, String> {
        AddrSelectFileBean selectFileBean;

        public addrSelectFileBeanAsyncTask(AddrSelectFileBean bean) {
            selectFileBean = bean;
        }

        @Override
        protected String doInBackground(String... params) {
            addrSelectFileModel = new AddrSelectFileModelImpl();
            addrSelectFileModel.setModel(selectFileBean);

            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            AddrSelectDialogUtil.getInstance().initShowAreaPickerView(addrSelectFileModel);

            initAddrSelect();
            (getPView().getViewSelf().get()).delDialog();
        }
    }

}
