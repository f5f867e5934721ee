/*
 * Runs the step-to-win screen, which shows today's step count, gold earned, profile totals and a
 * calendar grid of day cells. It also handles collecting yesterday's gold, a shop page, a rank
 * page, a rule page and a settings page. A CalendarPresenter is built only for a logged-in user
 * and writes into the layout through the CalendarContract.View callback object this class
 * supplies. Step refreshes and date changes arrive as broadcasts, pass through mConnection and end
 * in presenter calls. Scrolling fades the title bar from transparent to white, and collecting gold
 * opens a popup that dims the window until it is dismissed.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseImpl;
import com.garneno.basemodule.IModelConnection;
import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.ui.StepDuibaActivity;
import com.garneno.steptowinmodule.ui.StepSettingActivity;
import com.garneno.steptowinmodule.ui.StepShareActivity;
import com.garneno.steptowinmodule.ui.stepranklist.StepRankActivity;
import com.garneno.steptowinmodule.utils.StepLoginJumpUtil;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.Dialog4Login;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.webviewjsmodule.raltemex.WebHandleActivity;
import com.garneno.widgetmodule.widget.GlideCircleTransform;
import com.garneno.widgetmodule.widget.RecycleScrollview;
import com.garneno.widgetmodule.widget.circleprogressbar.CircleBar;

/**
 * Activity that also listens to its RecycleScrollview so it can drive the title-bar fade in
 * onScrollChanged.
 */
public class StepActivity extends BaseActivity<CalendarContract.View> implements RecycleScrollview.ScrollViewListener {
    @Override
    protected void initPresenter() {
        // With no login, no presenter is built and nothing loads; initData then opens the login
        // screen and finishes this activity.
        if (fromWebHasLogin()) {
            iPresenter = new CalendarPresenter(initContractListener());
            iPresenter.startToLoadData();
            showDialog(false);
        }
    }

    @Override
    protected CalendarContract.View initContractListener() {
        // Callback object handed to the presenter; each setter looks up its target view by id on
        // every call instead of caching it.
        viewControlListener = new CalendarContract.View() {
            @Override
            public void setGetGoldViewState(boolean status) {
                // Enables or disables the collect-gold button, which onClick wires to
                // getYesterdayGold.
                findViewById(R.id.tv_step_getGold).setEnabled(status);
            }

            @Override
            public void setGoldOverageHint(SpannableString val) {
                ((TextView) findViewById(R.id.tv_step_leftGoldHint)).setText(val);
            }

            @Override
            public void setGoldOverage(String val) {
                ((TextView) findViewById(R.id.tv_step_overange)).setText(val);
            }

            @Override
            public void setInviteBtn(SpannableString val) {
                ((TextView) findViewById(R.id.tv_step_invite)).setText(val);
            }

            @Override
            public void initCalendar(CalendarAdapter adapter) {
                // Installs the presenter's adapter on a seven-column grid, one column per weekday
                // in a month calendar.
                rCalendarView.setAdapter(adapter);
                GridLayoutManager layoutManager = new CalendarGridLayoutManager(StepActivity.this, 7);
                rCalendarView.setLayoutManager(layoutManager);
                // This decoration only calls through to the default drawing, so it adds no extra
                // painting.
                rCalendarView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                    }
                });
                // Returns the page to its top once the calendar is rebuilt.
                scrollToTop();
            }

            @Override
            public void setGoldByYesterday(String val) {
                ((TextView) findViewById(R.id.tv_step_getGold)).setText(val);
            }

            @Override
            public void setPraiseHint(int vType) {
                // vType is a View visibility constant (VISIBLE, INVISIBLE or GONE), passed
                // straight through.
                findViewById(R.id.tv_step_hint).setVisibility(vType);
            }

            // Two-part text: setText writes the first part and append adds the second right after
            // it; the step-count and gold setters below work the same way.
            @Override
            public void setPraiseHint(CharSequence val1, String val2) {
                ((TextView) findViewById(R.id.tv_step_hint)).setText(val1);
                ((TextView) findViewById(R.id.tv_step_hint)).append(val2);
            }

            @Override
            public void setHeadImg(String val) {
                // Loads the avatar from the given address with a placeholder and a circle crop.
                Glide
                        .with(StepActivity.this)
                        .load(val)
                        .placeholder(R.drawable.notification_template_icon_bg)
                        .dontAnimate()
                        .dontAnimate()
                        .bitmapTransform(new GlideCircleTransform(StepActivity.this))
                        .into((ImageView) findViewById(R.id.iv_step_mine_head));
            }

            @Override
            public void setUserName(String val) {
                ((TextView) findViewById(R.id.tv_step_mine_name)).setText(val);
            }

            @Override
            public void setUserRank(String val) {
                ((TextView) findViewById(R.id.tv_step_mine_rank)).setText(val);
            }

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
            public Context getViewSelf() {
                return StepActivity.this;
            }

            @Override
            public void onRelease() {
                // Releases the presenter and clears the field, so later checks such as the one in
                // mConnection see null and skip their work.
                if (iPresenter != null) {
                    iPresenter.onRelease();
                }
                iPresenter = null;
            }

            @Override
            public void setSteps(int val, boolean init) {
                // init true plays a count-up from 0 via animRun; false writes the value at once,
                // as on a step refresh broadcast.
                if (init) {
                    animRun((TextView) findViewById(R.id.tv_step_stepCount), val);
                } else {
                    ((TextView) findViewById(R.id.tv_step_stepCount)).setText("" + val);
                }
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

            @Override
            public void hasData(boolean status) {
                // Shows or hides the button row, shop icon, calendar title and sport-attribute
                // block together, so the page never shows only some of them.
                if (status) {
                    findViewById(R.id.ll_step_button).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_step_shop).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_step_calendarTitle).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_step_mySportAttr).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_step_button).setVisibility(View.GONE);
                    findViewById(R.id.iv_step_shop).setVisibility(View.GONE);
                    findViewById(R.id.rl_step_calendarTitle).setVisibility(View.GONE);
                    findViewById(R.id.rl_step_mySportAttr).setVisibility(View.GONE);
                }
            }

            @Override
            public void toDuiba(boolean status, String url) {
                // On success opens StepDuibaActivity with a white nav bar, dark title and the
                // given url, using request code 1; its result comes back through onActivityResult
                // to the presenter. On failure a long toast asks the user to go back to the home
                // page and enter again.
                if (status) {
                    Intent intent = new Intent();
                    intent.setClass(StepActivity.this, StepDuibaActivity.class);
                    intent.putExtra("navColor", "#FFFFFF");
                    intent.putExtra("titleColor", "#313131");
                    intent.putExtra("url", url);
                    StepActivity.this.startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showToast("获取兑吧地址失败，请返回首页重新进入步步为赢", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void getGoldSuccess(float yesterdayGold, String thinkAbout) {
                // Called after gold is collected; shows the result popup.
                showPop(yesterdayGold, thinkAbout);
            }

            @Override
            public void showDialog() {
                StepActivity.this.showDialog();
            }

            @Override
            public void delDialog() {
                StepActivity.this.delDialog();
            }

        };
        return viewControlListener;
    }

    /**
     * Public entry that shows the loading dialog and requests yesterday's gold; it needs
     * iPresenter to be set.
     */
    public void clickInAdapter() {
        showDialog();
        iPresenter.getYesterdayGold();
    }

    /**
     * Reads only the AccountManager login flag.
     */
    private boolean fromWebHasLogin() {
        return AccountManager.getInstance().hasLogin();
    }

    @Override
    protected void create() {
        baseModule = BaseImpl.getBaseModule();
        // Both actions must be in mIntentFilter before initBroadCast registers the receiver,
        // because actions added after registration are not delivered.
        mIntentFilter.addAction("refreshStep");
        mIntentFilter.addAction("BROADACTION_DATE_CHANGE");
        initBroadCast();
        // On API 19 and above the status bar is made translucent and the window fullscreen;
        // initView adds status-bar padding on the same API level to offset this.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    /**
     * 注册广播
     */
    private void initBroadCast() {
        // Receiver for both the base broadcast and the step broadcasts; it dispatches on the
        // action_base_intent extra, which defaults to 256.
        mBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing request and result extras default to 0 and are passed through unchanged
                // to mConnection.
                int requestCode = intent.getIntExtra("request_code", 0);
                int resultCode = intent.getIntExtra("result_codes", 0);

                // A refreshStep or date-change intent carries no action_base_intent, so it reads
                // as 256 and falls through to the default branch.
                switch (intent.getIntExtra("action_base_intent", 256)) {

                    // close this page
                    case 257:
                        finish();
                        break;

                    // login required
                    case 770:
                        // Opens the shared login dialog on top of this activity.
                        Dialog4Login.getInstance().createDialog(StepActivity.this);
                        break;

                    default:
                        // mConnection is set in initData; when it is still null the broadcast is
                        // dropped.
                        if (mConnection != null) {
                            mConnection.getUniqueUro(intent, requestCode, resultCode);
                        }

                        break;
                }
            }
        };

        // Adds this activity's own base action, built from the base class TAG, before the single
        // registration; onDestroy unregisters it.
        mIntentFilter.addAction(TAG + "action_base_broadcast");
        registerReceiver(mBroadcast, mIntentFilter);
    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200016";
        // finish does not return from this method, so mConnection and doBase below still run after
        // the login screen is started.
        if (!AccountManager.getInstance().hasLogin()) {
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin")).putExtra("step_is_from_step", true));
            finish();
        }
        // Turns broadcasts into presenter calls, and does nothing while the presenter is null.
        // refreshStep passes its step extra (0 when absent) without the count-up animation. A date
        // change resets the steps to 0 and reloads all data.
        mConnection = new IModelConnection() {

            @Override
            public void getUniqueUro(Intent mIntent, int request_code, int receive_code) {
                if (iPresenter != null) {
                    if (mIntent.getAction().equals("refreshStep")) {
                        ((CalendarPresenter) iPresenter).executeAboutStep(mIntent.getIntExtra("step", 0), false);
                    } else if (mIntent.getAction().equals("BROADACTION_DATE_CHANGE")) {
                        ((CalendarPresenter) iPresenter).executeAboutStep(0, false);
                        iPresenter.startToLoadData();
                    }
                }
            }
        };

        baseModule.doBase(this, "");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_step_getGold).setOnClickListener(this);
        findViewById(R.id.tv_step_invite).setOnClickListener(this);
        findViewById(R.id.rl_step_mySportAttr).setOnClickListener(this);
        findViewById(R.id.tv_step_toRule).setOnClickListener(this);
        findViewById(R.id.iv_step_shop).setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        ivBar.setOnClickListener(this);
        // Waits for the first layout to measure the title bar, removes itself so it runs once, and
        // only then attaches the scroll listener, so the fade range is known before any scroll
        // event arrives.
        ViewTreeObserver vto = rlBar.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rlBar.getHeight();
                ((RecycleScrollview) findViewById(R.id.sc_step_parent)).setScrollViewListener(StepActivity.this);
            }
        });
    }

    protected BroadcastReceiver mBroadcast;
    protected IModelConnection mConnection;

    private CircleBar progress;

    /**
     * Runs only from the delayed task in initView, so progress stays null until then; onResume
     * checks for that null before restarting the pulse.
     */
    private void initProgress() {
        progress = (CircleBar) findViewById(R.id.step_progress);
        progress.setValue(360);
    }

    private TextView tvBarTitle, tvSetting;
    private ImageView ivBar;
    private RelativeLayout rlBar, circleParent;
    private RecyclerView rCalendarView;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_step_toRule)).getPaint().setUnderlineText(true);
        tvBarTitle = (TextView) findViewById(R.id.tv_step_title);
        tvSetting = (TextView) findViewById(R.id.tv_step_toSetting);
        ivBar = (ImageView) findViewById(R.id.iv_step_left);
        rlBar = (RelativeLayout) findViewById(R.id.rl_step_bar);
        rCalendarView = (RecyclerView) findViewById(R.id.rc_calendar);
        circleParent = (RelativeLayout) findViewById(R.id.fl_step_circle);
        // Delayed chain: after 500 ms the progress circle is bound, and 200 ms later the finish
        // image appears and the pulse animation starts with animationStatus set true.
        rCalendarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initProgress();
                progress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.iv_step_animation_finish).setVisibility(View.VISIBLE);
                        circleAnimation(circleParent);
                        animationStatus = true;
                    }
                }, 200);
            }
        }, 500);

        // Pads the base layout by the status-bar height, matching the translucent flag set in
        // create.
        if (Build.VERSION.SDK_INT >= 19) {
            AppTools.setStatusPadding(this, findViewById(R.id.rl_step_base));
        }
    }

    private void scrollToTop() {
        ((ScrollView) findViewById(R.id.sc_step_parent)).smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches clicks by view id; each branch matches a view wired in initListener.
        if (id == R.id.tv_step_getGold) {
            iPresenter.getYesterdayGold();
        } else if (id == R.id.tv_step_invite) {
            toInviteFriends();
        } else if (id == R.id.rl_step_mySportAttr) {
            toRank();
        } else if (id == R.id.tv_step_toRule) {
            toRule();
        } else if (id == R.id.iv_step_shop) {
            toShop();
        } else if (id == R.id.tv_step_toSetting) {
            toSetting();
        } else if (id == R.id.iv_step_left) {
            // A launch intent with justFinish true just closes this screen; otherwise the home
            // page is opened through the router before finishing.
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("justFinish")) {
                boolean justFinish = intent.getBooleanExtra("justFinish", false);
                if (justFinish) {
                    finish();
                    return;
                }
            }
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC"));
            finish();
        }
    }

    /**
     * Passes the member id as a string extra; StepLoginJumpUtil decides how the share screen is
     * started.
     */
    public void toInviteFriends() {
        Intent i = new Intent(this, StepShareActivity.class);
        i.putExtra("intent_step_memberid", "" + AccountManager.getInstance().getMemberId());
        StepLoginJumpUtil.jumpActivity(this, i);
    }

    public void toShop() {
        // The shop flow goes through the presenter, which answers with toDuiba.
        iPresenter.setShop();
    }

    public void toRank() {
        startActivity(new Intent(this, StepRankActivity.class));
    }

    /**
     * Opens the rule page in the web container with its left button shown, the rule title and a
     * url built from the web domain.
     */
    public void toRule() {
        startActivity(new Intent(this, WebHandleActivity.class)
                .putExtra("hideLfteBtn", false)//是否隐藏左边图标
                .putExtra("title", R.string.step_rule)
                .putExtra("url", Urls.getWebDomain() +"step_rule.html"));
    }

    public void toSetting() {
        // Request code 873; the result is forwarded to the presenter in onActivityResult.
        startActivityForResult(new Intent(this, StepSettingActivity.class), 873);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's start and stop follow the activity's own.
        iPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        iPresenter.onStop();
    }
    /**
     * True while the circle pulse is running; onPause and onResume flip it so the pulse is stopped
     * and restarted once each.
     */
    private boolean animationStatus ;
    @Override
    protected void onPause() {
        // Announces that this screen is leaving the foreground before the base pause runs.
        sendBroadcast(new Intent("BROADACTION_ACTIVITY_OUT"));
        super.onPause();
        if (animationStatus) {
            // The listener is removed before clearAnimation, because clearing ends the animation
            // and the end callback in circleAnimation would otherwise start it again.
            if (circleParent.getAnimation() != null) {
                circleParent.getAnimation().setAnimationListener(null);
            }
            circleParent.clearAnimation();
            animationStatus = !animationStatus;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the pulse only when onPause stopped it and the delayed setup in initView has
        // run, so it never starts before that first chain.
        if (!animationStatus && progress != null) {
            circleAnimation(circleParent);
            animationStatus = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcast);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including request codes 1 and 873, to the presenter.
        iPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects actions from create and initBroadCast before the single registerReceiver call.
     */
    protected IntentFilter mIntentFilter = new IntentFilter();
    protected BaseImpl.BaseModuleImpl baseModule;
    private CalendarContract.Presenter iPresenter;

    /**
     * Title-bar height in pixels, measured once by the layout listener; it sets how far the bar
     * takes to become opaque.
     */
    private int height = 0;

    /**
     * Three bands of scroll offset y: at or above the top the bar is transparent with white text.
     * Between 0 and height, alpha = 255 * y / height; for example height 200 and y 50 give 0.25
     * and alpha 63 for both the white background and the black text. Beyond height the bar is
     * fully white with black text and the dark back icon.
     */
    @Override
    public void onScrollChanged(RecycleScrollview scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            rlBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
            tvBarTitle.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            tvSetting.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            ivBar.setImageResource(R.drawable.back_white);
        } else if (y > 0 && y <= height) {
            float scale = (float) y / height;
            float alpha = (255 * scale);
            rlBar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            tvSetting.setTextColor(Color.argb((int) alpha, 0x00, 0x00, 0x00));
            tvBarTitle.setTextColor(Color.argb((int) alpha, 0x00, 0x00, 0x00));
            // The back icon stays white through the fade band and switches to the dark one only
            // once the bar is opaque.
            ivBar.setImageResource(R.drawable.back_white);
        } else {
            rlBar.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
            tvBarTitle.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
            tvSetting.setTextColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
            ivBar.setImageResource(R.drawable.back);
        }
    }

    public void showPop(float yesterdayGold, String thinkAbout) {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_step, (ViewGroup) findViewById(R.id.rl_stepDialog_close));
        // Popup sized to its content, built fresh on every successful collect.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_stepPop_close);
        TextView tvGetCount = (TextView) contentView.findViewById(R.id.tv_stepPop_getGold);
        TextView tvDayLeft = (TextView) contentView.findViewById(R.id.tv_stepPop_dayLeft);
        TextView tvShare = (TextView) contentView.findViewById(R.id.tv_stepPop_share);

        popupWindow.setAnimationStyle(R.style.AnimationPopupFront);
        popupWindow.setContentView(contentView);
        // Focusable and outside-touchable with a non-null background, so a tap outside or the back
        // key dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation((View) findViewById(R.id.rl_step_base), Gravity.CENTER, -2, -2);
        // Dims the window to half only when the popup actually showed; the dismiss listener
        // restores full alpha.
        if (popupWindow.isShowing()) {
            backgroundAlpha(0.5f);
        }
        // A non-empty thinkAbout shows the hint row with that text; an empty string leaves the row
        // as the layout defines it.
        if (!thinkAbout.equals("")) {
            contentView.findViewById(R.id.rl_stepPop_hint).setVisibility(View.VISIBLE);
            tvDayLeft.setText(thinkAbout);
        }
        // Formats the float with %s, so 12.5 shows as "12.5" and 3 shows as "3.0".
        tvGetCount.setText(String.format("%s", yesterdayGold));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share opens the invite screen, then closes the popup, which also restores the
                // window alpha.
                toInviteFriends();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole window's alpha, from 0 (invisible) to 1 (opaque).
     */
    protected void backgroundAlpha(float bdAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bdAlpha;
        getWindow().setAttributes(lp);
    }

    private void circleAnimation(final View v) {
        // Pulses the view between 100% and 102% about its center, 1000 ms per half cycle,
        // reversing forever.
        final ScaleAnimation anim = new ScaleAnimation(1, 1.02f, 1, 1.02f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // If the animation is ever ended, it is restarted at 750 ms per half cycle; onPause
            // removes this listener first so its clearAnimation does not trigger a restart.
            @Override
            public void onAnimationEnd(Animation animation) {
                anim.setDuration(750);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                v.setAnimation(anim);
                v.startAnimation(v.getAnimation());
            }
        });
        v.setAnimation(anim);
        v.startAnimation(anim);
    }

    /**
     * Counts the text up from 0 to number over 1000 ms; for number 5000 the view shows rising
     * values ending at "5000".
     */
    public void animRun(final TextView tV, int number) {
        ObjectAnimator anim = ObjectAnimator.ofInt(tV, "a", new int[]{0, number}).setDuration(1000);
        anim.start();
        // The listener is added right after start, before the first frame is drawn, so it still
        // sees every update.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value of an int animator is a boxed Integer, cast back here to
                // build the text.
                int cVal = (int) animation.getAnimatedValue();
                tV.setText("" + cVal);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a justFinish extra set to true also calls finish, the
        // same check the back icon makes.
        super.onBackPressed();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("justFinish")) {
            boolean justFinish = intent.getBooleanExtra("justFinish", false);
            if (justFinish) {
                finish();
            }
        }
    }
}
