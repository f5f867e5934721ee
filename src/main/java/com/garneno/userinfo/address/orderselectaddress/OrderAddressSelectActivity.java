/*
 * Lets the user pick a delivery address for an order. initData chooses between the O2O flow
 * (enabled and unable lists) and the B2C flow, based on the shippingId extra. initPresenter
 * creates OrderAddressSelectPresenter, which loads the data and hands adapters back through the
 * set...Adapter methods. Row actions return here as addrManagerDialog, edit and delete calls,
 * which are forwarded to the presenter. The screen reports a chosen address, a self-pickup name
 * and phone, or a deleted-address flag with setResult before finishing. Adding or editing opens
 * another screen with request code 1, and a successful return refreshes the lists.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class OrderAddressSelectActivity extends BaseActivity implements OrderAddressSelectContract.View {
    /**
     * Id of the address the caller had selected; onBackPressed looks it up again to report its
     * current state or its removal.
     */
    private String currentAddressId;
    private String pharmacyId;
    public String pharmacyCity;
    public String shippingId = "";

    /**
     * False only for shippingId "6", "9" or "10". Any other value, including a missing extra,
     * selects the O2O flow, because "6".equals(null) is false.
     */
    private boolean isO2OOrder;
    /**
     * Allows self-pickup; it has an effect only for O2O orders.
     */
    private boolean isTake;

    private DefaultLayout layout_def;
    private RecyclerView rc_enable_address;
    private View tv_unable_address_title;
    private RecyclerView rc_unable_address;
    private NestedScrollView nsv_content;

    private TextView tv_take_myself;
    private View fl_bottom_add_addresss;
    private Button btn_add_addresss;

    private OrderAddressSelectPresenter iPresenter;

    // 是否是编辑状态
    private boolean isEdit = false;
    // 是否是新增快递地址底栏显示
    private boolean isAddAddrBottomShow = true;

    @Override
    protected void initData() throws NullPointerException {
        currentAddressId = getIntent().getStringExtra("currentAddressId");
        pharmacyId = getIntent().getStringExtra("pharmacyId");
        pharmacyCity = getIntent().getStringExtra("cityName");
        shippingId = getIntent().getStringExtra("shippingId");
        isO2OOrder = !("6".equals(shippingId) || "9".equals(shippingId) || "10".equals(shippingId));
        isTake = getIntent().getBooleanExtra("isTake", false);
        tag = "200031";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_address_select;
    }

    /**
     * Stores the flag as well as applying it, because leaving edit mode in the title handler
     * restores the bar from isAddAddrBottomShow.
     */
    public void setAddAddrBottomShow(boolean showAddAdrBottom) {
        isAddAddrBottomShow = showAddAdrBottom;

        fl_bottom_add_addresss.setVisibility(showAddAdrBottom ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // 返回时回传当前选中的地址, 若已被删除则标记 isCurrAddrDel
        if (!TextUtils.isEmpty(currentAddressId)) {
            if (isO2OOrder) {
                // A found address whose getAddrId() is null sets no result, so the caller gets
                // RESULT_CANCELED with no data.
                if (iPresenter.getCurrAddrO2O(currentAddressId) != null) {
                    if (iPresenter.getCurrAddrO2O(currentAddressId).getAddrId() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deliveryAddress", iPresenter.getCurrAddrO2O(currentAddressId));
                        setResult(RESULT_OK, new Intent().putExtras(bundle));
                    }
                }
                // 如果之前的地址已经被删除, 跳转的时候把 isCurrAddrDel 设置为 true
                else {
                    setResult(RESULT_OK, new Intent().putExtra("isCurrAddrDel", true));
                }
            } else {
                // Same rule as the O2O branch, but the address travels under the
                // "deliveryAddressB2C" key, as in clickItemB2c.
                if (iPresenter.getCurrAddrB2C(currentAddressId) != null) {
                    if (iPresenter.getCurrAddrB2C(currentAddressId).getAddrId() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deliveryAddressB2C", iPresenter.getCurrAddrB2C(currentAddressId));
                        setResult(RESULT_OK, new Intent().putExtras(bundle));
                    }
                }
                // 如果之前的地址已经被删除, 跳转的时候把 isCurrAddrDel 设置为 true
                else {
                    setResult(RESULT_OK, new Intent().putExtra("isCurrAddrDel", true));
                }
            }
        }
        // setResult must run before the superclass finishes the activity, or the caller would not
        // receive it.
        super.onBackPressed();
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView() {
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int opt) {
                // 48: 无数据页面, 点击去新增地址
                if (layout_def.getCurrType() == 48) {
                    Intent intent = new Intent(OrderAddressSelectActivity.this, isO2OOrder ? NewAddressActivity.class : NewAddressB2CActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // Any other page type retries by building a new presenter, which starts a full
                    // load again.
                    initPresenter();
                }
            }
        });

        initTitle(2, R.string.title_SelectAddressActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View view) {
                // Edit mode is derived from the button text. If the button still shows the normal
                // label, this tap enters edit mode; if it shows the clicked label, this tap leaves
                // it. Swapping the label next keeps the text and isEdit in step.
                isEdit = getResources().getString(R.string.title_MyAddressActivity_right).equals(tRightBtn.getText());
                tRightBtn.setText(isEdit ? R.string.title_MyAddressActivity_right_clicked : R.string.title_MyAddressActivity_right);

                if (isO2OOrder) {
                    iPresenter.setEnableListEdit(isEdit);
                    iPresenter.setUnableListEdit(isEdit);
                    // Self-pickup is hidden while editing and whenever isTake is false.
                    tv_take_myself.setVisibility(isEdit || !isTake ? View.GONE : View.VISIBLE);
                } else {
                    iPresenter.setB2cListEdit(isEdit);
                    // B2C 订单不显示到店自取
                    tv_take_myself.setVisibility(View.GONE);
                }
                // 进入编辑状态， 下方不显示新增快递地址栏
                fl_bottom_add_addresss.setVisibility(isEdit ? View.GONE : isAddAddrBottomShow ? View.VISIBLE : View.GONE);
                // 退出编辑状态， 刷新列表
                if (!isEdit) {
                    iPresenter.refreshPage();
                }
            }
        }, R.string.title_MyAddressActivity_right);

        rc_enable_address = (RecyclerView) findViewById(R.id.rc_enable_address);
        rc_enable_address.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, both lists move together inside nsv_content rather than
        // scrolling on their own.
        rc_enable_address.setNestedScrollingEnabled(false);
        // The divider colour is transparent, so the divider only adds a gap of size 26 between
        // rows.
        rc_enable_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.trans))
                .size(26)
                .margin(0, 0)
                .build());

        tv_unable_address_title = findViewById(R.id.tv_unable_address_title);
        rc_unable_address = (RecyclerView) findViewById(R.id.rc_unable_address);
        rc_unable_address.setLayoutManager(new LinearLayoutManager(this));
        rc_unable_address.setNestedScrollingEnabled(false);
        rc_unable_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.trans))
                .size(26)
                .margin(0, 0)
                .build());

        nsv_content = (NestedScrollView) findViewById(R.id.nsv_content);

        tv_take_myself = (TextView) findViewById(R.id.tv_take_myself);
        // Initial state: only O2O orders with isTake show self-pickup. The title handler reapplies
        // the same rule when edit mode changes.
        tv_take_myself.setVisibility(isO2OOrder ? (isTake ? View.VISIBLE : View.GONE) : View.GONE);

        fl_bottom_add_addresss = findViewById(R.id.fl_bottom_add_addresss);
        btn_add_addresss = (Button) findViewById(R.id.btn_add_addresss);
        // The label names what will be added: a located address for O2O, a courier address for
        // B2C.
        btn_add_addresss.setText(isO2OOrder ? "新建定位地址" : "新增快递地址");
    }

    @Override
    public void scrollToTop() {
        // FOCUS_UP scrolls the NestedScrollView to its top edge.
        nsv_content.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected void initListener() {
        // Both views route to the onClick override below.
        btn_add_addresss.setOnClickListener(this);
        tv_take_myself.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // Each call builds a new presenter and starts a full load with the current order type,
        // pharmacy id and shipping id.
        iPresenter = new OrderAddressSelectPresenter(this);
        iPresenter.startToloadData(isO2OOrder, pharmacyId, shippingId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Request code 1 is shared by adding and editing, so onActivityResult handles both returns
        // the same way.
        if (id == R.id.btn_add_addresss) {
            Intent intent = new Intent(this, isO2OOrder ? NewAddressActivity.class : NewAddressB2CActivity.class);
            startActivityForResult(intent, 1);
        }

        if (id == R.id.tv_take_myself) {
            TakeMyselfDialogUtils.showDialog(this, this);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 如果新增地址的时候是编辑状态, 新增成功之后退出编辑状态
            if (isEdit) {
                // The simulated click runs rightClick. That handler sees the clicked label, sets
                // isEdit to false and refreshes the page itself, so no separate refresh is needed
                // here.
                tRightBtn.callOnClick();
            } else {
                iPresenter.refreshPage();
            }
        }
    }

    // 到店自取是否展示
    @Override
    public boolean isTakeMyselfShow() {
        // Reads the view's current visibility, so it reflects both the initial rule and any change
        // made when edit mode toggles.
        return tv_take_myself.getVisibility() == View.VISIBLE;
    }

    @Override
    public void editB2CItem(DeliveryAddressB2C addr) {
        Intent intent = new Intent(this, NewAddressB2CActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_ADDRESS", addr);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void editItem(final DeliveryAddress addr) {
        Intent intent = new Intent(this, NewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_ADDRESS", addr);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void addrManagerDialog(final int index, final DeliveryAddress addr, final DeliveryAddressB2C addrB2c, final boolean hasEdit, final int type) {
        final String[] stringItems;
        // With hasEdit the sheet shows edit then delete; without it, delete is the only item, so
        // position 0 means delete.
        if (hasEdit) {
            stringItems = new String[]{"编辑", "删除"};
        } else {
            stringItems = new String[]{"删除"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, layout_def);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type names the list the row came from, as the delete calls show: 0 unable O2O, 1
                // enabled O2O, 2 B2C, 3 unable B2C. Editing types 0 and 1 opens the O2O editor,
                // and types 2 and 3 open the B2C editor.
                switch (position) {
                    case 0:
                        if (hasEdit) {
                            switch (type) {
                                case 0:
                                    editItem(addr);
                                    break;
                                case 1:
                                    editItem(addr);
                                    break;
                                case 2:
                                case 3:
                                    editB2CItem(addrB2c);
                                    break;
                            }
                        } else {
                            switch (type) {
                                case 0:
                                    delUnableItem(index);
                                    break;
                                case 1:
                                    delEnableItem(index);
                                    break;
                                case 2:
                                    delAddrB2cItem(index);
                                    break;
                                case 3:
                                    delAddrUnableB2cItem(index);
                                    break;
                            }
                        }
                        break;
                    // Position 1 exists only in the two-item sheet, so it always means delete.
                    case 1:
                        switch (type) {
                            case 0:
                                delUnableItem(index);
                                break;
                            case 1:
                                delEnableItem(index);
                                break;
                            case 2:
                                delAddrB2cItem(index);
                                break;
                            case 3:
                                delAddrUnableB2cItem(index);
                                break;
                        }
                        break;
                }
                // Dismissed after any item, even for a type outside 0 to 3 that matches no case.
                dialog.dismiss();
            }
        });
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // onDestroy calls this after super.onDestroy(); from then on iPresenter is null.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setB2cAddressAdapter(AddrB2cAdapter adapter) {
        // B2C orders reuse rc_enable_address for their main list, so this method and
        // setEnableAddressAdapter replace each other's adapter.
        rc_enable_address.setAdapter(adapter);
    }

    @Override
    public void setEnableAddressAdapter(AddrEnableAdapter adapter) {
        rc_enable_address.setAdapter(adapter);
    }

    @Override
    public void setUnableAddressAdapter(AddrUnableAdapter adapter) {
        rc_unable_address.setAdapter(adapter);
    }

    @Override
    public void setUnableB2CAddressAdapter(AddrUnableB2CAdapter adapter) {
        // Both unable adapters share rc_unable_address in the same way.
        rc_unable_address.setAdapter(adapter);
    }

    @Override
    public void showUnableAddress(boolean isShow) {
        // The header and the list are toggled together, so the header never shows without its
        // list.
        tv_unable_address_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rc_unable_address.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void delEnableItem(int pos) {
        iPresenter.delEnableItem(pos);
    }

    @Override
    public void delUnableItem(int position) {
        iPresenter.delUnableItem(position);
    }

    @Override
    public void delAddrB2cItem(int position) {
        iPresenter.delAddrB2cItem(position);
    }

    public void delAddrUnableB2cItem(int position) {
        iPresenter.delAddrUnableB2cItem(position);
    }

    @Override
    public void clickItem(DeliveryAddress deliveryAddress) {
        Bundle bundle = new Bundle();
        // Uses the same "deliveryAddress" key as onBackPressed, so the caller reads one key
        // whichever way the screen closes.
        bundle.putSerializable("deliveryAddress", deliveryAddress);

        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void clickItemB2c(DeliveryAddressB2C deliveryAddress) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deliveryAddressB2C", deliveryAddress);

        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void takeMyself(String name, String phone) {
        // Self-pickup returns only the name and phone, with no address object.
        setResult(RESULT_OK, new Intent()
                .putExtra("name", name)
                .putExtra("phone", phone));
        finish();
    }
}
