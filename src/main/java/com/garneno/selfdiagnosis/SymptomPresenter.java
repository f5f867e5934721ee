/*
 * Fetches the disease data for one body part and sex and uses the reply to drive the symptom list
 * screen. The constructor sets up the model and a Retrofit client. loadAreaDiseaseInfo shows a
 * loading dialog, sends the request, and each callback hides the dialog again. A good reply goes
 * to the model, and its labels reach the view only if the model accepts the data. A network or
 * server failure shows an error layout whose click repeats the same request.
 */
package com.garneno.selfdiagnosis;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.self_api.AreaDiseaseModle;
import com.garneno.support.http.api.self_api.SelfDiagnosisHttpApi;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class SymptomPresenter extends SymptomContract.Presenter {

    private SelfDiagnosisHttpApi selfDiagnosisHttpApi;

    SymptomPresenter(SymptomContract.View pBaseView) {
        super(pBaseView);
        // The model must be set before any request, because onSuccess stores the reply in it and
        // reads the labels back from it.
        setModelImpl(new SymptomModleImpl());
        selfDiagnosisHttpApi = HttpUtils.getInstance().getRetrofit().create(SelfDiagnosisHttpApi.class);
    }

    @Override
    public SymptomListFragment getPView() {
        // This cast requires the view given to the constructor to be a SymptomListFragment; any
        // other view makes every call here throw ClassCastException.
        return (SymptomListFragment) super.getPView();
    }

    @Override
    public void loadAreaDiseaseInfo(final String areaName, final String sex) {

        //部位疾病信息请求
        Call<AreaDiseaseModle> call = selfDiagnosisHttpApi.getAreaDiseaseInfo(PublicHeaderParamsUtils
                .getPublicMap(Arrays.asList("parts", "sex"), Arrays.asList(areaName, sex)));
        // Keys and values are paired by position, so parts goes with areaName and sex with sex.
        // Each of the three callbacks below dismisses this dialog first, so it closes whatever the
        // outcome.
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<AreaDiseaseModle>()
                .setJztNetExecute(new JztNetExecute<AreaDiseaseModle>() {
                    @Override
                    public void onSuccess(Call call, Response<AreaDiseaseModle> response, int flag) {
                        getPView().getBaseAct().delDialog();
                        // Labels are shown only when the model reports that the body was saved;
                        // otherwise the view stays as it was.
                        if (getPModelImpl().savaAreaDiseaseInfo(response.body()))
                            getPView().showData(getPModelImpl().getListLabel());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().getBaseAct().delDialog();
                        setNotNetView(areaName, sex);
                    }

                    @Override
                    public void onSpecial(Response<AreaDiseaseModle> response, int type, int flag) {
                        getPView().getBaseAct().delDialog();
                        setNoServer(areaName, sex);
                    }
                }).build());
    }

    /**
     * Both error layouts keep areaName and sex so the retry resends the original request, which
     * shows the dialog again and restores the main view before the reply arrives.
     */
    private void setNotNetView(final String areaName, final String sex) {
        DefaultLayout defaultLayout = new DefaultLayout(getPView().getContext());
        defaultLayout.setType(DefaultLayout.NET_ERROR);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                loadAreaDiseaseInfo(areaName, sex);
                getPView().showMainView();
            }
        });
        getPView().showDefaultView(defaultLayout);
    }

    private void setNoServer(final String areaName, final String sex) {
        DefaultLayout defaultLayout = new DefaultLayout(getPView().getContext());
        defaultLayout.setType(DefaultLayout.SERVICE_ERROR);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                loadAreaDiseaseInfo(areaName, sex);
                getPView().showMainView();
            }
        });
        getPView().showDefaultView(defaultLayout);
    }
}
