/*
 * Wires the views of PromotionGoodsProductActivity through ButterKnife. The constructor finds each
 * required view in a source hierarchy and casts it into the activity's fields. It also attaches
 * debounced click listeners, and every one of them calls the activity's single onViewClicked.
 * Views that get click handlers are kept in this binder's own fields so unbind can detach their
 * listeners later. unbind clears the activity's fields and those listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.teldanix.shopmodule.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartBottomView;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PromotionGoodsProductActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PromotionGoodsProductActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the other View fields below
   * serves the same purpose for its own view.
   */
  private View view7f0a0df6;

  private View view7f0a0c03;

  private View view7f0a0b71;

  private View view7f0a0b72;

  private View view7f0a013d;

  private View view7f0a013c;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set or the required lookups fail.
   */
  public PromotionGoodsProductActivity_ViewBinding(PromotionGoodsProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionGoodsProductActivity_ViewBinding(final PromotionGoodsProductActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
    view7f0a0df6 = view;
    // Each debounced click is wrapped in instrumentation enter and exit calls around the shared
    // onViewClicked, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views with no click handler are found and cast in one step and need no binder field.
    target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
    view = Utils.findRequiredView(source, R.id.text_filter_comprehensive, "field 'mFilterComprehensiveView' and method 'onViewClicked'");
    target.mFilterComprehensiveView = Utils.castView(view, R.id.text_filter_comprehensive, "field 'mFilterComprehensiveView'", TextView.class);
    view7f0a0c03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filter_sale, "field 'mFilterSaleView' and method 'onViewClicked'");
    target.mFilterSaleView = Utils.castView(view, R.id.text_filter_sale, "field 'mFilterSaleView'", TextView.class);
    view7f0a0b72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_filter_price, "field 'mFilterPriceView' and method 'onViewClicked'");
    target.mFilterPriceView = Utils.castView(view, R.id.text_filter_price, "field 'mFilterPriceView'", TextView.class);
    view7f0a0b71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mProductRecyclerView'", RecyclerView.class);
    target.mShopClosedView = Utils.findRequiredViewAsType(source, R.id.text_shop_closed, "field 'mShopClosedView'", TextView.class);
    target.mCartBottomView = Utils.findRequiredViewAsType(source, R.id.cart_bottom, "field 'mCartBottomView'", CartBottomView.class);
    target.tv_promotion_tip = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tip, "field 'tv_promotion_tip'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", EmptyView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_goto_cart, "field 'button_goto_cart' and method 'onViewClicked'");
    target.button_goto_cart = Utils.castView(view, R.id.button_goto_cart, "field 'button_goto_cart'", RTextView.class);
    view7f0a013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    // button_finish gets only a click handler; the activity has no field for it, so unbind has
    // nothing of it to clear in the target.
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
    view7f0a013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionGoodsProductActivity target = this.target;
    // A second unbind fails fast here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its bound views.
    target.mSearchView = null;
    target.mCartView = null;
    target.mFilterComprehensiveView = null;
    target.mFilterSaleView = null;
    target.mFilterPriceView = null;
    target.mRefreshView = null;
    target.mProductRecyclerView = null;
    target.mShopClosedView = null;
    target.mCartBottomView = null;
    target.tv_promotion_tip = null;
    target.empty_layout = null;
    target.tv_title = null;
    target.tv_hint = null;
    target.button_goto_cart = null;

    // Each listener holds the activity through its anonymous class, so the listeners are detached
    // before the stored views are released.
    view7f0a0df6.setOnClickListener(null);
    view7f0a0df6 = null;
    view7f0a0c03.setOnClickListener(null);
    view7f0a0c03 = null;
    view7f0a0b72.setOnClickListener(null);
    view7f0a0b72 = null;
    view7f0a0b71.setOnClickListener(null);
    view7f0a0b71 = null;
    view7f0a013d.setOnClickListener(null);
    view7f0a013d = null;
    view7f0a013c.setOnClickListener(null);
    view7f0a013c = null;
  }
}
