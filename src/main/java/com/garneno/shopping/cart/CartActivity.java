/*
 * Hosts a single TabCartFragment in R.id.container and forwards calls to it. The isRx extra is
 * read in initData and handed to the fragment as an argument in initView, so initData has to run
 * first. Edit-enable reports for tab positions 0 and 1 are merged and pushed to the fragment
 * together, and cart counts reach the two tabs after a delay. Every dispatched touch event is
 * reported to a registered OnActivityTouchListener before normal dispatch.
 */
package com.garneno.shopping.cart;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

public class CartActivity extends BaseActivity implements RecyclerTouchListener.RecyclerTouchListenerHelper,
        CartContract.CartGoodsNumCallback, TabCartFragment.GetNumCallback {
    /**
     * Last reported edit state for tab 0 and tab 1; both are sent on every report, so an update
     * for one tab keeps the other tab's value.
     */
    private boolean isEditEnable_1;
    private boolean isEditEnable_2;
    private TabCartFragment tabCartFragment;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200003";
        isRx = getIntent().getBooleanExtra("isRx",false);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_cart;
    }

    private boolean isRx;
    @Override
    protected void initView() {
        tabCartFragment = new TabCartFragment();
        Bundle b= new Bundle();
        b.putBoolean("isRx",isRx);
        tabCartFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().add(R.id.container, tabCartFragment).commit();
    }

    @Override
    public void reLoadCart() {
        tabCartFragment.reLoad();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    private OnActivityTouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener gets the coordinates before the event goes down the view tree, and it
        // cannot consume the event.
        if (touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void setCartCoodsNum(int sum, int position) {

    }

    @Override
    public void setEditEnable(boolean isEnable, int position) {
        // A position other than 0 or 1 changes neither flag but still pushes the current pair and
        // refreshes.
        if (position == 0) {
            isEditEnable_1 = isEnable;
        }
        if (position == 1) {
            isEditEnable_2 = isEnable;
        }
        tabCartFragment.setEditEnable(isEditEnable_1, isEditEnable_2);
        tabCartFragment.refresh();
    }

    @Override
    public void getCartNum(final CartNumModel cartNumModel) {
        // Only a null model is skipped; getData() is used unchecked inside the delayed task.
        if(cartNumModel==null){
            return;
        }
        // Handler() binds to the calling thread's Looper, and the update runs 800 ms later: the
        // OTC count goes to tab 0 and the Rx count to tab 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabCartFragment.setCartTabNum(0, cartNumModel.getData().getItemCatalogOTCCart());
                tabCartFragment.setCartTabNum(1, cartNumModel.getData().getItemCatalogRxCart());
            }
        },800);

    }
}
