/*
 * Looks up the fragment's views by id in a given root view, stores them in fields of
 * GoodsListWithAllFragment, and routes clicks on the three sort labels (tv_by_syn, tv_by_sales,
 * tv_by_price) to its single onViewClicked method. The constructor does all the lookups and wires
 * the listeners. unbind later nulls the same fields and removes the listeners. The three private
 * View fields exist so unbind can still reach the clickable views after the target's fields are
 * cleared. Calling unbind a second time throws.
 */
package com.teldanix.shopmodule.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GoodsListWithAllFragment_ViewBinding implements Unbinder {
  private GoodsListWithAllFragment target;

  /**
   * Keeps the tv_by_syn view for unbind; view19fb and view19fa do the same for the sales and price
   * labels.
   */
  private View view19fc;

  private View view19fb;

  private View view19fa;

  public GoodsListWithAllFragment_ViewBinding(final GoodsListWithAllFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mNoDataView'", LinearLayout.class);
    target.mNoDataTextView = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'mNoDataTextView'", TextView.class);
    target.mNoDataTextView2 = Utils.findRequiredViewAsType(source, R.id.text_no_data2, "field 'mNoDataTextView2'", TextView.class);
    target.mNoDataButtonView = Utils.findRequiredViewAsType(source, R.id.button_no_data, "field 'mNoDataButtonView'", TextView.class);
    target.ll_020 = Utils.findRequiredViewAsType(source, R.id.ll_020, "field 'll_020'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rv_list'", RecyclerView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.rl_sort = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort'");
    // Found as a plain View so that the same reference can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_by_syn, "field 'tv_by_syn' and method 'onViewClicked'");
    target.tv_by_syn = Utils.castView(view, R.id.tv_by_syn, "field 'tv_by_syn'", TextView.class);
    view19fc = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables it
    // after the previous click; the instrumentation calls bracket the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All three labels share this handler, so onViewClicked must tell them apart by the view
        // it receives.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_sales, "field 'tv_by_sales' and method 'onViewClicked'");
    target.tv_by_sales = Utils.castView(view, R.id.tv_by_sales, "field 'tv_by_sales'", TextView.class);
    view19fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_price, "field 'tv_by_price' and method 'onViewClicked'");
    target.tv_by_price = Utils.castView(view, R.id.tv_by_price, "field 'tv_by_price'", TextView.class);
    view19fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind hit the null check and
    // throw.
    GoodsListWithAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mNoDataTextView = null;
    target.mNoDataTextView2 = null;
    target.mNoDataButtonView = null;
    target.ll_020 = null;
    target.rv_list = null;
    target.app_bar = null;
    target.collapsing_toolbar = null;
    target.rl_sort = null;
    target.tv_by_syn = null;
    target.tv_by_sales = null;
    target.tv_by_price = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the fragment would keep it reachable.
    view19fc.setOnClickListener(null);
    view19fc = null;
    view19fb.setOnClickListener(null);
    view19fb = null;
    view19fa.setOnClickListener(null);
    view19fa = null;
  }
}
