/*
 * Drives the calendar screen through a chain of asynchronous requests, each tagged with a flag
 * from 0 to 4 and dispatched in onSuccess. Loading fetches today's steps and broadcasts an upload
 * request to the step receiver. Flag 0 leads to member info (flag 1), which leads to the main
 * calendar data (flag 2), which fills the model and renders. Claiming yesterday's gold (flag 3)
 * reloads calendar data with fromGetGold set, so the success dialog appears after the refresh.
 * justPersonAttr and justOverange, set from activity results, limit the next render to one
 * section, and flag 4 fetches a shop login URL for the view.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.utils.FormulaUtils;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.CalendarModel;
import com.garneno.support.http.api.steptowin_api.GetGoldModel;
import com.garneno.support.http.api.steptowin_api.StepDuibaModel;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.http.api.steptowin_api.StepPersAttrModel;
import com.garneno.support.http.api.steptowin_api.StepTodayModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.utilsmodule.TextViewWithDiffUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CalendarPresenter extends CalendarContract.Presenter implements JztNetExecute {

    /**
     * One-shot flags: each is cleared after the render or dialog it triggers.
     */
    private boolean justPersonAttr, justOverange, fromGetGold;
    private String duibaUrl = "";
    private StepHttpApi stepCountApi;

    public CalendarPresenter(CalendarContract.View pBaseView) {
        super(pBaseView);
        // Every cast to CalendarModelImpl below depends on this being the model.
        setModelImpl(new CalendarModelImpl());
        stepCountApi = HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class);
    }

    @Override
    protected void setModelImpl(CalendarContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    @Override
    protected void executeDataToView(int type) {
    }

    @Override
    public void startToLoadData() {
        getTodayStep();
        sendStep();
    }

    /**
     * 获取当日 步数
     */
    private void getTodayStep(){
        Map<String, String> params = new HashMap<>();
        params.put("memberId", AccountManager.getInstance().getMemberId() + "");
        params.put("getTodayStep", "getTodayStep");
        // The date is formatted as yyyy-MM-dd from the device clock in its default time zone.
        params.put("mobileDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        Call<StepTodayModel> getStepCall = stepCountApi.stepGetTodayLoader(params);
        // Flag 0 routes the response to the first case of onSuccess, which continues the chain.
        getStepCall.enqueue(new JztNetCallback<StepTodayModel>().setJztNetExecute(this).setFlag(0).build());
    }

    public void toGetHead(){
        getMemberInfo();
    }

    private void getMemberInfo(){
        Log.e("getMemberInfo", "getMemberInfo");
        // Requested with an empty parameter map; the callback is built with hideToast set.
        Call<StepPersAttrModel> getMemberCall = stepCountApi.stepStepAttrLoader(new HashMap<String, String>());
        getMemberCall.enqueue(new JztNetCallback<StepPersAttrModel>()
            .setJztNetExecute(this)
            .setFlag(1)
            .setHideToast(true)
            .build());
    }

    private void getData(){
        Log.e("getData", "getData");
        // Flag 2 replaces the whole model, and both the initial load chain and the gold claim end
        // here.
        Call<CalendarModel> getDataCall = stepCountApi.stepMainLoder(AccountManager.getInstance().getMemberId() + "");
        getDataCall.enqueue(new JztNetCallback<CalendarModel>()
            .setJztNetExecute(this)
            .setFlag(2)
            .build());
    }

    private void executeNetData(){
        // Server time is broadcast to the receiver component and stored in preferences before any
        // rendering.
        Intent intent = new Intent();
        intent.setAction("broadaction_step_time");
        intent.setComponent(new ComponentName(getPView().getViewSelf().getPackageName(), "com.garneno.steptowinmodule.service.BatInfoReceiver"));
        intent.putExtra("intent_step_time", getPModelImpl().getNetTime());
        MLSPUtil.put("step_get_gold", "step_net_time", getPModelImpl().getNetTime());
        getViewContext().sendBroadcast(intent);
        savePersonAttr();
        // With neither flag set, the full layout and calendar adapter are built. justPersonAttr
        // redraws only the profile, and justOverange only the balance. Each flag is cleared after
        // use. If both are set, only justPersonAttr is handled, and the overage flag waits for the
        // next load.
        if(!justPersonAttr && !justOverange){
            initLayout();
            initAdapter();
        }else if(justPersonAttr){
            initPerAttr();
            justPersonAttr = !justPersonAttr;
        }else if(justOverange){
            initOverage();
            justOverange = justOverange ? false : true;
        }
    }

    private void savePersonAttr(){
        // Weight and gender come through their getters' defaults (60 and 1), so these preferences
        // always receive a number.
        MLSPUtil.put("step_get_gold", "step_head", getPModelImpl().getHeadImg());
        MLSPUtil.put("step_get_gold", "step_simple_head", ((CalendarModelImpl)getPModelImpl()).getSimpleHeadImg());
        MLSPUtil.put("step_get_gold", "step_name", getPModelImpl().getUsername());
        MLSPUtil.put("step_get_gold", "step_weight", ((CalendarModelImpl)getPModelImpl()).getWeight());
        ApplicationForModule.setStepWeight(((CalendarModelImpl)getPModelImpl()).getWeight());
        MLSPUtil.put("step_get_gold", "step_sex", ((CalendarModelImpl)getPModelImpl()).getGender());
        AccountManager.getInstance().setCachedNickName(getPModelImpl().getUsername());

    }

    private void initLayout(){
        getPView().delDialog();
        int cStep = getPModelImpl().getStepInt();
        int day = ((CalendarModelImpl)getPModelImpl()).getDayNum();
        // Today's step count from preferences drives the step, gold, distance, calorie and fat
        // figures.
        executeAboutStep(cStep, true);
        if(((CalendarModelImpl)getPModelImpl()).getBean().getData().getIsSign() != 1){
            // Only the two-line claim text exceeds 7 characters, because its prefix plus the
            // newline is exactly 7. Characters from index 7 to the end, the gold amount, get the
            // smaller style.
            if(((CalendarModelImpl)getPModelImpl()).getLGoldLength() > 7){
                getPView().setGoldByYesterday(TextViewWithDiffUtil.getInstance()
                    .setStartPosition(7)
                    .setEndPosition(((CalendarModelImpl)getPModelImpl()).getLGoldLength())
                    .setDiffSizeStyle(R.style.step_tv_btn_small)
                    .build(getPModelImpl().getLastGoldAmount(), getViewContext()));
            }else {
                getPView().setGoldByYesterday(getPModelImpl().getLastGoldAmount());
            }

        }else{
            getPView().setGoldByYesterday(getPModelImpl().getLastGoldAmount());
        }
        initOverage();
        getPView().setGetGoldViewState(getPModelImpl().getLastViewStatus());
        getPView().setInviteBtn(TextViewWithDiffUtil.getInstance()
            .setStartPosition(5)
            .setEndPosition(8)
            .setDiffSizeStyle(R.style.step_tv_btn_small)
            .build("邀请好友\n得金币", getViewContext()));
        // The per-day hint lookups below index into the history list, so they run only when it has
        // entries.
        if(((CalendarModelImpl)getPModelImpl()).getBean().getData().getCalendarHistory().size() != 0){
            initPerAttr();
            // day - 1 is today's zero-based index in the history; on day 1 this passes 0, which
            // getHintVisiStatus treats as the whole list.
            getPView().setPraiseHint(((CalendarModelImpl)getPModelImpl()).getHintVisiStatus(day - 1));
            if(((CalendarModelImpl)getPModelImpl()).hasHint()){
                getPView().setPraiseHint(TextViewWithDiffUtil.getInstance().setTextDrawable(getViewContext(), R.drawable.step_daystopraise, -1, -1), getPModelImpl().getHintText());
            }else{
                getPView().setPraiseHint(View.GONE);
            }
            // After a claim, the dialog shows the reward and includes the hint text only when
            // today's hint would be visible.
            if(fromGetGold){
                String goldHint = "";
                if(((CalendarModelImpl)getPModelImpl()).getHintVisiStatus(day - 1) != View.GONE){
                    goldHint = getPModelImpl().getHintText();
                }
                getPView().getGoldSuccess(getPModelImpl().getLastGold(), goldHint);
                fromGetGold = false;
            }
        }
    }

    private void initPerAttr(){
        getPView().setUserName(getPModelImpl().getUsername());
        getPView().setUserRank(getPModelImpl().getRank());
        getPView().setTotalStepCount(TextViewWithDiffUtil.getInstance()
            .setTextDrawable(getViewContext(), R.drawable.step_stepcount, -1, -1), TextViewWithDiffUtil.getInstance()
            .setStartPosition(((CalendarModelImpl)getPModelImpl()).getTotalStLength() - 1)
            .setEndPosition(((CalendarModelImpl)getPModelImpl()).getTotalStLength())
            .setDiffSizeStyle(R.style.step_mine_smallText)
            .build(getPModelImpl().getTotalSteps(), getViewContext()));
        getPView().setTotalGold(TextViewWithDiffUtil.getInstance()
            .setTextDrawable(getViewContext(), R.drawable.step_golds, -1, -1), TextViewWithDiffUtil.getInstance()
            .setStartPosition(((CalendarModelImpl)getPModelImpl()).getTotalGLength() - 2)
            .setEndPosition(((CalendarModelImpl)getPModelImpl()).getTotalGLength())
            .setDiffSizeStyle(R.style.step_mine_smallText)
            .build(getPModelImpl().getTotalGold(), getViewContext()));
        getPView().setHeadImg(getPModelImpl().getHeadImg());

    }

    private void initOverage(){
        // The balance is shown as the raw float, e.g. "12.7", while the hint shows the floored
        // amount. The hint's first character gets a separate style.
        getPView().setGoldOverage(getPModelImpl().getOverage() + "");
        getPView().setGoldOverageHint(TextViewWithDiffUtil.getInstance()
            .setStartPosition(0)
            .setEndPosition(1)
            .setDiffSizeStyle(R.style.step_tv_gold_left)
            .build(getPModelImpl().getOverageHint(), getViewContext()));
    }

    @Override
    public void getYesterdayGold(){
        Call<GetGoldModel> getGoldCall = stepCountApi.stepGetGoldLoader(AccountManager.getInstance().getMemberId() + "");
        // The flag 3 response body is not read; success only triggers a refresh through getData.
        getGoldCall.enqueue(new JztNetCallback<GetGoldModel>().setJztNetExecute(this).setFlag(3).build());
    }

    @Override
    public void setShop(){
        // The dialog stays up until case 4 of onSuccess or a failure callback removes it.
        getPView().showDialog();
        Call<StepDuibaModel> getDuibaCall = stepCountApi.stepDuibaLoder(AccountManager.getInstance().getMemberId() + "");
        getDuibaCall.enqueue(new JztNetCallback<StepDuibaModel>().setJztNetExecute(this).setFlag(4).build());
    }

    private void sendStep(){
        Intent intent = new Intent();
        intent.setAction("broadaction_step_from_outside");
        intent.setComponent(new ComponentName(getPView().getViewSelf().getPackageName(), "com.garneno.steptowinmodule.service.BatInfoReceiver"));
        // Tags the upload so the receiver can tell this request came from the calendar screen.
        intent.putExtra("tag", "步步为赢首页调用上传");
        getViewContext().sendBroadcast(intent);
    }

    private void initAdapter(){
        CalendarAdapter cAdapter = new CalendarAdapter(getPView().getViewSelf(), getPModelImpl());
        getPView().initCalendar(cAdapter);
    }

    @Override
    public CalendarContract.View getPView() {
        return super.getPView();
    }

    private void DuiBa(){
        // The view gets a flag saying whether a URL is present; failures reset duibaUrl to "", so
        // an old link is not reused.
        getPView().toDuiba(!duibaUrl.equals(""), duibaUrl);
    }

    void executeAboutStep(int cStep, boolean init) {
        // Weight comes from the app-wide holder that savePersonAttr fills. setSteps re-reads the
        // stored count, while the formulas use the cStep argument.
        int weight = ApplicationForModule.getStepWeight();
        getPView().setSteps(getPModelImpl().getStepInt(), init);
        getPView().setGoldToday(TextViewWithDiffUtil.getInstance()
            .setStartPosition(5)
            .setEndPosition(FormulaUtils.getInstance().getG2StrLength(cStep))
            .setDiffSizeStyle(R.style.step_tv_stepCountGold)
            .build(FormulaUtils.getInstance().getGold2String(cStep), getPView().getViewSelf()));
        getPView().setDistance(TextViewWithDiffUtil.getInstance()
            .setStartPosition(3)
            .setEndPosition(FormulaUtils.getInstance().getDis2StrLength(cStep))
            .setDiffSizeStyle(R.style.step_tv_stepAttr)
            .build(FormulaUtils.getInstance().getDistance2String(cStep), getPView().getViewSelf()));
        getPView().setCalorie(TextViewWithDiffUtil.getInstance()
            .setStartPosition(3)
            .setEndPosition(FormulaUtils.getInstance().getCal2StrLength(weight, cStep))
            .setDiffSizeStyle(R.style.step_tv_stepAttr)
            .build(FormulaUtils.getInstance().getCal2String(weight, cStep), getViewContext()));
        getPView().setAdipose(TextViewWithDiffUtil.getInstance()
            .setStartPosition(3)
            .setEndPosition(FormulaUtils.getInstance().getAdi2StrLength(weight, cStep))
            .setDiffSizeStyle(R.style.step_tv_stepAttr)
            .build(FormulaUtils.getInstance().getAdipose2String(weight, cStep), getViewContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 873 reloads everything but redraws only the profile, and 872 redraws only the
        // balance. Both go through the full request chain.
        if(resultCode == 873){
            justPersonAttr = true;
            startToLoadData();
        }
        if(resultCode == 872){
            justOverange = true;
            startToLoadData();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        Intent finalIntent = new Intent();
        switch (flag){
            case 0:
                StepTodayModel stepTodayModel = (StepTodayModel)response.body();
                // The refresh broadcast is sent only when the server count is at least the cached
                // local count, so the local count is never lowered. Member info is requested
                // either way.
                if(stepTodayModel.getData().getStepCount() >= (int) MLSPUtil.get("step_get_gold", "sp_step_count", 0)){
                    finalIntent.putExtra("sp_step_count", stepTodayModel.getData().getStepCount());
                    finalIntent.putExtra("fromStep", true);
                    finalIntent.setAction("broadaction_step_rfreshstep_count");
                    finalIntent.setComponent(new ComponentName(getPView().getViewSelf().getPackageName(), "com.garneno.steptowinmodule.service.BatInfoReceiver"));
                    getViewContext().sendBroadcast(finalIntent);
                }
                getMemberInfo();
                break;
            case 1:
                StepPersAttrModel stepPersAttrModel = (StepPersAttrModel)response.body();
                MLSPUtil.put("step_get_gold", "step_head", stepPersAttrModel.getData().getHeadImg());
                // Member info is applied and the chain continues only while a view is attached.
                // The profile section is drawn immediately from the current model, before the new
                // calendar data arrives.
                if(getPView() != null){
                    ((CalendarModelImpl)getPModelImpl()).setBean(stepPersAttrModel);
                    getData();
                    initPerAttr();
                }
                break;
            case 2:
                CalendarModel calendarBean = (CalendarModel) response.body();
                getPModelImpl().setModel(calendarBean);
                // The view is marked as having data before rendering, and the dialog is removed
                // only after executeNetData finishes.
                getPView().hasData(true);
                executeNetData();
                getPView().delDialog();
                break;
            case 3:
                getPView().showDialog();
                fromGetGold = true;
                // fromGetGold makes initLayout show the gold-success dialog once the refreshed
                // data is rendered.
                getData();//toast在getData 成功回调里显示，顺序排列
                break;
            case 4:
                StepDuibaModel duiba = (StepDuibaModel) response.body();
                duibaUrl = duiba.getData().getLoginUrl();
                DuiBa();
                getPView().delDialog();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // A calendar failure marks the view as empty and a shop failure clears the URL. For any
        // flag, the dialog is dismissed when a view exists.
        switch (flag){
            case 2:
                getPView().hasData(false);
                break;
            case 4:
                duibaUrl = "";
                break;
        }
        if(getPView() != null){
            getPView().delDialog();
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Same per-flag handling as onFailure, but delDialog is called without the null check on
        // the view.
        switch (flag){
            case 2:
                getPView().hasData(false);
                break;
            case 4:
                duibaUrl = "";
                break;
        }
        getPView().delDialog();
    }
}
