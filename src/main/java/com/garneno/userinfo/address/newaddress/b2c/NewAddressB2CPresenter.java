/*
 * Drives the B2C address screen: it loads region data, runs the province/city/district and
 * township pickers, and submits the address. startToloadData builds AddrSelectDialogUtil. On
 * success, initAddrSelect builds the area picker and seeds the selection model from the edited
 * address. On failure, initAddrSelectFileModel fetches the lists and tries again. Picking an area
 * resets the township and reloads the township list for that district. submitAddress reads all
 * region names and codes from the shared addrSelectFileModel. It sends an upsert request with flag
 * 1, and onSuccess returns the saved address to the caller through setResult.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.IJztInterceptor;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddrSelectFileBean;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.address_api.TownshipBean;
import com.garneno.support.http.api.address_api.TownshipNewBean;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressB2CPresenter extends NewAddressB2CContract.Presenter implements JztNetExecute, NewAddressB2CContract.selectCallback {

    /**
     * One Retrofit proxy per presenter, used for both the township list and the upsert request.
     */
    private AddressHttpApi api = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class);

    private AddrSelectDialogUtil addrSelectDialogUtil;


    //标识新增地址还是修改地址
    private boolean isNewAddr = true;

    //省市区县列表的加载完成标识
    private boolean isLoadFinish = false;

    private OptionsPickerView showAreaPickerView;
    private OptionsPickerView showTownshipPickerView;
    private AddrSelectFileUtil addrSelectFileUtil;
    private AddrSelectFileModelImpl addrSelectFileModel;
    private boolean isTownshipLoading;
    private DeliveryAddressB2C deliveryAddress;

    NewAddressB2CPresenter(NewAddressB2CContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    protected void executeDataToView(int type) {
    }

    @Override
    public void startToloadData(DeliveryAddressB2C deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        // The success callback goes straight to initAddrSelect. The failure callback falls back to
        // fetching the region lists through initAddrSelectFileModel.
        addrSelectDialogUtil = new AddrSelectDialogUtil(new AddrSelectFileModelImpl.Callback() {
            @Override
            public void loadDataBySpSuccess() {
                initAddrSelect();
            }

            @Override
            public void loadDataBySpFail() {
                initAddrSelectFileModel();
            }
        });

    }


    //整理保存信息及监听
    private void initAddrSelect() {
        addrSelectFileModel = addrSelectDialogUtil.getAddrSelectFileModelImpl();
        // The presenter passes itself as the selectCallback, so a confirmed area pick comes back
        // through selectArea.
        showAreaPickerView = addrSelectDialogUtil.ShowAreaPickerView(getPView(), this);
        isLoadFinish = true;

        if (addrSelectFileModel != null) {

            // Edit mode seeds all four selection levels from the saved address, so submit works
            // without re-picking. It then loads the township list for the saved district so the
            // township picker has options.
            if (deliveryAddress != null && !TextUtils.isEmpty(deliveryAddress.getAddrId())) {
                //已保存的
                isNewAddr = false;
                TownshipBean.DataBean town = new TownshipBean.DataBean();
                town.setAreaName(deliveryAddress.getTownship());

                town.setAreaCode(deliveryAddress.getTownshipCode());

                addrSelectFileModel.setSelectTownship(town);
                AddrSelectFileBean.DataBean bean = new AddrSelectFileBean.DataBean();
                bean.setAreaName(deliveryAddress.getDistrict());
                bean.setAreaCode(deliveryAddress.getAreaCode());

                addrSelectFileModel.setSelectArea(bean);
                bean = new AddrSelectFileBean.DataBean();
                bean.setAreaName(deliveryAddress.getCity());
                bean.setAreaCode(deliveryAddress.getCityCode() + "");

                addrSelectFileModel.setSelectCity(bean);
                bean = new AddrSelectFileBean.DataBean();
                bean.setAreaName(deliveryAddress.getProvince());
                bean.setAreaCode(deliveryAddress.getProvinceCode());
                addrSelectFileModel.setSelectProvince(bean);

                //加载街道数据
                loadDataTownship();
            } else {
                // New mode clears every level, so submit stops with a toast until the user picks a
                // township and an area.
                addrSelectFileModel.setSelectProvince(null);
                addrSelectFileModel.setSelectCity(null);
                addrSelectFileModel.setSelectArea(null);
                addrSelectFileModel.setSelectTownship(null);
            }


        } else {
            //省市区数据未加载时重新获取
            initAddrSelectFileModel();

        }
    }

    public void initAddrSelectFileModel() {
        // The loading dialog is closed in both the success and the failure callback.
        getPView().showDialog();
        addrSelectFileUtil = new AddrSelectFileUtil();
        addrSelectFileUtil.getAddrSelectBeanModel(new AddrSelectFileUtil.GetAddrCallback() {
            @Override
            public void getAddrSuccess() {
                getPView().delDialog();

                // The failure branch of this second AddrSelectDialogUtil is empty, so a second
                // failure ends here instead of starting another fetch.
                addrSelectDialogUtil = new AddrSelectDialogUtil(new AddrSelectFileModelImpl.Callback() {
                    @Override
                    public void loadDataBySpSuccess() {
                        initAddrSelect();
                    }

                    @Override
                    public void loadDataBySpFail() {

                    }
                });


            }

            @Override
            public void getAddrFail() {
                getPView().delDialog();
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a fetch started through initAddrSelectFileModel creates addrSelectFileUtil, so
        // otherwise there is nothing to release here.
        if (addrSelectFileUtil != null)
            addrSelectFileUtil.onDestory();
    }

    //提交地址
    @Override
    public void submitAddress(DeliveryAddressB2C deliveryAddress) {

        HashMap<String, String> map = new HashMap<>();

        // addrType is always "1". addrId is added only when non-empty, which is how an edit
        // differs from a create.
        map.put("addrType", "1");
        if (!TextUtils.isEmpty(deliveryAddress.getAddrId()))
            map.put("addrId", "" + deliveryAddress.getAddrId());

        //收货人姓名
        map.put("receiverName", deliveryAddress.getName());
        //收货人手机
        map.put("receiverMobile", deliveryAddress.getMobile());
        //收货人详细地址
        map.put("address", deliveryAddress.getDetailedAddress());
        //默认地址（0 - 不是 1 - 是）
        map.put("isDefault", deliveryAddress.getDefAddr()+"");


        //省市区街道=========
        if (addrSelectFileModel != null && addrSelectFileModel.getSelectTownship() != null) {//街道
            map.put("town", addrSelectFileModel.getSelectTownship().getAreaName());
            map.put("townId", addrSelectFileModel.getSelectTownship().getAreaCode());
        } else {
            ToastUtil.showToast("请重新选择街道");
            return;
        }

        if (addrSelectFileModel.getSelectCity() != null) {//市
            map.put("city", addrSelectFileModel.getSelectCity().getAreaName());
            map.put("cityId", addrSelectFileModel.getSelectCity().getAreaCode());

        } else {
            ToastUtil.showToast("请重新选择地址");
            return;
        }


        if (addrSelectFileModel.getSelectArea() != null) {//区
            map.put("district", addrSelectFileModel.getSelectArea().getAreaName());
            map.put("districtId", addrSelectFileModel.getSelectArea().getAreaCode());
        } else {
            ToastUtil.showToast("请重新选择地址");
            return;
        }

        if (addrSelectFileModel.getSelectProvince() != null) {//省
            map.put("province", addrSelectFileModel.getSelectProvince().getAreaName());
            map.put("provinceId", addrSelectFileModel.getSelectProvince().getAreaCode());

        } else {
            ToastUtil.showToast("请重新选择地址");
            return;
        }

        Call<DeliveryAddressB2C> call = api.upsertAddrItem(map);
        // Flag 1 routes the response to case 1 in onSuccess. The dialog and the disabled button
        // stay until onSuccess, onFailure or onSpecial runs.
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setFlag(1).build());
        getPView().showDialog();
        getPView().BtnSubmitEnable(false);

    }

    //选择省市区的弹出框
    @Override
    public void showAreaSelector() {
        if (isLoadFinish) {

            // Indices are looked up by name and nested. For example, if the province is at index
            // 2, its city at index 0 within it, and the district at index 5 within that city, the
            // picker opens preset to (2, 0, 5).
            if (!isNewAddr && addrSelectFileModel.getSelectProvince() != null) {
                //获取已选中的
                int index_1 = addrSelectFileModel.getIndexByProvinceName(addrSelectFileModel.getSelectProvince().getAreaName());
                int index_2 = addrSelectFileModel.getIndexByCityName(index_1, addrSelectFileModel.getSelectCity().getAreaName());
                int index_3 = addrSelectFileModel.getIndexByAreaName(index_1, index_2, addrSelectFileModel.getSelectArea().getAreaName());
                showAreaPickerView.setSelectOptions(index_1, index_2, index_3);
            }

            showAreaPickerView.show();
        } else {
            ToastUtil.showToast("区域列表加载中");
            initAddrSelectFileModel();

        }
    }

    //获取街道列表
    private void loadDataTownship() {
        // The request is sent only when a province is selected and the area text is non-empty. The
        // parent code sent is the district-level code from the model.
        if (addrSelectFileModel.getSelectProvince() != null && !TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
            Call<TownshipNewBean> call = api.getTownshipList(addrSelectFileModel.getTownshipParentCode());
            // This blocks opening the township picker while the list is loading. Both the response
            // handler and the failure handler turn it back on.
            getPView().setTownshipEnable(false);
            call.enqueue(new JztNetCallback<TownshipNewBean>().setInterceptor(new IJztInterceptor<TownshipNewBean>() {
                @Override
                public void setCallback(JztNetExecute jztNetExecute, int successCode, String tag) {

                }

                @Override
                public void executeResponse(Callback callback, Call call, Response response, int flag, boolean toast) {

                    getPView().setTownshipEnable(true);

                    // Any picker built from an earlier list is closed before a new one replaces
                    // it.
                    if (showTownshipPickerView != null) {
                        showTownshipPickerView.dismiss();
                    }

                    // On any exception here, such as a null body or null data, the township list is
                    // cleared. The township then stays unset, and submit stops with a toast.
                    try {
                        TownshipBean bean = ((TownshipNewBean) response.body()).getData().toTownshipBean();
                        addrSelectFileModel.setTownshipBean(bean);
                        showTownshipPickerView = addrSelectDialogUtil.ShowTownshipPickerView(getPView(), addrSelectFileModel, NewAddressB2CPresenter.this);

                        // A list with exactly one township selects that entry at once and hides
                        // the township row. With two or more entries the row is shown and the user
                        // must pick.
                        if (addrSelectFileModel.getTownshipBean().getData().size() == 1) {
                            //只有一个选项时不加载地址选择，并直接确认
                            selectTownship(addrSelectFileModel.getTownshipBean().getData().get(0));
                            getPView().setTownshipShow(false);
                        }else{
                            getPView().setTownshipShow(true);
                        }
                    } catch (Exception e) {
                        addrSelectFileModel.setTownshipBean(null);
                    }
                }

                @Override
                public void executeFailure(Call call, Throwable t, int flag, boolean hideToast) {
                    getPView().setTownshipEnable(true);
                    // Clearing the list makes showTownshipSelector report that there are no
                    // township options.
                    addrSelectFileModel.setTownshipBean(null);
                }
            }).build());
        } else {
            ToastUtil.showToast("请选择所在区域");
        }

    }


    //显示街道选择
    @Override
    public void showTownshipSelector() {

        // Any exception thrown while opening the picker is swallowed, so the tap does nothing.
        try {

            if (addrSelectFileModel.getSelectProvince() != null&&!TextUtils.isEmpty(addrSelectFileModel.getAreaText())) {
                if (addrSelectFileModel.getTownshipBean() != null && addrSelectFileModel.getTownshipBean().getData().size() > 0) {

                    if (addrSelectFileModel.getSelectTownship() != null) {
                        // Preselects the current township by looking up its name in the loaded
                        // list.
                        showTownshipPickerView.setSelectOptions(addrSelectFileModel.getIndexByTownshipName(addrSelectFileModel.getSelectTownship().getAreaName()));
                    }
                    showTownshipPickerView.show();
                } else {
                    ToastUtil.showToast("暂无街道选项");
                }
            } else {
                ToastUtil.showToast("请选择所在区域");
            }

        } catch (Exception e) {
        }
    }

    //选中街道
    @Override
    public void selectTownship(TownshipBean.DataBean townshipBean) {

        // Stores the pick in the shared model that submitAddress reads, then shows its name on the
        // form.
        addrSelectFileModel.setSelectTownship(townshipBean);
        getPView().setTownshipText(addrSelectFileModel.getSelectTownship().getAreaName());

    }

    //重选地址要重新加载街道
    @Override
    public void selectArea(AddrSelectFileBean.DataBean province, AddrSelectFileBean.DataBean city, AddrSelectFileBean.DataBean area) {

        addrSelectFileModel.setSelectProvince(province);
        addrSelectFileModel.setSelectCity(city);
        addrSelectFileModel.setSelectArea(area);
        getPView().setAreaText(addrSelectFileModel.getAreaText());

        // A new area makes the old township invalid. The selection and text are cleared, and the
        // list is reloaded for the new district.
        addrSelectFileModel.setSelectTownship(null);
        getPView().setTownshipText("");
        loadDataTownship();
    }


    /**
     * Builds a fresh selection model from the given bean in doInBackground. onPostExecute then
     * runs initAddrSelect to build the picker and seed the selections.
     */
    class addrSelectFileBeanAsyncTask extends AsyncTask<String, Integer, String> {

        AddrSelectFileBean selectFileBean;

        addrSelectFileBeanAsyncTask(AddrSelectFileBean bean) {
            selectFileBean = bean;
        }

        @Override
        protected String doInBackground(String... params) {

            addrSelectFileModel = new AddrSelectFileModelImpl();
            addrSelectFileModel.setModel(selectFileBean);
            getPView().delDialog();
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            initAddrSelect();
            getPView().delDialog();
            if (!isCancelled())
                cancel(true);
        }
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {

        switch (flag) {


            //新增/修改地址方法
            case 1:
                // On a successful save, the address returned in the response body goes back to the
                // caller under "PARAM_DELIVERY_ADDRESS_B2C" with RESULT_OK, and the screen closes.
                getPView().BtnSubmitEnable(true);
                getPView().delDialog();
                Intent data = new Intent();
                DeliveryAddressB2C deliveryAddress = (DeliveryAddressB2C) response.body();
                data.putExtra("PARAM_DELIVERY_ADDRESS_B2C", deliveryAddress);
                getPView().setResult(Activity.RESULT_OK, data);
                getPView().finish();


                break;

        }

    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Both onFailure and onSpecial restore the button and close the dialog, so the user can
        // submit again.
        getPView().BtnSubmitEnable(true);
        getPView().delDialog();
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().BtnSubmitEnable(true);
        getPView().delDialog();
    }

    @Override
    public NewAddressB2CActivity getPView() {
        // The cast gives access to the concrete activity, whose setResult, finish and View setters
        // are called throughout.
        return (NewAddressB2CActivity) super.getPView();
    }
}
