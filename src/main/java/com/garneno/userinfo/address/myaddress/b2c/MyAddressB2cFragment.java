/*
 * Shows the B2C address list inside MyAddressActivity and forwards user actions to the presenter.
 * initView wires a default layout, a pull-to-refresh view and the RecyclerView. initPresenter
 * creates the presenter and starts the first load, and the presenter later calls back here to set
 * the adapter and change page state. Row actions from the adapter reach editItem, which opens
 * NewAddressB2CActivity, or addrManagerDialog, which offers edit and delete. onDestroyView
 * releases the presenter and nulls it, so methods that use iPresenter without a null check must
 * not run after that.
 */
package com.garneno.userinfo.address.myaddress.b2c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.myaddress.MyAddressActivity;
import com.garneno.userinfo.address.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 我的地址B2C的Fragment(分层)
 */
public class MyAddressB2cFragment extends BaseFragment<MyAddressActivity> implements MyAddressB2cContract.View{
    private MyAddressB2cContract.Presenter iPresenter;
    private DefaultLayout layout_def;//页面默认状态
    private VerticalSwipeRefreshLayout vsrl_refresh;//下拉刷新
    private RecyclerView rv_address;//地址列表

    // BaseFragment的abstractP实现
    @Override
    protected void initPresenter() {
        // Also called on retry from the default layout; each call builds a new presenter and
        // starts a new load.
        iPresenter = new MyAddressB2cPresenter(this);
        iPresenter.startToloadData();
    }

    // BaseFragment的abstractP实现
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_address_b2c;
    }

    // BaseFragment的abstractP实现
    @Override
    protected void initListener() {

    }

    /**
     * 显示页面状态（是否显示列表及操作按钮）
     * @param type 默认布局的类型
     * @param isShow 是否显示默认布局，true：显示默认布局，false：不显示默认布局
     */
    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type,isShow);
    }

    // MyAddressB2cContract的View实现
    @Override
    public void cancalSwipeRefreshView() {
        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(false);
        }
    }

    // MyAddressB2cContract的View实现
    @Override
    public void showSwipeRefreshView() {
        if (vsrl_refresh != null) {
            vsrl_refresh.setRefreshing(true);
        }
    }

    // BaseFragment的abstractP实现
    @Override
    protected void initView(View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def_b2c);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // 48：暂无地址，点击新增地址；其他状态重新加载
                if(layout_def.getCurrType() == 48){
                    getBaseAct().addAddrBtn();
                }else{
                    // Retry replaces iPresenter with a fresh one and reloads from scratch.
                    initPresenter();
                }
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // iPresenter is null after onDestroyView, so a late pull does nothing.
                if (iPresenter != null) {
                    iPresenter.refreshData();
                }
            }
        });
        rv_address = (RecyclerView) pParentView.findViewById(R.id.rv_address);
        rv_address.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        // Adds one divider between rows in the base line colour, inset 26 on both sides.
        rv_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());
    }

    // MyAddressB2cContract的View实现
    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // Releases the presenter, then drops the reference so the refresh listener's null check
        // stops further requests.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs after super.onDestroyView has finished.
        onRelease();
    }

    // MyAddressB2cContract的View实现
    @Override
    public void setAdapter(MyAddressB2cAdapter adapter) {
        rv_address.setAdapter(adapter);
    }

    // MyAddressB2cContract的View实现
    @Override
    public void setListEdit(boolean isEdit) {
        // There is no null check here, so this must not run after onRelease.
        iPresenter.setListEdit(isEdit);
    }

    // MyAddressB2cContract的View实现
    @Override
    public void refreshPage() {
        // Only shows the spinner; refreshData is called from the refresh listener's onRefresh.
        showSwipeRefreshView();
    }

    // MyAddressB2cContract的View实现
    @Override
    public void delItem(int position) {
        iPresenter.delItem(position);
    }

    // MyAddressB2cContract的View实现
    @Override
    public MyAddressActivity getBaseAct() {
        return (MyAddressActivity) getActivity();
    }

    // MyAddressB2cContract的View实现
    @Override
    public void editItem(DeliveryAddressB2C addr) {
        Intent intent = new Intent(getBaseAct(), NewAddressB2CActivity.class);
        Bundle bundle = new Bundle();
        // The address travels as a Serializable extra under the key PARAM_ADDRESS.
        bundle.putSerializable("PARAM_ADDRESS", addr);
        intent.putExtras(bundle);
        // Started from the activity with request code 1, so the result is delivered to
        // MyAddressActivity's onActivityResult rather than to this fragment.
        getBaseAct().startActivityForResult(intent, 1);
    }

    // MyAddressB2cContract的View实现
    @Override
    public void addrManagerDialog(int index, final DeliveryAddressB2C addr,final boolean hasEdit) {
        final String[] stringItems;
        // Item positions depend on hasEdit. With it, 0 is edit and 1 is delete; without it, only 0
        // exists and it means delete.
        if (hasEdit) {
            stringItems = new String[]{"编辑","删除"};
        } else {
            stringItems = new String[]{"删除"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getBaseAct(), stringItems, null);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.layoutAnimation(null);
        dialog.isTitleShow(false).show();
        // A final copy lets the anonymous listener capture index.
        final int finalIndex = index;
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        // Position 0 changes meaning with hasEdit, so both cases are checked here.
                        if(hasEdit){
                            editItem(addr);
                        }else{
                            iPresenter.delItem(finalIndex);
                        }
                        break;
                    case 1:
                        iPresenter.delItem(finalIndex);
                        break;
                    default:break;
                }
                // The dialog is dismissed after any choice, including unmatched positions.
                dialog.dismiss();
            }
        });
    }
}
