/*
 * Shows the address list inside MyAddressActivity and hands list work to a presenter created in
 * initPresenter, which also starts loading. Pull-to-refresh asks the presenter to refresh, a tap
 * on the default layout either opens the add-address screen or reloads, and the activity pushes
 * edit mode and refresh requests through the view methods. Edits open the new-address screen
 * through the activity with request code 1, so results land in the activity's onActivityResult.
 * The presenter is released and dropped when the view is destroyed.
 */
package com.garneno.userinfo.address.myaddress;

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
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 采用MVP
 */
public class MyAddressFragment extends BaseFragment<MyAddressActivity> implements MyAddressContract.View {
    private RecyclerView rv_address;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private MyAddressContract.Presenter iPresenter;
    private DefaultLayout layout_def;

    //基类内部调用方法
    @Override
    protected void initPresenter() {
        // Also re-run from the default layout click, which builds a new presenter and loads again.
        iPresenter = new MyAddressPresenter(this);
        iPresenter.startToloadData();
    }
    //基类内部调用方法
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_address;
    }

    //基类内部调用方法
    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        if (null != vsrl_refresh) {
            vsrl_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if (null != vsrl_refresh) {
            vsrl_refresh.setRefreshing(true);
        }
    }

    //基类内部调用方法
    @Override
    protected void initView(View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // Type 0x30 opens the add-address screen; every other type reloads by recreating
                // the presenter.
                if (layout_def.getCurrType() == 0x30) {
                    getBaseAct().addAddrBtn();
                } else {
                    initPresenter();
                }
            }
        });
        //刷新
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {//刷新
                // The presenter is null after onDestroyView, so a late refresh does nothing.
                if (null != iPresenter) {
                    iPresenter.refreshData();
                }
            }

            @Override
            public void onPullDistance(int pullDistance) {

            }
        });
        rv_address = (RecyclerView) pParentView.findViewById(R.id.rv_address);
        rv_address.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        //间隔
        rv_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct()).color(getResources().getColor(R.color.base_color_line)).size(1).margin(26, 26).build());

    }

    //---Activity内的base方法---
    @Override
    public Context getViewSelf() {
        return getContext();
    }

    //---Fragment内的base方法---
    @Override
    public void onRelease() {
        // Called from onDestroyView.
        iPresenter.onRelease();
        iPresenter = null;//这个一定要写
    }

    //---Fragment内的base方法---
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();//释放掉内容
    }

    //---view内的接口--
    @Override
    public void setAdapter(MyAddressAdapter val) {
        rv_address.setAdapter(val);
    }

    //---view内的接口--
    @Override
    public void setListEdit(boolean isEdit) {
        iPresenter.setListEdit(isEdit);
    }

    //---view内的接口--
    @Override
    public void refreshPage() {
        // Only sets the indicator to refreshing; no presenter call is made here.
        showSwipeRefreshView();
    }

    //---view内的接口--
    @Override
    public void delItem(int position) {
        iPresenter.delItem(position);
    }


    @Override
    public MyAddressActivity getBaseAct() {
        return (MyAddressActivity) getActivity();
    }

    @Override
    public void editItem(DeliveryAddress addr) {
        // The address is passed as a serialized extra under PARAM_ADDRESS.
        Intent intent = new Intent(getBaseAct(), NewAddressActivity.class);
        Bundle bundle = new Bundle();
        //序列化传递地址
        bundle.putSerializable("PARAM_ADDRESS", addr);
        intent.putExtras(bundle);
        // Started from the activity, so the request code 1 result reaches
        // MyAddressActivity.onActivityResult, which refreshes the list.
        getBaseAct().startActivityForResult(intent, 1);
    }

    @Override
    public void addrManagerDialog(final int index, final DeliveryAddress addr, final boolean isShowEditBtn) {
        // The long press adds an edit entry before delete, which moves delete from index 0 to
        // index 1.
        final String[] mStringItems = isShowEditBtn ? new String[]{"编辑", "删除"} : new String[]{"删除"};

        //地址管理dialog
        final ActionSheetDialog dialog = new ActionSheetDialog(getBaseAct(), mStringItems, null);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.layoutAnimation(null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 edits when the edit entry is shown and deletes otherwise; index 1 exists
                // only with the edit entry and always deletes. In the delete-only sheet, i 0
                // deletes the item at index.
                switch (i) {
                    case 0://编辑或删除
                        if (isShowEditBtn) {
                            editItem(addr);
                        } else {
                            iPresenter.delItem(index);
                        }
                        break;
                    case 1://删除
                        if (ZhugeUtils.getInstance()!=null){
                            ZhugeUtils.getInstance().eventTrack("点击确认删除弹窗",null,null);
                        }
                        iPresenter.delItem(index);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any choice.
                dialog.dismiss();
            }
        });

    }
}
