/*
 * Presenter for the step calendar screen: it loads data through a chain of network tasks and
 * pushes formatted results into the view. startToloadData shows a progress dialog, then
 * getTodayStep, getMemberInfo and getData run in turn, and each starts the next only when the
 * previous response has status 0; a non-zero status or an exception ends the chain with a toast, a
 * dialog close or both. A successful getData stores the response in the model, broadcasts the
 * server time and caches profile values. It then builds the whole screen, or, when
 * onActivityResult has set a one-shot flag, refreshes only the profile or only the balance.
 * getYesterdayGold re-runs getData after a claim, and setDuiba opens StepDuibaActivity with a
 * login URL fetched from the server.
 */
package com.ixretec.ui.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixretec.config.Constant;
import com.ixretec.httpTask.StepDuiBaTask;
import com.ixretec.httpTask.StepGetGoldTask;
import com.ixretec.httpTask.StepGetMemberTask;
import com.ixretec.httpTask.StepGetStepTask;
import com.ixretec.httpTask.StepMainTask;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.pojo.GetGoldBean;
import com.ixretec.pojo.StepDuibaBean;
import com.ixretec.pojo.StepPersAttrBean;
import com.ixretec.pojo.StepTodayBean;
import com.ixretec.ui.StepDuibaActivity;
import com.ixretec.utils.FormulaUtils;
import com.ixretec.utils.MLSPUtil;
import com.ixretec.utils.TextViewWithDiffUtil;
import com.ixretec.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarPresenter extends CalendarContract.Presenter {

    /**
     * Created only on a full load in initAdapter; partial refreshes keep the existing adapter.
     */
    private CalendarAdapter cAdapter;
    /**
     * Login URL from the last successful StepDuiBaTask. It is reset to "" on an exception, and
     * DuiBa treats "" as having no URL.
     */
    private String duibaUrl = "";
    /**
     * One-shot flags set in onActivityResult. They make the next excuteNetData refresh one section
     * instead of the whole layout, and are cleared once used.
     */
    private boolean justPersonAttr, justOverange;

    public CalendarPresenter(CalendarContract.View pBaseView) {
        // The view must be a StepActivity and also a Context, since both casts run here; any other
        // view type throws ClassCastException.
        super((StepActivity) pBaseView);
        setModelImpl(new CalendarModelImpl((Context) getPView()));
    }

    /**
     * Only delegates to the superclass; the constructor passes the CalendarModelImpl through here.
     */
    @Override
    protected void setModelImpl(CalendarContract.Model pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    /**
     * Entry point for a full load and for the reloads started from onActivityResult. The dialog
     * opened here is closed by whichever step of the chain ends it.
     */
    @Override
    public void startToloadData() {
        ((BaseActivity) getPView().getViewAct().get()).showDialog("初始化数据...");
        getTodayStep();
    }

    /**
     * The Intent is created outside the task because the anonymous callback can only capture a
     * final local.
     */
    private void getTodayStep() {
        final Intent finalIntent = new Intent();
        // Requests today's step record for the current member, with today's date formatted as
        // yyyy-MM-dd.
        new StepGetStepTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "", new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()))) {
            @Override
            protected void onSuccess(StepTodayBean pStepTodayBean) throws Exception {
                super.onSuccess(pStepTodayBean);
                if (pStepTodayBean.getStatus() == 0) {
                    // Locally saved step count, read with a default of 0, so a fresh install
                    // treats any server count above zero as newer.
                    int savedSteps = (int) MLSPUtil.get(getPView().getViewAct().get(), "sp_step_count", 0);
                    // The larger count wins. If the server has more steps, the receiver is told to
                    // adopt that count; otherwise the local count is pushed up via sendStep. For
                    // example, server 5200 against local 4800 broadcasts 5200.
                    if (pStepTodayBean.getData().getStepCount() > savedSteps) {
                        finalIntent.putExtra("sp_step_count", pStepTodayBean.getData().getStepCount());
                        finalIntent.setAction("broadaction_step_rfreshstep_count");
                        finalIntent.putExtra("fromStep", true);
                        getPView().getViewAct().get().sendBroadcast(finalIntent);
                    } else {
                        sendStep();
                    }
                    // Runs after either branch, so member data loads whether steps were refreshed
                    // or uploaded.
                    getMemberInfo();
                } else {
                    // A non-zero status stops the chain here, so member info and calendar data are
                    // not fetched.
                    ToastUtil.showToast(pStepTodayBean.getMsg(), Toast.LENGTH_LONG);
                    ((BaseActivity) getPView()).delDialog();
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ((BaseActivity) getPView()).delDialog();
            }
        }.start();
    }

    /**
     * Second step of the chain. It stores the member profile bean in the model, which getData's
     * later layout code reads for sign state, weight, gender and history.
     */
    private void getMemberInfo() {
        new StepGetMemberTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "") {
            @Override
            protected void onSuccess(StepPersAttrBean pStepPersAttrBean) throws Exception {
                super.onSuccess(pStepPersAttrBean);
                // getData is started only after the bean is set, because initLayout reads
                // getBean() and would fail on a missing bean.
                if (pStepPersAttrBean.getStatus() == 0) {
                    ((CalendarModelImpl) getPModelImpl()).setBean(pStepPersAttrBean);
                    getData();
                } else {
                    ToastUtil.showToast(pStepPersAttrBean.getMsg(), Toast.LENGTH_LONG);
                    ((BaseActivity) getPView()).delDialog();
                }
            }

            // A toast is shown and the dialog closed here; no later request is made, so the view's
            // hasData is not updated.
            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                ((BaseActivity) getPView()).delDialog();
            }
        }.start();
    }

    /**
     * Last step of the chain, also re-run after a gold claim. It closes the dialog on every
     * outcome, including the one opened in getYesterdayGold.
     */
    private void getData() {
        new StepMainTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "") {
            @Override
            protected void onSuccess(CalendarBean pBean) throws Exception {
                super.onSuccess(pBean);
                if (pBean.getStatus() == 0) {
                    getPModelImpl().setModel(pBean);
                    // hasData(true) is reported before the layout is built, so the view can switch
                    // out of its empty state first.
                    getPView().hasData(true);
                    excuteNetData();
                } else {
                    ToastUtil.showToast(pBean.getMsg(), Toast.LENGTH_LONG);
                    // A failed status leaves the model holding the previous response, but the view
                    // is told there is no data.
                    getPView().hasData(false);
                }
                ((BaseActivity) getPView()).delDialog();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                getPView().hasData(false);
                ((BaseActivity) getPView()).delDialog();
            }
        }.start();
    }

    /**
     * Runs after each successful getData. The server time is both broadcast and saved under
     * step_net_time, so receivers and later readers of the preferences see the same value.
     */
    private void excuteNetData() {
        Intent intent = new Intent();
        intent.setAction("broadaction_step_time");
        intent.putExtra("intent_step_time", getPModelImpl().getNetTime());
        MLSPUtil.put((BaseActivity) getPView(), "step_net_time", getPModelImpl().getNetTime());
        getPView().getViewAct().get().sendBroadcast(intent);
        // Must run before initLayout, because excuteAboutStep reads the weight that savePersonAttr
        // puts into QmyApplication.
        savePersonAttr();
        // justPersonAttr is checked before justOverange. If both are set, only the profile
        // refreshes now and justOverange stays set until the next successful load.
        if (!justPersonAttr && !justOverange) {
            initLayout();
            initAdapter();
        } else if (justPersonAttr) {
            initPerAttr();
            // Clears the flag so the following load is a full one again.
            justPersonAttr = !justPersonAttr;
        } else if (justOverange) {
            initOverange();
            // Flips a flag that is known to be true in this branch, so it always ends false.
            justOverange = justOverange ? false : true;
        }
    }

    /**
     * 本地缓存个人信息（头像，名称，性别，体重）
     */
    private void savePersonAttr() {
        // Each value is written from the freshly stored model, overwriting the cached copy on
        // every successful load.
        MLSPUtil.put((BaseActivity) getPView(), "step_head", getPModelImpl().getHeadImg());
        MLSPUtil.put((BaseActivity) getPView(), "step_simple_head", ((CalendarModelImpl) getPModelImpl()).getSimpleHeadImg());
        MLSPUtil.put((BaseActivity) getPView(), "step_name", getPModelImpl().getUsername());
        /**
         * 保存体重
         */
        QmyApplication.setStepWeight(((CalendarModelImpl) getPModelImpl()).getWeight());
        // Gender and weight come from CalendarModelImpl, so the model set by the constructor must
        // be that class or this cast throws.
        MLSPUtil.put((BaseActivity) getPView(), "step_sex", ((CalendarModelImpl) getPModelImpl()).getGender());

        // Also updates the nickname held by AccountManager so other screens show the server name.
        AccountManager.getInstance().setCachedNickName(getPModelImpl().getUsername());//添加缓存昵称
    }

    /**
     * 界面的初始化
     */
    private void initLayout() {
        ((BaseActivity) getPView().getViewAct().get()).delDialog();
        // Today's step count and day number come from the current model response, not from the
        // locally saved count.
        int cStep = getPModelImpl().getStepInt();
        int day = ((CalendarModelImpl) getPModelImpl()).getDayNum();
        // isInit true makes excuteAboutStep use the model's own step string and length instead of
        // building one from cStep.
        excuteAboutStep(cStep, true);

        // When getIsSign is not 1, the yesterday-gold text is styled from index 7 to
        // getLGoldLength; when it is 1, the plain amount is passed to StepActivity's overload.
        if (((CalendarModelImpl) getPModelImpl()).getBean().getData().getIsSign() != 1)
            getPView().setGoldByYesterday(TextViewWithDiffUtil.getInstance().setStartPosition(7).setEndPosition
                    (((CalendarModelImpl) getPModelImpl()).getLGoldLength()).setDiffSizeStyle(R.style.step_tv_btn_small).build
                    (getPModelImpl().getLastGoldAmount()));
        else
            ((StepActivity) getPView()).setGoldByYesterday(getPModelImpl().getLastGoldAmount());

        // Full loads also refresh the balance, which is the section refreshed alone after
        // STEP_SHOP_CLOSE.
        initOverange();
        getPView().setGetGoldViewState(getPModelImpl().getLastViewStatus());
        // Span 5 to 9 covers "得2金币" in "邀请好友\n得2金币": the four name characters and the newline take
        // indexes 0 to 4.
        getPView().setInviteBtn(TextViewWithDiffUtil.getInstance().setStartPosition(5).setEndPosition(9).setDiffSizeStyle(R.style
                .step_tv_btn_small).build("邀请好友\n得2金币"));
        // The profile and praise hint are set only when the calendar history is non-empty; with no
        // history those views keep their previous contents.
        if (((CalendarModelImpl) getPModelImpl()).getBean().getData().getCalendarHistory().size() != 0) {

            initPerAttr();
            // Passes day minus one, so day 1 asks for index 0.
            getPView().setPraiseHint(((CalendarModelImpl) getPModelImpl()).getHintVisiStatus(day - 1));
            // With a hint, the text gets a left drawable; without one, 8 hides the view.
            if (((CalendarModelImpl) getPModelImpl()).hasHint())
                getPView().setPraiseHint(TextViewWithDiffUtil.getInstance().setDrawLeft(R.drawable.step_daystopraise)
                        , ((CalendarModelImpl) getPModelImpl()).getHintText());
            else
                getPView().setPraiseHint(8);// View.GONE

        }
    }

    /**
     * Fills the profile header. It is used on full loads and alone after the settings screen
     * closes.
     */
    private void initPerAttr() {
        getPView().setUserName(getPModelImpl().getUsername());
        getPView().setUserRank(getPModelImpl().getRank());
        // Only the last character of the total-steps string gets the smaller style: the span runs
        // from length minus one to length.
        getPView().setTotalStepCount(TextViewWithDiffUtil.getInstance().setDrawLeft(R.drawable.step_stepcount),
                TextViewWithDiffUtil.getInstance().setStartPosition(((CalendarModelImpl) getPModelImpl()).getTotalStLength() - 1)
                        .setEndPosition(((CalendarModelImpl) getPModelImpl()).getTotalStLength()).setDiffSizeStyle(R.style
                        .step_mine_smallText).build(getPModelImpl().getTotalSteps()));
        // The smaller style covers the last two characters of the total-gold string, from length
        // minus two to length.
        getPView().setTotalGold(TextViewWithDiffUtil.getInstance().setDrawLeft(R.drawable.step_golds),
                TextViewWithDiffUtil.getInstance().setStartPosition(((CalendarModelImpl) getPModelImpl()).getTotalGLength() - 2)
                        .setEndPosition(((CalendarModelImpl) getPModelImpl()).getTotalGLength()).setDiffSizeStyle(R.style.step_mine_smallText)
                        .build(getPModelImpl().getTotalGold()));
        getPView().setHeadImg(getPModelImpl().getHeadImg());
    }

    /**
     * Shows the gold balance as a string and its hint with a notice icon on the left.
     */
    private void initOverange() {
        getPView().setGoldOverange(getPModelImpl().getOverage() + "");
        getPView().setGoldOverangeHint(TextViewWithDiffUtil.getInstance().setDrawLeft(R.drawable.step_notice), getPModelImpl().getOverageHint());
    }

    /**
     * Claims the gold through StepGetGoldTask, then reloads via getData so the new totals and
     * button state come from the server.
     */
    @Override
    public void getYesterdayGold() {
        new StepGetGoldTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "") {
            @Override
            protected void onSuccess(GetGoldBean pBean) throws Exception {
                super.onSuccess(pBean);
                // The dialog is shown only after the claim succeeds; getData closes it.
                if (pBean.getStatus() == 0) {
                    ((BaseActivity) getPView()).showDialog("正在领取金币...");
                    getData();
                } else {
                    // A failed claim shows only the server message and leaves the screen as it
                    // was.
                    ToastUtil.showToast(pBean.getMsg(), Toast.LENGTH_LONG);
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
            }
        }.start();
    }

    /**
     * 请求兑吧登录地址，成功后打开兑吧页面
     */
    @Override
    public void setDuiba() {
        ((BaseActivity) getPView()).showDialog();
        // The dialog opened above is closed in both callbacks. The close runs after DuiBa, so the
        // new activity has already been requested.
        new StepDuiBaTask(getPView().getViewAct().get(), AccountManager.getInstance().getMemberId() + "") {
            @Override
            protected void onSuccess(StepDuibaBean url) throws Exception {
                super.onSuccess(url);
                if (url.getStatus() == 0) {
                    // The URL is saved to the field before DuiBa reads it.
                    duibaUrl = url.getData().getLoginUrl();
                    DuiBa();
                } else {
                    // A non-zero status keeps any previous duibaUrl, but DuiBa is not called.
                    ToastUtil.showToast("获取兑吧地址失败，请返回首页重新进入步步为赢", Toast.LENGTH_LONG);
                }
                ((BaseActivity) getPView()).delDialog();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                ((BaseActivity) getPView()).delDialog();
                ToastUtil.showToast("获取兑吧地址失败，请返回首页重新进入步步为赢", Toast.LENGTH_LONG);
                // Clearing the URL makes a later DuiBa call show the failure toast instead of
                // opening a stale address.
                duibaUrl = "";
            }
        }.start();
    }

    /**
     * 向步步为赢首页发送通知，触发上传步数
     */
    private void sendStep() {
        // Asks the step home page receiver to upload its local count; the tag extra names the
        // caller.
        Intent intent = new Intent();
        intent.setAction("broadaction_step_from_outside");
        intent.putExtra("tag", "步步为赢首页调用上传");
        getPView().getViewAct().get().sendBroadcast(intent);
    }

    /**
     * The adapter reads from the shared model, so partial refreshes that replace the model data do
     * not rebuild it.
     */
    private void initAdapter() {
        cAdapter = new CalendarAdapter(getPView().getViewAct().get(), getPModelImpl());
        getPView().initCalendar(cAdapter);
    }

    private void DuiBa() {
        // An empty URL shows the same failure toast as setDuiba's error paths and starts nothing.
        if (duibaUrl.equals("")) ToastUtil.showToast("获取兑吧地址失败，请返回首页重新进入步步为赢", Toast.LENGTH_LONG);
        else {
            Intent intent = new Intent();
            intent.setClass(getPView().getViewAct().get(), StepDuibaActivity.class);
            intent.putExtra("navColor", "#f6f6f6");
            intent.putExtra("titleColor", "#313131");
            intent.putExtra("url", duibaUrl);
            // Request code 1. The page's result comes back through onActivityResult, where
            // STEP_SHOP_CLOSE triggers a balance-only reload.
            getPView().getViewAct().get().startActivityForResult(intent, 1);

            // The listener is stored in a static field and is assigned after
            // startActivityForResult, replacing any listener set before.
            StepDuibaActivity.creditsListener = new StepDuibaActivity.CreditsListener() {
                // Credit refresh calls from the page are accepted and ignored.
                @Override
                public void onLocalRefresh(WebView webView, String credits) {
                }

                @Override
                public void onShareClick(WebView webView, String shareUrl, String thumbnail, String title, String text) {
                    // Lists the four share values as dialog items with no click handler; only the
                    // 确定 button closes it.
                    new AlertDialog.Builder(webView.getContext()).setTitle("分享信息").setItems(
                            new String[]{
                                    "标题：" + title,
                                    "副标题：" + text,
                                    "缩略图地址：" + thumbnail,
                                    "链接：" + shareUrl,
                            },
                            null).setNegativeButton("确定", null).show();
                }

                @Override
                public void onLoginClick(WebView webView, String currentUrl) {
                    // Both buttons pass null listeners, so either choice only closes the dialog.
                    new AlertDialog.Builder(webView.getContext()).setTitle("跳转登录").setMessage("跳转到登录页面？").setPositiveButton("是",
                            null).setNegativeButton("否", null).show();
                }

                @Override
                public void onCopyCode(WebView webView, String code) {
                    // Shows the code received from the page; as with the login dialog, both
                    // buttons only dismiss.
                    new AlertDialog.Builder(webView.getContext()).setTitle("复制券码").setMessage("已复制，券码为：" + code).setPositiveButton("是",
                            null).setNegativeButton("否", null).show();
                }
            };
        }
    }

    /**
     * 静态数据的本地计算
     */
    public void excuteAboutStep(int cStep, boolean isInit) {
        // Weight comes from QmyApplication, which savePersonAttr sets on each load, and feeds the
        // calorie and fat figures.
        int weight = QmyApplication.getStepWeight();
        /**
         * 包括步数、金币、距离、卡路里、脂肪
         */
        if (isInit)
            getPView().setSteps(TextViewWithDiffUtil.getInstance().setContext((BaseActivity) getPView()).setStartPosition(3).setEndPosition(((CalendarModelImpl) getPModelImpl()).getStepLength()).setDiffSizeStyle(R.style.step_tv_stepCountNum).build(getPModelImpl().getStepString()));
        else
            getPView().setSteps(TextViewWithDiffUtil.getInstance().setContext((BaseActivity) getPView()).setStartPosition(3).setEndPosition(("步数\n" + cStep).length()).setDiffSizeStyle(R.style.step_tv_stepCountNum).build("步数\n" + cStep));
        // Each figure builds a label string and a styled span from a fixed start to the string
        // length. Gold starts at index 5; the other figures start at 3, like the step text. For
        // cStep 1234 the step text "步数\n1234" has length 7, so the span 3 to 7 covers exactly
        // "1234".
        getPView().setGoldToday(TextViewWithDiffUtil.getInstance().setStartPosition(5).setEndPosition(FormulaUtils.getInstance().getG2StrLength(cStep)).setDiffSizeStyle(R.style.step_tv_stepCountGold).build(FormulaUtils.getInstance().getGold2String(cStep)));
        getPView().setDistance(TextViewWithDiffUtil.getInstance().setStartPosition(3).setEndPosition(FormulaUtils.getInstance().getDis2StrLength(cStep)).setDiffSizeStyle(R.style.step_tv_stepAttr).build(FormulaUtils.getInstance().getDistance2String(cStep)));
        getPView().setCalorie(TextViewWithDiffUtil.getInstance().setStartPosition(3).setEndPosition(FormulaUtils.getInstance().getCal2StrLength(weight, cStep)).setDiffSizeStyle(R.style.step_tv_stepAttr).build(FormulaUtils.getInstance().getCal2String(weight, cStep)));
        getPView().setAdipose(TextViewWithDiffUtil.getInstance().setStartPosition(3).setEndPosition(FormulaUtils.getInstance().getAdi2StrLength(weight, cStep)).setDiffSizeStyle(R.style.step_tv_stepAttr).build(FormulaUtils.getInstance().getAdipose2String(weight, cStep)));
    }

    /**
     * Both checks run on every result. A matching resultCode sets one flag and starts a full
     * request chain whose final step refreshes only that section.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings reloads the data but redraws only the profile header.
        if (resultCode == Constant.STEP_SETTING_CLOSE) {
            justPersonAttr = true;
            startToloadData();
        }
        // Returning from the shop reloads the data but redraws only the gold balance.
        if (resultCode == Constant.STEP_SHOP_CLOSE) {
            justOverange = true;
            startToloadData();
        }
    }
}
