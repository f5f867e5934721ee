/*
 * Wires a SingleSymptomClockRecordsActivity to its layout with ButterKnife. The constructor looks
 * up each required view by id, casts it and stores it in the activity's fields. It then hangs a
 * debouncing listener on the select-all box and on the delete button, and both listeners call the
 * activity's onClick. unbind() reverses this by nulling the fields and detaching both listeners;
 * it may run only once, after which the object is spent.
 */
package com.garneno.kingpharmacist.ui.activity.symptoms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneno.kingpharmacist.R;

/**
 * Binds the symptom records page's list, total, delete bar, edit menu and select-all box (the
 * @BindView fields of SingleSymptomClockRecordsActivity) and sends the select-all and delete taps to
 * onClick.
 */
public class SingleSymptomClockRecordsActivity_ViewBinding implements Unbinder {
  private SingleSymptomClockRecordsActivity target;

  private View cbCheckAllClickView;
  private View btDeleteClickView;

  @UiThread
  public SingleSymptomClockRecordsActivity_ViewBinding(SingleSymptomClockRecordsActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, which
    // holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSymptomClockRecordsActivity_ViewBinding(final SingleSymptomClockRecordsActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.clAllDelete = Utils.findRequiredViewAsType(source, R.id.cl_all_delete, "field 'clAllDelete'", ConstraintLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The select-all box is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field, and kept so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll' and method 'onClick'");
    target.cbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    cbCheckAllClickView = view;
    view.setOnClickListener(click(target));
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'onClick'");
    btDeleteClickView = view;
    view.setOnClickListener(click(target));
  }

  private static DebouncingOnClickListener click(final SingleSymptomClockRecordsActivity target) {
    return new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSymptomClockRecordsActivity target = this.target;
    // A second unbind call throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvCount = null;
    target.clAllDelete = null;
    target.tvEdit = null;
    target.cbCheckAll = null;

    cbCheckAllClickView.setOnClickListener(null);
    cbCheckAllClickView = null;
    btDeleteClickView.setOnClickListener(null);
    btDeleteClickView = null;
  }
}
