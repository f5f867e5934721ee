/*
 * Wires an order-detail fragment to its layout: the constructor looks up each required view under
 * the given root, stores it in the fragment's fields, and attaches debouncing click listeners to
 * five views that all forward to the fragment's one onClick method. unbind reverses this by
 * nulling the fragment's fields and detaching those listeners, and may run only once per binding.
 * After unbind the fragment's view fields are null, so the fragment must not use them from then
 * on.
 */
package com.teldanix.shopmodule.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CountDownTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class OrderDetailStatusFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderDetailStatusFragment target;

  /**
   * Views that got click listeners are kept here, apart from the fragment's fields, so unbind can
   * still detach the listeners after those fields are nulled; the pick-navigation view has no
   * fragment field at all, so its field here is its only reference.
   */
  private View afterSaleClickView;

  private View logisticsParentClickView;

  private View openClickView;

  private View phoneClickView;

  private View pickNavigationClickView;

  /**
   * source is the root view to search; every lookup is required, so a layout missing any of these
   * ids makes the constructor throw IllegalStateException with the quoted description in its
   * message, leaving the fragment with only the fields set before the failure.
   */
  public OrderDetailStatusFragment_ViewBinding(final OrderDetailStatusFragment target, View source) {
    this.target = target;

    View view;
    // Each AsType lookup both finds the view and checks its class; a view of the wrong type raises
    // IllegalStateException rather than a bare ClassCastException.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatusView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mDateView'", CountDownTextView.class);
    target.mDateDescribeView = Utils.findRequiredViewAsType(source, R.id.text_date_describe, "field 'mDateDescribeView'", TextView.class);
    target.mPackageCountView = Utils.findRequiredViewAsType(source, R.id.text_package_count, "field 'mPackageCountView'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View,
    // then cast for the field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.text_after_sale, "field 'mAfterSaleView' and method 'onClick'");
    target.mAfterSaleView = Utils.castView(view, R.id.text_after_sale, "field 'mAfterSaleView'", TextView.class);
    afterSaleClickView = view;
    // The debouncing listener drops rapid repeat clicks; doClick wraps the fragment's handler
    // between instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All five listeners call the same onClick with the clicked view, so the fragment has to
        // tell them apart by the view passed in.
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mVirtualParentView = Utils.findRequiredViewAsType(source, R.id.linear_virtual_parent, "field 'mVirtualParentView'", LinearLayout.class);
    target.mVirtualDescribeView = Utils.findRequiredViewAsType(source, R.id.text_virtual_describe, "field 'mVirtualDescribeView'", TextView.class);
    target.mVirtualDateView = Utils.findRequiredViewAsType(source, R.id.text_virtual_date, "field 'mVirtualDateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_logistics_parent, "field 'mLogisticsParentView' and method 'onClick'");
    target.mLogisticsParentView = Utils.castView(view, R.id.linear_logistics_parent, "field 'mLogisticsParentView'", LinearLayout.class);
    logisticsParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLogisticsView = Utils.findRequiredViewAsType(source, R.id.text_logistics, "field 'mLogisticsView'", TextView.class);
    target.mLogisticsDateView = Utils.findRequiredViewAsType(source, R.id.text_logistics_date, "field 'mLogisticsDateView'", TextView.class);
    target.mPackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_package, "field 'mPackageRecyclerView'", RecyclerView.class);
    target.mAddressParentView = Utils.findRequiredViewAsType(source, R.id.linear_address_parent, "field 'mAddressParentView'", LinearLayout.class);
    target.mAddressDefaultView = Utils.findRequiredViewAsType(source, R.id.text_address_default, "field 'mAddressDefaultView'", TextView.class);
    target.mAddressNameView = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'mAddressNameView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mAddressView'", TextView.class);
    target.mAddressDetailView = Utils.findRequiredViewAsType(source, R.id.text_address_detail, "field 'mAddressDetailView'", TextView.class);
    target.mPickParentView = Utils.findRequiredViewAsType(source, R.id.linear_pick_parent, "field 'mPickParentView'", LinearLayout.class);
    target.mPickAddressView = Utils.findRequiredViewAsType(source, R.id.text_pick_address, "field 'mPickAddressView'", TextView.class);
    target.mPickAddressDetailView = Utils.findRequiredViewAsType(source, R.id.text_pick_address_detail, "field 'mPickAddressDetailView'", TextView.class);
    target.mPickPhoneView = Utils.findRequiredViewAsType(source, R.id.text_pick_phone, "field 'mPickPhoneView'", TextView.class);
    target.mPickNameView = Utils.findRequiredViewAsType(source, R.id.text_pick_name, "field 'mPickNameView'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameView'", TextView.class);
    target.mShopView = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'mShopView'", TextView.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'mProductRecyclerView'", RecyclerView.class);
    target.mOpenParentView = Utils.findRequiredViewAsType(source, R.id.linear_open_parent, "field 'mOpenParentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_open, "field 'mOpenView' and method 'onClick'");
    target.mOpenView = Utils.castView(view, R.id.text_open, "field 'mOpenView'", TextView.class);
    openClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Kept as a plain View with no cast, so a view of any type with this id is accepted.
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.text_phone, "field 'mPhoneView' and method 'onClick'");
    target.mPhoneView = Utils.castView(view, R.id.text_phone, "field 'mPhoneView'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only a listener is bound here; the fragment gets no field for this view, so this binding
    // gives it no way to change the view's text or visibility.
    view = Utils.findRequiredView(source, R.id.text_pick_navigation, "method 'onClick'");
    pickNavigationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // fragment; clearing the field first makes any later call fail the null check below.
    OrderDetailStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mDateView = null;
    target.mDateDescribeView = null;
    target.mPackageCountView = null;
    target.mAfterSaleView = null;
    target.mVirtualParentView = null;
    target.mVirtualDescribeView = null;
    target.mVirtualDateView = null;
    target.mLogisticsParentView = null;
    target.mLogisticsView = null;
    target.mLogisticsDateView = null;
    target.mPackageRecyclerView = null;
    target.mAddressParentView = null;
    target.mAddressDefaultView = null;
    target.mAddressNameView = null;
    target.mAddressView = null;
    target.mAddressDetailView = null;
    target.mPickParentView = null;
    target.mPickAddressView = null;
    target.mPickAddressDetailView = null;
    target.mPickPhoneView = null;
    target.mPickNameView = null;
    target.mNameView = null;
    target.mShopView = null;
    target.mProductRecyclerView = null;
    target.mOpenParentView = null;
    target.mOpenView = null;
    target.mLineView = null;
    target.mPhoneView = null;

    // Removing the listeners detaches the anonymous listeners, which hold the fragment, from views
    // that may outlive it; the stored view references are then cleared as well.
    afterSaleClickView.setOnClickListener(null);
    afterSaleClickView = null;
    logisticsParentClickView.setOnClickListener(null);
    logisticsParentClickView = null;
    openClickView.setOnClickListener(null);
    openClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    pickNavigationClickView.setOnClickListener(null);
    pickNavigationClickView = null;
  }
}
