/*
 * Looks up PayActivity's views by resource id, stores them in the activity's fields, and routes
 * clicks on the empty-state layout and the confirm button to one handler, onViewClicked. The
 * constructor must run after the activity's layout is set, because each required lookup throws if
 * its id is absent. unbind reverses every assignment, detaches both listeners and may succeed only
 * once.
 */
package com.teldanix.shopmodule.ui.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CountDownTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View emptyLayoutView;

  private View buttonSureView;

  /**
   * With no source view given, lookups search the whole window through its decor view.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContentView'", LinearLayout.class);
    View view;
    // This view is both a field and a click target, so the description string names both for the
    // error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'mNoDataView' and method 'onViewClicked'");
    target.mNoDataView = view;
    emptyLayoutView = view;
    // The debouncing listener drops rapid repeat taps, and the instrumentation enter and exit
    // calls bracket the handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mPriceView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTimeView'", CountDownTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The confirm button has no activity field; its reference is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_sure, "method 'onViewClicked'");
    buttonSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.mContentView = null;
    target.mNoDataView = null;
    target.mPriceView = null;
    target.mTimeView = null;
    target.mRecyclerView = null;
    target.btnBack = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
    buttonSureView.setOnClickListener(null);
    buttonSureView = null;
  }
}
