/*
 * Home-screen presenter: each public method starts a network request on an io thread, moves the
 * outcome to the main thread and passes it to the HomeView given to the constructor. Each outcome
 * carries an action name, so one pair of view callbacks can tell responses apart. Most methods
 * take that name from the caller, while queryMessageBoxCategory, setLastUnreadMsgToRead and
 * queryLastUnreadMsg use their own method name. Each method returns the Disposable so the caller
 * can cancel the request and stop later calls into the view. parseCityCode tells the view nothing
 * and instead stores a city code in AppConfig.
 */
package com.garneno.kingpharmacist.ui.present;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.teldanix.lib.http.HttpDisposableResponse;
import com.teldanix.lib.http.response.BaseResponse;
import com.teldanix.shopmodule.model.HomeHotWordEntity;
import com.jk.libbase.server.ApiClient;
import com.jk.libbase.utils.AppConfig;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.common.http.server.HealthApiService;
import com.garneno.kingpharmacist.common.http.server.PersonApiService;
import com.garneno.kingpharmacist.common.server.HomeService;
import com.garneno.kingpharmacist.models.DiseaseCenterEntity;
import com.garneno.kingpharmacist.models.HomeCityCodeEntity;
import com.garneno.kingpharmacist.models.HomeMedicalEntity;
import com.garneno.kingpharmacist.models.HomeRecommendEntity;
import com.garneno.kingpharmacist.models.PersonInfoModel;
import com.garneno.kingpharmacist.models.QuickConsultationBean;
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter;
import com.garneno.kingpharmacist.models.RecommendListEntity;
import com.garneno.kingpharmacist.models.TeamDiseaseCenterEntity;
import com.netease.nim.uikit.business.session.entity.MultipleStateEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresent {
    /**
     * Every callback goes to this view, so a request still running after the view is gone will
     * still call it unless its Disposable was disposed.
     */
    public HomeView homeView;

    public HomePresent(HomeView homeView) {
        this.homeView = homeView;
    }

    /**
     * 首页-个人信息查询
     */
    public Disposable getPersonInfo(String actionName) {
        // super.onSuccess and super.onError run before the view is told, so the base response
        // class does its own handling first on both paths.
        return
                ApiClient.getInstance().getApiService(PersonApiService.class)
                        .getPersonInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<PersonInfoModel>() {
                            @Override
                            public void onSuccess(PersonInfoModel model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    /**
     * 首页基础资料信息查询
     */
    public Disposable getBaseInfo(String actionName) {
        // This hits a different endpoint from getPersonInfo but decodes into the same
        // PersonInfoModel, so the view can tell the two apart only by actionName.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .getBaseInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<PersonInfoModel>() {
                            @Override
                            public void onSuccess(PersonInfoModel model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    /**
     * 热词（即搜索关键字）
     */
    public Disposable hotKeyWordQuery(String actionName) {
        // Served by HealthApiService rather than HomeService; the view receives a List of
        // HomeHotWordEntity.
        return
                ApiClient.getInstance().getApiService(HealthApiService.class)
                        .getHotKeyWord()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<List<HomeHotWordEntity>>() {
                            @Override
                            public void onSuccess(List<HomeHotWordEntity> model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    //疾病中心查询
    public Disposable getDisease(String actionName) {
        // The view receives a List of DiseaseCenterEntity under the caller's action name.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .getDisease()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<List<DiseaseCenterEntity>>() {
                            @Override
                            public void onSuccess(List<DiseaseCenterEntity> model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    //首页定位请求
    public Disposable getNearHospitalInfo(String cityCode, String actionName) {
        // cityCode is sent as given; parseCityCode is not applied to it here.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .getNearHospitalInfo(cityCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<HomeMedicalEntity>() {
                            @Override
                            public void onSuccess(HomeMedicalEntity model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    //获取逸站点类型
    public Disposable verifyMultipleJurisdiction(String actionName) {
        // Uses the shared ApiFactory.HOME_API_SERVICE instance, while the other methods get their
        // service from ApiClient.
        return
                ApiFactory.HOME_API_SERVICE
                        .verifyMultipleJurisdiction()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<MultipleStateEntity>() {
                            @Override
                            public void onSuccess(MultipleStateEntity model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    //附近站点
    public Disposable getNearRecommendInfo(String actionName) {
        // These params ask for the first page of up to 10 accounts; the contents request takes
        // none.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "1");
        params.put("size", "10");
        return
                Observable.zip(
                        ApiClient.getInstance().getApiService(HomeService.class)
                                .getNearContents()
                                .onErrorReturn(throwable -> new BaseResponse<>()),
                        ApiClient.getInstance().getApiService(HomeService.class)
                                .getNearAccounts(params)
                                .onErrorReturn(throwable -> new BaseResponse<>()),
                        (response1, response2) -> {
// 结果集的合并，return的是一个Map
                            Map<String, BaseResponse> resultMap = new HashMap<>();
                            // Keys are "contents" and "account". For example, if getNearAccounts
                            // fails, "account" maps to an empty BaseResponse while "contents"
                            // holds the real reply.
                            resultMap.put("contents", response1);
                            resultMap.put("account", response2);
                            return resultMap;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(objectObjectMap -> {
                                    homeView.successAction(objectObjectMap, actionName);
                                },
                                throwable -> {
                                    // Reached only by errors that onErrorReturn does not absorb,
                                    // such as an exception in the combining function; the view
                                    // then gets an empty error string.
                                    homeView.failedAction("", actionName);
                                });
    }


    /**
     * A 12-character code is stored as it is, and the method returns null without a request, so
     * callers must handle a null Disposable. Any other length, for example 6 characters, is sent
     * to cityCode212Code, and the returned areaCode is stored instead.
     */
    public Disposable parseCityCode(String cityCode) {
        if (cityCode.length() == 12) {
            AppConfig.getInstance().setCityParseCode(cityCode);
            return null;
        }
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .cityCode212Code(cityCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<HomeCityCodeEntity>() {
                            @Override
                            public void onSuccess(HomeCityCodeEntity model) {
                                // A null model leaves the stored city code as it was.
                                if (null != model) {
                                    AppConfig.getInstance().setCityParseCode(model.areaCode);
                                }
                            }

                            // A failed lookup is dropped without a trace; the stored code stays
                            // unchanged and the view hears nothing.
                            @Override
                            public void onError(String error) {

                            }
                        });
    }

    //*检测支持的城市
    public Disposable checkSupportCity(Context context, String cityCode, String actionName) {
        // Two requests run in sequence: the city code is first converted, then its area code is
        // checked for support.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .cityCode212Code(cityCode)
                        .flatMap(cityCodeEntityBaseResponse -> {
                            ArrayMap<String, String> params = new ArrayMap<>();
                            String areaCode;
                            // If the conversion reply or its data is null, areaCode becomes the
                            // empty string and the support check still runs with it.
                            if (cityCodeEntityBaseResponse != null && cityCodeEntityBaseResponse.data != null) {
                                areaCode = cityCodeEntityBaseResponse.data.areaCode;
                            } else {
                                areaCode = "";
                            }
                            // One area code fills adCode, cityCode and areaCode alike; channelId
                            // is fixed at "10".
                            params.put("adCode", areaCode);
                            params.put("cityCode", areaCode);
                            params.put("areaCode", areaCode);
                            params.put("channelId", "10");
                            return ApiClient.getInstance().getApiService(HomeService.class)
                                    .checkSupportCity(params);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<HomeRecommendEntity>() {
                            @Override
                            public void onSuccess(HomeRecommendEntity model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });
    }

    /*查询首页未读数信息*/
    public Disposable queryMessageBoxCategory() {
        // The view gets an Integer count under the fixed tag "queryMessageBoxCategory", whatever
        // screen asked.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .querySumUnread()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<Integer>() {
                            @Override
                            public void onSuccess(Integer model) {
                                super.onSuccess(model);
                                homeView.successAction(model, "queryMessageBoxCategory");
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, "queryMessageBoxCategory");
                            }
                        });

    }

    /**
     * 推荐列表
     */
    public Disposable recommendList(String actionName) {
        // The view receives a List of RecommendListEntity under the caller's action name.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .recommendList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<List<RecommendListEntity>>() {
                            @Override
                            public void onSuccess(List<RecommendListEntity> model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });

    }

    /**
     * 推荐疾病中心列表
     */
    public Disposable recommendDiseaseCenterList(String actionName) {
        // Backed by the queryAllDiseaseCenterList endpoint; the view receives a List of
        // RecommendDiseaseCenter.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .queryAllDiseaseCenterList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<List<RecommendDiseaseCenter>>() {
                            @Override
                            public void onSuccess(List<RecommendDiseaseCenter> model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });

    }

    /**
     * 设置未读消息已读
     */
    public Disposable setLastUnreadMsgToRead() {
        // Only success reaches the view, tagged "setLastUnreadMsgToRead"; a failure goes to the
        // base class alone and the view is not told.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .setLastUnreadMsgToRead()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<Object>() {
                            @Override
                            public void onSuccess(Object model) {
                                super.onSuccess(model);
                                homeView.successAction(model, "setLastUnreadMsgToRead");
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                            }
                        });

    }

    /**
     * The view receives a QuickConsultationBean, or the error, under the fixed tag
     * "queryLastUnreadMsg".
     */
    public Disposable queryLastUnreadMsg() {
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .queryLastUnreadMsg()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<QuickConsultationBean>() {
                            @Override
                            public void onSuccess(QuickConsultationBean model) {
                                super.onSuccess(model);
                                homeView.successAction(model, "queryLastUnreadMsg");
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, "queryLastUnreadMsg");
                            }
                        });

    }


    /**
     * 获取药师团队疾病中心
     */
    public Disposable teamDiseaseCenterList(String actionName) {
        // The view receives a List of TeamDiseaseCenterEntity under the caller's action name.
        return
                ApiClient.getInstance().getApiService(HomeService.class)
                        .teamDiseaseCenterList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new HttpDisposableResponse<List<TeamDiseaseCenterEntity>>() {
                            @Override
                            public void onSuccess(List<TeamDiseaseCenterEntity> model) {
                                super.onSuccess(model);
                                homeView.successAction(model, actionName);
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                homeView.failedAction(error, actionName);
                            }
                        });

    }

    //进行中订单数
    public Disposable queryInProgressOrderCount(String action_name) {
        // The view receives an Integer count under action_name, the same way as the other tagged
        // calls.
        return ApiClient.getInstance().getApiService(HomeService.class)
                .queryInProgressOrderCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpDisposableResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer model) {
                        super.onSuccess(model);
                        homeView.successAction(model, action_name);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        homeView.failedAction(error, action_name);
                    }
                });
    }
}
