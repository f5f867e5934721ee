/*
 * Drives the article detail screen. Each public method builds a parameter map and enqueues a
 * Retrofit call through a JztNetCallback tagged with one of seven flag constants. The three
 * JztNetExecute callbacks then route the answer back by that flag, and each one first dismisses
 * the activity's dialog. Only the detail response goes through the model and
 * setDetailList/hasData; every other response is passed to the view's setResult together with its
 * flag.
 */
package com.garneno.healthinformationmodule.presenter;

import com.garneno.healthinformationmodule.contract.HealthInformationDetailContract;
import com.garneno.healthinformationmodule.model.impl.HealthInformationDetailModelImpl;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationDetailActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.healthinfo_api.HealthInformationApi;
import com.garneno.support.http.api.healthinfo_api.HealthInformationDetailModel;
import com.garneno.support.http.api.healthinfo_api.IsCollectBean;
import com.garneno.support.http.api.healthinfo_api.JK998BaseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * These are request tags passed to setFlag and compared in the callbacks. Flag 1 alone is handled
 * through the model, while the view's setResult receives flags 2 to 7.
 */
public class HealthInformationDetailPresenter extends HealthInformationDetailContract.Presenter
        implements JztNetExecute {

    /**
     * 获取详情
     */
    public static final int INFROMATION_DETAIL = 1;
    /**
     * 浏览
     */
    public static final int INFROMATION_DETAIL_LOOK = 2;
    /**
     * 点赞
     */
    public static final int INFROMATION_DETAIL_GIVE_UP = 3;
    /**
     * 评论
     */
    public static final int INFROMATION_DETAIL_COMMENT = 4;
    /**
     * 是否收藏
     */
    public static final int INFROMATION_DETAIL_COLLECTION = 5;
    /**
     * 添加收藏
     */
    public static final int INFROMATION_DETAIL_COLLECTION_ADD = 6;
    /**
     * 取消收藏
     */
    public static final int INFROMATION_DETAIL_COLLECTION_DEL = 7;

    /**
     * Each presenter gets its own Retrofit service, created from the shared HttpUtils instance
     * when the presenter is constructed.
     */
    private HealthInformationApi api =
            HttpUtils.getInstance().getRetrofit().
                    create(HealthInformationApi.class);

    public HealthInformationDetailPresenter(HealthInformationDetailContract.View pBaseView) {
        super(pBaseView);
        // The model must be installed here because onSuccess reads it through getPModelImpl for
        // INFROMATION_DETAIL.
        setModelImpl(new HealthInformationDetailModelImpl());
    }

    @Override
    public HealthInformationDetailActivity getPView() {
        // Narrows the base view to the concrete activity that the callbacks call into.
        return (HealthInformationDetailActivity) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        if (flag == INFROMATION_DETAIL) {
            // The body is cast to the detail model type, which matches the
            // Call<HealthInformationDetailModel> enqueued under this flag.
            getPModelImpl().setModel((HealthInformationDetailModel) response.body());
            getPView().setDetailList(getPModelImpl().getDetailList());
            // The argument 1 marks the detail load. The failure and special paths also pass 1, but
            // with false.
            getPView().hasData(getPModelImpl().hasData(), 1);
        } else {
            // Every other flag comes from a Call typed to JK998BaseBean or IsCollectBean.
            // IsCollectBean must be a JK998BaseBean subtype, since onSpecial passes it to
            // setResult.
            getPView().setResult(flag, (JK998BaseBean) response.body());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        if (flag == INFROMATION_DETAIL) {
            getPView().hasData(false, 1);
        } else {
            // On failure the view gets a null bean for non-detail flags, so setResult
            // implementations must handle null.
            getPView().setResult(flag, (JK998BaseBean) null);
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == INFROMATION_DETAIL) {
            getPView().hasData(false, 1);
        } else if (flag == INFROMATION_DETAIL_COLLECTION) {
            IsCollectBean isCollectBean = (IsCollectBean) response.body();
            // For the collection check, the bean's code is set to 1 when the string form of its
            // data contains "1". A null body skips this step and reaches setResult as null.
            if (isCollectBean!=null&&isCollectBean.getData().toString().contains("1")) {
                isCollectBean.setCode(1);
            }
            getPView().setResult(flag, isCollectBean);
        } else {
            getPView().setResult(flag, (JK998BaseBean) response.body());
        }
    }

    @Override
    public void getInformationDetail(int articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        Call<HealthInformationDetailModel> call = api.getInformationDetail(map);
        // Only the detail request calls setHideToast(true); the other requests leave the
        // callback's toast setting as the builder has it.
        call.enqueue(new JztNetCallback<HealthInformationDetailModel>().setJztNetExecute(this).setHideToast(true).setFlag(INFROMATION_DETAIL).build());
    }

    @Override
    public void setInformationDetailLook(int articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        Call<JK998BaseBean> call = api.getInformationDetailLook(map);
        call.enqueue(new JztNetCallback<JK998BaseBean>().setJztNetExecute(this).setFlag(INFROMATION_DETAIL_LOOK).build());
    }

    @Override
    public void setInformationDetailGiveUp(int articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        Call<JK998BaseBean> call = api.setInformationDetailGiveUp(map);
        call.enqueue(new JztNetCallback<JK998BaseBean>().setJztNetExecute(this).setFlag(INFROMATION_DETAIL_GIVE_UP).build());
    }

    @Override
    public void setInformationDetailComment(Map<String, String> map) {
        // The caller supplies the whole parameter map, and nothing is added to it here.
        Call<JK998BaseBean> call = api.setInformationComment(map);
        call.enqueue(new JztNetCallback<JK998BaseBean>().setJztNetExecute(this)
                .setFlag(INFROMATION_DETAIL_COMMENT).build());
    }

    @Override
    public void getInformationDetailCollection(String userId, int articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        // userId is sent under the key memberId, and a null userId goes into the HashMap as a null
        // value.
        map.put("memberId", userId);
        Call<IsCollectBean> call = api.getInformationDetailCollection(map);
        call.enqueue(new JztNetCallback<IsCollectBean>().setJztNetExecute(this).setFlag(INFROMATION_DETAIL_COLLECTION).build());
    }

    @Override
    public void setInformationDetailCollectionAdd(String userId, int articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        map.put("memberId", userId);
        Call<JK998BaseBean> call = api.setInformationDetailCollectionAdd(map);
        call.enqueue(new JztNetCallback<JK998BaseBean>().setJztNetExecute(this).setFlag(INFROMATION_DETAIL_COLLECTION_ADD).build());
    }

    @Override
    public void setInformationDetailCollectionDel(String userId, String articleIds) {
        Map<String, String> map = new HashMap<>();
        // articleIds is sent exactly as given under the plural key, unlike the int articleId used
        // elsewhere.
        map.put("articleIds", articleIds);
        map.put("memberId", userId);
        Call<JK998BaseBean> call = api.getInformationDetailCollectionDel(map);
        call.enqueue(new JztNetCallback<JK998BaseBean>().setJztNetExecute(this).setFlag(INFROMATION_DETAIL_COLLECTION_DEL).build());
    }
}
