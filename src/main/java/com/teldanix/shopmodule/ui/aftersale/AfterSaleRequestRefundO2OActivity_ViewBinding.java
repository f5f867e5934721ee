/*
 * Connects the O2O refund request activity to its layout. It resolves 15 views into the activity's
 * fields and attaches debounced click listeners to six views, each calling the activity's
 * onViewClicked. The empty layout, cause edit text and explanation image are both fields and click
 * sources. The service text, check row and button parent are click-only. The binder keeps all six
 * clickable views so unbind can remove their listeners after nulling the fields, and unbind works
 * only once.
 */
package com.teldanix.shopmodule.ui.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.GridViewNoSlide;
import com.teldanix.shopmodule.widget.NumberEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AfterSaleRequestRefundO2OActivity_ViewBinding implements Unbinder {
  /**
   * Activity that owns the bound fields. Set to null by unbind so a second call is rejected.
   */
  private AfterSaleRequestRefundO2OActivity target;

  /**
   * Held by the binder because three of these six views have no activity field, yet each listener
   * must be removed in unbind.
   */
  private View noDataClickView;
  private View editCauseClickView;
  private View explanationClickView;
  private View textServiceClickView;
  private View linearCheckClickView;
  private View buttonParentClickView;

  public AfterSaleRequestRefundO2OActivity_ViewBinding(AfterSaleRequestRefundO2OActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    // Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleRequestRefundO2OActivity_ViewBinding(final AfterSaleRequestRefundO2OActivity target,
                                                       View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContentView'", LinearLayout.class);
    // The empty layout is stored as a plain View without a cast, so the layout may use any view
    // class for it. Taps on it also go to onViewClicked.
    View view = Utils.findRequiredView(source, R.id.empty_layout, "field 'mNoDataView' and method 'onViewClicked'");
    target.mNoDataView = view;
    noDataClickView = view;
    // The debounced listener discards a tap that arrives before the previous click is handled. The
    // instrumentation calls wrap the handler so the click is recorded around it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Each required lookup throws immediately, naming the quoted field, if the id is missing or
    // the view has another class.
    target.mShopView = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'mShopView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFreightView = Utils.findRequiredViewAsType(source, R.id.text_freight, "field 'mFreightView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_cause, "field 'mCauseEditView' and method 'onViewClicked'");
    target.mCauseEditView = Utils.castView(view, R.id.edit_cause, "field 'mCauseEditView'", EditText.class);
    editCauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The cause line is looked up by view_line_cause here, whereas the B2C screen uses
    // view_cause_line for its cause line.
    target.mCauseLineView = Utils.findRequiredView(source, R.id.view_line_cause, "field 'mCauseLineView'");
    target.mCauseErrorView = Utils.findRequiredViewAsType(source, R.id.text_cause_error, "field 'mCauseErrorView'", TextView.class);
    target.mDescribeEditView = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'mDescribeEditView'", NumberEditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridViewNoSlide.class);
    target.mCheckView = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'mCheckView'", ImageView.class);
    target.mPriceKeyView = Utils.findRequiredViewAsType(source, R.id.text_price_key, "field 'mPriceKeyView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mPriceView'", TextView.class);
    // The button is bound as a field only. The click listener for this area is attached to
    // button_parent further down.
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonView'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_explanation_of_refund, "field 'mIvExplanationOfRefund' and method 'onViewClicked'");
    target.mIvExplanationOfRefund = Utils.castView(view, R.id.iv_explanation_of_refund, "field 'mIvExplanationOfRefund'", ImageView.class);
    explanationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The service text, check row and button parent are bound only for clicks. onViewClicked must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.text_service, "method 'onViewClicked'");
    textServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_check, "method 'onViewClicked'");
    linearCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_parent, "method 'onViewClicked'");
    buttonParentClickView = view;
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
    AfterSaleRequestRefundO2OActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContentView = null;
    target.mNoDataView = null;
    target.mShopView = null;
    target.mRecyclerView = null;
    target.mFreightView = null;
    target.mCauseEditView = null;
    target.mCauseLineView = null;
    target.mCauseErrorView = null;
    target.mDescribeEditView = null;
    target.mGridView = null;
    target.mCheckView = null;
    target.mPriceKeyView = null;
    target.mPriceView = null;
    target.mButtonView = null;
    target.mIvExplanationOfRefund = null;

    // Detaching the six listeners keeps later taps from calling onViewClicked on an activity whose
    // view fields are now null.
    noDataClickView.setOnClickListener(null);
    noDataClickView = null;
    editCauseClickView.setOnClickListener(null);
    editCauseClickView = null;
    explanationClickView.setOnClickListener(null);
    explanationClickView = null;
    textServiceClickView.setOnClickListener(null);
    textServiceClickView = null;
    linearCheckClickView.setOnClickListener(null);
    linearCheckClickView = null;
    buttonParentClickView.setOnClickListener(null);
    buttonParentClickView = null;
  }
}
