/*
 * Lets the user pick someone to chat with, either entry 0 from MainActivity or a chosen row from
 * ChatChooseActivity. Both list loaders post to CHAT_DOCTOR_LIST and parse the JSON with Gson into
 * the shared model inside parseNetworkResponse, before the view is touched. Selecting an entry
 * posts its id to CHAT_DOCTOR_ANSWERTIME. A status of 0 then leads to the chat screen or to login,
 * and any other status to a toast. The concrete view type decides which Activity casts succeed, so
 * the MainActivity paths and the ChatChooseActivity paths must each run only under their own view.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.content.Context;

import com.github.kevinsawicki.wishlist.Toaster;
import com.google.gson.Gson;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.chat.chatting.MLSPUtil;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ChatChoosePresenter extends ChatChooseContract.Presenter {

    /**
     * Count of first loads that succeeded. It stays 0 until getDcList first gets a non-null
     * result, and it controls both the loading dialog and the second flag passed to
     * setAdapterData.
     */
    private int refreshTime = 0;

    /**
     * Installs a fresh ChatChooseModelImpl, so getPModel has a model from construction until
     * onRelease.
     */
    public ChatChoosePresenter(ChatChooseContract.View pView) {
        super(pView);
        setModel(new ChatChooseModelImpl());
    }

    @Override
    public ChatChooseModel getChooseModel() {
        return getPModel().getModel();
    }

    /**
     * Works on index 0 only and casts the view to MainActivity, so it needs a MainActivity view
     * and a loaded list with at least one entry.
     */
    public void toChatCustomerServiceMsg() {
        ((MainActivity) getPView()).showDialog();
        try {
            // Only a NullPointerException or IndexOutOfBoundsException thrown while building the
            // request (for example from getId) is caught here. Exceptions inside the callbacks are not.
            OkHttpUtils.post().url(Urls.CHAT_DOCTOR_ANSWERTIME).addParams("dcId", getPModel().getId(0)).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {

                    ((MainActivity) getPView()).delDialog();
                    String str = response.body().string();
                    // optInt returns 0 when "status" is absent, so a body without that field
                    // follows the success branch.
                    int status = new JSONObject(str).optInt("status");

                    if (status == 0) {
                        if (AccountManager.getInstance().hasLogin()) {
                            // The chosen entry's picture and name are stored under "dcImg" and
                            // "dcName" before toChatting runs.
                            MLSPUtil.put((Context) getPView().getViewAct().get(), "dcImg", getPModel().getHeadPic(0));
                            MLSPUtil.put((Context) getPView().getViewAct().get(), "dcName", getPModel().getDcName(0));
                            getPView().toChatting(0,getPModel().getHeadPic(0), getPModel().getDcName(0));
                        } else {
                            getPView().toLogin();
                        }
                    } else {
                        Toaster.showLong(getPView().getViewAct().get(), "暂时无法选择该客服");
                    }
                    ((MainActivity) getPView()).delDialog();
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {
                    Toaster.showLong(getPView().getViewAct().get(), "暂时无法选择该客服");
                    ((MainActivity) getPView()).delDialog();
                }

                @Override
                public void onResponse(Object response) {

                }
            });
        } catch (NullPointerException e) {
            ((MainActivity) getPView()).delDialog();
            Toaster.showLong(getPView().getViewAct().get(), "服务器数据错误，请刷新重试");
        } catch (IndexOutOfBoundsException e) {
            ((MainActivity) getPView()).delDialog();
            Toaster.showLong(getPView().getViewAct().get(), "服务器数据错误，请刷新重试");
        }
    }

    /**
     * Same selection flow as toChatCustomerServiceMsg, but for row pos and with the dialog cast to
     * ChatChooseActivity.
     */
    @Override
    void refreshAnswerTimes(int pos) {
        ((ChatChooseActivity)getPView()).showDialog();
        try {
            setAnswerTimes(pos);
        } catch (NullPointerException e) {
            ((ChatChooseActivity)getPView()).delDialog();
            Toaster.showLong(getPView().getViewAct().get(), "服务器数据错误，请刷新重试");
        }
    }

    /**
     * pPos is final so the anonymous callback can read the row index when the response arrives.
     */
    private void setAnswerTimes(final int pPos) {
        OkHttpUtils.post().url(Urls.CHAT_DOCTOR_ANSWERTIME).addParams("dcId", getPModel().getId(pPos)).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {

                ((ChatChooseActivity)getPView()).delDialog();
                String str = response.body().string();
                int status = new JSONObject(str).optInt("status");

                if (status == 0) {
                    if (AccountManager.getInstance().hasLogin()) {
                        MLSPUtil.put((Context) getPView().getViewAct().get(), "dcImg", getPModel().getHeadPic(pPos));
                        MLSPUtil.put((Context) getPView().getViewAct().get(), "dcName", getPModel().getDcName(pPos));
                        getPView().toChatting(pPos,getPModel().getHeadPic(pPos), getPModel().getDcName(pPos));
                    } else {
                        getPView().toLogin();
                    }
                } else {
                    Toaster.showLong(getPView().getViewAct().get(), "暂时无法选择该药师");
                }
                ((ChatChooseActivity)getPView()).delDialog();
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Toaster.showLong(getPView().getViewAct().get(), "暂时无法选择该药师");
                ((ChatChooseActivity)getPView()).delDialog();
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    public void startToLoadCustomerServiceData() {
        getCustomerServiceList();
    }

    /**
     * Loader for the MainActivity view. It fills the model but does not push data to the view;
     * onResponse only dismisses the dialog.
     */
    private void getCustomerServiceList() {
        if (refreshTime == 0){
        }
        OkHttpUtils.post().url(Urls.CHAT_DOCTOR_LIST).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // Gson Json Data 设置
                String str = response.body().string();
                Gson gson = new Gson();
                // Replaces the model's data with the freshly parsed list, so the index-based
                // getters used by the selection methods read this response.
                getPModel().setData(gson.fromJson(str, ChatChooseModel.class));

                // Returning null for a non-zero status is how onResponse tells a rejected load
                // apart from a good one.
                return getPModel().getStatus() == 0 ? getPModel().getModel() : null;
            }

            @Override
            public void onError(Call call, Exception e) {
                ((MainActivity)getPView()).delDialog();
            }

            @Override
            public void onResponse(Object response) {
                ((MainActivity)getPView()).delDialog();
            }
        });
    }

    @Override
    public void startToLoadData() {
        getDcList();
    }

    private void getDcList() {
        // The dialog is shown only before the first successful load, so later reloads from
        // onResume run without it.
        if (refreshTime == 0){
            ((ChatChooseActivity)getPView()).showDialog();
        }
        OkHttpUtils.post().url(Urls.CHAT_DOCTOR_LIST).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // Gson Json Data 设置
                String str = response.body().string();
                Gson gson = new Gson();
                getPModel().setData(gson.fromJson(str, ChatChooseModel.class));

                return getPModel().getStatus() == 0 ? getPModel().getModel() : null;
            }

            @Override
            public void onError(Call call, Exception e) {
                ((ChatChooseActivity)getPView()).delDialog();
            }

            @Override
            public void onResponse(Object response) {
                // Example: the first good response calls setAdapterData(true,true) and sets
                // refreshTime to 1. Later good responses call setAdapterData(true,false). A null
                // result calls setAdapterData(false,true) at any count.
                if (response != null) {
                    if (refreshTime == 0){
                        getPView().setAdapterData(true,true);
                        getPView().setDcPromise(getPModel().getMsg());
                        refreshTime++;
                    }else {
                        getPView().setAdapterData(true,false);
                        getPView().setDcPromise(getPModel().getMsg());
                    }
                } else {
                    // 重新加载
                    getPView().setAdapterData(false,true);
                }
                ((ChatChooseActivity)getPView()).delDialog();
            }
        });
    }

    @Override
    public void onRelease() {
        // Releases the model. Afterwards the getPModel-based callbacks above have no model to work
        // with.
        releaseModel();
    }

    @Override
    public void onResume(){
        // Chooses the loader by the runtime type of the view. A view of any other type triggers no
        // reload.
        if (getPView() instanceof MainActivity){
            getCustomerServiceList();
        }else if (getPView() instanceof ChatChooseActivity){
            getDcList();
        }
    }
}
