/*
 * Wraps account and disease-info requests so that each returns an Observable that runs the request
 * on the io scheduler and delivers results on the Android main thread. Callers only need to
 * subscribe, since nothing is sent until they do. The class keeps no state and needs no call
 * order.
 */
package com.garneno.kingpharmacist.common.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.AccountData;
import com.garneno.kingpharmacist.models.AccountEntity;
import com.garneno.kingpharmacist.models.DiseaseLookEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountServer {




    /**
     * 账户信息
     * @return
     */
    public Observable<BaseResponse<AccountEntity>> getAccountEntity(){
        // subscribeOn moves the network call onto an io thread and observeOn hands emissions back
        // to the main thread, so subscribers can update views directly.
        return ApiFactory.BASIC_API_SERVICE
                .getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }






    public Observable<BaseResponse<DiseaseLookEntity>> addDiseaseInfo(DiseaseLookEntity entity){
        return ApiFactory.BASIC_API_SERVICE
                .addDiseaseInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    public Observable<BaseResponse<Object>> deleteDiseaseInfo(String uuid){
        return  ApiFactory.BASIC_API_SERVICE
                .deleteDiseaseForAccount(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * 退出登录
     * @return
     */
    public Observable<BaseResponse<Object>> appLogout(){
        // Logout goes through the ApiFactory in com.jk.libbase.http rather than the ApiFactory
        // imported for the other requests, so it may use a differently configured service.
        return  com.jk.libbase.http.ApiFactory.BASIC_API_SERVICE
                .appLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    //更新账户信息
    public Observable<BaseResponse<AccountData>> updateAccount(AccountData request){
        return ApiFactory.BASIC_API_SERVICE
                .updateAccount(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
