/*
 * Switches the home screen's bottom-tab pages in one container by showing one tagged fragment and
 * hiding the other four in a single transaction, so pages keep their state once added. Each page
 * is found by its fixed tag through getChildFragment. A missing page is created, given any Bundle
 * stored for its key in paras, and added; an existing one is shown, and some are refreshed first.
 * toChangeFragment maps button ids 1 to 5 to these methods and records a page-type code in
 * lastPageType. setRadioFindPara must run before the category page is first created for its bundle
 * to apply.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garneno.basemodule.BaseFragment;
import com.garneno.categorysmodule.CategoryFragment;
import com.garneno.kingpharmacist.mainhomepage.MainFragment;
import com.garneno.kingpharmacist.myprofile.MyprofileFregment;
import com.garneno.pharmacyandgoodsmodule.doctor.askhys.AskHysFragment;
import com.garneno.shopping.cart.TabCartFragment;
import com.garneno.support.manager.SettingsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页切换fragment管理
 */

public class MainAcFragremtManager {

    private FragmentManager fragmentManager;
    /**
     * Container that receives every added page; the five tags below are the only keys passed to
     * findFragmentByTag, so each must stay unique and unchanged while pages exist.
     */
    private int containerViewId;
    /*主页面 tag*/
    private final String mainFragmentTag = "mainFragment";
    /*分类 tag*/
    private final String categoryFragmentTag = "categoryFragment";
    /*购物车 tag*/
    private final String cartFragmentTag = "cartFragment";
    /*个人中心 tag*/
    private final String myprofileFregmentTag = "myprofileFregment";
    /*寻医问药 tag*/
    private final String askHysFregmentTag = "askHysFregment";

    /**
     * 当前页面类型
     */
    private String lastPageType = "200001";

    /**
     * fragmen参数
     */
    private Map<Integer, Bundle> paras;

    /**
     * paras starts empty, so no page gets arguments until setRadioFindPara stores one.
     */
    public MainAcFragremtManager(FragmentManager fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
        paras = new HashMap<>();
    }

    /**
     * 切换fragment
     *
     * @param ButtonId 切换fragmentId
     */
    public void toChangeFragment(int ButtonId, String title) {
        // Ids map to codes 1→200001, 2→200002, 4→200003, 5→200004; id 3 leaves lastPageType as the
        // previous tab's code, and unknown ids do nothing.
        switch (ButtonId) {
            case 1:
                //主页面
                lastPageType = "200001";
                toMainFragment();
                break;
            case 2:
                //分类
                lastPageType = "200002";
                toCategoryFragment();
                break;
            case 3:
                toAskHysFragment();
                break;
            case 4:
                //购物车
                lastPageType = "200003";
                toCartFragment();
                break;
            case 5:
                //个人中心页面
                lastPageType = "200004";
                toMyprofileFregment();
                break;
            default:
                break;
        }
    }

    /**
     * 设置某个fragment参数
     *
     * @param bundle
     */
    public void setRadioFindPara(Bundle bundle) {
        // Stored under key 2, the key toCategoryFragment passes to addParas; it is read only when
        // that page is created, so calls after it exists have no effect on it.
        paras.put(2, bundle);
    }

    /**
     * 显示主页面
     */
    private void toMainFragment() {
        // All five pages are looked up on every switch; any of them is null when never added or
        // not a BaseFragment.
        BaseFragment mainFragment, categoryFragment, cartFragment, myprofileFregment, askHysFragment;
        mainFragment = getChildFragment(mainFragmentTag);
        categoryFragment = getChildFragment(categoryFragmentTag);
        cartFragment = getChildFragment(cartFragmentTag);
        myprofileFregment = getChildFragment(myprofileFregmentTag);
        askHysFragment = getChildFragment(askHysFregmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // First visit creates the page with key 1 arguments; later visits show it and, when it
        // implements the callback, call isShowToTop.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            addParas(1, mainFragment);
            fragmentTransaction.add(containerViewId, mainFragment, mainFragmentTag);
        } else {
            fragmentTransaction.show(mainFragment);
            if (mainFragment instanceof MainAcFragremtManagerCallBack) {
                ((MainAcFragremtManagerCallBack) mainFragment).isShowToTop();
            }
        }
        // Only pages that exist are hidden; every show, add and hide is queued and applied by one
        // commit.
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (askHysFragment != null) {
            fragmentTransaction.hide(askHysFragment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        if (myprofileFregment != null) {
            fragmentTransaction.hide(myprofileFregment);
        }

        // commit schedules the transaction rather than running it at once, so a page added here
        // may not be found by tag until the transaction has run.
        fragmentTransaction.commit();
    }

    /**
     * 分类
     */
    private void toCategoryFragment() {
        BaseFragment mainFragment, categoryFragment, cartFragment, myprofileFregment, askHysFragment;
        mainFragment = getChildFragment(mainFragmentTag);
        categoryFragment = getChildFragment(categoryFragmentTag);
        cartFragment = getChildFragment(cartFragmentTag);
        myprofileFregment = getChildFragment(myprofileFregmentTag);
        askHysFragment = getChildFragment(askHysFregmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Key 2 carries the bundle from setRadioFindPara into the new category page.
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
            addParas(2, categoryFragment);
            fragmentTransaction.add(containerViewId, categoryFragment, categoryFragmentTag);
        } else {
            fragmentTransaction.show(categoryFragment);
        }
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (askHysFragment != null) {
            fragmentTransaction.hide(askHysFragment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        if (myprofileFregment != null) {
            fragmentTransaction.hide(myprofileFregment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 寻医问药
     */
    private void toAskHysFragment() {
        BaseFragment mainFragment, categoryFragment, cartFragment, myprofileFregment, askHysFragment;
        mainFragment = getChildFragment(mainFragmentTag);
        categoryFragment = getChildFragment(categoryFragmentTag);
        cartFragment = getChildFragment(cartFragmentTag);
        myprofileFregment = getChildFragment(myprofileFregmentTag);
        askHysFragment = getChildFragment(askHysFregmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // New ask page takes arguments stored under key 3, if any.
        if (askHysFragment == null) {
            askHysFragment = new AskHysFragment();
            addParas(3, askHysFragment);
            fragmentTransaction.add(containerViewId, askHysFragment, askHysFregmentTag);
        } else {
            fragmentTransaction.show(askHysFragment);
        }
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        if (myprofileFregment != null) {
            fragmentTransaction.hide(myprofileFregment);
        }

        fragmentTransaction.commit();
    }

    /**
     * 购物车
     */
    private void toCartFragment() {
        BaseFragment mainFragment, categoryFragment, cartFragment, myprofileFregment, askHysFregment;
        mainFragment = getChildFragment(mainFragmentTag);
        categoryFragment = getChildFragment(categoryFragmentTag);
        cartFragment = getChildFragment(cartFragmentTag);
        myprofileFregment = getChildFragment(myprofileFregmentTag);
        askHysFregment = getChildFragment(askHysFregmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A cart page that already exists is shown and refreshed; the cast expects the cart tag to
        // hold a TabCartFragment.
        if (cartFragment == null) {
            cartFragment = new TabCartFragment();
            addParas(4, cartFragment);
            fragmentTransaction.add(containerViewId, cartFragment, cartFragmentTag);
        } else {
            fragmentTransaction.show(cartFragment);
            ((TabCartFragment) cartFragment).refresh();
        }
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (askHysFregment != null) {
            fragmentTransaction.hide(askHysFregment);
        }
        if (myprofileFregment != null) {
            fragmentTransaction.hide(myprofileFregment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 个人中心
     */
    private void toMyprofileFregment() {
        BaseFragment mainFragment, categoryFragment, cartFragment, myprofileFregment, askHysFregment;
        mainFragment = getChildFragment(mainFragmentTag);
        categoryFragment = getChildFragment(categoryFragmentTag);
        cartFragment = getChildFragment(cartFragmentTag);
        myprofileFregment = getChildFragment(myprofileFregmentTag);
        askHysFregment = getChildFragment(askHysFregmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An existing profile page is given the balance read from SettingsManager before it is
        // shown.
        if (myprofileFregment == null) {
            myprofileFregment = new MyprofileFregment();
            addParas(5, myprofileFregment);
            fragmentTransaction.add(containerViewId, myprofileFregment, myprofileFregmentTag);
        } else {
            String balance = SettingsManager.getInstance().getBalance();
            ((MyprofileFregment) myprofileFregment).setBalance(balance);
            fragmentTransaction.show(myprofileFregment);
        }
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (askHysFregment != null) {
            fragmentTransaction.hide(askHysFregment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 添加参数
     *
     * @param key            页面id
     * @param basejztFragment fragment
     */
    private void addParas(int key, BaseFragment basejztFragment) {
        Bundle bundle;
        // Arguments are set only when a non-null bundle is stored for the key, and always before
        // the page is added.
        if (paras.containsKey(key)) {
            bundle = paras.get(key);
            if (bundle != null) {
                basejztFragment.setArguments(bundle);
            }
        }
    }


    /**
     * 刷新主页定位
     */
    public void refreshLocation() {
        // Sends the main page a synthetic activity result with request code 386 and
        // RESULT_CANCELED; does nothing if the main page is not added.
        BaseFragment mainFragment;
        mainFragment = getChildFragment(mainFragmentTag);
        if (mainFragment != null) {
            mainFragment.onActivityResult(386, Activity.RESULT_CANCELED, null);
        }
    }


    public BaseFragment getChildFragment(String tag) {
        // Returns null when there is no manager, no fragment with the tag, or the fragment is not
        // a BaseFragment.
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null && fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Checked for on the main page, whose isShowToTop is called each time its tab is selected
     * while it already exists.
     */
    public interface MainAcFragremtManagerCallBack {
        void isShowToTop();
    }
}
