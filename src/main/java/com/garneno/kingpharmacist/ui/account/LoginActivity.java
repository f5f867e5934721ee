/*
 * Hosts the two login pages, quick SMS login and normal login, in a two-page ViewPager with two
 * tab titles and an underline bar that follows the swipe. onCreate sizes the bar to half the
 * screen width and connects the pager. Taps on a title and swipes both go through the pager, whose
 * listener moves the bar and recolors the titles. onResume checks the application-wide Wx token
 * and, if one is set, runs WxLoginTask. That task routes the user by the launching intent's "type"
 * extra and always clears the token in onFinally, so each token is used once.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretec.utils.MLSPUtil;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MessageLinkType;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

public class LoginActivity extends BaseActivity {
    /**
     * Page index last reported by onPageSelected; onPageScrolled uses it to tell a forward swipe
     * from a backward one.
     */
    private int currIndex;
    private ViewPager mPager;
    private TextView messageText;
    private TextView normalText;
    private TextView barText;
    /**
     * Static flag other classes read through isAlive(); it is true from onCreate until the next
     * onPause. It is volatile so readers on other threads see the latest write.
     */
    private static volatile boolean isAlive = false;
    public static boolean isAlive() {
        return isAlive;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the rest of setup so the flag is already true while the views are being
        // built.
        isAlive = true;
        setContentView(R.layout.ac_login_tabs); // the oldest login screen has the layout ac_login
        setTitle("会员登录");
        // Must run after setContentView, because it replaces the click listener of the inherited
        // back view.
        isFromStep();
        clearDivider();
        InitTextView();
        InitTextBar();
        InitViewPager();
        // Records LOGIN_INIT as true through MLSPUtil each time this screen is created.
        MLSPUtil.put(this,"LOGIN_INIT",true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        isAlive=false;
    }

    /**
     * When the launching intent has step_is_from_step set, back opens MainActivity and finishes
     * this screen instead of only closing it.
     */
    private void isFromStep() {
        if (getIntent().getBooleanExtra("step_is_from_step",false)){
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    public void InitTextView() {
        // Page 0 is the quick-message page, so its title starts in the highlight color to match
        // setCurrentItem(0).
        messageText = (TextView) findViewById(R.id.ac_message_title);
        messageText.setTextColor(Color.parseColor("#00a0c9"));
        normalText = (TextView) findViewById(R.id.ac_normal_title);
        // Each title switches the pager to its own page index; the color then changes in
        // onPageSelected, not here.
        messageText.setOnClickListener(new txListener(0));
        normalText.setOnClickListener(new txListener(1));
    }

    /**
     * The bar spans one tab, so its width is half the screen. On a 1080 px screen it is 540 px
     * wide and its leftMargin runs from 0 to 540.
     */
    public void InitTextBar() {
        barText = (TextView) super.findViewById(R.id.cursor);
        Display currDisplay = getWindow().getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currDisplay.getMetrics(dm);
        int screenW = dm.widthPixels;
        LinearLayout.LayoutParams barTextParams = (LinearLayout.LayoutParams) barText.getLayoutParams();
        barTextParams.width = screenW / 2;
        barText.setLayoutParams(barTextParams);
    }

    public void InitViewPager() {
        mPager = (ViewPager) super.findViewById(R.id.pager);
        LoginActivity.LoginPagerFragmentAdapter adapter = new LoginPagerFragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that first selection does not
        // trigger a recolor; InitTextView already set the starting colors.
        mPager.setOnPageChangeListener(new LoginActivity.MyOnPageChangeListener());
    }

    /**
     * Gives page 0 a QuickMessageLoginFragment and page 1 a NormalLoginFragment; getCount fixes
     * the pager at these two pages.
     */
    public class LoginPagerFragmentAdapter extends FragmentPagerAdapter {
        public LoginPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = QuickMessageLoginFragment.newInstance();
                    break;
                case 1:
                    fragment = NormalLoginFragment.newInstance();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Keeps the underline bar under the visible page during a drag and recolors the titles when a
     * page settles.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // arg0 is the left page of the pair on screen and arg1 the fraction scrolled toward
            // the next page. With a 540 px bar and currIndex 0, arg0 0 and arg1 0.5 give
            // leftMargin 270. Dragging back from page 1 with arg0 0 and arg1 0.25 gives 540 - 0.75
            // * 540 = 135.
            android.widget.LinearLayout.LayoutParams ll = (android.widget.LinearLayout.LayoutParams) LoginActivity.this.barText.getLayoutParams();
            if (LoginActivity.this.currIndex == arg0) {
                ll.leftMargin = (int) (LoginActivity.this.currIndex * barText.getWidth() + barText.getWidth() * arg1);
            } else if (LoginActivity.this.currIndex > arg0) {
                ll.leftMargin = (int) (LoginActivity.this.currIndex * barText.getWidth() - (1 - arg1) * barText.getWidth());
            }
            LoginActivity.this.barText.setLayoutParams(ll);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Updated before changeTitleColor, which reads this field rather than the argument.
            LoginActivity.this.currIndex = arg0;
            int i = arg0 + 1;
            changeTitleColor(currIndex);
        }

    }

    /**
     * Click listener that moves the pager to a fixed page index; the pager's listener then updates
     * the bar and the colors.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }

    }

    /**
     * 0 highlights the message title and greys the normal title; any other value does the
     * opposite.
     */
    public void changeTitleColor(int isChecked) {

        if (isChecked == 0) {
            messageText.setTextColor(Color.parseColor("#00a0c9"));
            normalText.setTextColor(Color.parseColor("#5f5f5f"));
        } else {
            normalText.setTextColor(Color.parseColor("#00a0c9"));
            messageText.setTextColor(Color.parseColor("#5f5f5f"));
        }
    }

    /**
     * Runs WxLoginTask with a token taken from the application. A successful result is routed by
     * the intent's "type" extra. A failed result that still carries an openId goes to
     * AccountBindingActivity with login type 1. Anything else shows a retry toast.
     */
    public void doWxLogin(String wxToken) {
        new WxLoginTask(this, wxToken) {
            @Override
            protected void onSuccess(ObjectResult<Account> resp) throws Exception {
                super.onSuccess(resp);
                String type = getIntent().getStringExtra("type");

                if (resp != null && resp.ok()) {
                    if ("LOGIN_TO_MESSAGE".equals(type)) {
                        RedirectUtils.redirectToMessageActivity(LoginActivity.this);
                    } else if ("LOGIN_FORM_MESSAGE".equals(type)) {
                        // Message-originated logins carry a MessageLinkType, which is passed to
                        // LinkManager. This branch does not finish the activity.
                        MessageLinkType messageLinkType = (MessageLinkType) getIntent().getSerializableExtra("data");
                        if (messageLinkType != null) {
                            LinkType linkType = LinkType.getLinkType(messageLinkType.getLinkType());
                            LinkManager.linkProcess(getContext(), linkType, messageLinkType, LoginActivity.this);
                        }

                    } else if ("LOGIN_FROM_LOCAL".equals(type)) {
                        LinkManager.UniversalType data = (LinkManager.UniversalType) getIntent().getSerializableExtra("data");
                        // The saved link runs, and the screen finishes, only when both the data
                        // extra and LinkTypeInt are present.
                        if (data != null && getIntent().hasExtra("LinkTypeInt")) {
                            LinkType linkType = LinkType.getLinkType(getIntent().getIntExtra("LinkTypeInt", 22));
                            LinkManager.linkProcess(getContext(), linkType, data, LoginActivity.this);
                            finish();
                        }
                    } else if ("LOGIN_TO_CART".equals(type)) {
                        // The cart, profile and promotion types all return RESULT_OK and finish,
                        // so the caller that started this screen for a result can continue its
                        // action.
                        setResult(RESULT_OK);
                        finish();
                    } else if ("LOGIN_TO_PROFILE".equals(type)) {
                        setResult(RESULT_OK);
                        finish();
                    } else if ("LOGIN_TO_PROMOTION_GET_COUPON".equals(type)
                            || "LOGIN_TO_PROMOTION_GET_COUPONS".equals(type)) {
                        setResult(RESULT_OK);
                        finish();
                    } else if ("LOGIN_TO_PROMOTION_GO_ORDER".equals(type)) {
                        setResult(RESULT_OK);
                        finish();
                    } else if ("LOGIN_TO_PROMOTION".equals(type)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // A missing or unrecognized type sends the user to the home screen.
                        RedirectUtils.redirectToHome(LoginActivity.this);
                    }


                } else if (resp != null && resp.getData() != null && resp.getData().getOpenId() != null) {
                    Intent i = new Intent(LoginActivity.this, AccountBindingActivity.class);
                    i.putExtra("PARAM_LOGINTYPE", 1);
                    i.putExtra("PARAM_OPENID", resp.getData().getOpenId());
                    i.putExtra("PARAM_NICKNAME", resp.getData().getName());
                    i.putExtra("PARAM_UNIONID", resp.getData().getUnionId());
                    startActivity(i);
                } else {
                    Toaster.showLong(LoginActivity.this, "登录失败，请重试");
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Clearing the token here, even when the login fails, keeps onResume from starting
                // the same Wx login again.
                QmyApplication.getInstance().setWxToken(null);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty token in the application starts the login whenever this screen resumes,
        // including when it is first shown.
        if (!TextUtils.isEmpty(QmyApplication.getInstance().getWxToken())) {
            doWxLogin(QmyApplication.getInstance().getWxToken());
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. In the step flow, MainActivity is then opened so the
        // user does not leave the app.
        super.onBackPressed();
        if (getIntent().getBooleanExtra("step_is_from_step", false)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }
    }
}
