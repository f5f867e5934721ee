/*
 * Runs the browsing-history goods list. It fetches pages of goods through a Retrofit service,
 * passes each response to the model, and tells the view which state to show: list, empty, server
 * error or no network. It also handles row selection, deleting one, several or all items, and
 * opening a goods detail screen. The model set in the constructor holds the list and builds every
 * request's parameters, and the view is always reached by casting getViewSelf().get() to
 * HistoryFragment. initLoadData resets the model before its request, while refreshData and
 * loadMoreData build on whatever state the model already holds.
 */
package com.garneno.collection_history_module.ui.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.collection_history_module.httpapi.Collection_History_HttpApi;
import com.garneno.collection_history_module.model.Goods;
import com.garneno.collection_history_module.ui.DelectDialog;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryPresenter extends HistoryContract.Presenter {
    /**
     * Retrofit service shared by every request in this presenter, created once from the app-wide
     * Retrofit instance.
     */
    private Collection_History_HttpApi collection_history_httpApi;

    public HistoryPresenter(HistoryContract.View pBaseView) {
        super(pBaseView);
        // The model must be installed here, because every other method goes through
        // getPModelImpl().
        setModelImpl(new HistoryModelImpl());
        collection_history_httpApi = HttpUtils_2.getInstance().getRetrofit().create(Collection_History_HttpApi.class);
    }


    @Override
    public void initLoadData() {
        // Resets the model so the request built on the next line starts from its initial state
        // rather than from an earlier load.
        getPModelImpl().clear2initData();

        Call<Goods> call = collection_history_httpApi.getHistoryGoods(getPModelImpl().getDataParm());
        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        // Tagged with the fragment's TAG, and the loading dialog shown just before is dismissed
        // first in each of the three callbacks.
        call.enqueue(new JztNetCallback<Goods>().setTag(((HistoryFragment) getPView().getViewSelf().get()).TAG).setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                // instanceof also rejects a null body; in that case no view state is changed at
                // all.
                if (response.body() instanceof Goods) {
                    Goods goods = (Goods) response.body();
                    // Complete and empty shows the no-data view, and complete data that saves
                    // shows the list. Incomplete data, or a save that reports false, falls through
                    // to the server-error view.
                    if (getPModelImpl().isCompleteData(goods)) {
                        if (getPModelImpl().isEmpty(goods)) {
                            getPView().noDataView();
                            return;
                        }
                        if (getPModelImpl().saveData(goods)) {
                            getPView().initAdapter(getPModelImpl());
                            return;
                        }
                    }
                    getPView().noServerView();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                // Both transport failure and the special-response callback are treated as a
                // network problem.
                getPView().noNetView();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                getPView().noNetView();
            }
        }).build());
    }


    @Override
    public void refreshData() {
        // Pull-to-refresh builds its own parameters and shows no loading dialog; the swipe
        // indicator is the only progress cue.
        Call<Goods> call = collection_history_httpApi.getHistoryGoods(getPModelImpl().getRefreshDataParm());

        call.enqueue(new JztNetCallback<Goods>().setTag(((HistoryFragment) getPView().getViewSelf().get()).TAG).setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {

                // The indicator is stopped first in every callback, so it never stays spinning
                // whatever the outcome.
                getPView().cancalSwipeRefreshView();
                if (response.body() instanceof Goods) {
                    Goods goods = (Goods) response.body();
                    if (getPModelImpl().isCompleteData(goods)) {
                        // Unlike the initial load, incomplete data or a failed model refresh
                        // leaves the current list on screen unchanged.
                        if (!getPModelImpl().isEmpty(goods)) {
                            if (getPModelImpl().refreshData(goods))
                                getPView().initAdapter(getPModelImpl());
                        } else getPView().noDataView();

                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().cancalSwipeRefreshView();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                getPView().cancalSwipeRefreshView();
            }
        }).build());
    }

    @Override
    public void loadMoreData() {
        // Uses the same parameter builder as initLoadData but without clear2initData, so the
        // model's current state carries into this request.
        Call<Goods> call = collection_history_httpApi.getHistoryGoods(getPModelImpl().getDataParm());
        call.enqueue(new JztNetCallback<Goods>().setTag(((HistoryFragment) getPView().getViewSelf().get()).TAG).setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                // Checks that the fragment and its activity still exist and are not finishing
                // before dismissing the dialog, since a page can arrive after the screen has
                // closed.
                if (getPView().getViewSelf().get() != null && ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct() != null && !((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().isFinishing())
                    ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                if (response.body() instanceof Goods) {
                    Goods goods = (Goods) response.body();
                    if (getPModelImpl().isCompleteData(goods)) {
                        if (!getPModelImpl().isEmpty(goods)) {
                            // Only non-empty, complete data that the model accepts redraws the
                            // list. Every other outcome reaches setLoadMoreAgain below.
                            if (getPModelImpl().saveData(goods)) {
                                getPView().refreshDataView();
                                return;
                            }
                        }
                    }
                }
                // Each non-success path, including the two callbacks below, calls setLoadMoreAgain
                // so the model can request this page again.
                getPModelImpl().setLoadMoreAgain();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPModelImpl().setLoadMoreAgain();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                getPModelImpl().setLoadMoreAgain();
            }
        }).build());


    }

    @Override
    public void delectOneGoods(final int index) {
        // index is final so the callback can use the same position to update both the model and
        // the view.
        Call<EmptyDataModel> call = collection_history_httpApi.delectHistoryGoods(getPModelImpl().getDelectDataParm(index));
        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();

        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(((HistoryFragment) getPView().getViewSelf().get()).TAG).setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                // The model entry is removed before the view row at the same index, and the empty
                // check runs last so the no-data view reflects the updated model.
                getPModelImpl().delectData(index);
                getPView().delectItemView(index);
                if (getPModelImpl().isNoData()) {
                    getPView().noDataView();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
            }
        }).build());
    }


    @Override
    public void delectGoods() {
        // When the view reports select-all, no ids are sent: after the user confirms the dialog,
        // delectAllGoods clears the whole history instead.
        if (getPView().isSelectAll()) {

            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delectAllGoods();
                }
            });
        } else {

            // A null map means there is nothing to delete, so only the toast below is shown.
            Map<String, String> para = getPModelImpl().getDelectDataParm();
            if (para != null) {
                Call<EmptyDataModel> call = collection_history_httpApi.delectHistoryGoods(para);
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
                call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(((HistoryFragment) getPView().getViewSelf().get()).getTag()).setJztNetExecute(new JztNetExecute() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();

                        // Batch removal updates the model, then redraws the whole list rather than
                        // a single row, because several positions may have changed.
                        getPModelImpl().delectData();
                        getPView().refreshDataView();
                        if (getPModelImpl().isNoData())
                            getPView().noDataView();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                    }
                }).build());

            } else {
                ToastUtil.showToast("请至少勾选一个商品", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void delectAllGoods() {
        // Clears all history with a single call, passing true, instead of sending item parameters.
        Call<EmptyDataModel> call = collection_history_httpApi.delectAllHistoryGoods(true);
        ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(((HistoryFragment) getPView().getViewSelf().get()).getTag()).setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                // The empty view is shown before the model is cleared; both happen only on
                // success, so a failure keeps the list intact.
                getPView().noDataView();
                getPModelImpl().delectAll();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                ((HistoryFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
            }
        }).build());
    }

    @Override
    public void selectGoods(final int index) {
        // Only NormalView rows can be toggled; taps on other row types, such as EndView, do
        // nothing.
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            // Selecting the last unselected normal row of a fully loaded list turns select-all on
            // and returns. Unselecting any row while select-all is on turns it off and returns.
            // Otherwise only this row is redrawn.
            if (dataBean.getIsSelected() != 1) {
                dataBean.setIsSelected(1);
                if (isSelectAll(getPModelImpl().getListData())) {
                    getPView().selectAllItem(true);
                    return;
                }
            } else {
                dataBean.setIsSelected(0);
                if (getPView().isSelectAll()) {
                    getPView().selectAllItem(false);
                    return;
                }
            }
            getPView().refreshDataView(index);
        }
    }


    // All items are selected only once the list is fully loaded (ends with EndView) and no normal item is unselected
    private boolean isSelectAll(List<Goods.DataBean> alldatas) {
        // get(size - 1) needs a non-empty list; selectGoods has already read an item from it. For
        // example, [Normal selected, Normal unselected, End] gives false, and any list not ending
        // in EndView gives false even when every row is selected.
        if (alldatas.get(alldatas.size() - 1).getViewType() == Goods.ViewType.EndView)
            for (Goods.DataBean dataBean : alldatas) {
                if (dataBean.getViewType() == Goods.ViewType.NormalView && dataBean.getIsSelected() == 0) {
                    return false;
                }
            }
        else return false;
        // Reached only when the list ends in EndView and no normal row is unselected; rows of
        // other types are ignored.
        return true;
    }

    @Override
    public void selectAllGoods(boolean isSelect) {
        // Select-all state is applied by the view alone; the presenter does not change the model's
        // selection flags here.
        getPView().selectAllItem(isSelect);

    }


    @Override
    public void intoGoods(int index) {
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            // Router.invoke resolves the detail route to an Intent for the fragment's activity;
            // the intent is then started from the fragment.
            Intent intent = (Intent) Router.invoke(((HistoryFragment) getPView().getViewSelf().get()).getBaseAct(), "melralia://toGoodsDetails");
            // Concatenating with "" stores both ids as String extras, so the detail screen must
            // read them as strings.
            intent.putExtra("goodsId", "" + dataBean.getGoodsId());
            intent.putExtra("pharmacyId", "" + dataBean.getPharmacyId());
            ((HistoryFragment) getPView().getViewSelf().get()).startActivity(intent);
        }

    }

    @Override
    public void onRowLongClicked(final int index) {
        Goods.DataBean dataBean = getPModelImpl().getListData().get(index);
        if (dataBean.getViewType() == Goods.ViewType.NormalView) {
            // A long press on a normal row opens a confirmation dialog. Confirming it deletes only
            // that row through delectOneGoods, using the captured index.
            DelectDialog delectDialog = new DelectDialog();
            delectDialog.show(((HistoryFragment) getPView().getViewSelf().get()).getFragmentManager(), "delectDialog");
            delectDialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    delectOneGoods(index);
                }
            });
        }
    }
}
