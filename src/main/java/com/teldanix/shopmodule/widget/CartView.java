/*
 * Cart button that opens the shopping cart screen for logged-in users, or the login flow
 * otherwise, and shows a count badge over the cart icon. The constructor inflates the layout and
 * wires the cart image to onClick. refreshCount asks ShoppingCartUtils for the current number and
 * hands it to setBadgeCount, which sizes and fills the badge. setPageName should be called before
 * any click so the tracking event carries a page name.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.util.ShoppingCartUtils;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ruffian.library.widget.RFrameLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @Desc: 购物车控件
 */

public class CartView extends LinearLayout implements View.OnClickListener {

    /**
     * Badge container whose width grows with the digits shown; it is hidden together with
     * mPlaceholderView when the count is zero or less.
     */
    private RFrameLayout mCountParentView;
    private TextView     mCountView;

    private View mPlaceholderView;

    //页面名称
    private String mPageName;

    /**
     * Without a non-empty page name, cart clicks still navigate but send no tracking event.
     */
    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_cart, this);
        mCountParentView = findViewById(R.id.text_count_parent);
        mCountView = findViewById(R.id.text_count);

        mPlaceholderView = findViewById(R.id.placeholder);

        findViewById(R.id.image_cart).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket every click that reaches this handler, whichever branch
        // runs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.image_cart) {
            Context context = getContext();
            if (SwitchUtils.isLogin()) {
                // Routes to the cart screen by its path; navigation() gets no caller context here,
                // and NEW_TASK is set on the launch.
                ARouter.getInstance().build("/shop/shopCartActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                if(!TextUtils.isEmpty(mPageName))SensorsUtils.trackClickShoppingCart(mPageName);
            } else {
                SwitchUtils.toLogin(context);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The badge changes only when cartNumSuccess is called, so whatever was shown before stays
     * until then.
     */
    public void refreshCount() {
        ShoppingCartUtils.getInstance().getCartNum(null, new ShoppingCartUtils.GetNumSuccess() {
            @Override
            public void cartNumSuccess(int cartNum) {
                setBadgeCount(cartNum);
            }
        });

    }

    /**
     * Picks the badge width from the digit count: 1 to 9 gives 16 by 16 dp, 10 to 99 gives 23 by
     * 16 dp, and anything larger is capped to the text "99+" at 30 by 16 dp. For example, 150
     * falls to the last branch and shows "99+".
     */
    private void setBadgeCount(int count) {
        if (count <= 0) {
            mCountParentView.setVisibility(GONE);
            mPlaceholderView.setVisibility(GONE);
        } else if (count <= 9) {
            mCountParentView.setVisibility(VISIBLE);
            mPlaceholderView.setVisibility(VISIBLE);
            WidgetUtils.setWidgetWH(mCountParentView, SizeUtils.dp2px(16),
                            SizeUtils.dp2px(16));
            mCountView.setText(String.valueOf(count));
        } else if (count <= 99) {
            mCountParentView.setVisibility(VISIBLE);
            mPlaceholderView.setVisibility(VISIBLE);
            WidgetUtils.setWidgetWH(mCountParentView, SizeUtils.dp2px(23),
                            SizeUtils.dp2px(16));
            mCountView.setText(String.valueOf(count));
        } else {
            mCountParentView.setVisibility(VISIBLE);
            mPlaceholderView.setVisibility(VISIBLE);
            WidgetUtils.setWidgetWH(mCountParentView, SizeUtils.dp2px(30),
                            SizeUtils.dp2px(16));
            mCountView.setText("99+");
        }
    }
}
