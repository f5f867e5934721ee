/*
 * Lets the user pick a delivery method for the Goods passed in the "goods" extra, using two tabs:
 * delivery and self-pickup. Each tab owns one fragment in content_layout. setTap restyles the
 * tabs, then shows or lazily adds that tab's fragment and hides the other. The delivery slot holds
 * the address list until showCreatAddress swaps in the create-address form. When the pharmacy's
 * isTake is 0, the tab bar is hidden, so only delivery can be reached. Activity results go to
 * whichever tab fragment is visible.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressFragment;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryBySelfFragment;
import com.garneno.kingpharmacist.ui.delivery.SelectDeliveryAddressFragment;

/**
 * 修改版选择配送方式activity
 */

public class SelectDeliveryAddressActivity extends BaseActivity implements View.OnClickListener {
    private View back;

    // 特殊处理自取pharmacy.isTake = 1；  配送的 货到付款 isTake = 0
    private Goods goods;
    /**
     * Tab bar container; it is hidden when isB2C() returns true.
     */
    private View Shipping_change_tag_layout;
    private View delivery_layout;
    private TextView delivery_tv;
    private View delivery_line;
    private View delivery_byself_layout;
    private TextView delivery_byself_tv;
    private boolean isByself = false;
    private View delivery_byself_line;
    /**
     * Index of the selected tab; it is null until the first setTap, so that first call always
     * runs.
     */
    private Integer tipNum;
    /**
     * Holds either the SelectDeliveryAddressFragment list or, after showCreatAddress, a
     * CreateDeliveryAddressFragment.
     */
    private Fragment deliveryFragment;
    private Fragment byselfFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_delivery_address_way);

        Shipping_change_tag_layout = findViewById(R.id.Shipping_change_tag_layout);
        back = findViewById(R.id.back);

        // 标签处理
        delivery_layout = findViewById(R.id.delivery_layout);
        delivery_tv = (TextView) findViewById(R.id.delivery_tv);
        delivery_line = findViewById(R.id.delivery_line);
        delivery_byself_layout = findViewById(R.id.delivery_byself_layout);
        delivery_byself_tv = (TextView) findViewById(R.id.delivery_byself_tv);
        delivery_byself_line = findViewById(R.id.delivery_byself_line);

        delivery_layout.setOnClickListener(this);
        delivery_byself_layout.setOnClickListener(this);
        back.setOnClickListener(this);

        // After recreation the fragment manager restores the fragments by itself, so the fields
        // are re-linked to them; otherwise showDelivery and showByself would add duplicates over
        // the restored ones.
        if (savedInstanceState != null) {
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                for (Fragment f : restored) {
                    if (f instanceof CreateDeliveryBySelfFragment) {
                        byselfFragment = f;
                    } else if (f instanceof SelectDeliveryAddressFragment || f instanceof CreateDeliveryAddressFragment) {
                        deliveryFragment = f;
                    }
                }
            }
        }

        initSetting();
    }

    private void initSetting() {
        // the first init time no need to judge self or not
        isByself = false;
        Intent intent = getIntent();
        // Without a "goods" extra no tab is selected, content_layout stays empty and goods stays
        // null.
        if (intent.hasExtra("goods")) {
            goods = (Goods) intent.getSerializableExtra("goods");

            // This also runs after a restore, so the delivery tab is shown again and the
            // self-pickup fragment is hidden.
            setTap(0);

            //自取的现在都不管了 先让自取的藏起来
            if (isB2C()) {
                Shipping_change_tag_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when isTake is exactly 0; a missing pharmacy, a null isTake, 1 or any
     * other value such as 2 gives false.
     */
    private boolean isB2C() {

        if (goods.getPharmacy() != null && goods.getPharmacy().getIsTake() != null) {
            //0 配送
            if (goods.getPharmacy().getIsTake() == 0) {
                return true;
            }
            //1 自取
            else if (goods.getPharmacy().getIsTake() == 1) {
                return false;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * True when any shipping entry has id 1; an empty or null list gives false.
     */
    private boolean isGetMyself() {
        if (goods.getListShipping() != null && goods.getListShipping().size() > 0) {
            for (Shipping s : goods.getListShipping()) {
                if (s.getShippingId() == 1) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    private void showDelivery() {

        // The first call creates the list fragment with goods and adds it; later calls only show
        // the existing one. Both tab fragments use the same tag, so they are tracked through the
        // fields, not looked up by tag.
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        if (deliveryFragment != null) {
            ft.show(deliveryFragment);
        } else {
            deliveryFragment = SelectDeliveryAddressFragment.newInstance(goods);
            ft.add(R.id.content_layout, deliveryFragment,"SelectDeliveryAddressActivity");
        }

        if (byselfFragment != null) {
            ft.hide(byselfFragment);
        }

        ft.commit();
    }

    private void showByself() {

        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        if (byselfFragment != null) {
            ft.show(byselfFragment);
        } else {
            // The self-pickup fragment is created without the goods.
            byselfFragment =new CreateDeliveryBySelfFragment();
            ft.add(R.id.content_layout, byselfFragment,"SelectDeliveryAddressActivity" );
        }

        if (deliveryFragment != null) {
            ft.hide(deliveryFragment);
        }
        ft.commit();
    }

    private void setTap(int num) {
        // skip if this tab is already selected
        if (tipNum == null || num != tipNum) {
            switch (num) {
                case 0:
                    tipNum = num;
                    // Both tabs are reset to grey with hidden underlines before the chosen one is
                    // highlighted.
                    clearTap();
                    delivery_tv.setTextColor(Color.parseColor("#00a1ea"));
                    delivery_line.setVisibility(View.VISIBLE);
                    showDelivery();
                    break;
                case 1:
                    tipNum = num;
                    clearTap();
                    delivery_byself_tv.setTextColor(Color.parseColor("#00a1ea"));
                    delivery_byself_line.setVisibility(View.VISIBLE);
                    showByself();
                    break;
            }
        }
    }

    /**
     * Replaces whatever sits in the delivery slot with a new create-address form and hides the
     * self-pickup fragment. Tab styling and tipNum are left as they are. Because the field now
     * points at the form, later switches to the delivery tab show the form, not the list.
     */
    public void showCreatAddress() {

        Fragment selectFragment=deliveryFragment;
        deliveryFragment=new CreateDeliveryAddressFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(selectFragment);
        ft.add(R.id.content_layout, deliveryFragment, "SelectDeliveryAddressActivity");
        if (byselfFragment != null) {
            // Hiding happens only when the fragment is currently shown.
            if (!byselfFragment.isHidden()) {
                ft.hide(byselfFragment);
            }
        }
        ft.commit();
    }

    private void clearTap() {
        delivery_tv.setTextColor(Color.parseColor("#c9c9c9"));
        delivery_line.setVisibility(View.INVISIBLE);
        delivery_byself_tv.setTextColor(Color.parseColor("#c9c9c9"));
        delivery_byself_line.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delivery_layout:
                setTap(0);
                break;
            case R.id.delivery_byself_layout:
                setTap(1);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one fragment receives the result, with delivery checked first; if neither is
        // visible, the result is dropped.
        if (deliveryFragment != null && deliveryFragment.isVisible()) {
            deliveryFragment.onActivityResult(requestCode, resultCode, data);
        }else if (byselfFragment!=null&&byselfFragment.isVisible()){
            byselfFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
