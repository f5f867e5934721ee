/*
 * Drives the address picker. It loads saved addresses over HTTP, stores them in the model, builds
 * the list adapter, and turns row actions into a returned result, a delete request or an edit
 * screen. Each request is enqueued with a flag (1 for load, 2 for delete), and onSuccess and
 * onFailure branch on that flag. The saved-address adapter exists only after a load succeeds, so
 * delete depends on that order. Nearby addresses arrive through showNearbyAddress, which builds a
 * fresh adapter on each call.
 */
package com.garneno.addressmodule.selectaddr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.AddressHttpApi;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.addressmodule.selectaddress.SelectAddressModelImpl;
import com.garneno.addressmodule.selectaddress.SelectMyAddressAdapter;
import com.garneno.addressmodule.selectaddress.SelectNearbyAddressAdapter;
import com.garneno.basemodule.EmptyDataModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SelectAddrPresenter extends SelectAddrContract.Presenter implements
    JztNetExecute {

  private SelectMyAddressAdapter mMyAddressListAdapter;

  private SelectNearbyAddressAdapter mNearbyAddressListAdapter;

  //Http请求接口
  private AddressHttpApi api = HttpUtils_2.getInstance().getRetrofit()
      .create(AddressHttpApi.class);

  /**
   * The model is installed here so that onSuccess has somewhere to store the loaded bean.
   */
  public SelectAddrPresenter(SelectAddrContract.View mView) {
    super(mView);
    setModelImpl(new SelectAddrModelImpl());
  }

  @Override
  protected void executeDataToView(int type) {

  }

  /**
   * 启动获取数据
   * 加载我的地址
   */
  @Override
  public void startToloadData(){
    Call<AddressBean> call = api.getAddressList(new HashMap<>());

    // Flag 1 sends the reply to the load branches of the callbacks.
    call.enqueue(new JztNetCallback<>()
        .setJztNetExecute(this).setFlag(1)
        .build());
  }

  /**
   * 显示附近地址列表
   * @param data List集合
   */
  @Override
  public void showNearbyAddress(ArrayList<BDAddressVO> data) {
    initNearbyAddressList();

    // The list is shown only for non-empty data. An empty list hides it but is still given to the
    // adapter.
    getPView().showNearbyAddress(data.size() > 0);

    //第一次填充数据
    mNearbyAddressListAdapter.setData(data);

    mNearbyAddressListAdapter.notifyDataSetChanged();
  }

  /**
   * 点击我的地址列表Item,直接返回选中的地址
   * @param pos 索引值
   */
  @Override
  public void clickListItem(int pos) {
    Bundle bundle = new Bundle();
    // Each row is cast to DeliveryAddress. The caller receives it under "deliveryAddress" together
    // with RESULT_OK.
    bundle.putSerializable("deliveryAddress",
                (DeliveryAddress) getPModelImpl().getList().get(pos));
    getPView().getViewSelf().get().setResult(Activity.RESULT_OK,
        new Intent().putExtras(bundle));
    // setResult comes before finish so that the result reaches the calling screen.
    getPView().getViewSelf().get().finish();
  }

  /**
   * 删除地址条目
   * 向服务器发起删除请求，并从列表中移除该条目
   */
  @Override
  public void delItem(int pos) {
    Call<EmptyDataModel> call = api.delAddressItem(getPModelImpl().getAddrId(pos));

    call.enqueue(new JztNetCallback<>()
        .setJztNetExecute(this).setFlag(2)
        .build());

    // The row is removed at once, without waiting for the server. If the delete fails, the flag 2
    // failure branch reloads the list to restore it.
    mMyAddressListAdapter.delItem(pos);
  }

  /**
   * 编辑地址
   */
  @Override
  public void editItem(int pos) {
    Intent intent = new Intent(getPView().getViewSelf().get(),
        NewAddressActivity.class);

    Bundle bundle = new Bundle();
    bundle.putSerializable("PARAM_ADDRESS",
        (DeliveryAddress) getPModelImpl().getList().get(pos));

    intent.putExtras(bundle);
    // Request code 1 lets the activity recognise the result coming back from the edit screen.
    getPView().getViewSelf().get().startActivityForResult(intent, 1);
  }

  /**
   * 初始化地址列表
   */
  private void initMyAddressList(){

    // This must run only after onSuccess has stored the bean, because the adapter reads rows
    // through the model.
    mMyAddressListAdapter = new SelectMyAddressAdapter(getPView().getViewSelf().get(),
        (SelectAddressModelImpl)getPModelImpl());

    //初始化我的地址列表
    getPView().setMyAddressAdapter(mMyAddressListAdapter);

    //显示我的地址
    getPView().showMyAddress(true);
  }

  private void initNearbyAddressList(){
    // A new empty adapter replaces any earlier one on each call. Data is set on it afterwards.
    mNearbyAddressListAdapter = new SelectNearbyAddressAdapter(
        getPView().getViewSelf().get(),new ArrayList<>());

    //初始化附近地址列表
    getPView().setNearbyAddressAdapter(mNearbyAddressListAdapter);
  }

  @Override
  public void onSuccess(Call call, Response response, int flag) {
    switch (flag) {
      case 1:
        //加载我的地址的返回
        AddressBean bean = (AddressBean)response.body();

        getPModelImpl().setModel(bean);

        // This is the only place the saved-address adapter is created.
        initMyAddressList();
        break;
      case 2:
        ToastUtil.showToast("地址删除成功");
        break;
    }
  }

  @Override
  public void onFailure(Call call, Throwable t, int flag) {
    switch (flag) {
      case 1:
        ToastUtil.showToast("地址加载失败");
        break;
      case 2:
        ToastUtil.showToast("地址删除失败");
        //重新加载我的地址，恢复已移除的条目
        startToloadData();
        break;
    }
  }

  @Override
  public void onSpecial(Response response, int what, int flag) {
    // Special responses are handled as failures for the same flag. For example, flag 2 shows the
    // delete-failed toast and reloads the list.
    onFailure(null, null, flag);
  }
}
