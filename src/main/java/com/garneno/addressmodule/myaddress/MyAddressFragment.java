/*
 * Shows the first address tab's list. initPresenter builds a MyAddressPresenter and starts
 * loading, and the presenter calls back through the contract to set the adapter, show the
 * placeholder layout and toggle the refresh spinner. Edit-mode and delete requests from the
 * activity or from the row dialog are forwarded to the presenter. Edits open NewAddressActivity
 * from the host activity with request code 1. The presenter is released and dropped in
 * onDestroyView.
 */
package com.garneno.addressmodule.myaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

/**
 * 收货地址列表页面
 */

public class MyAddressFragment extends BaseFragment<MyAddressActivity> implements MyAddressContract.View {

    private DefaultLayout layout_def;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rv_address;
    private MyAddressContract.Presenter iPresenter;
    private boolean isEdit = false;

    @Override
    protected void initPresenter() {
        // Each call builds a new presenter and reloads; the placeholder click below reuses this as
        // a retry.
        iPresenter=new MyAddressPresenter(this);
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
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type,isShow);
    }

    @Override
    public void cancalSwipeRefreshView() {
        // Null-checked so that calls made before initView do nothing.
        if(vsrl_refresh!=null)vsrl_refresh.setRefreshing(false);
    }
    @Override
    public void showSwipeRefreshView() {
        if(vsrl_refresh!=null)vsrl_refresh.setRefreshing(true);
    }

    @Override
    protected void initView(View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                //空地址页面点击跳转添加地址
                if(layout_def.getCurrType()== 48){
                    // When the placeholder's current type is 48, the click opens the add-address
                    // editor through the activity; any other type reruns initPresenter.
                    getBaseAct().addAddrBtn();
                }else {
                    initPresenter();
                }
            }
        });
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The guard skips pulls after onRelease has cleared the presenter.
                if(iPresenter!=null)iPresenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        rv_address =  (RecyclerView) pParentView.findViewById(R.id.rv_address);
        rv_address.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rv_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseAct()).color(getResources().getColor(R.color.base_color_line)).size(1)
                .margin(26,26)
                .build());
    }

    @Override
    public WeakReference<MyAddressFragment> getViewSelf() {
        // Returns a fresh WeakReference on each call; holding it does not stop the fragment from
        // being collected.
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter=null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here ties the presenter's life to the view rather than to the fragment.
        onRelease();
    }

    @Override
    public void setAdapter(MyAddressAdapter adapter) {
        rv_address.setAdapter(adapter);
    }

    @Override
    public void setListEdit(boolean isEdit) {
        iPresenter.setListEdit(isEdit);
    }

    @Override
    public void refreshPage() {
        // Only turns the spinner on; this method does not call the presenter itself.
        showSwipeRefreshView();
    }

    @Override
    public void delItem(int position) {
        iPresenter.delItem(position);
    }

    @Override
    public MyAddressActivity getBaseAct() {
        return (MyAddressActivity) getActivity();
    }

    @Override
    public void editItem(DeliveryAddress addr){
        Intent intent = new Intent(getBaseAct(), NewAddressActivity.class);
        Bundle bundle = new Bundle();
        // The address travels as a Serializable under PARAM_ADDRESS. Starting from the activity
        // with request code 1 routes the result to MyAddressActivity.onActivityResult, which
        // refreshes the list.
        bundle.putSerializable("PARAM_ADDRESS",addr);
        intent.putExtras(bundle);
        getBaseAct().startActivityForResult(intent, 1);
    }

    @Override
    public void addrManagerDialog(final int index, final DeliveryAddress addr, final boolean hasEdit) {
        String[] stringItems;
        // With hasEdit the sheet offers edit, then delete; otherwise it offers delete alone, so
        // item position 0 then means delete.
        if(hasEdit){
            stringItems= new String[]{"编辑", "删除"};
        }else {
            stringItems=new String[]{"删除"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getBaseAct(), stringItems, layout_def);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped index back to the offered items; the dialog is dismissed after
                // any choice.
                switch (position) {
                    case 0:
                        if (hasEdit) {
                            editItem(addr);
                        }else {
                            iPresenter.delItem(index);
                        }
                        break;
                    case 1:
                        iPresenter.delItem(index);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

}
