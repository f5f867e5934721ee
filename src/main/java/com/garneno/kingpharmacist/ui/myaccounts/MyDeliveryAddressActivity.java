/*
 * Lists the account's delivery addresses and works in one of two modes, chosen by the flags of the
 * intent that started it. With flags 0 it is a picker: the title asks the user to choose, the row
 * that matches the passed "address" extra is highlighted, and tapping a row returns that address
 * with result code 2 and closes the screen. With any other flags, tapping a row opens
 * AddEditDeliveryAddressActivity to edit it. The list is reloaded from the server in onResume, and
 * result replaces the contents of the shared list before it notifies the adapter.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.MyDeliveryAddressAdapter;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.myshoppingcar.AddEditDeliveryAddressActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的收货地址
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_myacount_mydeliveryaddress)
public class MyDeliveryAddressActivity extends BaseActivity {

    class Views {
        Button btn_add_deliveryaddress;
    }

    @InjectView
    ListView lv;
    @InjectAll(@InjectBinder(listeners = { OnClick.class }, method = "clicks"))
    Views v;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter sees each
     * change after notifyDataSetChanged.
     */
    private ArrayList<DeliveryAddress> list = new ArrayList<DeliveryAddress>();
    private MyDeliveryAddressAdapter adapter,sAdapter;
    
    /**
     * 判断是否点击或是从订单确认页进入可选择地址
     */
    int flags=0;
    @InjectView
    LinearLayout ll_bottom_add;
    /**
     * Address passed in when picking; getChoose uses it to preselect its row.
     */
    DeliveryAddress address;


    @InjectInit
    private void init() {
        myActivity = this;
        setLogoHide();
        // The intent flags act as the mode switch: 0 means picking.
        flags=getIntent().getFlags();
        if(flags==0){
            setTitle(getResources().getString(R.string.mydelivery_addresschoose));
            address=(DeliveryAddress) getIntent().getSerializableExtra("address");
            
        }else{
            setTitle(getResources().getString(R.string.mydelivery_address));
        }
        setRightHide();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initListView() {
        if(flags==0){
            // The boolean tells the adapter whether it is in picking mode.
            adapter = new MyDeliveryAddressAdapter(this, list,true);
        }else{
            adapter = new MyDeliveryAddressAdapter(this, list,false);
        }
        
        // Selection starts at row 0 until the server reply arrives and getChoose finds the passed
        // address.
        adapter.setSelectPos(0);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if(flags==0){
                    adapter.setSelectPos(position);
                    adapter.notifyDataSetChanged();
                    // The size guard stops an empty list from throwing before the chosen address
                    // is returned.
                    if (list != null && list.size() > 0) {
                        DeliveryAddress address=list.get(position);
                        Intent intent=new Intent();
                        intent.putExtra("address",address);
                        setResult(2,intent);
                        finish();
                    }
                }else {
                    // The tapped address is passed under the key DeliveryAddress so it can be
                    // edited.
                    Intent intent=new Intent(MyDeliveryAddressActivity.this,AddEditDeliveryAddressActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("DeliveryAddress",(Serializable) list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
        // The reply comes back in result under key 0.
        par.put("accountId", PreferencesUtil.getUsername(this));
        connectUtil.connect(ConstantUrls.Address.LIST_PAGE, 0, par);
    }

    @InjectHttp
    private void result(ResponseEntity entity) {
        try {
            connectUtil.validateResponseContent(entity, true);
            // Rows are refreshed only when the entity status is 0; clearing the list first makes a
            // reload replace the rows rather than add to them.
            if (entity.getStatus()==0) {
                List<DeliveryAddress> items = (List<DeliveryAddress>) connectUtil.parseArray(entity,
                        DeliveryAddress.class);
                list.clear();
                if (!Utils.isEmptyList(items)) {
                    list.addAll(items);
                    int choosePostion= getChoose();
                    adapter.setSelectPos(choosePostion);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception prints its trace and shows a failure toast.
            Toast.makeText(this, "获取收货地址失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the index of the row whose addrId equals that of the passed address, or 0 when no
     * address was passed, the list is empty or nothing matches; for example, ids A, B, C with B
     * passed gives 1.
     */
    private int getChoose() {
        if(address==null||Utils.isEmptyList(list)){
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getAddrId().equals(address.getAddrId())){
                return i;
            }
        }
        return 0;
    }

    private void clicks(View v) {
        switch (v.getId()) {
        case R.id.btn_add_deliveryaddress:
            // Opens AddEditDeliveryAddressActivity with no address; onResume reloads the list when
            // the user returns.
            startAc(AddEditDeliveryAddressActivity.class);
            break;
        }
    }
}
