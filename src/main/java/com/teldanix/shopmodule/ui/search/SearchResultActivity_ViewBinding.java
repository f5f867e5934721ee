/*
 * Wires the views of a SearchResultActivity's layout into the activity's fields and sends clicks
 * on four of them to its single onViewClicked handler. The constructor looks up each view by id
 * under the source view and fails if one is missing. It keeps the four clickable views in its own
 * fields and attaches debouncing listeners to them. unbind then clears the activity's fields and
 * detaches those listeners, and calling it a second time throws.
 */
package com.teldanix.shopmodule.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.CartView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SearchResultActivity target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners without
   * looking them up again.
   */
  private View view7f0902fb;

  private View view7f0902ca;

  private View view7f0903e4;

  private View view7f0903ea;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", SearchEditText.class);
    view7f0902fb = view;
    // The debouncing listener filters rapid repeat clicks, and the instrumentation enter and exit
    // calls bracket the handler so the click is recorded around it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These views are only assigned to fields; no listener is attached to them.
    target.mCartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCartView'", CartView.class);
    target.tv_tab_goods = Utils.findRequiredViewAsType(source, R.id.tv_tab_goods, "field 'tv_tab_goods'", TextView.class);
    target.tv_tab_service = Utils.findRequiredViewAsType(source, R.id.tv_tab_service, "field 'tv_tab_service'", TextView.class);
    target.v_tab_goods = Utils.findRequiredView(source, R.id.v_tab_goods, "field 'v_tab_goods'");
    target.v_tab_service = Utils.findRequiredView(source, R.id.v_tab_service, "field 'v_tab_service'");
    target.ll_goods = Utils.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_services = Utils.findRequiredView(source, R.id.ll_services, "field 'll_services'");
    // This view and the two tab containers below get listeners but no field on the activity; all
    // four share onViewClicked, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_goods, "method 'onViewClicked'");
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_service, "method 'onViewClicked'");
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mCartView = null;
    target.tv_tab_goods = null;
    target.tv_tab_service = null;
    target.v_tab_goods = null;
    target.v_tab_service = null;
    target.ll_goods = null;
    target.ll_services = null;

    // Detaching listeners drops the references the anonymous listeners hold to the activity.
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
  }
}
