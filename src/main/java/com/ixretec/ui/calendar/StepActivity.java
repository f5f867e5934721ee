/*
 * Hosts the step-reward screen. After a login check, it creates a CalendarPresenter that loads
 * data and pushes text, the avatar, the calendar adapter and section visibility back through the
 * CalendarContract.View setters. Taps become presenter calls or navigation to the rank, rule,
 * share and settings screens. While the activity is started, a broadcast receiver forwards step
 * updates and date changes to the presenter, and onStop removes it. Activity results and start and
 * stop events also go to the presenter, and onDestroy releases it.
 */
package com.ixretec.ui.calendar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.ui.StepActRuleActivity;
import com.ixretec.ui.StepSettingActivity;
import com.ixretec.ui.StepShareActivity;
import com.ixretec.ui.stepranklist.StepRankActivity;
import com.ixretec.utils.StepLoginJumpUtil;
import com.bumptech.glide.Glide;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.widgetmodule.widget.GlideCircleTransform;
import com.garneno.kingpharmacist.ui.main.MainActivity;

import java.lang.ref.WeakReference;

public class StepActivity extends BaseActivity implements CalendarContract.View, View.OnClickListener {

    /**
     * Created only when the login check in initPresenter passes, and set back to null by
     * onRelease, so nothing reaches the presenter after onDestroy.
     */
    private CalendarContract.Presenter iPresenter;
    private RecyclerView rCalendarView;
    /**
     * Non-null only between registBro in onStart and the unregister in onStop, which clears the
     * field so the same receiver is never unregistered twice.
     */
    private BroadcastReceiver refreshStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is not logged in is sent to the login screen and this activity is finished.
        if (!AccountManager.getInstance().hasLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter is created and asked to load only when the user is logged in. Otherwise
        // fromWebHasLogin has already opened login and finished the activity.
        if (fromWebHasLogin()) {
            iPresenter = new CalendarPresenter(this);
            iPresenter.startToloadData();
        }
    }

    /**
     * Lets the calendar adapter start the same reward claim as the getGold button.
     */
    public void clickInAdapter() {
        iPresenter.getYesterdayGold();
    }

    /**
     * Unlike the check in onCreate, this marks the login intent with step_is_from_step=true. It
     * returns false after launching login and finishing.
     */
    private boolean fromWebHasLogin() {
        if (!AccountManager.getInstance().hasLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("step_is_from_step", true);
            startActivity(intent);
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_canlendar;
    }

    @Override
    protected void initLisenter() {
        // Each of these ids is handled in onClick. The shop text and the shop row both lead to
        // toShop.
        findViewById(R.id.tv_step_getGold).setOnClickListener(this);
        findViewById(R.id.tv_step_invite).setOnClickListener(this);
        findViewById(R.id.rl_step_mySportAttr).setOnClickListener(this);
        findViewById(R.id.tv_step_toRule).setOnClickListener(this);
        findViewById(R.id.tv_step_shop).setOnClickListener(this);
        findViewById(R.id.ll_step_toShop).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_step_toRule)).getPaint().setUnderlineText(true);
        rCalendarView = (RecyclerView) findViewById(R.id.rc_calendar);
        setTitle("步步为赢", new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                Intent intent = getIntent();
                // Without a justFinish extra set to true, MainActivity is opened before finishing.
                // With justFinish=true, the activity only finishes.
                if (intent == null || !intent.hasExtra("justFinish") || intent.getBooleanExtra("justFinish", false) == false) {
                    startActivity(new Intent(StepActivity.this, MainActivity.class));
                    finish();
                } else
                    finish();
            }

            @Override
            public void rightClick() {
                // The right title button opens the settings screen.
                toSetting();
            }
        });
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        // A new weak reference is made on each call, so a presenter holding it does not keep this
        // activity reachable.
        return new WeakReference<Activity>(this);
    }

    @Override
    public void onRelease() {
        // The null check covers the case where no presenter was created because the user was not
        // logged in.
        if (iPresenter != null)
            iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void setSteps(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_stepCount)).setText(val);
    }

    @Override
    public void setGoldToday(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_todayGold)).setText(val);
    }

    @Override
    public void setDistance(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_attr_distance)).setText(val);
    }

    @Override
    public void setCalorie(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_attr_calorie)).setText(val);
    }

    @Override
    public void setAdipose(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_attr_adipose)).setText(val);
    }

    @Override
    public void setGoldByYesterday(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_getGold)).setText(val);
    }

    /**
     * Plain-text overload outside the view contract, for callers holding a String.
     */
    public void setGoldByYesterday(String val) {
        ((TextView) findViewById(R.id.tv_step_getGold)).setText(val);
    }

    @Override
    public void setGetGoldViewState(boolean enable) {
        // A disabled view does not deliver clicks, so turning this off stops onClick from sending
        // another claim.
        findViewById(R.id.tv_step_getGold).setEnabled(enable);
    }

    /**
     * The first part replaces the hint and the second is appended after it, so a styled first part
     * keeps its spans next to plain text.
     */
    @Override
    public void setGoldOverangeHint(CharSequence val1, String val2) {
        ((TextView) findViewById(R.id.tv_step_leftGoldHint)).setText(val1);
        ((TextView) findViewById(R.id.tv_step_leftGoldHint)).append(val2);
    }

    @Override
    public void setGoldOverange(String val) {
        ((TextView) findViewById(R.id.tv_step_overange)).setText(val);
    }

    @Override
    public void setInviteBtn(SpannableString val) {
        ((TextView) findViewById(R.id.tv_step_invite)).setText(val);
    }


    @Override
    public void initCalendar(CalendarAdapter adapter) {
        // The presenter builds the adapter; this method only attaches it and sets up the grid.
        rCalendarView.setAdapter(adapter);
        //初始
        GridLayoutManager layoutManager = new CalendarGridLayoutManager(this, 7);
        rCalendarView.setLayoutManager(layoutManager);
        rCalendarView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        // Returns the outer ScrollView to the top once the calendar is bound.
        scrollToTop();
    }

    @Override
    public void setPraiseHint(int isVisiable) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        findViewById(R.id.tv_step_hint).setVisibility(isVisiable);
    }

    @Override
    public void setPraiseHint(CharSequence val1, String val2) {
        ((TextView) findViewById(R.id.tv_step_hint)).setText(val1);
        ((TextView) findViewById(R.id.tv_step_hint)).append(val2);
    }

    private void scrollToTop() {
        ((ScrollView) findViewById(R.id.sc_step_parent)).smoothScrollTo(0, 0);
    }

    @Override
    public void setHeadImg(String val) {
        // Loads the avatar URL with Glide, shows ic_avatar until it arrives and crops the image to
        // a circle.
        Glide.with(this).load(val).placeholder(R.drawable.ic_avatar).dontAnimate().dontAnimate().bitmapTransform(new GlideCircleTransform(this)).into((ImageView) findViewById(R.id.iv_step_mine_head));
    }

    @Override
    public void setUserName(String val) {
        ((TextView) findViewById(R.id.tv_step_mine_name)).setText(val);
    }

    @Override
    public void setUserRank(String val) {
        ((TextView) findViewById(R.id.tv_step_mine_rank)).setText(val);
    }

    /**
     * Like the other two-part setters, the label is set first and the spanned value is appended to
     * it.
     */
    @Override
    public void setTotalStepCount(CharSequence val1, SpannableString val2) {
        ((TextView) findViewById(R.id.tv_step_mine_stepCount)).setText(val1);
        ((TextView) findViewById(R.id.tv_step_mine_stepCount)).append(val2);
    }

    @Override
    public void setTotalGold(CharSequence val1, SpannableString val2) {
        ((TextView) findViewById(R.id.tv_step_mine_goldAmount)).setText(val1);
        ((TextView) findViewById(R.id.tv_step_mine_goldAmount)).append(val2);
    }

    @Override
    public void toInviteFriends() {
        Intent i = new Intent(this, StepShareActivity.class);
        // The member id becomes a String through concatenation and is passed under
        // intent_step_memberid. The launch itself goes through StepLoginJumpUtil.
        i.putExtra("intent_step_memberid", "" + AccountManager.getInstance().getMemberId());
        StepLoginJumpUtil.jumpActivity(this, i);
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first. MainActivity is then started when justFinish is
        // missing or false, and with justFinish=true finish is called.
        super.onBackPressed();
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("justFinish") || intent.getBooleanExtra("justFinish", false) == false) {
            startActivity(new Intent(StepActivity.this, MainActivity.class));
        } else
            finish();
    }

    @Override
    public void toShop() {
        // Shop navigation is delegated to the presenter through setDuiba.
        iPresenter.setDuiba();
    }

    @Override
    public void toRank() {
        startActivity(new Intent(this, StepRankActivity.class));
    }

    @Override
    public void toRule() {
        startActivity(new Intent(this, StepActRuleActivity.class));
    }

    @Override
    public void hasData(boolean status) {
        // All four sections are shown or hidden together, depending on whether the presenter
        // reported data.
        if (status) {
            findViewById(R.id.ll_step_button).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_step_shop).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_step_calendarTitle).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_step_mySportAttr).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.ll_step_button).setVisibility(View.GONE);
            findViewById(R.id.ll_step_shop).setVisibility(View.GONE);
            findViewById(R.id.rl_step_calendarTitle).setVisibility(View.GONE);
            findViewById(R.id.rl_step_mySportAttr).setVisibility(View.GONE);
        }
    }

    @Override
    public void toSetting() {
        // The request code comes back through onActivityResult, which hands it unchanged to the
        // presenter.
        startActivityForResult(new Intent(this, StepSettingActivity.class), 873);
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_step_getGold://领取奖励
                // This is the same claim that clickInAdapter starts.
                iPresenter.getYesterdayGold();
                break;
            case R.id.tv_step_invite://邀请好友
                toInviteFriends();
                break;
            case R.id.tv_step_shop:
            case R.id.ll_step_toShop:
                toShop();
                break;
            case R.id.rl_step_mySportAttr:
                toRank();
                break;
            case R.id.tv_step_toRule:
                toRule();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the receiver on every start, paired with the unregister in onStop.
        registBro();
        iPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshStep != null)
            unregisterReceiver(refreshStep);
        refreshStep = null;
        iPresenter.onStop();
    }


    @Override
    protected void onPause() {
        // Sends BROADACTION_ACTIVITY_OUT on every pause, before the superclass pause runs.
        sendBroadcast(new Intent("BROADACTION_ACTIVITY_OUT"));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass destroy has run.
        onRelease();
    }

    private void registBro() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshStep");
        filter.addAction("BROADACTION_DATE_CHANGE");
        refreshStep = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For refreshStep, the new count comes from the step extra, which defaults to 0.
                // The cast reaches excuteAboutStep on CalendarPresenter.
                if (intent.getAction().equals("refreshStep")) {
                    ((CalendarPresenter) iPresenter).excuteAboutStep(intent.getIntExtra("step", 0), false);
                } else if (intent.getAction().equals("BROADACTION_DATE_CHANGE")) {
                    ((CalendarPresenter) iPresenter).excuteAboutStep(0, false);
                    // On a date change, the step count is reset to 0 and then all screen data is
                    // reloaded.
                    iPresenter.startToloadData();
                }
            }
        };
        registerReceiver(refreshStep, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including the one from the settings request, is passed to the
        // presenter.
        iPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
