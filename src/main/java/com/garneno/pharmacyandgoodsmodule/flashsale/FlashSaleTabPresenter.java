/*
 * Loads the list of flash-sale scenes while a dialog is shown on the activity, stores the response
 * in the model, and on a non-empty list hands the model to the view to build one page per scene.
 * The dialog is dismissed in the success, failure and special-response paths, and the failure,
 * special and empty cases hide the tab bar and show a default layout. The activity is taken from
 * the view in the constructor, so the fragment's initView must already have set it.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FlashSaleTabPresenter extends FlashSaleTabContract.Presenter implements JztNetExecute {

    /**
     * api
     */
    private FlashSaleHttpApi api;

    private FlashSaleActivity flashSaleActivity;

    FlashSaleTabPresenter(FlashSaleTabContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(FlashSaleHttpApi.class);
        setModelImpl(new FlashSaleTabModelImpl());
        // getBaseAct returns the activity field that the fragment sets in initView.
        flashSaleActivity = getPView().getBaseAct();
    }

    @Override
    protected void executeDataToView(int type) {
    }

    @Override
    public void startToloadData() {
        flashSaleActivity.showDialog();
        Call<FlashSaleNoBean> call = api
                .getFlashSaleNoList(new HashMap<String, Object>() {{
                    putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                }});
        call.enqueue(new JztNetCallback<FlashSaleNoBean>().setJztNetExecute(this).setFlag(1).build());
    }

    private void initLayout() {
        getPView().setViewpager((FlashSaleTabModelImpl) getPModelImpl());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                flashSaleActivity.delDialog();
                FlashSaleNoBean bean = (FlashSaleNoBean) response.body();
                getPModelImpl().setModel(bean);
                // An empty scene list shows the empty layout instead of building pages.
                if (bean.getData().size() > 0) {
                    initLayout();
                    getPView().showDefaultLayout(-1, false);
                    // A single scene leaves the tab bar hidden; two or more show it.
                    getPView().showTab(bean.getData().size() > 1);
                } else {
                    getPView().showDefaultLayout(8, true);
                    getPView().showTab(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Any failure hides the tabs and shows the error layout, whose retry button makes the
        // fragment reload.
        getPView().showTab(false);
        flashSaleActivity.delDialog();
        getPView().showDefaultLayout(2, true);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // A non-success response is handled like a failure, but with a different default-layout
        // type.
        getPView().showTab(false);
        flashSaleActivity.delDialog();
        getPView().showDefaultLayout(1, true);
    }

    /**
     * Narrows the view to the fragment so setViewpager and getBaseAct can be called.
     */
    @Override
    public FlashSaleTabFragment getPView() {
        return (FlashSaleTabFragment) super.getPView();
    }
}
