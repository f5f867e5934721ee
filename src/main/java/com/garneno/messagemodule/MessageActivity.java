/*
 * Displays the message type list in a RecyclerView and forwards each user action to a
 * MessageContract.Presenter, which builds the MessageAdapter and hands it back through setAdapter.
 * Rows respond to a tap, a long press and a swipe-revealed delete option; the last two open a
 * one-item action sheet that deletes the row through the presenter. A title-bar button asks for
 * confirmation before clearing all messages. A broadcast receiver, registered in initView and
 * unregistered in onDestroy, asks the presenter to refresh the Qiyu row, and the row touch
 * listener is attached only between onResume and onPause.
 */
package com.garneno.messagemodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.widgetmodule.widget.CommonDialogUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.View, RecyclerTouchListener.RecyclerTouchListenerHelper {
    private MessageContract.Presenter iPresenter;
    private DefaultLayout layout_def;

    private RecyclerView rv_message;
    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200035";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_message;
    }


    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        // Passes both arguments unchanged to the DefaultLayout looked up in initView, so initView
        // must have run before this is called.
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView() {
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        // A click on the placeholder, whatever its id, rebuilds the presenter and reloads from
        // scratch, so it serves as the retry path.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });

        // The left title button acts like back; the right one, labelled by
        // title_MessageActivity_right, clears all messages only after the dialog below is
        // confirmed.
        initTitle(2, R.string.title_MessageActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                PrintLog.i("MessageActivity", "清空");
                String type = "提示";
                String content = "确定清空所有消息？";
                // Only the dialog's right button (确定, confirm) acts; the cancel button does
                // nothing beyond closing.
                CommonDialogUtils.showDialog(getViewSelf(), "取消","确定", type, content, new CommonDialogUtils.clickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        iPresenter.delAllItem();


                    }
                });

            }
        }, R.string.title_MessageActivity_right);

        rv_message = (RecyclerView) findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.base_color_line)).size(1).margin(230, 26).build());
        // The filter matches only the qiyu.msg.read.tips action; each match reaches the receiver
        // below.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("qiyu.msg.read.tips");
        registerReceiver(receiver, iFilter);


    }

    /**
     * Runs on the main thread for each matching broadcast and delegates straight to the
     * presenter's qiyuMsgsRefresh; the receiver keeps no state of its own.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            iPresenter.qiyuMsgsRefresh();
        }
    };

    /**
     * msg_position is the adapter row captured when the sheet opens. Only picking entry 0 (删除,
     * delete) calls delItem with it, and every pick dismisses the sheet.
     */
    private void msgManagerDialog( final  int msg_position){
        String[] stringItems = {"删除"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, rv_message);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));

        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        iPresenter.delItem(msg_position);
                        break;
                    case 1:
                        break;
                }
                dialog.dismiss();
            }
        });
    }
    @Override
    protected void initListener() {
        // Built here, and onResume attaches this listener to the list, so initListener must run
        // before onResume.
        onTouchListener = new RecyclerTouchListener(this, rv_message);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        // Taps pass only the adapter position; the presenter decides what opening
                        // the row means.
                        iPresenter.clickListItem(position);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {

                    }
                }).setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                        msgManagerDialog(position);




                    }
                })
                .setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_above, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // ll_item_above and ll_item_below are the swipe layers and rl_del is the
                        // option view revealed by a swipe. Tapping rl_del opens the same delete
                        // sheet as a long press.
                        if (viewID == R.id.rl_del) {
                            msgManagerDialog(position);
                        }



                    }
                });
    }

    @Override
    protected void initPresenter() {
        // Replaces any previous presenter, then starts the load. The placeholder retry in initView
        // also comes through here.
        iPresenter = new MessagePresenter(this);
        iPresenter.startToloadData();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 reloads the list. 61441 records a chat tracker event when a tracker
        // instance exists, then opens the Qiyu online customer service chat.
        if (requestCode == 0) {
            iPresenter.refreshData();

        }else if (requestCode == 61441) {
            //在线客服
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(2);
            }
            QiyuChat.getInstance().startChat(this, QiyuParam.createKF(null, 2));
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Releases the presenter, then drops the reference; onDestroy calls this.
        iPresenter.onRelease();
        iPresenter = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
        // Pairs with registerReceiver in initView; without it the registered receiver would
        // outlive the activity.
        unregisterReceiver(receiver);//解绑广播
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on resume and detached on pause, so row clicks and swipes are handled only
        // while the activity is in the foreground.
        rv_message.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        rv_message.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchListener arrives through setOnActivityTouchListener. It is fed each activity touch
        // event before normal dispatch.
        if (this.touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public void setAdapter(MessageAdapter val) {

        // Rows the adapter reports through getUnSwapPosition (type -99 rows) become unswipeable. A
        // null or empty list leaves any earlier unswipeable settings unchanged.
        List<Integer> list = val.getUnSwapPosition();
        if (list != null && list.size() > 0) {
            Integer[] arr = new Integer[list.size()];
            list.toArray(arr);
            onTouchListener.setUnSwipeableRows(arr);
        }
        rv_message.setAdapter(val);

    }


}
