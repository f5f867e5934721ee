/*
 * Lets the user pick a delivery address while confirming an order, and returns the choice to the
 * calling screen through setResult. initData reads the intent extras and decides between the O2O
 * and B2C flow from shippingId, and initView relies on that flag already being set. The presenter
 * loads the address lists and hands its adapters back through the set…Adapter methods; row actions
 * come back here and are forwarded to it. The title's right button toggles an edit mode that is
 * pushed into the presenter's lists. Add and edit pages all use request code 1, so a successful
 * return refreshes the lists.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.annotation.TargetApi;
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
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.addressmodule.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

/**
 * 功能描述：确认订单 选择收获地址界面
 */
public class OrderAddressSelectActivity extends BaseActivity implements OrderAddressSelectContract.View {
    /**
     * True while the lists are in edit mode; it is re-derived from the title button's label on
     * each tap, not flipped blindly.
     */
    private boolean isEdit = false;
    /**
     * Remembers whether the bottom add bar should show, so that leaving edit mode restores that
     * choice instead of always showing the bar.
     */
    private boolean isAddAddrBottomShow = true;

    /**
     * Chooses the whole flow: which lists and adapters are used, which add or edit page opens, and
     * which extra key the result uses.
     */
    private boolean isO2OOrder;
    private String shippingId;
    private String pharmacyId;
    /**
     * Id of the address already chosen on the calling screen; onBackPressed checks whether it
     * still exists.
     */
    private String currentAddressId;
    /**
     * Allows the pick-up-in-person entry, which only ever shows for O2O orders.
     */
    private boolean isTake;

    private DefaultLayout layout_def;

    private RecyclerView rc_enable_address;
    private RecyclerView rc_unable_address;
    private TextView tv_take_myself;
    private NestedScrollView nsv_content;
    private OrderAddressSelectPresenter iPresenter;
    private View tv_unable_address_title;
    private View fl_bottom_add_addresss;
    private Button btn_add_addresss;

    @Override
    protected void initData() throws NullPointerException {
        // Missing extras come back as null. A null shippingId makes both equals checks false, so
        // the order counts as O2O; only "6" and "9" select the B2C flow.
        currentAddressId = getIntent().getStringExtra("currentAddressId");
        pharmacyId = getIntent().getStringExtra("pharmacyId");
        shippingId = getIntent().getStringExtra("shippingId");
        isO2OOrder = !"6".equals(shippingId) && !"9".equals(shippingId);
        isTake = getIntent().getBooleanExtra("isTake", false);
        tag = "200031";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_address_select;
    }

    /**
     * Stores the flag as well as applying it, because rightClick re-applies it each time edit mode
     * ends.
     */
    public void setAddAddrBottomShow(boolean isShow) {
        isAddAddrBottomShow = isShow;
        fl_bottom_add_addresss.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports the current address back to the caller. If the presenter still finds it with a
     * non-null id, a fresh copy goes back under the key for the order type. If it is not found,
     * isCurrAddrDel=true tells the caller it was deleted. If there is no currentAddressId, or the
     * id is null, no result is set and the caller gets the default cancel.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(currentAddressId)) {
            if (isO2OOrder) {
                if (iPresenter.getCurrAddrO2O(currentAddressId) != null) {
                    if (iPresenter.getCurrAddrO2O(currentAddressId).getAddrId() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deliveryAddress", iPresenter.getCurrAddrO2O(currentAddressId));
                        setResult(RESULT_OK, new Intent().putExtras(bundle));
                    }
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("isCurrAddrDel", true));
                }
            } else {
                if (iPresenter.getCurrAddrB2C(currentAddressId) != null) {
                    if (iPresenter.getCurrAddrB2C(currentAddressId).getAddrId() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deliveryAddressB2C", iPresenter.getCurrAddrB2C(currentAddressId));
                        setResult(RESULT_OK, new Intent().putExtras(bundle));
                    }
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("isCurrAddrDel", true));
                }
            }
        }
        // Called last, so the result set above is in place before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView() {
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        // One handler serves every default-layout state: the empty state opens the add page, and
        // any other state retries by building a new presenter and loading again.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // 48: no address yet, open the add-address page
                if (layout_def.getCurrType() == 48) {
                    Intent i = new Intent(getViewSelf().get(), isO2OOrder ? NewAddressActivity.class : NewAddressB2CActivity.class);
                    startActivityForResult(i, 1);
                } else {
                    initPresenter();
                }
            }
        });
        initTitle(2, R.string.title_SelectAddressActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // The mode comes from the current label. If the label still reads the normal right
                // text, this tap enters edit mode and the label switches to the clicked text;
                // tapping again reverses it.
                isEdit = getResources().getString(R.string.title_MyAddressActivity_right).equals(tRightBtn.getText());
                tRightBtn.setText(isEdit ? R.string.title_MyAddressActivity_right_clicked : R.string.title_MyAddressActivity_right);
                if (isO2OOrder) {
                    iPresenter.setEnableListEdit(isEdit);
                    iPresenter.setUnableListEdit(isEdit);
                    // Pick-up is hidden during editing; outside editing it shows only if the
                    // caller allowed it.
                    tv_take_myself.setVisibility(isEdit || !isTake ? View.GONE : View.VISIBLE);
                } else {
                    iPresenter.setB2cListEdit(isEdit);
                    tv_take_myself.setVisibility(View.GONE);
                }
                fl_bottom_add_addresss.setVisibility(isAddAddrBottomShow && !isEdit ? View.VISIBLE : View.GONE);
                // Reloads through the presenter only when edit mode ends.
                if (!isEdit)
                    iPresenter.refreshPage();
            }
        }, R.string.title_MyAddressActivity_right);

        rc_enable_address = (RecyclerView) findViewById(R.id.rc_enable_address);
        rc_enable_address.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so both lists scroll together with the outer
        // NestedScrollView as one page.
        rc_enable_address.setNestedScrollingEnabled(false);
        // A transparent 26-pixel divider works as spacing between address cards; the unable list
        // below uses the same spacing.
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
        // Visible only when the order is O2O and isTake is true; otherwise it is gone.
        tv_take_myself.setVisibility(isO2OOrder ? isTake ? View.VISIBLE : View.GONE : View.GONE);

        fl_bottom_add_addresss = findViewById(R.id.fl_bottom_add_addresss);
        btn_add_addresss = (Button) findViewById(R.id.btn_add_addresss);
        // The label follows the flow, matching the add page the button opens.
        btn_add_addresss.setText(isO2OOrder ? "新建定位地址" : "新增快递地址");
    }

    @Override
    public void scrollToTop() {
        nsv_content.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected void initListener() {
        btn_add_addresss.setOnClickListener(this);
        tv_take_myself.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // Each call makes a new presenter and starts loading with the values read in initData.
        iPresenter = new OrderAddressSelectPresenter(this);
        iPresenter.startToloadData(isO2OOrder, pharmacyId, shippingId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_add_addresss) {
            Intent i = new Intent(getViewSelf().get(), isO2OOrder ? NewAddressActivity.class : NewAddressB2CActivity.class);
            startActivityForResult(i, 1);
        }
        if (id == R.id.tv_take_myself) {
            // Opens the pick-up dialog, passing this activity as its context and as a second
            // argument.
            TakeMyselfDialogUtils.showDialog(getViewSelf().get(), this);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In edit mode, the simulated title tap leaves edit mode, and that path refreshes the
        // lists. Otherwise the lists are refreshed directly, so either way they reload once.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (isEdit)
                tRightBtn.callOnClick();
            else
                iPresenter.refreshPage();
        }
    }

    @Override
    public boolean isTakeMyselfShow() {
        // Reads the real view visibility, which reflects both the isTake rule and the edit mode.
        return tv_take_myself.getVisibility() == View.VISIBLE;
    }

    @Override
    public void editB2CItem(DeliveryAddressB2C address) {
        // The address goes to the edit page under PARAM_ADDRESS; request code 1 makes a saved edit
        // refresh the list.
        Intent i = new Intent(this, NewAddressB2CActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("PARAM_ADDRESS", address);
        i.putExtras(b);
        startActivityForResult(i, 1);
    }

    @Override
    public void editItem(DeliveryAddress address) {
        // Same as editB2CItem, but opens the O2O edit page for a DeliveryAddress.
        Intent i = new Intent(this, NewAddressActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("PARAM_ADDRESS", address);
        i.putExtras(b);
        startActivityForResult(i, 1);
    }

    /**
     * Shows "编辑/删除" when editing is allowed and only "删除" otherwise, so position 0 means edit in
     * the first case and delete in the second. Example: hasEdit false, type 1, a tap on position 0
     * calls delEnableItem(index). Types 0 and 1 both edit through editItem.
     */
    @Override
    public void addrManagerDialog(final int index, final DeliveryAddress addr, final DeliveryAddressB2C addrB2c, final boolean hasEdit, final int type) {
        String[] ss = null;
        if (hasEdit) {
            ss = new String[]{"编辑", "删除"};
        } else {
            ss = new String[]{"删除"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, ss, layout_def);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type: 0 unable list, 1 enable list, 2 B2C list
                switch (position) {
                    case 0:
                        if (hasEdit)
                            switch (type) {
                                case 0:
                                    editItem(addr);
                                    break;
                                case 1:
                                    editItem(addr);
                                    break;
                                case 2:
                                    editB2CItem(addrB2c);
                                    break;
                            }
                        else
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
                            }
                        break;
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
                        }
                        break;
                }
                // The sheet closes after any item is picked.
                dialog.dismiss();
            }
        });

    }

    @Override
    public WeakReference<OrderAddressSelectActivity> getViewSelf() {
        // Builds a new weak reference on each call instead of caching one.
        return new WeakReference<OrderAddressSelectActivity>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown and clears the field, so later calls on
        // iPresenter would find null.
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
        // The B2C list shares the enable list's RecyclerView; a given order type only ever fills
        // it with one of the two adapters.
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
    public void showUnableAddress(boolean isShow) {
        // The title and the list are shown or hidden together.
        tv_unable_address_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rc_unable_address.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void delEnableItem(int position) {
        // The three delete methods only forward the row position to the presenter, which owns the
        // list data.
        iPresenter.delEnableItem(position);
    }

    @Override
    public void delUnableItem(int position) {
        iPresenter.delUnableItem(position);
    }

    @Override
    public void delAddrB2cItem(int position) {
        iPresenter.delAddrB2cItem(position);
    }

    /**
     * Returns the picked address under the same key that onBackPressed uses, then closes the
     * screen.
     */
    @Override
    public void clickItem(DeliveryAddress model) {
        Bundle b = new Bundle();
        b.putSerializable("deliveryAddress", model);
        setResult(RESULT_OK, new Intent().putExtras(b));
        finish();
    }

    @Override
    public void clickItem(DeliveryAddressB2C model) {
        Bundle b = new Bundle();
        b.putSerializable("deliveryAddressB2C", model);
        setResult(RESULT_OK, new Intent().putExtras(b));
        finish();
    }

    @Override
    public void takeMyself(String name, String phone) {
        // Pick-up returns only a name and phone, with no address object, so the caller has to
        // check which extras are present.
        setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("phone", phone));
        finish();
    }
}
