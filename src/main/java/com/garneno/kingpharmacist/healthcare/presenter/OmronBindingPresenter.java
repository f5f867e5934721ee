/*
 * Binds the device that produced a blood-pressure reading to the signed-in member through the
 * Omron service, then uploads that reading, and reports a single success flag to the view. The
 * binding call and the upload run as one chain on an IO thread. The map step turns a failed
 * binding into an error; otherwise it blocks on the upload, so the two requests always run in that
 * order. The outcome is delivered on the main thread, and an error at any step reports false.
 */
package com.garneno.kingpharmacist.healthcare.presenter;

import com.garneno.kingpharmacist.healthcare.BindingOmronInput;
import com.garneno.kingpharmacist.healthcare.BindingOmronResult;
import com.garneno.kingpharmacist.healthcare.BloodMeasureResult;
import com.garneno.kingpharmacist.healthcare.OmronBloodPressureUploadInput;
import com.garneno.kingpharmacist.healthcare.OmronBloodPressureUploadResult;
import com.garneno.kingpharmacist.healthcare.OmronService;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.manager.AccountManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OmronBindingPresenter extends OmronBindingPresenterContract.Presenter {
    private OmronService mOmronService;

    public OmronBindingPresenter(OmronBindingPresenterContract.View pBaseView) {
        super(pBaseView);
        // The service proxy is created once per presenter from the Retrofit instance that
        // HttpUtils provides, so both requests below go through that client.
        mOmronService = HttpUtils.getInstance().getOmronRetrofit().create(OmronService.class);
    }

    @Override
    public void bindingOmron(BloodMeasureResult bloodMeasureResult) {
        final BindingOmronInput bindingOmronInput = new BindingOmronInput();
        // The device id combines the model number with the serial number. The same id and openId
        // are reused for the upload, so both requests name one device and one member.
        bindingOmronInput.deviceDigitalId = bloodMeasureResult.modelNumber + bloodMeasureResult.serialNumber;
        bindingOmronInput.openId = AccountManager.getInstance().getUcenterMemberId();

        mOmronService.binding(bindingOmronInput)
                .map(new Function<BindingOmronResult, OmronBloodPressureUploadResult>() {
                    @Override
                    public OmronBloodPressureUploadResult apply(BindingOmronResult bindingOmronResult) throws Exception {
                        // An unsuccessful binding response is turned into an exception. The error
                        // consumer then reports false, and no upload is attempted.
                        if (!bindingOmronResult.isSuccess()) {
                            throw new RuntimeException("绑定失败");
                        }
                        OmronBloodPressureUploadInput omronBloodPressureUploadInput = new OmronBloodPressureUploadInput();
                        omronBloodPressureUploadInput.deviceDigitalId = bindingOmronInput.deviceDigitalId;
                        // Both pressures are sent as strings by appending an empty string; the
                        // pulse rate is passed unchanged.
                        omronBloodPressureUploadInput.diastolic = (bloodMeasureResult.pressure_diastolic + "");
                        omronBloodPressureUploadInput.systolic = (bloodMeasureResult.pressure_systolic + "");
                        omronBloodPressureUploadInput.heart = (bloodMeasureResult.pulse_rate);
                        omronBloodPressureUploadInput.openId = bindingOmronInput.openId;
                        // blockingFirst waits for the upload's first emission on the current IO
                        // scheduler thread, so the chain emits the upload result in place of the
                        // binding result. An upload error, or an upload that completes without
                        // emitting, is rethrown into the error consumer.
                        return mOmronService.uploadBloodPressureData(omronBloodPressureUploadInput).blockingFirst();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OmronBloodPressureUploadResult>() {
                    @Override
                    public void accept(OmronBloodPressureUploadResult omronBloodPressureUploadResult) throws Exception {
                        // The view sees true only when the binding succeeded and the upload
                        // response also reports success.
                        getPView().setBinding(omronBloodPressureUploadResult.isSuccess());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures, a failed binding and upload errors all end here as
                        // false, so the view never receives the cause.
                        getPView().setBinding(false);
                    }
                });
    }
}
