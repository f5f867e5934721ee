/*
 * Shows the signed-in member's name and level, sends each tap on an account row to the matching
 * screen, and talks to the server for logout, order counts and cart upload. Requests go through
 * connectUtil.connect with an integer key (0 logout, 1 order counts, 2 cart upload), and result
 * switches on that same key when the reply arrives. Order counts are requested again in onResume,
 * so the three badge numbers refresh each time the screen comes back to the front. Views holds the
 * injected widgets that init, clicks and result all use.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.login.ModifyPasswordActivity;
import com.garneno.kingpharmacist.ui.order.OrderActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个人中心
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_myaccounts_detil)
public class MyAccountsActivity extends BaseActivity {

    /**
     * Each field of Views is injected and gets its click listener bound to clicks; the field names
     * match the layout ids that the switch in clicks tests.
     */
    @InjectAll(@InjectBinder(listeners = { OnClick.class }, method = "clicks"))
    Views v;

    @InjectInit
    void init() {
        myActivity = this;
        setLogoHide();
        setTitle(getString(R.string.myaccount_title));
        // Username and level are read from PreferencesUtil, not fetched from the server.
        String loginName = PreferencesUtil.getUsername(this);
        v.tv_myaccounts_username.setText(loginName);
        String level = PreferencesUtil.getLevel(this);
        // When no level is stored, the row falls back to the ordinary-member label and the
        // huiyuan_putong badge instead of formatting a level.
        if (!Utils.isNull(level)) {
            Utils.formatLvText(v.tv_myaccounts_lv, this, level);
            Utils.formatUserLvImage(v.iv_myaccounts_lv, this,   level);
        }
        else {
            v.tv_myaccounts_lv.setText("普通会员");
            v.iv_myaccounts_lv.setBackgroundResource(R.drawable.huiyuan_putong);
        }
    }

    private void clicks(View v) {
        // One intent is built for every tap, but only the three order-status rows use it: they set
        // the "poti" extra to "0", "1" or "2" before starting OrderActivity, while the all-orders
        // row starts OrderActivity with no such extra.
        Intent intent = new Intent(this, OrderActivity.class);

        switch (v.getId()) {
        // Logout does not leave the screen here; it only sends the request, and navigation happens
        // in result key 0 after the reply validates.
        case R.id.btn_myaccount_cancel:
            logout();
            break;
        case R.id.rl_myaccount_update_password:
            startAc(ModifyPasswordActivity.class);
            break;
        case R.id.rl_myaccount_allorder:
            startAc(OrderActivity.class);
            break;
        case R.id.ll_myaccount_wait_dispose:
            intent.putExtra("poti", "0");
            startActivity(intent);
            break;
        case R.id.ll_myaccount_wait_deal:
            intent.putExtra("poti", "1");
            startActivity(intent);
            break;
        case R.id.ll_myaccount_wait_evaluate:
            intent.putExtra("poti", "2");
            startActivity(intent);
            break;
        case R.id.rl_myaccount_preferential:
            startAc(CouponActivity.class);
            break;
        case R.id.rl_myaccount_integral:
            startAc(IntegralActivity.class);
            break;  
        case R.id.rl_myaccount_news:
            startAc(NewsCenterActivity.class);
            break;
        case R.id.rl_myaccount_collect:
            startAc(CollectActivity.class);
            break;
        case R.id.rl_myaccount_address:
            // The address list is opened with an empty Bundle and a third argument of 1, unlike
            // the other rows.
            startAc(new Bundle(), MyDeliveryAddressActivity.class, 1);
            break;
        case R.id.rl_myaccount_more:
            startAc(MoreActivity.class);
            break;
        }
    }

    /**
     * Posts the stored username to the logout URL under key 0; local login state is cleared only
     * after the reply validates.
     */
    public void logout() {
        LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
        par.put("username", PreferencesUtil.getUsername(this));
        connectUtil.connect(ConstantUrls.Login.LOGOUT, 0, par);
    }

    /**
     * 获得待处理待审核待评价
     */
    private void getOrderInfo() {
        // Sends the stored username as the accountId field; the reply arrives in result under key
        // 1.
        LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
        par.put("accountId", PreferencesUtil.getUsername(this));
        connectUtil.connect(ConstantUrls.Order.GET_ORDERCOUNT, 1, par);
    }

    @InjectHttp
    public void result(ResponseEntity entity) {
        // Replies are handled only when soonLogin returns false for the entity.
        if (!soonLogin(entity)) {
            switch (entity.getKey()) {
            case 0:
                try {
                    if (connectUtil.validateResponseContent(entity, true)) {
                        // On a confirmed logout the cart count is reset to 0 and the login flag
                        // cleared before MainActivitys starts, so later screens see a logged-out
                        // user.
                        App.shoppingCount = 0;
                        PreferencesUtil.setLogin(false, this);
                        startAc(MainActivitys.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    if (connectUtil.validateResponseContent(entity, false)) {
                        // The reply is parsed into a map; counts are read only when it has a data
                        // entry that is not the string "[]" and is a non-empty map.
                        HashMap<String, Object> result = (HashMap<String, Object>) Handler_Json.JsonToCollection(entity.getContentAsString());
                        if (result != null) {
                            if (result.containsKey("data")) {
                                if (!result.get("data").equals("[]")) {
                                    HashMap<String, Object> counts = (HashMap<String, Object>) result.get("data");
                                    if (counts != null) {
                                        if (counts.size() > 0) {
                                            String pending = (String) counts.get("pending");
                                            String stay = (String) counts.get("stay");
                                            String evaluate = (String) counts.get("evaluate");
                                            // Missing or empty counts show as "0"; for example
                                            // data {pending: "3"} shows 3 for dispose and 0 for
                                            // deal and evaluate.
                                            v.tv_myaccount_wait_dispose_num.setText(Utils.isNull(pending) ? "0" : pending);
                                            v.tv_myaccount_wait_deal_num.setText(Utils.isNull(stay) ? "0" : stay);
                                            v.tv_myaccount_wait_evaluate_num.setText(Utils.isNull(evaluate) ? "0" : evaluate);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // A failed validation only shows a toast; the counts on screen keep their
                        // previous values.
                        showToast("查询订单总数失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case 2:
                // After a validated cart upload, a new empty list is passed to
                // ScrapeJson.setCartJson.
                if (connectUtil.validateResponseContent(entity, false)) {
                    List<CartJson> cartJsonList = new ArrayList<CartJson>();
                    ScrapeJson.setCartJson(cartJsonList);
                }

                break;
            }
        }
    }

    class Views {
        ImageView iv_header, iv_myaccounts_lv;
        TextView tv_myaccounts_username, tv_myaccounts_lv;
        RelativeLayout rl_myaccount_address, rl_myaccount_allorder, rl_myaccount_more, rl_myaccount_collect, rl_myaccount_news, rl_myaccount_integral, rl_myaccount_preferential,
        rl_myaccount_update_password;
        LinearLayout ll_myaccount_wait_dispose, ll_myaccount_wait_deal, ll_myaccount_wait_evaluate;
        TextView tv_myaccount_wait_dispose_num, tv_myaccount_wait_deal_num, tv_myaccount_wait_evaluate_num;
        Button btn_myaccount_cancel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Counts are fetched on every resume, so they update after the user returns from the
            // order screens.
            getOrderInfo();
            if (PreferencesUtil.getLogin(this)) {
                Handler h=new Handler();
                h.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPharmacy() {
        try {
            // The upload runs only when ScrapeJson holds a non-null, non-empty cart list; the list
            // is serialized with ScrapeJson.getCartJson and sent with the accountId under key 2.
            List<CartJson> list = ScrapeJson.getCartJson();
            if (list != null) {
                if (list.size() != 0) {
                    LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
                    par.put("accountId", PreferencesUtil.getUsername(this));
                    String cartJson = ScrapeJson.getCartJson(list);
                    par.put("cartJson", cartJson);
                    connectUtil.connect(ConstantUrls.Shopping.ADD_PRODUCT_TO_CART, 2, par);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
