/*
 * Drives a list of collected information items for one fragment. Each request goes through one
 * Retrofit service. Each response is passed to the model to check and store, and the fragment is
 * then told which state to show. The model holds the list rows, their selection flags and the
 * request parameters. The view holds the select-all flag. initLoadData resets the model before it
 * reads parameters. Later page loads and deletes read parameters from whatever state earlier loads
 * left in the model. Selection, detail navigation and long-press deletion all look rows up by
 * index in the model's list.
 */
package com.garneno.userinfo.collection_history.ui.infomation;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.collection_api.Collection_information_HttpApi;
import com.garneno.support.http.api.collection_api.Information;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.collection_history.ui.DelectDialog;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收藏的资讯列表数据  Presenter
 */

public class InformationPresenter extends InformationContract.Presenter {
    /**
     * Built once per presenter from the shared HttpUtils Retrofit instance; every load and delete
     * request below is created from it.
     */
    private Collection_information_HttpApi apiNew = HttpUtils.getInstance().getRetrofit()
            .create(Collection_information_HttpApi.class);

    /**
     * The model is attached right away because every method below reaches it through
     * getPModelImpl().
     */
    InformationPresenter(InformationContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new InformationModelImpl());
    }

    @Override
    public void initLoadData() {
        // The model is reset before getDataParm() is read, so the request is built from the
        // model's initial state rather than from where an earlier load left it.
        getPModelImpl().clear2initData();
        Call<Information> call = apiNew.getCollectionInformation(getPModelImpl().getDataParm());
        // A blocking dialog is shown only for this first load and for deletes; each callback path
        // dismisses it.
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<Information>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Information>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                getPView().getBaseAct().delDialog();
                // instanceof also fails on a null body; in that case the dialog is dismissed and
                // the view is otherwise left as it was.
                if (response.body() instanceof Information) {
                    Information myModel = (Information) response.body();
                    // Complete and empty gives hasData(false, 1); complete, non-empty and saved
                    // builds the adapter; incomplete data or a saveData() that returns false falls
                    // through to the server-error view.
                    if (getPModelImpl().isCompleteData(myModel)) {
                        if (getPModelImpl().isEmpty(myModel)) {
                            getPView().hasData(false, 1);
                            return;
                        } else if (getPModelImpl().saveData(myModel)) {
                            getPView().initAdapter(getPModelImpl());
                            return;
                        }
                    }
                    getPView().noServerView();
                    getPView().hasData(false, 1);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
                // A network failure reports code 2 to hasData, while every server-side outcome in
                // this method reports 1.
                getPView().noNetView();
                getPView().hasData(false, 2);
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                // A special response only dismisses the dialog and leaves the view state
                // unchanged.
                getPView().getBaseAct().delDialog();
            }
        }).setHideToast(true).build());
    }

    @Override
    public void refreshData() {
        // Uses getRefreshDataParm() instead of getDataParm() and shows no dialog; every callback
        // stops the swipe indicator instead.
        Call<Information> call = apiNew.getCollectionInformation(getPModelImpl().getRefreshDataParm());
        call.enqueue(new JztNetCallback<Information>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Information>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                getPView().cancalSwipeRefreshView();
                if (response.body() instanceof Information) {
                    Information myModel = (Information) response.body();
                    if (getPModelImpl().isCompleteData(myModel)) {
                        // Unlike initLoadData, an incomplete response or a refreshData() that
                        // returns false keeps the current list and shows no error view.
                        if (getPModelImpl().isEmpty(myModel)) {
                            getPView().hasData(false, 1);
                        } else if (getPModelImpl().refreshData(myModel)) {
                            getPView().initAdapter(getPModelImpl());
                        }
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
        // Uses the same parameters as the first load but does not clear the model, so they come
        // from the state that earlier saveData() calls left.
        Call<Information> call = apiNew.getCollectionInformation(getPModelImpl().getDataParm());
        call.enqueue(new JztNetCallback<Information>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<Information>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                getPView().getBaseAct().delDialog();
                if (response.body() instanceof Information) {
                    Information myModel = (Information) response.body();
                    if (getPModelImpl().isCompleteData(myModel)) {
                        // Only a complete, non-empty page that the model saves redraws the list;
                        // every other outcome, including failure and special responses, calls
                        // setLoadMoreAgain() on the model.
                        if (!getPModelImpl().isEmpty(myModel) && getPModelImpl().saveData(myModel)) {
                            getPView().refreshDataView();
                            return;
                        }
                    }
                }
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
    public void delectOneInformation(final int index) {
        // The final index is captured so the success handler removes the same position that the
        // request was built for.
        Call<EmptyDataModel> call = apiNew.delectCollectionInformation(getPModelImpl().getDelectDataParm(index));
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                getPView().getBaseAct().delDialog();
                // The row is removed from the model first, so the isNoData() check two lines later
                // sees the list after the delete.
                getPModelImpl().delectData(index);
                getPView().delectItemView(index);
                getPView().hasData(!getPModelImpl().isNoData(), 1);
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

    @Override
    public void delectInformation() {
        // In select-all mode a confirmation dialog comes first. Confirming runs
        // delectAllInformation, which uses the same deleteInformation path, so the delete
        // parameters come from the model in both cases.
        if (getPView().isSelectAll()) {
            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    delectAllInformation();
                }
            });
            return;
        }
        deleteInformation();
    }

    @Override
    public void delectAllInformation() {
        deleteInformation();
    }

    /**
     * 删除选中的
     */
    private void deleteInformation() {
        // A null map means no row is marked for deletion, and the user is asked to check at least
        // one item instead of a request being sent.
        final Map<String, String> para = getPModelImpl().getDelectDataParm();
        if (para != null) {
            Call<EmptyDataModel> call = apiNew.delectCollectionInformation(para);
            getPView().getBaseAct().showDialog();
            call.enqueue(new JztNetCallback<EmptyDataModel>().setTag(getPView().getTag())
                    .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                        @Override
                        public void onSuccess(Call call, Response response, int flag) {
                            getPView().getBaseAct().delDialog();
                            // The marked rows are removed from the model and then the whole list
                            // is redrawn, not single rows.
                            getPModelImpl().delectData();
                            getPView().refreshDataView();
                            getPView().hasData(!getPModelImpl().isNoData(), 1);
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
            ToastUtil.showToast("请至少勾选一个资讯", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void selectInformation(final int index) {
        // Only NormalView rows toggle; any other row type is ignored. A value other than 1 counts
        // as unselected here.
        Information.DataBean selectBean=getPModelImpl().getListData().get(index);
        if (selectBean.getViewType() == Information.ViewType.NormalView) {
            if (selectBean.getIsSelected() != 1) {
                selectBean.setIsSelected(1);
                // When the newly selected row completes the selection, the view switches to
                // select-all and the method returns before the single-row refresh at the end.
                if (isSelectAll(getPModelImpl().getListData())) {
                    getPView().selectAllItem(true);
                    return;
                }
            } else {
                selectBean.setIsSelected(0);
                // Unselecting a row while the view is in select-all mode clears select-all and
                // returns early in the same way.
                if (getPView().isSelectAll()) {
                    getPView().selectAllItem(false);
                    return;
                }
            }
            // Otherwise only the toggled row is redrawn.
            getPView().refreshDataView(index);
        }
    }

    /**
     * 判断是否全选
     */
    private boolean isSelectAll(List<Information.DataBean> alldatas) {
        // It is called only after get(index) has succeeded, so the list is non-empty. Without an
        // EndView as the last row, the answer is false whatever the selection flags hold.
        if (alldatas.get(alldatas.size() - 1).getViewType() != Information.ViewType.EndView) {
            return false;
        }
        // Non-NormalView rows are skipped; one NormalView row with isSelected 0 makes the answer
        // false.
        for (Information.DataBean data : alldatas) {
            if (data.getViewType() == Information.ViewType.NormalView) {
                if (data.getIsSelected() == 0) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void selectAllInformation(boolean isSelect) {
        // Only the view is told; the model's per-row selection flags are not changed here.
        getPView().selectAllItem(isSelect);
    }

    @Override
    public void intoInformation(int index) {
        Information.DataBean selectBean=getPModelImpl().getListData().get(index);
        if (selectBean.getViewType() == Information.ViewType.NormalView) {
            // The router result is cast to an Intent that opens a web page with the row's absolute
            // URL and a fixed title.
            getPView().getContext().startActivity(((Intent) Router.invoke(getPView().getContext(), "melralia://jzt.jump.com/web"))
                    .putExtra("title", "资讯详情")
                    .putExtra("isChangeTitle", false)
                    .putExtra("url", selectBean.getAbsoluteUrl()));
        }
    }

    @Override
    public void onRowLongClicked(int index) {
        // A long press on a NormalView row opens a delete dialog, and its callback deletes that
        // one index through delectOneInformation.
        final Information.DataBean selectBean=getPModelImpl().getListData().get(index);
        if (selectBean.getViewType() == Information.ViewType.NormalView) {
            final DelectDialog dialog = new DelectDialog();
            dialog.show(getPView().getFragmentManager(), "delectDialog");
            dialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    delectOneInformation(index);
                }
            });
        }
    }

    @Override
    public InformationFragment getPView() {
        // Narrowed to InformationFragment so that fragment members such as TAG and getBaseAct()
        // can be reached.
        return (InformationFragment) super.getPView();
    }
}
