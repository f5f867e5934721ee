/*
 * Drives the personal-info screen: it loads the member profile and sends single-field edits
 * (gender, weight, birth date, nickname, avatar) through the SettingHttpApi Retrofit service. Each
 * request shows the view's progress dialog before it is sent, and every callback branch dismisses
 * it again. When an edit succeeds with a body, the model impl is updated with the value that was
 * sent, and the view is rebound only if the model accepts that update. The avatar takes two steps:
 * uploadHeadImg posts the image file as multipart through RxJava, then upLoadPic saves the
 * returned URL and reloads the whole profile.
 */
package com.garneno.setting.ui.personalInfo;

import android.widget.Toast;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalInfoPresenter extends PersonalInfoContract.Presenter {
    /**
     * Retrofit service built in the constructor from the shared HttpUtils Retrofit instance; every
     * request in this class goes through it.
     */
    private SettingHttpApi settingHttpApi;

    PersonalInfoPresenter(PersonalInfoContract.View baseView) {
        super(baseView);
        settingHttpApi = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
        setModelImpl(new PersonalInfoModelImpl());
    }

    @Override
    public void getPersonalInfo() {
        // The common request parameters are added to an empty map, so the profile query carries no
        // fields of its own.
        Call<PersonalInfoModel> call = settingHttpApi.getPersonalInfo(PublicHeaderParamsUtils.addCommenParams(new HashMap<>()));

        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                // A null body fails this instanceof test, so an empty success response is routed
                // to onFailure like a network error.
                if (res.body() instanceof PersonalInfoModel) {
                    // The view is rebound only when the model accepts the fetched bean; otherwise
                    // the dialog is closed and the screen keeps its old data.
                    if (getPModelImpl().setMemberDetailsBean(res.body())) {
                        getPView().bindDate2View(getPModelImpl().getMemberDetailsBean());
                    }
                } else {
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                // Unlike the edit methods, a failed load shows no toast here.
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).setHideToast(true).build());
    }

    @Override
    public void upLoadGender(final int index) {
        // The model impl turns the selected index into the request parameter map.
        Call<PersonalInfoModel> call = settingHttpApi.uploadPersonalInfo(getPModelImpl().getGenderPara(index));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                if (res.body() instanceof PersonalInfoModel) {
                    // The model changes only after the server has answered with a body, so the
                    // local copy does not get ahead of what was saved.
                    if (getPModelImpl().uploadGenderInfo(index)) {
                        getPView().bindDate2View(getPModelImpl().getMemberDetailsBean());
                    }
                } else {
                    // Routing to onFailure closes the dialog and shows the failure toast.
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("修改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public void upLoadWeight(final int weight) {
        // The weight goes through the same flow as gender: build the parameters, send, then update
        // the model and rebind on success.
        Call<PersonalInfoModel> call = settingHttpApi.uploadPersonalInfo(getPModelImpl().getWeightPara(weight));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                if (res.body() instanceof PersonalInfoModel) {
                    if (getPModelImpl().uploadWeightInfo(weight)) {
                        getPView().bindDate2View(getPModelImpl().getMemberDetailsBean());
                    }
                } else {
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("修改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    /**
     * Called from uploadHeadImg with the URL of the uploaded image; unlike the other edits, this
     * map gets no parameters from PublicHeaderParamsUtils.
     */
    public void upLoadPic(String url) {
        Map<String, String> para = new HashMap<>();
        para.put("headImg", url);
        Call<PersonalInfoModel> call = settingHttpApi.uploadPersonalInfo(para);
        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                if (res.body() instanceof PersonalInfoModel) {
                    // The profile is fetched again instead of being updated locally, so the view
                    // shows the avatar URL as the server stored it.
                    getPersonalInfo();
                } else {
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("修改失败");
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public void uploadDate(final Date date) {
        // The model impl builds the date parameters, and the same Date is applied to the model
        // once the request succeeds.
        Call<PersonalInfoModel> call = settingHttpApi.uploadPersonalInfo(getPModelImpl().getDatePara(date));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                if (res.body() instanceof PersonalInfoModel) {
                    if (getPModelImpl().uploadDateInfo(date)) {
                        getPView().bindDate2View(getPModelImpl().getMemberDetailsBean());
                    }
                } else {
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("修改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public void uploadUserName(final String userName) {
        Call<PersonalInfoModel> call = settingHttpApi.uploadPersonalInfo(getPModelImpl().getUserNamePara(userName));
        getPView().showDialog();
        call.enqueue(new JztNetCallback<PersonalInfoModel>().setJztNetExecute(new JztNetExecute<PersonalInfoModel>() {
            @Override
            public void onSuccess(Call cal, Response<PersonalInfoModel> res, int flag) {
                getPView().delDialog();
                if (res.body() instanceof PersonalInfoModel) {
                    //更改本地缓存
                    AccountManager.getInstance().setCachedNickName(userName);
                    // The cached nickname has already changed at this point, even if the model
                    // then rejects the update and the view is not rebound.
                    if (getPModelImpl().uploadUserNameInfo(userName)) {
                        getPView().bindDate2View(getPModelImpl().getMemberDetailsBean());
                    }
                } else {
                    onFailure(cal, new Exception(), flag);
                }
            }

            @Override
            public void onFailure(Call cal, Throwable thr, int flag) {
                getPView().delDialog();
                ToastUtil.showToast("修改失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSpecial(Response res, int code, int flag) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public PersonalInfoActivity getPView() {
        // Assumes the view given to the constructor is a PersonalInfoActivity; any other view type
        // makes this cast throw ClassCastException.
        return (PersonalInfoActivity) super.getPView();
    }

    @Override
    public void uploadHeadImg(String imgBase64, String filePath) {
        File file = new File(filePath);
        // The file is sent as the multipart part named "file", using its own file name; imgBase64
        // is not used by this request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        getPView().showDialog();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        // The upload runs on the io scheduler and the results come back on the main thread, so the
        // observer can touch the view directly.
        mCompositeDisposable.add(settingHttpApi.uploadHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AddPicBean>() {
                    @Override
                    public void onNext(AddPicBean body) {
                        getPView().delDialog();
                        // The next step runs only if the response has a URL that contains "http";
                        // otherwise the dialog closes with no toast and the avatar stays
                        // unchanged.
                        if (body != null && body.getData() != null && body.getData().getOriginalUrl() != null && body.getData().getOriginalUrl().contains("http")) {
                            upLoadPic(body.getData().getOriginalUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getPView().delDialog();
                        ToastUtil.showToast("修改失败");
                    }

                    @Override
                    public void onComplete() {
                        // On success, both onNext and onComplete call delDialog, so the dismiss is
                        // repeated.
                        getPView().delDialog();
                    }
                }));
    }
}
