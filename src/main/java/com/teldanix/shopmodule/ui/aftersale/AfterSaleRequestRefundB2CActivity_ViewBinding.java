/*
 * Connects the B2C refund request activity to its layout. The constructor resolves 21 views by id
 * into the activity's fields and attaches a debounced click listener to five views, each
 * forwarding to the activity's onViewClicked. Four of the clickable views are also fields, while
 * the finish button is click-only. The binder holds every clickable view so unbind can strip the
 * listeners. unbind clears all 21 fields in the order they were set, and a second unbind throws.
 */
package com.teldanix.shopmodule.ui.aftersale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.GridViewNoSlide;
import com.teldanix.shopmodule.widget.NumberControlView;
import com.teldanix.shopmodule.widget.NumberEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AfterSaleRequestRefundB2CActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared. A null value marks the bindings as already
   * released.
   */
  private AfterSaleRequestRefundB2CActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener. buttonFinishClickView is the
   * binder's only reference to that view, since the activity has no field for it.
   */
  private View editStatusClickView;
  private View editCauseClickView;
  private View buttonClickView;
  private View explanationClickView;
  private View buttonFinishClickView;

  public AfterSaleRequestRefundB2CActivity_ViewBinding(AfterSaleRequestRefundB2CActivity target) {
    // Uses the window's decor view as the root, so this constructor is valid only after the
    // activity's content view is set. Any id not yet in the hierarchy makes the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleRequestRefundB2CActivity_ViewBinding(final AfterSaleRequestRefundB2CActivity target,
                                                       View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the found view is not the stated class. The
    // custom types used below (NumberControlView, NumberEditText, GridViewNoSlide and EmptyView)
    // must therefore match the classes declared in the layout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContentView'", LinearLayout.class);
    target.mShopView = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'mShopView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameView'", TextView.class);
    target.mProductDescribeView = Utils.findRequiredViewAsType(source, R.id.text_product_describe, "field 'mProductDescribeView'", TextView.class);
    target.mNumberControlView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberControlView'", NumberControlView.class);
    target.mStatusParentView = Utils.findRequiredViewAsType(source, R.id.linear_status, "field 'mStatusParentView'", LinearLayout.class);
    // The status edit text both holds text and takes clicks. The field and the listener refer to
    // the same view, found once and cast to EditText only for the field.
    View view = Utils.findRequiredView(source, R.id.edit_status, "field 'mStatusEditView' and method 'onViewClicked'");
    target.mStatusEditView = Utils.castView(view, R.id.edit_status, "field 'mStatusEditView'", EditText.class);
    editStatusClickView = view;
    // Debouncing ignores a repeat tap that comes before the previous click has been handled. The
    // instrumentation enter and exit calls wrap the activity handler so the click is measured
    // around it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The line views are bound as plain View with no cast, so any view class in the layout
    // satisfies these ids.
    target.mStatusLineView = Utils.findRequiredView(source, R.id.view_status_line, "field 'mStatusLineView'");
    target.mStatusErrorView = Utils.findRequiredViewAsType(source, R.id.text_status_error, "field 'mStatusErrorView'", TextView.class);
    // The cause edit text follows the same pattern as the status edit text: a typed field plus a
    // click listener on the same view.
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
    target.mCauseLineView = Utils.findRequiredView(source, R.id.view_cause_line, "field 'mCauseLineView'");
    target.mCauseErrorView = Utils.findRequiredViewAsType(source, R.id.text_cause_error, "field 'mCauseErrorView'", TextView.class);
    target.mPriceEditView = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mPriceEditView'", EditText.class);
    target.mDescribeView = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'mDescribeView'", TextView.class);
    target.mDescribeEditView = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'mDescribeEditView'", NumberEditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", GridViewNoSlide.class);
    // The submit button is kept as a Button field and also routes its taps to onViewClicked. The
    // handler must distinguish it from the other four sources by view id.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButtonView' and method 'onViewClicked'");
    target.mButtonView = Utils.castView(view, R.id.button, "field 'mButtonView'", Button.class);
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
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
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyView.class);
    // Only a listener is attached here; no activity field receives this view.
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
  }

  @Override
  public void unbind() {
    AfterSaleRequestRefundB2CActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // activity's fields. Meanwhile, any later call fails fast on the null check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mContentView = null;
    target.mShopView = null;
    target.mImageView = null;
    target.mNameView = null;
    target.mProductDescribeView = null;
    target.mNumberControlView = null;
    target.mStatusParentView = null;
    target.mStatusEditView = null;
    target.mStatusLineView = null;
    target.mStatusErrorView = null;
    target.mCauseEditView = null;
    target.mCauseLineView = null;
    target.mCauseErrorView = null;
    target.mPriceEditView = null;
    target.mDescribeView = null;
    target.mDescribeEditView = null;
    target.mGridView = null;
    target.mButtonView = null;
    target.mIvExplanationOfRefund = null;
    target.mEmptyLayout = null;

    // Detaching each listener ensures taps after unbind no longer reach onViewClicked on an
    // activity whose fields have been nulled.
    editStatusClickView.setOnClickListener(null);
    editStatusClickView = null;
    editCauseClickView.setOnClickListener(null);
    editCauseClickView = null;
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
    explanationClickView.setOnClickListener(null);
    explanationClickView = null;
    buttonFinishClickView.setOnClickListener(null);
    buttonFinishClickView = null;
  }
}
