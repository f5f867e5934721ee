/*
 * Hosts the browsing-history list fragment in fl_content and swaps in an error or empty page when
 * that fragment reports one through its Callback. The title bar's right button toggles edit mode.
 * isEditStats mirrors the fragment's edit state and is always flipped together with setEditStats.
 * The button is hidden on error pages and whenever the fragment reports that no data is shown.
 * Retrying from an error page runs showCollection again, which puts the same fragment instance
 * back and rebuilds the title. Any registered touch listener sees each touch event before normal
 * dispatch.
 */
package com.garneno.userinfo.collection_history.ui.history;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.collection_history.ui.unexpected.UnexpectedContract;
import com.garneno.userinfo.collection_history.ui.unexpected.UnexpectedFragment;
import com.garneno.userinfo.collection_history.ui.unexpected.noDataFragment;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

public class HistoryActivity extends BaseActivity implements HistoryFragment.Callback, RecyclerTouchListener.RecyclerTouchListenerHelper {

    /**
     * A new instance is created on every toNoServer and toNoNet call. The retry callbacks read
     * this field, so they always act on the most recent error page.
     */
    private UnexpectedFragment unexpectedFragment;
    /**
     * Created once, lazily, and reused on every return from an error page, so its callback is set
     * only the first time.
     */
    private HistoryFragment historyFragment;
    private FrameLayout fl_content;
    //当前是否是编辑开关
    private boolean isEditStats;
    /**
     * Stays null until setOnActivityTouchListener is called; dispatchTouchEvent skips it while
     * null.
     */
    private OnActivityTouchListener touchListener;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200037";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_collection_history;
    }

    @Override
    protected void initView() {
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        // Runs during view setup, so the list is the first page shown.
        showCollection();
    }

    /**
     * 加载浏览历史列表页
     */
    private void showCollection() {
        // The replace swaps out whatever occupies fl_content: the list itself, an error page or
        // the empty page.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (historyFragment == null) {
            historyFragment = new HistoryFragment();
            historyFragment.setCallback(this);
        }
        fragmentTransaction.replace(R.id.fl_content, historyFragment);
        fragmentTransaction.commit();
        // The title is rebuilt on each call because the error and empty pages install their own
        // title with a do-nothing right click.
        initTitle(4, R.string.history_title_name, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
                // Both branches follow the same order. The button is disabled, the fragment gets
                // the new state, then the field flips. From false, for example, setEditStats(true)
                // runs, isEditStats becomes true and the label reads "完成". Only entering edit mode
                // is sent to the tracker.
                if (isEditStats) {
                    v.setEnabled(false);
                    historyFragment.setEditStats(!isEditStats);
                    isEditStats = !isEditStats;
                    tRightBtn.setText("编辑");
                    v.setEnabled(true);
                } else {
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击编辑", null, null);
                    }
                    v.setEnabled(false);
                    historyFragment.setEditStats(!isEditStats);
                    isEditStats = !isEditStats;
                    tRightBtn.setText("完成");
                    v.setEnabled(true);
                }
            }
        }, R.string.title_edit);
        // The list put back after an error page starts out of edit mode, like the title.
        if (isEditStats) {
            historyFragment.setEditStats(false);
            isEditStats = false;
        }
        titleColor(R.color.white);
        //编辑图标颜色
        TextView tv_edit = (TextView) titlePLayout.findViewById(R.id.tv_base_right);
        tv_edit.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void toNoServer() {
        // Each server error builds a fresh error page. doSomething returns to the list.
        // onInitFinish waits until the page is initialised before asking it to show the
        // server-error state, and passes this same callback to it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        unexpectedFragment = new UnexpectedFragment();
        unexpectedFragment.setCallback(new UnexpectedContract.Callback() {
            @Override
            public void doSomething() {
                showCollection();
            }

            @Override
            public void onInitFinish() {
                unexpectedFragment.toSeverError(this);
            }

        });
        fragmentTransaction.replace(R.id.fl_content, unexpectedFragment);
        fragmentTransaction.commit();
        // The right click is empty and the button is hidden, because there is no list to edit on
        // this page.
        initTitle(2, R.string.history_title_name, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        // isEditStats is left as it is here; showCollection resets it when the list comes back.
        tRightBtn.setVisibility(View.GONE);
    }

    @Override
    public void toNoNet() {
        // Same flow as toNoServer, but once initialised the page is asked for the no-network
        // state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        unexpectedFragment = new UnexpectedFragment();
        unexpectedFragment.setCallback(new UnexpectedContract.Callback() {
            @Override
            public void doSomething() {
                showCollection();
            }

            @Override
            public void onInitFinish() {
                unexpectedFragment.toNotNet(this);
            }
        });
        fragmentTransaction.replace(R.id.fl_content, unexpectedFragment);
        fragmentTransaction.commit();
        initTitle(2, R.string.history_title_name, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        tRightBtn.setVisibility(View.GONE);
    }

    @Override
    public void toNoData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Unlike the error pages, no retry callback is attached to this page.
        fragmentTransaction.replace(R.id.fl_content, noDataFragment.newInstance(2));
        fragmentTransaction.commit();
        initTitle(2, R.string.history_title_name, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        tRightBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are forwarded before super.dispatchTouchEvent, so the listener also sees
        // events that child views go on to consume.
        if (touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showEditBtnGoods(boolean isShow) {
        // Called from the fragment's hasData: true when rows are shown, false for every no-data
        // state.
        if (isShow) {
            tRightBtn.setVisibility(View.VISIBLE);
        } else {
            tRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        touchListener = listener;
    }
}
