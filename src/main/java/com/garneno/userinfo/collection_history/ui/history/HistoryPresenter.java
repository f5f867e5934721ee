/*
 * Drives the history list screen: it turns view events into calls on a Retrofit history API, feeds
 * the responses into its own HistoryModelImpl, and then tells the HistoryFragment what to show.
 * Initial load, pull-to-refresh and load-more all request history pages with parameters that the
 * model builds from its current rows. Their callbacks choose between the adapter, empty, no-server
 * and no-network views. Deleting one row, the selected rows or everything is sent to the server
 * first, and the model and view change only in the success callback. Selection is stored as a flag
 * on each row and toggled here, and the view's select-all state is switched when the last
 * unselected row is picked or a row is unpicked.
 */
package com.garneno.userinfo.collection_history.ui.history;

import android.content.DialogInterface;
import android.content.Intent;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.collection_api.Collection_History_HttpApi;
import com.garneno.support.http.api.collection_api.Goods;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.collection_history.ui.DelectDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryPresenter extends HistoryContract.Presenter {


    /**
     * Retrofit proxy for the history endpoints, created once per presenter.
     */
    private Collection_History_HttpApi apiNew;


    HistoryPresenter(HistoryContract.View pView) {

        super(pView);

        // The proxy is built from the shared Retrofit instance of HttpUtils. Each presenter gets a
        // new model, so the list state belongs to this presenter alone.
        apiNew = HttpUtils.getInstance().getRetrofit().create(Collection_History_HttpApi.class);

        setModelImpl(new HistoryModelImpl());
    }


    @Override
    public void initLoadData() {
        // The list is emptied before the parameters are built. As a result getDataParm asks for
        // page 1 here, and saveData has a list to append to.
        getPModelImpl().clear2initData();


        Call<Goods> call = apiNew.getHistoryGoods(getPModelImpl().getDataParm());

        // The dialog is shown after the call is built. It is closed first thing in each of the
        // three callbacks below, whatever the outcome.
        getPView().getBaseAct().showDialog();

        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Goods>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                getPView().getBaseAct().delDialog();
                // A body of another type, or a null body, falls through with no view change other
                // than closing the dialog.
                if (response.body() instanceof Goods) {
                    Goods goods = (Goods) response.body();
                    if (getPModelImpl().isCompleteData(goods)) {
                        if (getPModelImpl().isEmpty(goods)) {
                            // An empty page switches to the no-data state and leaves the model
                            // untouched.
                            getPView().hasData(false, 19);
                            return;
                        }
                        if (getPModelImpl().saveData(goods)) {
                            getPView().initAdapter(getPModelImpl());
                            return;
                        }
                    }

                    //服务器返回数据不完整
                    getPView().noServerView();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
                getPView().noNetView();
            }

            @Override
            public void onSpecial(Response<Goods> response, int type, int flag) {
                // Every special response closes the dialog. Only one whose message contains the
                // empty-data text switches to the no-data state, and any other leaves the screen
                // unchanged.
                getPView().getBaseAct().delDialog();
                //服务器data为空
                if (response.body().getMsg().contains("为空")) {
                    getPView().hasData(false, 19);
                }

            }

        }).setHideToast(true).build());
    }

    @Override
    public void refreshData() {

        // A refresh always asks for page 1 with the standard page size, whatever is already
        // loaded. The model replaces its rows only when a usable page arrives.
        Call<Goods> call = apiNew.getHistoryGoods(getPModelImpl().getRefreshDataParm());

        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Goods>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {

                // The swipe spinner is stopped in every callback, so a failed refresh keeps the
                // old rows on screen.
                getPView().cancalSwipeRefreshView();

                if (response.body() instanceof Goods) {
                    Goods goods = (Goods) response.body();
                    if (getPModelImpl().isCompleteData(goods)) {
                        if (getPModelImpl().isEmpty(goods)) {
                            getPView().hasData(false, 19);
                            return;
                        }
                        // initAdapter is called again with the model, the same way as after the
                        // first load.
                        if (getPModelImpl().refreshData(goods)) {
                            getPView().initAdapter(getPModelImpl());
                            return;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().cancalSwipeRefreshView();
            }

            @Override
            public void onSpecial(Response<Goods> response, int type, int flag) {
                getPView().cancalSwipeRefreshView();
                //服务器data为空
                if (response.body().getMsg().contains("为空")) {
                    getPView().hasData(false, 19);
                }

            }

        }).setHideToast(true).build());

    }


    @Override
    public void loadMoreData() {

        // The page number comes from how many real rows are loaded. After a delete has shrunk the
        // list, this asks for the page where the new count falls.
        Call<Goods> call = apiNew.getHistoryGoods(getPModelImpl().getDataParm());

        call.enqueue(new JztNetCallback<Goods>().setTag(getPView().TAG).setJztNetExecute(
                new JztNetExecute<Goods>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {

                        // Checks that the fragment's activity still exists and is not finishing
                        // before the dialog is touched, because this asynchronous callback can
                        // arrive after the screen is gone.
                        if (getPView()!=null&&getPView().getBaseAct()!=null
                                &&!getPView().getBaseAct().isFinishing()) {

                            getPView().getBaseAct().delDialog();
                        }
                        if (response.body() instanceof Goods) {
                            Goods goods = (Goods) response.body();
                            // All three checks must pass. saveData has already appended the page
                            // and a new footer by the time the view refreshes.
                            if (getPModelImpl().isCompleteData(goods)
                                    && !getPModelImpl().isEmpty(goods)
                                    && getPModelImpl().saveData(goods)) {
                                getPView().refreshDataView();
                                return;
                            }
                        }

                        //无效的数据
                        getPModelImpl().setLoadMoreAgain();
                        // The model is changed first and the adapter is notified second, so the
                        // adapter redraws the list without the loading footer.
                        getPView().notifyAdapter();


                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {

                        // A failure restores the list the same way. The row count, and with it the
                        // requested page, stays unchanged for the next attempt.
                        getPModelImpl().setLoadMoreAgain();
                        getPView().notifyAdapter();

                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        //再次设置一样 保证不会影响数据的获取
                        getPModelImpl().setLoadMoreAgain();
                        getPView().notifyAdapter();
                    }
                }).build());

    }

    /**
     * 删除指定商品 传递入参
     *
     * @param index 索引值
     */
    @Override
    public void delectOneGoods(final int index) {

        // The parameters are read from the row at index before the request is sent, while the row
        // is still in the list.
        Call<EmptyDataModel> call = apiNew.delectHistoryGoods(getPModelImpl().getDelectDataParm(index));

        getPView().getBaseAct().showDialog();

        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {

                        getPView().getBaseAct().delDialog();
                        // The model row is removed before the view is told, so both agree on the
                        // index. If only footers remain afterwards, the empty view is shown.
                        getPModelImpl().delectData(index);
                        getPView().delectItemView(index);
                        if (getPModelImpl().isNoData()) {
                            getPView().noDataView();
                        }
                        //埋点
                        if (ZhugeUtils.getInstance() != null) {
                            //普通事件
                            ZhugeUtils.getInstance().eventTrack("删除成功", null, null);
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        // A failed delete only closes the dialog and records the failure event,
                        // and the row stays in the list.
                        getPView().getBaseAct().delDialog();
                        //埋点
                        if (ZhugeUtils.getInstance() != null) {
                            //普通事件
                            ZhugeUtils.getInstance().eventTrack("删除失败", null, null);
                        }
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().getBaseAct().delDialog();
                        //埋点
                        if (ZhugeUtils.getInstance() != null) {
                            //普通事件
                            ZhugeUtils.getInstance().eventTrack("删除失败", null, null);
                        }
                    }
                }).build());

    }

    /**
     * 删除UI上选中商品
     */
    @Override
    public void delectGoods() {

        // When the view is in select-all state, the delete goes through a confirmation dialog and
        // the all-delete endpoint instead of sending a list of ids.
        if (getPView().isSelectAll()) {
            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //确认后删除全部
                    delectAllGoods();
                }
            });
        } else {
            // Null means no real row is selected. That leads to the toast below instead of a
            // request.
            Map<String, String> para = getPModelImpl().getDelectDataParm();
            //传递参数到网络层
            if (para != null) {
                Call<EmptyDataModel> call = apiNew.delectHistoryGoods(para);
                getPView().getBaseAct().showDialog();
                call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().getTag())
                        .setJztNetExecute(
                                new JztNetExecute<EmptyDataModel>() {
                                    @Override
                                    public void onSuccess(Call call, Response response, int flag) {
                                        getPView().getBaseAct().delDialog();
                                        // The selected rows are removed locally only after the
                                        // server has accepted the delete, and then the whole list
                                        // is refreshed.
                                        getPModelImpl().delectData();
                                        getPView().refreshDataView();
                                        //全部删除
                                        if (getPModelImpl().isNoData()) {
                                            getPView().noDataView();

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, Throwable t, int flag) {
                                        getPView().getBaseAct().delDialog();
                                    }

                                    @Override
                                    public void onSpecial(Response response, int type, int flag) {
                                        getPView().getBaseAct().delDialog();
                                    }
                                }).build());
            } else {
                ToastUtil.showToast("请至少勾选一个商品", Toast.LENGTH_SHORT);
            }
        }

    }


    /**
     * 全部删除商品
     */
    @Override
    public void delectAllGoods() {

        //全部删除可以传递任意参数
        Call<EmptyDataModel> call = apiNew.delectAllHistoryGoods(true);
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().getTag()).setJztNetExecute(
                new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        getPView().getBaseAct().delDialog();
                        // On success the no-data view is shown before the model is cleared. On
                        // failure neither of them changes.
                        getPView().noDataView();
                        getPModelImpl().delectAll();

                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().getBaseAct().delDialog();
                    }
                }).build());

    }


    /**
     * 选择商品
     */
    @Override
    public void selectGoods(int index) {
        //选择商品
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        // Footer rows ignore taps. Only real rows toggle their 0/1 selected flag.
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            if (dataBean.getIsSelected() != 1) {
                dataBean.setIsSelected(1);
                // When this selects the last unselected row, the view switches to select-all and
                // the single-row refresh is skipped.
                if (isSelectAll(getPModelImpl().getListData())) {

                    getPView().selectAllItem(true);
                    return;

                }

            } else {
                dataBean.setIsSelected(0);
                // Unselecting any row while the view is in select-all turns that state off.
                // Otherwise only this row is redrawn.
                if (getPView().isSelectAll()) {
                    getPView().selectAllItem(false);
                    return;
                }
            }
            getPView().refreshDataView(index);
        }

    }


    /**
     * 判断是否全选
     *
     * @param alldatas 数据源
     * @return
     */
    private boolean isSelectAll(List<Goods.DataBean> alldatas) {
        // The rows count as all selected only when the list ends with an end footer, meaning the
        // rows held reach the server total. For example, 3 selected rows plus an end footer give
        // true, and 10 selected rows followed by a loading footer give false. The list must not be
        // empty.
        if (alldatas.get(alldatas.size() - 1).getViewType() == Goods.ViewType.EndView) {
            for (Goods.DataBean dataBean : alldatas) {
                if (dataBean.getViewType() == Goods.ViewType.NormalView && dataBean.getIsSelected() == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * 全部选中
     */
    @Override
    public void selectAllGoods(boolean isSelect) {

        // Only forwards the choice to the view. The rows' selected flags are not changed here.
        getPView().selectAllItem(isSelect);

    }


    /**
     * 跳转到商品详情页面
     *
     * @param index
     */
    @Override
    public void intoGoods(int index) {
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        // Only real rows open the details page. The analytics event is sent before navigation when
        // the tracker exists.
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            //埋点
            if (ZhugeUtils.getInstance() != null) {
                //普通事件
                List<String> keyList = Arrays.asList("药品名称");
                List<String> vluesList = Arrays.asList("" + dataBean.getGoodsName());
                ZhugeUtils.getInstance().eventTrack("进入商品详情页_浏览历史页", keyList, vluesList);
            }
            // The router result is cast to an Intent and filled with the ids, as strings, and the
            // picture before the fragment starts it.
            Intent intent = (Intent) Router.invoke(getPView().getBaseAct(), "melralia://jzt.jump.com/goods");
            intent.putExtra("goodsId", "" + dataBean.getGoodsId());
            intent.putExtra("pharmacyId", "" + dataBean.getPharmacyId());


            intent.putExtra("goodslistimg", dataBean.getGoodsPic());
            getPView().startActivity(intent);

        }

    }

    @Override
    public void onRowLongClicked(final int index) {

        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        // A long press on a real row opens a delete dialog. Its callback deletes that row using
        // the index captured at the time of the press.
        if (dataBean.getViewType() == Goods.ViewType.NormalView){
            DelectDialog delectDialog = new DelectDialog();

            delectDialog.show(getPView().getFragmentManager(), "delectDialog");

            delectDialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    delectOneGoods(index);
                }
            });

        }



    }


    /**
     * Narrows the base view to HistoryFragment so that fragment calls such as getBaseAct and
     * getFragmentManager are available. A view of any other type would throw ClassCastException
     * here.
     */
    @Override
    public HistoryFragment getPView() {

        return (HistoryFragment) super.getPView();
    }
}
