/*
 * Hosts the browsing-history screen: one container, fl_content, is swapped between the history
 * list fragment and fallback fragments, and the title bar's right button toggles the list's edit
 * mode. The list fragment reports no-server, no-network and no-data states through
 * HistoryFragment.Callback. For each of these, the activity puts an UnexpectedFragment or a
 * noDataFragment in the container and hides the right button. Retrying from an error fragment
 * calls showCollection, which puts the same list fragment back. Once a listener is registered,
 * each touch event is also passed to it so the swipeable rows can track coordinates.
 */
package com.garneno.collection_history_module.ui.history;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.ui.unexpected.UnexpectedContract;
import com.garneno.collection_history_module.ui.unexpected.UnexpectedFragment;
import com.garneno.collection_history_module.ui.unexpected.noDataFragment;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

public class HistoryActivity extends BaseActivity implements HistoryFragment.Callback,
        RecyclerTouchListener.RecyclerTouchListenerHelper{

    private FrameLayout fl_content;
    /**
     * Created once and then reused, so a retry from an error screen brings back the same instance,
     * with its callback already set.
     */
    private HistoryFragment historyFragment;
    private UnexpectedFragment unexpectedFragment;
    /**
     * Mirrors the list fragment's edit mode. It starts false and changes only through the right
     * title button.
     */
    private boolean isEditStats;
    /**
     * Null until a RecyclerTouchListener registers itself. While it is null, touches are not
     * forwarded.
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
        // Building the view ends by showing the list, so the list is the first content the user
        // sees.
        showCollection();
    }

    private void showCollection(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is created only on the first call, so setCallback runs once. Later calls
        // only re-attach the existing fragment.
        if(historyFragment == null){
            historyFragment = new HistoryFragment();
            historyFragment.setCallback(this);
        }
        // replace removes whatever fallback fragment currently fills the container.
        fragmentTransaction.replace(R.id.fl_content, historyFragment);
        fragmentTransaction.commit();
        // The title is rebuilt with the edit action on each call, because the fallback screens
        // rebuild it without that action and hide the right button.
        initTitle(4, R.string.history_title_name, new titleClick() {
            @Override
            public void leftClick() {
                HistoryActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                // Both branches pass the new mode (!isEditStats) to the fragment before flipping
                // the flag, so the flag and the fragment stay in step. The button is disabled
                // while the mode switches and enabled again afterwards.
                if(isEditStats){
                    v.setEnabled(false);
                    historyFragment.setEditStats(!isEditStats);
                    isEditStats = !isEditStats;
                    tRightBtn.setText("编辑");
                    v.setEnabled(true);
                }else{
                    v.setEnabled(false);
                    historyFragment.setEditStats(!isEditStats);
                    isEditStats = !isEditStats;
                    tRightBtn.setText("完成");
                    v.setEnabled(true);

                }
            }
        }, R.string.title_edit);
        titleColor(R.color.white);
        // Runs after titleColor, so the right button keeps its own text colour.
        TextView tv_base_right = (TextView) titlePLayout.findViewById(R.id.tv_base_right);
        tv_base_right.setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));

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

    /**
     * Shows the server-error screen. A fresh UnexpectedFragment is built on each call, and the
     * unexpectedFragment field always points to the newest one.
     */
    @Override
    public void toNoServer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        unexpectedFragment = new UnexpectedFragment();
        unexpectedFragment.setCallback(new UnexpectedContract.Callback() {
            @Override
            public void doSomething() {
                // Retry puts the list fragment back and restores the edit title.
                showCollection();
            }

            @Override
            public void onInitFinish() {
                // Inside the anonymous class, this is the callback itself. Passing it lets the
                // error view's retry reach doSomething.
                unexpectedFragment.toSeverError(this);
            }
        });
        fragmentTransaction.replace(R.id.fl_content, unexpectedFragment);
        fragmentTransaction.commit();
        // The title is rebuilt without a right-button action, and the button is then hidden, so
        // edit mode cannot be toggled while no list is shown.
        initTitle(2, R.string.history_title_name,
                new titleClick() {
                    @Override
                    public void leftClick() {
                        HistoryActivity.this.finish();
                    }

                    @Override
                    public void rightClick(View v) {

                    }
                });
        tRightBtn.setVisibility(View.GONE);
    }

    /**
     * Same flow as toNoServer, but the fragment is asked to show the network error once it has
     * finished initialising.
     */
    @Override
    public void toNoNet() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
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
        initTitle(2, R.string.history_title_name,
                new titleClick() {
                    @Override
                    public void leftClick() {
                        HistoryActivity.this.finish();
                    }

                    @Override
                    public void rightClick(View v) {

                    }
                });
        tRightBtn.setVisibility(View.GONE);
    }

    /**
     * Unlike the error screens, the empty screen has no retry callback. It is created through
     * newInstance with the argument 2.
     */
    @Override
    public void toNoData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_content,
                noDataFragment.newInstance(2));
        fragmentTransaction.commit();
        initTitle(2, R.string.history_title_name,
                new titleClick() {
                    @Override
                    public void leftClick() {
                        HistoryActivity.this.finish();
                    }

                    @Override
                    public void rightClick(View v) {

                    }
                });
        tRightBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener records the coordinates before super hands the event to child views.
        if(touchListener!=null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener){
        touchListener = listener;
    }
}
