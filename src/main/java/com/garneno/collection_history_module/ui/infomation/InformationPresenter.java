/*
 * Drives a list of collected news items: it loads, refreshes, pages and deletes them through a
 * Retrofit API and pushes the results into the fragment-backed view. Each network method builds
 * request parameters from the shared model, enqueues the call tagged with the fragment's tag, and
 * branches on the response in a JztNetExecute callback. The model holds the list and selection
 * state, and the view is only told what to redraw. Selection toggles and the all-selected check
 * run locally against the model's list without any request.
 */
package com.garneno.collection_history_module.ui.infomation;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.collection_history_module.httpapi.Collection_information_HttpApi;
import com.garneno.collection_history_module.model.Information;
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

public class InformationPresenter extends InformationContract.Presenter {
    /**收藏服务端资讯Api接口
     *
     */
    private Collection_information_HttpApi collection_information_HttpApi;

    /**
     * The model is set before the API is created, so every later method can rely on
     * getPModelImpl() returning this InformationModelImpl; Retrofit's create builds the interface
     * implementation once and it is reused by every request.
     */
    public InformationPresenter(InformationContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new InformationModelImpl());
        collection_information_HttpApi = HttpUtils_2.getInstance().getRetrofit().create(Collection_information_HttpApi.class);
    }

    /**初始化数据加载
     *
     */
    @Override
    public void initLoadData() {
        // The model is reset before its parameters are read, so the first page request is built
        // from a cleared state and later saves start from an empty list.
        getPModelImpl().clear2initData();
        Call<Information> call = collection_information_HttpApi.getCollectionInformation(getPModelImpl().getDataParm());
        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<Information>()
                .setTag(((InformationFragment) getPView().getViewSelf().get()).TAG)
                .setJztNetExecute(new JztNetExecute<Information>() {
                    // Every one of the three callbacks dismisses the loading dialog opened just
                    // before enqueueing, so no outcome leaves it on screen.
                    @Override
                    public void onSuccess(Call call, Response<Information> response, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        // instanceof is false for a null body, so a null body only dismisses the
                        // dialog and leaves the view unchanged.
                        if (response.body() instanceof Information) {
                            Information r = response.body();
                            if (getPModelImpl().isCompleteData(r)) {
                                // Complete but empty data reports no data with code 1 and returns
                                // early, skipping the no-server view below.
                                if (getPModelImpl().isEmpty(r)) {// 数据为空
                                    getPView().hasData(false, 1);
                                    return;
                                } else {// 保存数据
                                    if (getPModelImpl().saveData(r)) {
                                        getPView().initAdapter(getPModelImpl());
                                        return;
                                    }
                                }
                            }
                            // Reached when the data is incomplete or saveData returns false; both
                            // show the server-error view and report no data with code 1, while
                            // network failure below uses code 2.
                            getPView().noServerView();
                            getPView().hasData(false, 1);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        getPView().noNetView();
                        getPView().hasData(false, 2);
                    }

                    @Override
                    public void onSpecial(Response<Information> response, int i, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                    }
                }).build());
    }

    /**下拉刷新数据加载
     *
     */
    @Override
    public void refreshData() {
        // Uses the refresh parameters rather than getDataParm, and shows no dialog because the
        // swipe-refresh indicator serves that purpose.
        Call<Information> refreshDataCall = collection_information_HttpApi
                .getCollectionInformation(getPModelImpl().getRefreshDataParm());
        refreshDataCall.enqueue(new JztNetCallback<Information>()
                .setTag(((InformationFragment) getPView().getViewSelf().get()).TAG)
                .setJztNetExecute(new JztNetExecute<Information>() {
                    // Each callback, success or not, stops the swipe indicator first so the
                    // refresh gesture always ends.
                    @Override
                    public void onSuccess(Call call, Response<Information> response, int status) {
                        getPView().cancalSwipeRefreshView();
                        if (response.body() instanceof Information) {
                            Information r = response.body();
                            // Incomplete data, or refreshData returning false, leaves the current
                            // list on screen untouched; only an empty result changes the no-data
                            // state.
                            if (getPModelImpl().isCompleteData(r)) { //当数据完整
                                if (getPModelImpl().isEmpty(r)) {
                                    getPView().hasData(false, 1);
                                } else {
                                    if (getPModelImpl().refreshData(r)) {
                                        getPView().initAdapter(getPModelImpl());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int status) {
                        getPView().cancalSwipeRefreshView();
                    }

                    @Override
                    public void onSpecial(Response<Information> response, int i, int status) {
                        getPView().cancalSwipeRefreshView();
                    }
                }).build());
    }

    /**加载更多
     *
     */
    @Override
    public void loadMoreData() {
        // Unlike initLoadData the model is not cleared first, so getDataParm is built from
        // whatever state the model kept from earlier pages.
        Call<Information> loatMoreCall = collection_information_HttpApi
                .getCollectionInformation(getPModelImpl().getDataParm());
        loatMoreCall.enqueue(new JztNetCallback<Information>()
                .setTag(((InformationFragment) getPView().getViewSelf().get()).TAG)
                .setJztNetExecute(new JztNetExecute<Information>() {
                    @Override
                    public void onSuccess(Call call, Response<Information> response, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        if (response.body() instanceof Information) {
                            Information r = response.body();
                            // Only complete, non-empty data that saveData accepts redraws the
                            // existing adapter; every other path falls through to
                            // setLoadMoreAgain.
                            if (getPModelImpl().isCompleteData(r)) { //当数据完整
                                if (!getPModelImpl().isEmpty(r)) {// 保存数据
                                    if (getPModelImpl().saveData(r)) {
                                        getPView().refreshDataView();
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for a null body, incomplete or empty data, or a failed save, so
                        // the model is set to allow another load-more attempt; the failure and
                        // special callbacks do the same.
                        getPModelImpl().setLoadMoreAgain();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int status) {
                        getPModelImpl().setLoadMoreAgain();
                    }

                    @Override
                    public void onSpecial(Response<Information> response, int i, int status) {
                        getPModelImpl().setLoadMoreAgain();
                    }
                }).build());
    }

    /**删除单条资讯
     *
     * @param index
     */
    @Override
    public void delectOneInformation(int index) {
        // Copied into a final local so the anonymous callback can read the index after the method
        // returns.
        final int mIndex=index;
        Call<EmptyDataModel> refreshDataCall = collection_information_HttpApi
                .delectCollectionInformation(getPModelImpl().getDelectDataParm(index));
        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
        refreshDataCall.enqueue(new JztNetCallback<EmptyDataModel>()
                .setTag(((InformationFragment) getPView().getViewSelf().get()).TAG)
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    // The row is removed from the model before the view, and the no-data state is
                    // computed only after both, so hasData sees the shortened list.
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        getPModelImpl().delectData(mIndex);
                        getPView().delectItemView(mIndex);
                        getPView().hasData(!getPModelImpl().isNoData(), 1);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int i, int status) {
                        ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                    }
                }).build());
    }

    /**删除勾选资讯
     */
    @Override
    public void delectInformation() {
        // When everything is selected the user must confirm in a dialog first; otherwise the
        // checked items are deleted straight away. Both paths end in deleteInformation.
        if (getPView().isSelectAll()){
            getPView().delectAllDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delectAllInformation();
                }
            });
        }else{
            deleteInformation();
        }
    }

    @Override
    public void delectAllInformation() {
        deleteInformation();
    }

    private void deleteInformation(){
        // The model returns null parameters when nothing usable is ticked; that case sends no
        // request and shows a short toast asking the user to tick at least one item.
        Map<String, String> dateParm= getPModelImpl().getDelectDataParm();
        if (dateParm!=null){
            Call<EmptyDataModel> refreshDataCall = collection_information_HttpApi
                    .delectCollectionInformation(dateParm);
            ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().showDialog();
            refreshDataCall.enqueue(new JztNetCallback<EmptyDataModel>()
                    .setTag(((InformationFragment) getPView().getViewSelf().get()).getTag())
                    .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                        // On success the model drops its deleted rows and the whole list is
                        // redrawn, unlike the single-item path which removes one row from the
                        // view.
                        @Override
                        public void onSuccess(Call call, Response<EmptyDataModel> response, int status) {
                            ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                            getPModelImpl().delectData();
                            getPView().refreshDataView();
                            getPView().hasData(!getPModelImpl().isNoData(), 1);
                        }
                        @Override
                        public void onFailure(Call call, Throwable t, int status) {
                            ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        }

                        @Override
                        public void onSpecial(Response<EmptyDataModel> response, int i, int status) {
                            ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().delDialog();
                        }
                    }).build());
        }else{
            ToastUtil.showToast("请至少勾选一个资讯",Toast.LENGTH_SHORT);
        }
    }

    /**选择资讯
     *
     * @param index
     */
    @Override
    public void selectInformation(int index) {
        // Only NormalView rows can be selected; other view types are ignored.
        Information.DataBean dataBean= getPModelImpl().getListData().get(index);
        if (dataBean.getViewType()== Information.ViewType.NormalView) {
            // Toggles isSelected between 1 and 0. Selecting the last unselected row switches the
            // view to select-all and returns without the single-row refresh; deselecting while the
            // view shows select-all turns that off and returns in the same way.
            if (dataBean.getIsSelected()!=1){
                dataBean.setIsSelected(1);
                if (isSelectAll(getPModelImpl().getListData())){
                    getPView().selectAllItem(true);
                    return;
                }
            }else {
                dataBean.setIsSelected(0);
                if (getPView().isSelectAll()){
                    getPView().selectAllItem(false);
                    return;
                }
            }
            // Reached only when the toggle did not change the select-all state, so just this row
            // is redrawn.
            getPView().refreshDataView(index);
        }
    }
    /**计算是否全选
     *
     * @param alldatas
     * @return
     */
    private boolean isSelectAll(List<Information.DataBean> alldatas) {
        // The list only counts as fully selected when its last row is an EndView. For example,
        // [Normal(1), Normal(1), End] gives true, [Normal(1), Normal(0), End] gives false, and
        // [Normal(1), Normal(1)] gives false because the last row is not an EndView.
        if (alldatas.get(alldatas.size()-1).getViewType()== Information.ViewType.EndView){
            for (Information.DataBean dataBean: alldatas){
                // Rows other than NormalView are skipped, so the EndView row and any other
                // non-item rows never block the result.
                if (dataBean.getViewType()== Information.ViewType.NormalView) {
                    if (dataBean.getIsSelected()==0){
                        return false;
                    }
                }
            }
            return true;
        }else{
            return false;
        }
    }

    /**选择所有资讯
     *
     */
    @Override
    public void selectAllInformation(boolean isSelect) {
        // Forwards straight to the view, which applies the selection to all items.
        getPView().selectAllItem(isSelect);
    }

    /**跳转资讯详情
     *
     */
    @Override
    public void intoInformation(int index) {
        Information.DataBean dataBean= getPModelImpl().getListData().get(index);
        // Only NormalView rows open a detail screen; taps on other row types do nothing.
        if (dataBean.getViewType()== Information.ViewType.NormalView) {
            // Router.invoke returns an Object that is cast to an Intent for the route, and the
            // item's URL and id are added as the url and newsId extras before the fragment's
            // activity starts it.
            Intent i = (Intent) Router.invoke(((InformationFragment) getPView().getViewSelf().get()).getBaseAct(), "melralia://toHealthNewsContent");
            i.putExtra("url",dataBean.getAbsoluteUrl());
            i.putExtra("newsId",dataBean.getId());
            ((InformationFragment) getPView().getViewSelf().get()).getBaseAct().startActivity(i);
        }
    }

    /**Item行长按监听
     *
     * @param index
     */
    @Override
    public void onRowLongClicked(final int index) {
        // Long presses on rows other than NormalView are ignored and show no dialog.
        Information.DataBean dataBean= getPModelImpl().getListData().get(index);
        if (dataBean.getViewType()== Information.ViewType.NormalView) {
            DelectDialog delectDialog=new DelectDialog();
            delectDialog.show(((InformationFragment) getPView().getViewSelf().get()).getFragmentManager(),"delectDialog");
            // The callback is attached right after show, and confirming in the dialog deletes only
            // the long-pressed row through delectOneInformation.
            delectDialog.setCallBack(new DelectDialog.CallBack() {
                @Override
                public void toDelect() {
                    delectOneInformation(index);
                }
            });
        }
    }
}
