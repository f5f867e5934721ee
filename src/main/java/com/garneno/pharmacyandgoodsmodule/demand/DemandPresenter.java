/*
 * Drives a demand registration form. It loads saved recipient and address data into the model and
 * the view, uploads a prescription photo, and submits the finished form to the server. Results
 * arrive either through enqueued Retrofit callbacks or through an Rx stream that is observed on
 * the main thread, and each path ends by dismissing the loading dialog. Some state is shared
 * across calls. The load sets the shipping type and three of the four completeness flags. The
 * image URL stored by updatePic is read later by commitDemand, so an upload must finish before
 * submitting for its URL to be sent.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.text.TextUtils;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.demand_api.DemandHttpApi;
import com.garneno.support.http.api.demand_api.ReqBodyCommitDemand;
import com.garneno.support.http.api.demand_api.ReqBodyDemand;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.CityManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class DemandPresenter extends DemandContract.Presenter {

    /**
     * Built only when a loaded demand has a shipping type other than 1, and null until then, so
     * callers of getDeliveryAddress must allow for null.
     */
    private DeliveryAddressB2C deliveryAddress;
    private DemandHttpApi dAPi;
    /**
     * Server URL of the last uploaded prescription image. It is emptied at the start of each
     * upload, so an upload that never reaches onNext leaves nothing to submit.
     */
    private String rxImg;
    /**
     * Completeness flags for the form, and commitBtnStatus needs all four. A successful load sets
     * address, name and phone but not age.
     */
    protected boolean hasAddress;
    protected boolean hasName;
    protected boolean hasAge;
    protected boolean hasPhone;
    /**
     * Shipping type, 1 until a load overwrites it from the response. It selects which address text
     * is shown and whether deliveryAddress is built.
     */
    private int sType = 1;
    private String pId;

    @Override
    public void setsType(int sType) {
        this.sType = sType;
    }

    /**
     * Creates the Retrofit service from the shared HTTP client and installs a fresh
     * DemandModelImpl, which the load callback later fills with the response.
     */
    DemandPresenter(DemandContract.View pBaseView, String pId) {
        super(pBaseView);
        dAPi = HttpUtils.getInstance().getRetrofit().create(DemandHttpApi.class);
        this.pId = pId;
        setModelImpl(new DemandModelImpl());
    }

    @Override
    void setAllTrue() {
        hasAddress = true;
        hasName = true;
        hasAge = true;
        hasPhone = true;
    }

    @Override
    protected void setModelImpl(DemandContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);

    }

    @Override
    public DeliveryAddressB2C getDeliveryAddress() {
        return deliveryAddress;
    }

    @Override
    void startToloadData(String sId, ReqBodyDemand req) {
        // The request runs asynchronously, and the callbacks below run only when the response
        // arrives.
        Call<DemandBean> call = dAPi.getDemandAdd(req);
        call.enqueue(new JztNetCallback<DemandBean>().setJztNetExecute(new JztNetExecute<DemandBean>() {
            @Override
            public void onSuccess(Call call, Response<DemandBean> response, int flag)
                    throws Exception {
                //从新设置了实体类
                getPModelImpl().setModel(response.body());
                // The shipping type must be read from the freshly set model before the branch
                // below, because it chooses between the short address text and the full address
                // object.
                sType = getPModelImpl().getShippingType();
                getPView().setAddressName(getPModelImpl().getName());
                hasName = true;
                getPView().setShippingId(getPModelImpl().getShippingId());
                getPView().setAddressPhone(getPModelImpl().getMobile());
                hasPhone = true;
                // Type 1 shows only the model's addr text. Any other type shows the full address
                // and copies the address bean's ids and names into deliveryAddress.
                if (sType == 1) {
                    getPView().setAddressArea(getPModelImpl().getAddr());
                } else {
                    getPView().setAddressArea(getPModelImpl().getAddress());
                    deliveryAddress = new DeliveryAddressB2C();
                    deliveryAddress.setAddrId(getPModelImpl().getAddressBean().getAddrId());
                    deliveryAddress.setProvince(getPModelImpl().getAddressBean().getProvince());
                    deliveryAddress.setProvinceCode(getPModelImpl().getAddressBean().getProvinceId());
                    deliveryAddress.setCity(getPModelImpl().getAddressBean().getCity());
                    deliveryAddress.setCityCode(getPModelImpl().getAddressBean().getCityId());
                    deliveryAddress.setDistrict(getPModelImpl().getAddressBean().getDistrict());
                    deliveryAddress.setAreaCode(getPModelImpl().getAddressBean().getDistrictId());
                    deliveryAddress.setDetailedAddress(getPModelImpl().getAddressBean().getAddress());
                }
                //设置街道
                getPView().setStreet(getPModelImpl().getStreet());
                getPView().setAddrDetails(getPModelImpl().getDetailsAdd());
                hasAddress = true;
                getPView().delDialog();
                // Pushes the response's province, city and area to the view, then stores the city
                // and province ids on the activity before initadd runs, so the area setup sees the
                // loaded ids.
                getPView().setProvinceDetials(response.body().getData().getProvince(), response.body().getData().getCity(), response.body().getData().getArea());
                getPView().setShippingType(sType);
                getPView().getBaseAct();
                DemandActivity.setcId(response.body().getData().getAddress().getCityId());
                getPView().getBaseAct().setProvinceId(response.body().getData().getAddress().getProvinceId());
                getPView().getBaseAct().initadd();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<DemandBean> response, int type, int flag) {
                getPView().delDialog();
                // A special response whose message contains the off-sale keyword opens a dialog
                // whose left button closes the screen. Any other special response only dismisses
                // the loading dialog.
                if (response.body().getMsg().contains("下架")) {
                    getPView().getBaseAct().showInfoDialog("该商品已下架", response.body().getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                        @Override
                        public void leftClick() {
                            getPView().getBaseAct().finish();
                        }

                        @Override
                        public void rightClick() {

                        }
                    }, true);
                }
            }
        }).setHideToast(true).build());

        // This runs right after enqueueing and before the response arrives, so the button colour
        // reflects the flags as they stand when the load starts, not the values onSuccess sets.
        getPView().changeBtnColor(commitBtnStatus());
    }

    /**
     * Uses the located city id when location info exists, otherwise CityManager's city id, and
     * returns it as a decimal string.
     */
    private String setCityId() {
        long id = 0;
        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            id = AddressLocationManager.getInstance().getLocationInfo().getCityId();
        }else {
            id = CityManager.getInstance().getCityId();
        }
        return id + "";
    }


    @Override
    public void setRxImg(String rxImg) {
        this.rxImg = rxImg;
    }

    @Override
    public void updatePic(final String path) {
        File file = new File(path);
        // Sends the file as a multipart part named "file" under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file
                .getName(), requestFile);
        rxImg = "";
        getPView().getBaseAct().showDialog();
        CompositeDisposable cd = new CompositeDisposable();
        // The upload runs on the IO scheduler and delivers results on the main thread, where the
        // view may be touched.
        cd.add(dAPi.uploadPhoto(body)
                .subscribeOn(Schedulers.io())           // child thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AddPicBean>() {
                    @Override
                    public void onNext(AddPicBean value) {
                        // Keeps the original image URL for commitDemand and shows the local file
                        // in the view.
                        rxImg = value.getData().getOriginalUrl();
                        getPView().getBaseAct().delDialog();
                        getPView().getBaseAct().setRxPic(path);
                    }

                    // Error and completion also dismiss the dialog, so it closes whether or not
                    // onNext ran.
                    @Override
                    public void onError(Throwable e) {
                        getPView().getBaseAct().delDialog();
                    }

                    @Override
                    public void onComplete() {
                        getPView().getBaseAct().delDialog();
                    }
                }));

    }

    @Override
    void commitDemand(long pharmacyId, String phone, String rName, String sId, String pName, String cName, String dName, String tName, String aDetail,
                      String sex, String age, String lat, String lon, String cityID, String provinceId, List<CartVO.Goods> carList, String isVideo, String interviewId, String prescriptionPat) {
        // Fills the submission body from the form values plus the public parameters and posts it.
        // On success it shows the success dialog and records a tracking event.
        final ReqBodyCommitDemand req = new ReqBodyCommitDemand();
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setPharmacyId(pharmacyId);
        req.setPhone(phone);
        // A null or empty city id falls back to setCityId, so the request always carries some city
        // id.
        req.setReceiverCityId((cityID == null || cityID.equals("")) ? setCityId() : cityID);
        req.setReceiverProvinceId(provinceId);
        req.setReceiveName(rName);
        req.setShippingId(sId);
        req.setProvinceName(pName);
        req.setCityName(cName);
        req.setDistrictName(dName);
        req.setTownshipName(tName);
        req.setAddressDetail(aDetail);
        req.setSex(sex);
        req.setAge(age);
        req.setIsVideo(isVideo);
        req.setListCart(carList);

        // A photo uploaded on this screen takes priority. The passed-in prescription path is used
        // only when no upload URL is held, and with neither, no path is set.
        if (!TextUtils.isEmpty(rxImg)) {
            req.setPrescriptionPath(rxImg);
        } else if (!TextUtils.isEmpty(prescriptionPat)) {
            req.setPrescriptionPath(prescriptionPat);
        }
        // Optional fields are set only when non-empty; otherwise they stay unset in the request.
        if (!TextUtils.isEmpty(interviewId)) {
            req.setInterviewId(interviewId);
        }
        if (!TextUtils.isEmpty(lat)) {
            req.setSelLatitude(lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            req.setSelLongitude(lon);
        }

        Call<EmptyDataModel> call = dAPi.commit(req);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag)
                    throws Exception {
                getPView().delDialog();
                getPView().showSuccessDialog();
                // The tracker instance can be null, so the event is sent only when one exists.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("需求提交成功_需求登记页", null,null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // On failure a toast is shown as well as dismissing the dialog, while special
                // responses only dismiss it.
                ToastUtil.showToast("提交失败");
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                getPView().delDialog();
            }
        }).setHideToast(false).build());
    }

    @Override
    boolean commitBtnStatus() {
        return hasAddress && hasName && hasAge && hasPhone;
    }

    @Override
    String age(Date date) {
        long elapsedMillis = System.currentTimeMillis();
        elapsedMillis = elapsedMillis - date.getTime();
        return (elapsedMillis / 60 / 60 / 24 / 365 / 1000) + "";
    }


    @Override
    int getShippingType() {
        return sType;
    }


}
