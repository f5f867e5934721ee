/*
 * Turns list-screen actions into Retrofit requests whose parameters come from a
 * CollectionModelImpl; each callback updates that model and then tells the view what to show.
 * Initial load, refresh and load-more call the same endpoint. They differ in the offset they send
 * and in whether the model appends or replaces rows. Deleting one row, the selected rows or
 * everything follows one pattern: show a progress dialog, send the request, and change the local
 * list only on success so it matches the server. Every callback casts the view to
 * CollectionFragment, so this presenter works only with that fragment.
 */
package com.garneno.collection_history_module.ui.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.collection_history_module.httpapi.Collection_History_HttpApi;
import com.garneno.collection_history_module.model.Goods;
import com.garneno.collection_history_module.model.Goods.DataBean;
import com.garneno.collection_history_module.ui.DelectDialog;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CollectionPresenter extends CollectionContract.Presenter {

    /**
     * Retrofit service created once per presenter from the shared HttpUtils_2 client.
     */
    private Collection_History_HttpApi collection_history_httpApi;

    /**
     * The model is installed here, before any request can run, because every method reads
     * parameters and rows through getPModelImpl.
     */
    public CollectionPresenter(CollectionContract.View baseView) {
        super(baseView);
        //初始化modelImpl
        this.setModelImpl(new CollectionModelImpl());
        //初始化api
        collection_history_httpApi = HttpUtils_2.getInstance().getRetrofit().create(Collection_History_HttpApi.class);
    }

    /**
     * 初次加载
     */
    @Override
    public void initLoadData() {
        //初始化数据
        getPModelImpl().clear2initData();
        //加载数据
        Call<Goods> call = collection_history_httpApi.getCollectionGoods(((CollectionContract.ModleImpl) getPModelImpl()).getDataParm());
        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();

        // The model was emptied just before getDataParm, so this request starts at offset 0. The
        // dialog shown above is dismissed at the start of each callback.
        call.enqueue(
                new JztNetCallback<Goods>()
                        .setTag(((CollectionFragment) getPView().getViewSelf().get()).TAG)
                        .setJztNetExecute(new JztNetExecute() {
                            @Override
                            public void onSuccess(Call call1, Response response, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                // A body of any other type only dismisses the dialog and leaves
                                // the view as it was.
                                if (response.body() instanceof Goods) {
                                    Goods datas = (Goods) response.body();
                                    //判断数据是否完整
                                    if (getPModelImpl().isCompleteData(datas)) {
                                        //判断是否没有数据
                                        if (getPModelImpl().isEmpty(datas)) {
                                            // An empty response passes 1 to hasData; onFailure
                                            // passes 2.
                                            getPView().hasData(false,1);
                                            return;
                                        } else {
                                            //缓存数据
                                            if (getPModelImpl().saveData(datas)) {
                                                //初始化列表
                                                getPView().initAdapter(getPModelImpl());
                                                // saveData repeats the two checks made above, so a
                                                // complete, non-empty response is always saved.
                                                // noServerView below is therefore reached when
                                                // pagination is missing.
                                                return;
                                            }
                                        }
                                    }
                                    //数据不完整为服务异常反馈
                                    getPView().noServerView();
                                }
                            }

                            @Override
                            public void onFailure(Call call1, Throwable t, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                //无网络反馈
                                getPView().noNetView();
                                // A failure shows both the no-network view and the no-data state.
                                getPView().hasData(false,2);
                            }

                            // onSpecial only dismisses the dialog; no view state changes.
                            @Override
                            public void onSpecial(Response response, int i, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            }
                        })
                        .build());
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Refresh requests offset 0 and shows no progress dialog; the swipe indicator is stopped
        // in every callback instead.
        Call<Goods> call = collection_history_httpApi.getCollectionGoods(((CollectionContract.ModleImpl) getPModelImpl()).getRefreshDataParm());
        //加载数据
        call.enqueue(
                new JztNetCallback<Goods>()
                        .setTag(((CollectionFragment) getPView().getViewSelf().get()).TAG)
                        .setJztNetExecute(new JztNetExecute() {
                            @Override
                            public void onSuccess(Call call1, Response response, int flag) {
                                getPView().cancalSwipeRefreshView();
                                if (response.body() instanceof Goods) {
                                    Goods datas = (Goods) response.body();
                                    //判断数据是否完整
                                    if (getPModelImpl().isCompleteData(datas)) {
                                        //判断是否没有数据
                                        if (getPModelImpl().isEmpty(datas)) {
                                            getPView().hasData(false,1);
                                            return;
                                        } else {
                                            //缓存数据
                                            if (getPModelImpl().refreshData(datas)) {
                                                //初始化列表
                                                getPView().initAdapter(getPModelImpl());
                                                // The model replaces rows only after validation, so
                                                // an incomplete or failing refresh keeps the current
                                                // list. Unlike the initial load, incomplete data
                                                // shows no server-error view here.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call call1, Throwable t, int flag) {
                                getPView().cancalSwipeRefreshView();
                            }

                            @Override
                            public void onSpecial(Response response, int i, int flag) {
                                getPView().cancalSwipeRefreshView();
                            }
                        })
                        .build());

    }

    @Override
    public void loadMoreData() {
        //加载更多数据
        Call<Goods> call = collection_history_httpApi.getCollectionGoods(((CollectionContract.ModleImpl) getPModelImpl()).getDataParm());
        // getDataParm counts the goods rows held without the marker. Example: 10 goods plus
        // LoadIngView sends currentRows 10 and needsRows 10, asking the server for the rows after
        // those 10.
        call.enqueue(
                new JztNetCallback<Goods>()
                        .setTag(((CollectionFragment) getPView().getViewSelf().get()).TAG)
                        .setJztNetExecute(new JztNetExecute() {
                            @Override
                            public void onSuccess(Call call1, Response response, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                if (response.body() instanceof Goods) {
                                    Goods datas = (Goods) response.body();
                                    if (getPModelImpl().isCompleteData(datas) && !getPModelImpl().isEmpty(datas)) {
                                        // saveData removes the old LoadIngView marker and appends
                                        // a new marker, so the view is redrawn rather than
                                        // rebuilt.
                                        if (getPModelImpl().saveData(datas)) {
                                            //刷新数据
                                            getPView().refreshDataView();
                                            return;
                                        }
                                    }

                                }
                                // Any outcome except a saved page resets the loading flag on the
                                // LoadIngView row; the failure and special callbacks do the same.
                                getPModelImpl().setLoadMoreAgain();
                            }

                            @Override
                            public void onFailure(Call call1, Throwable t, int flag) {
                                getPModelImpl().setLoadMoreAgain();
                            }

                            @Override
                            public void onSpecial(Response response, int i, int flag) {
                                getPModelImpl().setLoadMoreAgain();
                            }
                        })
                        .build());

    }

    /**
     * 删除单个商品
     */
    @Override
    public void delectOneGoods(final int position) {
        // Parameters come from the row at position before the request is sent, and the row is
        // removed only in onSuccess. position is final because the callbacks use it later.
        Call<EmptyDataModel> call = collection_history_httpApi.delectCollectionGoods(((CollectionContract.ModleImpl) getPModelImpl()).getDelectDataParm(position));
        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        call.enqueue(
                new JztNetCallback<EmptyDataModel>()
                        .setTag(((CollectionFragment) getPView().getViewSelf().get()).TAG)
                        .setJztNetExecute(new JztNetExecute() {
                            @Override
                            public void onSuccess(Call call1, Response response, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                //删除数据
                                getPModelImpl().delectData(position);
                                //刷新列表
                                getPView().delectItemView(position);
                                // hasData gets false once no goods rows remain, even if a marker
                                // row is still in the list.
                                getPView().hasData(!getPModelImpl().isNoData(),1);
                            }

                            // On failure the local list is left untouched, so it still matches the
                            // server.
                            @Override
                            public void onFailure(Call call1, Throwable t, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            }

                            @Override
                            public void onSpecial(Response response, int i, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            }
                        })
                        .build());
    }

    /**
     * 删除多个收藏商品
     */
    @Override
    public void delectGoods() {
        // In select-all state, deletion asks for confirmation and uses the delete-all endpoint
        // instead of sending every id.
        if (getPView().isSelectAll()) {
            //弹出是否删除全部商品收藏的提示框
            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only when the dialog's button is clicked; closing the dialog any other
                    // way sends nothing.
                    delectAllGoods();
                }
            });
        } else {
            Map<String, String> parm = ((CollectionContract.ModleImpl) getPModelImpl()).getDelectDataParm();
            // A null map means no goods row is selected, so no request is sent and a toast is
            // shown instead.
            if (parm != null) {
                Call<EmptyDataModel> call = collection_history_httpApi.delectCollectionGoods(parm);
                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
                call.enqueue(
                        new JztNetCallback<EmptyDataModel>()
                                .setTag(((CollectionFragment) getPView().getViewSelf().get()).getTag())
                                .setJztNetExecute(new JztNetExecute() {
                                    @Override
                                    public void onSuccess(Call call1, Response response, int flag) {
                                        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                        //删除数据
                                        getPModelImpl().delectData();
                                        //刷新列表
                                        getPView().refreshDataView();
                                        // The whole list is redrawn because the removed rows can
                                        // be anywhere in it.
                                        getPView().hasData(!getPModelImpl().isNoData(),1);
                                    }

                                    @Override
                                    public void onFailure(Call call1, Throwable t, int flag) {
                                        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                    }

                                    @Override
                                    public void onSpecial(Response response, int i, int flag) {
                                        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                    }
                                })
                                .build());
            } else {
                ToastUtil.showToast("请至少勾选一个商品", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 删除全部商品
     */
    @Override
    public void delectAllGoods() {
        // One call removes everything on the server side. Local rows are cleared only after
        // success, then the view shows the empty state.
        Call<EmptyDataModel> call = collection_history_httpApi.delectAllCollectionGoods(true);
        ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        call.enqueue(
                new JztNetCallback<EmptyDataModel>()
                        .setTag(((CollectionFragment) getPView().getViewSelf().get()).getTag())
                        .setJztNetExecute(new JztNetExecute() {
                            @Override
                            public void onSuccess(Call call1, Response response, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                                //删除数据
                                getPModelImpl().delectAll();
                                //刷新列表
                                getPView().hasData(false,1);
                            }

                            @Override
                            public void onFailure(Call call1, Throwable t, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            }

                            @Override
                            public void onSpecial(Response response, int i, int flag) {
                                ((CollectionFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            }
                        })
                        .build());
    }

    /**
     * 选中商品
     *
     * @param position
     */
    @Override
    public void selectGoods(int position) {
        DataBean data = ((CollectionContract.ModleImpl) getPModelImpl()).getListData().get(position);
        // Marker rows cannot be selected.
        if (data.getViewType() != Goods.ViewType.NormalView) {
            return;
        }
        if (data.getIsSelected() != 1) {
            data.setIsSelected(1);
            // Select-all is reported only when the view takes over the redraw, so the single-row
            // refresh below is skipped.
            if (isSelectAll(((CollectionContract.ModleImpl) getPModelImpl()).getListData())) { //所有商品都已选择
                getPView().selectAllItem(true);
                return;
            }
        } else {
            data.setIsSelected(0);
            // Deselecting any row while the view is in select-all state turns select-all off and
            // leaves the redraw to the view.
            if (getPView().isSelectAll()) { //已全选时不处理后续操作
                getPView().selectAllItem(false);
                return;
            }
        }
        // Reached when the view's select-all state does not change, so only the tapped row is
        // redrawn.
        getPView().refreshDataView(position);
    }

    /**
     * 判断全选控件是否选中
     *
     * @param listData
     * @return
     */
    private boolean isSelectAll(List<DataBean> listData) {
        // Requires the EndView tail, so the check stays false while more pages can load. The list
        // is non-empty here because a row was just selected.
        if (listData.get(listData.size() - 1).getViewType() != Goods.ViewType.EndView) {
            return false;
        }
        for (DataBean dataBean : listData) {
            // Returns true only when every goods row is selected; marker rows are ignored.
            if (dataBean.getViewType() == Goods.ViewType.NormalView && dataBean.getIsSelected() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击全选
     *
     * @param isSelect
     */
    @Override
    public void selectAllGoods(boolean isSelect) {
        // Only forwards to the view; the rows' selection flags are not changed here.
        getPView().selectAllItem(isSelect);
    }

    /**
     * 进去商品
     *
     * @param position
     */
    @Override
    public void intoGoods(int position) {
        DataBean dataBean = ((CollectionContract.ModleImpl) getPModelImpl()).getListData().get(position);
        // Taps on marker rows do nothing.
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            //跳转到商品详情页面
            Intent intent = (Intent) Router.invoke(((CollectionFragment) getPView().getViewSelf().get()).getBaseAct(), "melralia://toGoodsDetails");
            // Both ids are turned into strings before being put into the intent.
            intent.putExtra("goodsId", dataBean.getGoodsId() + "");
            intent.putExtra("pharmacyId", dataBean.getPharmacyId() + "");
            ((CollectionFragment) getPView().getViewSelf().get()).startActivity(intent);
        }
    }

    /**
     * 长按事件
     *
     * @param position
     */
    @Override
    public void onRowLongClicked(final int position) {
        DataBean dataBean = ((CollectionContract.ModleImpl) getPModelImpl()).getListData().get(position);
        // A long press on a marker row does nothing.
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            //弹出删除确认提示框
            DelectDialog delectDialog = new DelectDialog();
            delectDialog.show(((CollectionFragment) getPView().getViewSelf().get()).getFragmentManager(), "delectDialog");
            // The callback is attached after show. Confirming deletes the row at the captured
            // position through the same request-then-remove path as delectOneGoods.
            delectDialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    //删除商品
                    delectOneGoods(position);
                }
            });
        }
    }
}
