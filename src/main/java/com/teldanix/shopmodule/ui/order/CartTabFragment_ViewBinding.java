/*
 * Finds the cart tab's list and tips bar inside a source view and stores them in CartTabFragment's
 * fields. `unbind` drops the fragment reference and nulls those fields, so a binding can be
 * cleared only once.
 */
package com.teldanix.shopmodule.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;

/**
 * Binds the cart tab's list and its tips bar (the two @BindView fields of CartTabFragment).
 */
public class CartTabFragment_ViewBinding implements Unbinder {
  private CartTabFragment target;

  @UiThread
  public CartTabFragment_ViewBinding(CartTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tips_ll = Utils.findRequiredView(source, R.id.tips_ll, "field 'tips_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartTabFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tips_ll = null;
  }
}
