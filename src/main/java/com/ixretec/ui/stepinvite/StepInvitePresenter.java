/*
 * Loads the current member's invite list through SendInviteTask and reports the result to the
 * view. startToloadList puts a fresh StepInviteModelImpl in place and then calls getdata. getdata
 * shows a loading dialog the first time only and starts the task. On status 0 the bean is stored
 * in the model and initLayout builds a new adapter from it. On any other status, or on an
 * exception, a toast is shown and reportCurrentData sets the view's has-data flag from the adapter
 * already on screen; both callbacks close the dialog.
 */
package com.ixretec.ui.stepinvite;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixretec.httpTask.SendInviteTask;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.utils.ToastUtil;
import com.garneno.kingpharmacist.data.manager.AccountManager;

/**
 * Desc: 邀请列表模块逻辑类
 */
public class StepInvitePresenter extends StepInviteContract.Presenter {
    /**
     * Replaced on every successful load; it is null until the first one, which reportCurrentData
     * checks for.
     */
    private StepInviteAdapter sAdapter;
    /**
     * Set after the first dialog and never cleared, so later loads from the same presenter run
     * without a dialog.
     */
    private boolean closeDialog;
    public StepInvitePresenter(StepInviteContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    public void startToloadList() {
        // The model is swapped before the request starts, so the presenter no longer holds the
        // previous load's data while the request is in flight.
        setModelImpl(new StepInviteModelImpl());
        getdata();
    }

    @Override
    protected void setModelImpl(StepInviteContract.Model pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    private void getdata() {
        if (!closeDialog) {
            ((BaseActivity) getPView()).showDialog();
            closeDialog = true;
        }
        Log.e("获取邀请列表", "开始请求时间:" + System.currentTimeMillis() + "");
        // Appending "" turns the member id into the String the task takes.
        new SendInviteTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "") {
            @Override
            protected void onSuccess(StepInviteBean pStepInviteBean) throws Exception {
                super.onSuccess(pStepInviteBean);
                // Only status 0 is treated as a good response; any other status keeps whatever
                // list is already shown.
                if (pStepInviteBean.getStatus() == 0) {
                    Log.e("获取邀请列表", "返回请求时间:" + System.currentTimeMillis() + "");
                    getPModelImpl().setModel(pStepInviteBean);
                    initLayout();
                } else {
                    ToastUtil.showToast(pStepInviteBean.getMsg(), Toast.LENGTH_LONG);
                    reportCurrentData();
                }
                ((BaseActivity) getPView()).delDialog();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ((BaseActivity) getPView()).delDialog();
                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                reportCurrentData();
            }
        }.start();
    }

    private void initLayout() {
        Log.e("获取邀请列表", "布局时间:" + System.currentTimeMillis() + "");
        try {
            //查看有没有数据
            if (getPModelImpl().getList().size() != 0) {
                getPView().hasDate(true);
            } else {
                getPView().hasDate(false);
            }
        } catch (Exception e) {
            getPView().hasDate(false);
        }
        Log.e("获取邀请列表", "设置列表时间:" + System.currentTimeMillis() + "");
        // The view is cast to Context, so the view passed to this presenter must be an activity or
        // another Context.
        sAdapter = new StepInviteAdapter((Context) getPView(), getPModelImpl());
        getPView().initAdapter(sAdapter);
    }

    /**
     * A failed load keeps the list shown (startToloadList has already put a new, empty model in
     * place, so the shown adapter's is read) and ends the refresh.
     */
    private void reportCurrentData() {
        try {
            getPView().hasDate(sAdapter != null && sAdapter.getItemCount() != 0);
        } catch (Exception e) {
            getPView().hasDate(false);
        }
    }
}
