/*
 * Shows the doctor's family-member list in a RecyclerView and lets the user open, add or delete
 * entries. The first list comes from a serialized UserListBean extra and is shown with no network
 * call. On each later resume the presenter fetches the list again and calls setUserList back.
 * Tapping a row opens UserAttrActivity with that member, and the add button opens it in add mode.
 * Swiping left on a row whose relationship is "0" offers a delete sheet, which hands the row
 * position to the presenter.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class UserListActivity extends BaseActivity implements UserListContract.View,
        RecyclerTouchListener.RecyclerTouchListenerHelper{

    private RecyclerView rcList;

    private UserListAdapter uAdapter;
    private UserListPresenter uPresenter;

    private RecyclerTouchListener onTouchListener;
    private OnActivityTouchListener touchListener;

    /**
     * False until the first onResume, so that first resume skips the reload: initPresenter has
     * already shown the list from the intent extra.
     */
    private boolean notFirst;

    @Override
    protected void initData() throws NullPointerException{
        // The adapter starts with no list; rows appear once setUserList supplies one.
        uAdapter = new UserListAdapter(this, null);
    }
    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_user_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_doctor_user_list);
        rcList = (RecyclerView) findViewById(R.id.rc_doctor_userlist);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a one-unit line between rows in the shared line colour.
        rcList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .build());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_doctor_userlist_add).setOnClickListener(this);

        // Row clicks, long clicks and swipe options all go through this one listener, which is
        // attached to rcList only while the activity is resumed.
        onTouchListener = new RecyclerTouchListener(this, rcList);
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                jumpToSaveAttr(uAdapter.getData(position));
                uAdapter.setChange(position);
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        }).setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
            @Override
            public void onRowLongClicked(int position) {
            }
        }).setSwipeOptionViews(R.id.rl_swip_del)//左滑显示出来的view id
                .setSwipeable(R.id.ll_user_list, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // The delete view is the only swipe option handled. Rows with relationship
                        // "0" get the confirmation sheet, and any other row does nothing here.
                        if (viewID == R.id.rl_swip_del) {
                            if ("0".equals(uAdapter.getData(position).getRelationship())) {
                                msgManagerDialog(position);
                            }
                        }
                    }
                });
    }
    /**
     * Passes the tapped member and forwards the doctor_info extra that this activity was started
     * with.
     */
    private  void jumpToSaveAttr(UserListBean.Databean databean){
        startActivity(new Intent(this, UserAttrActivity.class)
                .putExtra("doctor_user_info",databean)
                .putExtra("doctor_info",getIntent().getSerializableExtra("doctor_info")));
    }
    /**
     * msg_position is the list row captured from the swipe handler. The sheet's own position
     * argument only picks the item, where index 0 is the single delete entry, and the sheet is
     * dismissed after any item click.
     */
    private void msgManagerDialog(int msg_position){
        final String[] stringItems = {"删除"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, rcList);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        uPresenter.delItem(msg_position);
                        break;
                }
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens the same attribute screen with no member and the add flag set.
        if (v.getId()==R.id.tv_doctor_userlist_add){
            startActivity(new Intent(this, UserAttrActivity.class)
                    .putExtra("doctor_add_status",true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the swipe and click handling is never left
        // attached while the activity is paused.
        rcList.addOnItemTouchListener(onTouchListener);
        if (notFirst){
            // Reloads on every return after the first, for example after adding or editing a
            // member in UserAttrActivity.
            uPresenter.getUserList();
        }else
            notFirst=true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        rcList.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void initPresenter() {
        // Fills the list from the previous screen before the presenter exists. Without the extra,
        // the list stays empty until a later resume reloads it.
        UserListBean userListBean= (UserListBean) getIntent().getSerializableExtra("doctor_user_info");
        if (userListBean!=null) {
            setUserList(userListBean.getData());
        }
        uPresenter= new UserListPresenter(this);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    /**
     * Lets the presenter read a row's familyId when deleting it.
     */
    @Override
    public UserListBean.Databean getUserListByIndex(int index) {
        return uAdapter.getData(index);
    }

    @Override
    public void setUserList(ArrayList<UserListBean.Databean> data) {
        uAdapter.clearData();
        uAdapter.setData(data);
        uAdapter.notifyDataSetChanged();
        if (data!=null)
            if (data.size()!=0){
                // Locks rows whose relationship is "1" against swiping, so relationships ["1","0"]
                // lock only row 0. onTouchListener must already exist whenever data is non-empty.
                onTouchListener.setUnSwipeableRows(uAdapter.getUnSwip());//故意设置为不可滑动
            }
       // The adapter is set again on every call, so the first list also attaches it to the
       // RecyclerView.
       rcList.setAdapter(uAdapter);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        touchListener = listener;
    }
    /**
     * Passes the coordinates of every touch event to the listener registered through
     * setOnActivityTouchListener, then dispatches as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


}
