/*
 * Sends the patient form to the doctor API and relays the results back to the view. saveAttr and
 * updateAttr build the same form map, with common parameters first and then the platform tag and
 * each field, and differ only in endpoint and response type. On success both call the view's
 * toUserList, on failure they show a save-failed toast, and for special responses they show the
 * server's message. getLocalPerson fetches the signed-in user's profile with an empty parameter
 * map and hands it to setOwnAttr, ignoring failures.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.UserModel;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UserAttrPresenter extends UserAttrContract.Presenter {

    /**
     * One Retrofit service is built per presenter and shared by saveAttr and updateAttr.
     */
    private DoctorHttpApi api =HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
   public UserAttrPresenter(UserAttrContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    void saveAttr(String  familyId,String name,String relationship,String mobile,String sex,String year,String month,String age,String allergy,String crowd,String medicalRecord,String medicalMark) {
        HashMap<String, String> map = new HashMap<>();
        // Common parameters go in first, so any later put with the same key replaces the common
        // value.
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("platform", "hys_app");
        map.put("familyId", familyId);
        map.put("userName", name);
        map.put("relationship", relationship);
        map.put("mobile",mobile);
        map.put("sex",sex);
        map.put("year",year);
        map.put("month",month);
        map.put("age",age);
        map.put("allergy", allergy);
        map.put("crowd", crowd);
        map.put("medicalRecord", medicalRecord);
        map.put("medicalMark", medicalMark);



        // enqueue runs the request asynchronously, and results arrive in the callbacks below.
        Call<UserModel> call = api.saveAttr(map);
        call.enqueue(new JztNetCallback<UserModel>()
                .setJztNetExecute(new JztNetExecute<UserModel>() {



                    @Override
                    public void onSuccess(Call call, Response<UserModel> response, int tag) throws Exception {
                        // Moves on to the agreement screen through the view.
                        getPView().toUserList();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int tag) {
                        ToastUtil.showToast("保存失败");
                    }

                    @Override
                    public void onSpecial(Response<UserModel> response, int special, int tag) {
                        // Shows the message from the response body for responses the callback
                        // routes as special.
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }).setHideToast(true)
                .build());
    }

    @Override
    void updateAttr(String  familyId,String name,String relationship,String mobile,String sex,String year,String month,String age,String allergy,String crowd,String medicalRecord,String medicalMark) {
        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("platform", "hys_app");
        map.put("familyId", familyId);
        map.put("userName", name);
        map.put("relationship", relationship);
        map.put("mobile",mobile);
        map.put("sex",sex);
        map.put("year",year);
        map.put("month",month);
        map.put("age",age);
        map.put("allergy", allergy);
        map.put("crowd", crowd);
        map.put("medicalRecord", medicalRecord);
        map.put("medicalMark", medicalMark);
        Call<EmptyDataModel> call = api.updateAttr(map);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {


                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int tag) throws Exception {
                        getPView().toUserList();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int tag) {
                        ToastUtil.showToast("保存失败");
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int special, int tag) {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }).setHideToast(true)
                .build());
    }


    @Override
    void getLocalPerson() {

        // A separate SettingHttpApi service is created for each call.
        SettingHttpApi apiNew =HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);

        Call<PersonalInfoModel> localPerson = apiNew.getPersonalInfo(new HashMap<>());
        localPerson.enqueue(new JztNetCallback<PersonalInfoModel>()
                        .setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {


                            @Override
                            public void onSuccess(Call call, Response response, int tag) {
                                // instanceof is false for a null body, so an empty response never
                                // reaches setOwnAttr.
                                if(response.body() instanceof PersonalInfoModel) {
                                    getPView().setOwnAttr((PersonalInfoModel) response.body());
                                }
                            }

                            // Failures and special responses are ignored, leaving the form without
                            // the profile data.
                            @Override
                            public void onFailure(Call call, Throwable t, int tag) {
                            }

                            @Override
                            public void onSpecial(Response response, int special, int tag) {
                            }
                        }).setHideToast(true)
                        .build()
        );
    }
}
