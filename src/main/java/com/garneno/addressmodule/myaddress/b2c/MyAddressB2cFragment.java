/*
 * Hosts the B2C address list inside MyAddressActivity. initView finds the DefaultLayout, the
 * swipe-refresh view and the RecyclerView. initPresenter creates MyAddressB2cPresenter and starts
 * the load, and the presenter later calls back setAdapter, showDefaultLayout and the
 * refresh-spinner methods, which use the views set in initView. User actions flow back the other
 * way: a pull calls refreshData, and action-sheet choices call delItem or open
 * NewAddressB2CActivity for editing. onDestroyView releases the presenter and nulls it.
 */
package com.garneno.addressmodule.myaddress.b2c;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.myaddress.MyAddressActivity;
import com.garneno.addressmodule.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

public class MyAddressB2cFragment extends BaseFragment<MyAddressActivity> implements MyAddressB2cContract.View{
    private MyAddressB2cContract.Presenter iPresenter;
    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rv_address;

    @Override
    protected void initPresenter() {
        // Each call creates a new presenter and starts a load; the default layout's retry click
        // calls this again, which replaces the reference.
        iPresenter =new MyAddressB2cPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_address;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int type,boolean pIsShow) {
        // The meaning of each type code is left to DefaultLayout.
        layout_def.showDefaultLayout(type,pIsShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // The null check covers calls that arrive before initView has set the field.
        if(vsrl_refresh!=null) {
            vsrl_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if(vsrl_refresh!=null) {
            vsrl_refresh.setRefreshing(true);
        }
    }

    @Override
    protected void initView(View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // 48: no address yet, so the button adds one; otherwise reload
                if(layout_def.getCurrType()== 48){
                    MyAddressB2cFragment.this.getBaseAct().addAddrBtn();
                }else{
                    // Any state other than 48 acts as a retry by rebuilding the presenter.
                    initPresenter();
                }
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // iPresenter is null after onRelease, so a pull after destruction does nothing.
                if (iPresenter != null) {
                    iPresenter.refreshData();
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        rv_address = (RecyclerView) pParentView.findViewById(R.id.rv_address);

        rv_address.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // Draws a line of size 1 between rows, with a margin of 26 on each side, in the base line
        // colour.
        rv_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());
    }

    @Override
    public WeakReference<MyAddressB2cFragment> getViewSelf() {
        // A new weak reference is made on every call, and the presenter's get() may return null
        // once the fragment is collected.
        return new WeakReference<>(this);
    }


    @Override
    public void onRelease() {
        // The presenter is released before the field is nulled, so later pulls skip the refresh.
        iPresenter.onRelease();
        iPresenter =null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the views.
        onRelease();
    }

    @Override
    public void setAdapter(MyAddressB2cAdapter pListAdapter_) {
        rv_address.setAdapter(pListAdapter_);
    }

    private boolean isEdit=false;

    @Override
    public void setListEdit(boolean b) {
        iPresenter.setListEdit(b);
    }

    @Override
    public void refreshPage() {
        // Only shows the spinner and does not start a request.
        showSwipeRefreshView();
    }

    @Override
    public void delItem(int index) {
        iPresenter.delItem(index);
    }

    @Override
    public MyAddressActivity getBaseAct() {
        return (MyAddressActivity) getActivity();
    }
    @Override
    public void editItem(DeliveryAddressB2C pItem) {
        Intent intent = new Intent(getBaseAct(), NewAddressB2CActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("PARAM_ADDRESS", pItem);
        intent.putExtras(mBundle);
        // Starting from the activity with request code 1 delivers the result to
        // MyAddressActivity's onActivityResult, not to this fragment.
        getBaseAct().startActivityForResult(intent, 1);
    }


    @Override
    public void addrManagerDialog(final int index, final DeliveryAddressB2C pItem, final boolean pHasEdit) {
        String[] stringItems;
        // Item order matters: the switch below maps positions to actions based on this array.
        if (pHasEdit) {
            stringItems = new String[]{"编辑", "删除"};
        }else{
            stringItems = new String[]{"删除"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getBaseAct(), stringItems, layout_def);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With edit shown, 0 means edit and 1 means delete. Without it, only 0 exists and
                // it means delete.
                switch (position) {
                    case 0:
                        if (pHasEdit)
                            editItem(pItem);
                        else
                            iPresenter.delItem(index);
                        break;
                    case 1:
                        iPresenter.delItem(index);
                        break;
                }
                // The sheet closes after any choice.
                dialog.dismiss();
            }


        });
    }
}
