/*
 * Wires the after-sale order goods activity to its layout. The constructor looks up each view by
 * id under a root view and stores it in the activity's fields. Taps on the three tab rows and the
 * finish button all go to the activity's single onViewClicked handler. The binder keeps its own
 * references to those four clickable views so that unbind can detach their listeners later. The
 * activity's layout must be in place before construction, and unbind works only once.
 */
package com.teldanix.shopmodule.ui.aftersale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ruffian.library.widget.RTextView;

public class AfterSaleOrderGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AfterSaleOrderGoodsActivity target;

  /**
   * These are held here because three of the four clickable views have no activity field, and
   * unbind needs each one to remove its listener.
   */
  private View llTabRecordClickView;
  private View buttonFinishClickView;
  private View llTabApplyClickView;
  private View llTabProcessingClickView;

  public AfterSaleOrderGoodsActivity_ViewBinding(AfterSaleOrderGoodsActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    // Otherwise the required lookups below throw for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleOrderGoodsActivity_ViewBinding(final AfterSaleOrderGoodsActivity target,
                                                 View source) {
    this.target = target;

    // Each required lookup throws at once, naming the quoted field, if the id is absent or the
    // view is not of the given class. A layout change therefore fails here rather than as a later
    // null dereference.
    target.tv_tab_apply = Utils.findRequiredViewAsType(source, R.id.tv_tab_apply, "field 'tv_tab_apply'", TextView.class);
    target.tv_tab_apply_num = Utils.findRequiredViewAsType(source, R.id.tv_tab_apply_num, "field 'tv_tab_apply_num'", RTextView.class);
    target.tv_tab_processing = Utils.findRequiredViewAsType(source, R.id.tv_tab_processing, "field 'tv_tab_processing'", TextView.class);
    target.tv_tab_processing_num = Utils.findRequiredViewAsType(source, R.id.tv_tab_processing_num, "field 'tv_tab_processing_num'", RTextView.class);
    target.tv_tab_record = Utils.findRequiredViewAsType(source, R.id.tv_tab_record, "field 'tv_tab_record'", TextView.class);
    target.tv_tab_record_num = Utils.findRequiredViewAsType(source, R.id.tv_tab_record_num, "field 'tv_tab_record_num'", RTextView.class);
    // This view is both a field and a click source. It is found once and cast to LinearLayout for
    // the field, and the uncast reference is kept for the listener.
    View view = Utils.findRequiredView(source, R.id.ll_tab_record, "field 'll_tab_record' and method 'onViewClicked'");
    target.ll_tab_record = Utils.castView(view, R.id.ll_tab_record, "field 'll_tab_record'", LinearLayout.class);
    llTabRecordClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled. The instrumentation calls bracket the handler so the click is recorded from start
    // to end.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    // Bound only for clicks. The activity tells the four click sources apart by the id of the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.button_finish, "method 'onViewClicked'");
    buttonFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_apply, "method 'onViewClicked'");
    llTabApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_processing, "method 'onViewClicked'");
    llTabProcessingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleOrderGoodsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown on
    // nulled fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_tab_apply = null;
    target.tv_tab_apply_num = null;
    target.tv_tab_processing = null;
    target.tv_tab_processing_num = null;
    target.tv_tab_record = null;
    target.tv_tab_record_num = null;
    target.ll_tab_record = null;
    target.mRecyclerView = null;
    target.empty_layout = null;

    // Removing the listeners stops later taps from calling into an activity whose view fields are
    // now null.
    llTabRecordClickView.setOnClickListener(null);
    llTabRecordClickView = null;
    buttonFinishClickView.setOnClickListener(null);
    buttonFinishClickView = null;
    llTabApplyClickView.setOnClickListener(null);
    llTabApplyClickView = null;
    llTabProcessingClickView.setOnClickListener(null);
    llTabProcessingClickView = null;
  }
}
