/*
 * Drives a favourites list screen by sending Retrofit requests through `apiNew` and routing the
 * results between the model returned by `getPModelImpl()` and the fragment returned by
 * `getPView()`. Loading comes in three forms: a first load, a swipe refresh and load-more. Each
 * one picks its request parameters from the model, enqueues an asynchronous call and then updates
 * the model or the view in the callback. Deleting one row, the checked rows or everything changes
 * the model and view only after the server accepts the request. Row selection, select-all, opening
 * a goods page and long-press deletion all read the model's list by adapter index.
 */
package com.garneno.userinfo.collection_history.ui.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.collection_api.Collection_History_HttpApi;
import com.garneno.support.http.api.collection_api.Goods;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.collection_history.ui.DelectDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CollectionPresenter extends CollectionContract.Presenter {
    /**
     * Built once in the constructor from the shared Retrofit instance, and used by every request
     * in this presenter.
     */
    private Collection_History_HttpApi apiNew;
    /**
     * Installs the model before any other method can run, because every method reads its state
     * through `getPModelImpl()`.
     */
    CollectionPresenter(CollectionContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new CollectionModelImpl());
        apiNew = HttpUtils.getInstance().getRetrofit().create(Collection_History_HttpApi.class);
    }

    /**
     * A loading dialog is shown before the call is enqueued, and every callback branch closes it
     * with `delDialog`.
     */
    @Override
    public void initLoadData() {
        // Resets the model before `getDataParm` runs, so the parameters are built from a cleared
        // state rather than from the list already held.
        getPModelImpl().clear2initData();
        Call<Goods> call = apiNew.getCollectionGoods(getPModelImpl().getDataParm());
        getPView().getBaseAct().showDialog();
        // `setHideToast(true)` below suppresses the callback's toasts for this request, so the
        // view calls here are the only feedback the user gets.
        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Goods>() {
            @Override
            public void onSuccess(Call call, Response<Goods> response, int flag) {
                getPView().getBaseAct().delDialog();
                // `instanceof` is also false for a null body, so a null body closes the dialog and
                // changes nothing else.
                if(response.body() instanceof Goods){
                    Goods httpData = response.body();
                    // Data that is incomplete, or that `saveData` rejects, falls through to the
                    // server error view. Complete but empty data shows the no-data state with code
                    // 18.
                    if(getPModelImpl().isCompleteData(httpData)){
                        if(getPModelImpl().isEmpty(httpData)){
                            getPView().hasData(false,18);
                            return;
                        }
                        if(getPModelImpl().saveData(httpData)){
                            getPView().initAdapter(getPModelImpl());
                            return;
                        }
                    }
                    getPView().noServerView();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
                getPView().noNetView();
                getPView().hasData(false,2);
            }

            @Override
            public void onSpecial(Response<Goods> response, int errorCode, int flag) {
                getPView().getBaseAct().delDialog();
                if(response.body().getMsg().contains("收藏为空")){
                    getPView().hasData(false,18);
                }
            }
        }).setHideToast(true).build());
    }

    /**
     * Uses `getRefreshDataParm` and shows no dialog; every callback stops the swipe indicator.
     * Unlike the first load, incomplete data or a rejected refresh leaves the current list and
     * view untouched.
     */
    @Override
    public void refreshData() {
        Call<Goods> call = apiNew.getCollectionGoods(getPModelImpl().getRefreshDataParm());
        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Goods>() {
            @Override
            public void onSuccess(Call call, Response<Goods> response, int flag) {
                getPView().cancalSwipeRefreshView();
                if(response.body() instanceof Goods){
                    Goods httpData = response.body();
                    if(getPModelImpl().isCompleteData(httpData)){
                        if(!getPModelImpl().isEmpty(httpData)){
                            if(getPModelImpl().refreshData(httpData)){
                                getPView().initAdapter(getPModelImpl());
                            }
                        }else{
                            getPView().hasData(false,18);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().cancalSwipeRefreshView();
            }

            @Override
            public void onSpecial(Response<Goods> response, int errorCode, int flag) {
                getPView().cancalSwipeRefreshView();
                if(response.body().getMsg().contains("收藏为空")){
                    getPView().hasData(false,18);
                }
            }
        }).setHideToast(true).build());
    }

    /**
     * Reuses `getDataParm` without the reset done in `initLoadData`, so the request is built from
     * whatever state the model already holds. No `setHideToast` is set, so the callback's default
     * toasts apply.
     */
    @Override
    public void loadMoreData() {
        Call<Goods> call = apiNew.getCollectionGoods(getPModelImpl().getDataParm());
        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Goods>() {
            @Override
            public void onSuccess(Call call, Response<Goods> response, int flag) {
                getPView().getBaseAct().delDialog();
                if (response.body() instanceof Goods) {
                    Goods httpData = response.body();
                    if(getPModelImpl().isCompleteData(httpData)){
                        if (!getPModelImpl().isEmpty(httpData)) {
                            // The appended page is shown only when `saveData` accepts it. Every
                            // other path ends in the retry reset below.
                            if (getPModelImpl().saveData(httpData)) {
                                getPView().refreshDataView();
                                return;
                            }
                        }
                    }
                }
                // A null body, incomplete or empty data, or a rejected save all reset the
                // load-more state so it can be triggered again, then the adapter is redrawn.
                getPModelImpl().setLoadMoreAgain();
                getPView().notifyAdapter();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPModelImpl().setLoadMoreAgain();
                getPView().notifyAdapter();
            }

            @Override
            public void onSpecial(Response response, int errorCode, int flag) {
                getPModelImpl().setLoadMoreAgain();
                getPView().notifyAdapter();
            }
        }).build());
    }


    /**
     * `index` is final so the callbacks can use it. The model row is removed before its view item,
     * and the no-data flag is computed from the model after the removal. On failure only the
     * dialog is closed and the row stays.
     */
    @Override
    public void delectOneGoods(final int index) {
        Call<EmptyDataModel> call = apiNew.delectCollectionGoods(getPModelImpl().getDelectDataParm(index));
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                getPView().getBaseAct().delDialog();
                getPModelImpl().delectData(index);
                getPView().delectItemView(index);
                getPView().hasData(!getPModelImpl().isNoData(),18);
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int errorCode, int flag) {
                getPView().getBaseAct().delDialog();
            }
        }).build());

    }

    /**
     * With select-all on, the user confirms in a dialog and then everything is deleted through
     * `delectAllGoods`. Otherwise the parameters come from the model's checked rows.
     */
    @Override
    public void delectGoods() {
        if(getPView().isSelectAll()){
            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    delectAllGoods();
                }
            });
        }else{
            Map<String,String> para = getPModelImpl().getDelectDataParm();
            // A null map means there is nothing to send, so a short toast is shown and no request
            // is made.
            if(para != null){
                Call<EmptyDataModel> call = apiNew.delectCollectionGoods(para);
                getPView().getBaseAct().showDialog();
                call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().getTag()).setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                        getPView().getBaseAct().delDialog();
                        // The model drops its checked rows first, so that `refreshDataView` and
                        // `isNoData` both see the reduced list.
                        getPModelImpl().delectData();
                        getPView().refreshDataView();
                        getPView().hasData(!getPModelImpl().isNoData(),18);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int errorCode, int flag) {
                        getPView().getBaseAct().delDialog();
                    }
                }).build());
            }else{
                ToastUtil.showToast("请至少勾选一个商品",Toast.LENGTH_SHORT);
            }

        }
    }

    /**
     * Sends the delete-all flag as true. On success the model is emptied and the no-data state
     * with code 18 is shown without checking the model.
     */
    @Override
    public void delectAllGoods() {
        Call<EmptyDataModel> call = apiNew.delectAllCollectionGoods(true);
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().getTag()).setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                getPView().getBaseAct().delDialog();
                getPModelImpl().delectAll();
                getPView().hasData(false,18);
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int errorCode, int flag) {
                getPView().getBaseAct().delDialog();
            }
        }).build());
    }

    /**
     * Only `NormalView` rows toggle. Example: there are three normal rows followed by an
     * `EndView`, and rows 0 and 1 are checked. Checking row 2 makes `isSelectAll` true, so the
     * view switches select-all on and returns without refreshing row 2 alone. Unchecking any row
     * while select-all is on switches it off instead. In every other case only the touched row is
     * redrawn.
     */
    @Override
    public void selectGoods(int index) {
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        if(dataBean.getViewType() == Goods.ViewType.NormalView){

            if(dataBean.getIsSelected() != 1){
                dataBean.setIsSelected(1);
                if(isSelectAll(getPModelImpl().getListData())){
                    getPView().selectAllItem(true);
                    return;
                }
            }else{
                dataBean.setIsSelected(0);
                if(getPView().isSelectAll()){
                    getPView().selectAllItem(false);
                    return;
                }
            }
            getPView().refreshDataView(index);

        }
    }
    private boolean isSelectAll(List<Goods.DataBean> alldatas){
        // only a fully loaded list (ending with the end view) can count as all selected
        if(alldatas.get(alldatas.size() - 1).getViewType() == Goods.ViewType.EndView){
            // Non-normal rows are skipped, so the result is true only when every `NormalView` row
            // has a non-zero `isSelected`.
            for(Goods.DataBean dataBean: alldatas){
                if(dataBean.getViewType() == Goods.ViewType.NormalView&&dataBean.getIsSelected() == 0){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the flag straight to the view, which applies it to the rows.
     */
    @Override
    public void selectAllGoods(boolean isSelect) {
        getPView().selectAllItem(isSelect);
    }

    @Override
    public void intoGoods(int index) {

            Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        // Non-normal rows ignore taps. The tracking event is sent only when the tracker instance
        // is non-null, and it records the goods name as its single property.
        if(dataBean.getViewType() == Goods.ViewType.NormalView){
            if(ZhugeUtils.getInstance() != null){
                ZhugeUtils.getInstance();
                ZhugeUtils.eventTrack("进入商品详情页_收藏列表页", Arrays.asList("药品名称"),Arrays.asList(""+ dataBean.getGoodsName()));
            }

            // The router's result is cast to `Intent` and filled with string extras built by
            // concatenation, so a numeric id is sent as its decimal text; the picture value is
            // passed as is.
            Intent intent = (Intent) Router.invoke(getPView().getBaseAct(),"melralia://jzt.jump.com/goods");
            intent.putExtra("goodsId",""+ dataBean.getGoodsId());
            intent.putExtra("pharmacyId",""+ dataBean.getPharmacyId());
            intent.putExtra("goodslistimg",dataBean.getGoodsPic());

            getPView().startActivity(intent);
        }
    }

    /**
     * The dialog is shown and then given its callback. Confirming deletes the row at the index
     * captured when the long press happened, not the row's current position.
     */
    @Override
    public void onRowLongClicked(final int index) {
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        if(dataBean.getViewType() == Goods.ViewType.NormalView){
            final DelectDialog delectDialog = new DelectDialog();
            delectDialog.show(getPView().getFragmentManager(),"delectDialog");
            delectDialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    delectOneGoods(index);
                }
            });

        }

    }

    /**
     * Narrows the base view to `CollectionFragment` so this class can reach fragment members such
     * as `TAG`, `getBaseAct` and `getFragmentManager`. The cast throws `ClassCastException` if the
     * base view is any other type.
     */
    @Override
    public CollectionFragment getPView() {
        return (CollectionFragment) super.getPView();
    }
}
