/*
 * The constructor finds each view in source by id and assigns it to the matching field of the
 * target fragment, failing at once if any id is missing. It then gives ten views click listeners
 * that forward to target.onViewClicked(v), which must tell the taps apart by view id. unbind
 * reverses this: it drops the target, nulls every field, and removes the listeners. It may run
 * only once per binding.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garneno.kingpharmacist.R;

/**
 * Binds the dose sheet's header buttons, date, frequency and dose rows (the @BindView fields of
 * AddMedicationDialogFragment) and sends the taps it names in @OnClick to onViewClicked.
 */
public class AddMedicationDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as meaning the bindings are
   * already cleared.
   */
  private AddMedicationDialogFragment target;

  /**
   * The ten tap views are kept so unbind can remove their listeners without looking the views up
   * again.
   */
  private final View[] clicked;

  /**
   * Must run on the UI thread, after the fragment's view exists, because every id is looked up in
   * source.
   */
  @UiThread
  public AddMedicationDialogFragment_ViewBinding(final AddMedicationDialogFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an exception whose message uses the given field
    // description when the id is absent or the view has the wrong type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.fragmentAddMedicationDialogTime = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_time, "field 'fragmentAddMedicationDialogTime'", TextView.class);
    target.fragmentAddMedicationDialogFrequency = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_frequency, "field 'fragmentAddMedicationDialogFrequency'", TextView.class);
    target.fragmentAddMedicationDialogFrequencyUnit = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_frequency_unit, "field 'fragmentAddMedicationDialogFrequencyUnit'", TextView.class);
    // The three row layouts must be RelativeLayout and the other-dose containers LinearLayout. A
    // layout that uses another view type for these ids fails here.
    target.fragmentAddMedicationDialogFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_frequency_layout, "field 'fragmentAddMedicationDialogFrequencyLayout'", RelativeLayout.class);
    target.fragmentAddMedicationDialogMetering = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering, "field 'fragmentAddMedicationDialogMetering'", TextView.class);
    target.fragmentAddMedicationDialogMeteringUnit = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_unit, "field 'fragmentAddMedicationDialogMeteringUnit'", TextView.class);
    target.fragmentAddMedicationDialogMeteringLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_layout, "field 'fragmentAddMedicationDialogMeteringLayout'", RelativeLayout.class);
    target.fragmentAddMedicationDialogMeteringOtherTv = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other_tv, "field 'fragmentAddMedicationDialogMeteringOtherTv'", TextView.class);
    target.fragmentAddMedicationDialogMeteringOtherTvUnit = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other_tv_unit, "field 'fragmentAddMedicationDialogMeteringOtherTvUnit'", TextView.class);
    target.fragmentAddMedicationDialogMeteringOtherTvLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other_tv_layout, "field 'fragmentAddMedicationDialogMeteringOtherTvLayout'", RelativeLayout.class);
    target.fragmentAddMedicationDialogMeteringOther = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other, "field 'fragmentAddMedicationDialogMeteringOther'", TextView.class);
    target.fragmentAddMedicationDialogMeteringOtherLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other_layout, "field 'fragmentAddMedicationDialogMeteringOtherLayout'", LinearLayout.class);
    target.fragmentAddMedicationDialogMeteringOtherAddLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_medication_dialog_metering_other_add_layout, "field 'fragmentAddMedicationDialogMeteringOtherAddLayout'", LinearLayout.class);
    // Each of these ten ids is also bound to a field above. Both the row layouts and the text
    // views get listeners, so onViewClicked must handle all ten ids.
    clicked = new View[] {Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering_other_add_layout, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering_other_tv_layout, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering_layout, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_frequency_layout, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering_other_tv, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_frequency, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.fragment_add_medication_dialog_metering_other, "method 'onViewClicked'")};
    for (View view : clicked) {
      // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
      // double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicationDialogFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later call hits the check above.
    this.target = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.fragmentAddMedicationDialogTime = null;
    target.fragmentAddMedicationDialogFrequency = null;
    target.fragmentAddMedicationDialogFrequencyUnit = null;
    target.fragmentAddMedicationDialogFrequencyLayout = null;
    target.fragmentAddMedicationDialogMetering = null;
    target.fragmentAddMedicationDialogMeteringUnit = null;
    target.fragmentAddMedicationDialogMeteringLayout = null;
    target.fragmentAddMedicationDialogMeteringOtherTv = null;
    target.fragmentAddMedicationDialogMeteringOtherTvUnit = null;
    target.fragmentAddMedicationDialogMeteringOtherTvLayout = null;
    target.fragmentAddMedicationDialogMeteringOther = null;
    target.fragmentAddMedicationDialogMeteringOtherLayout = null;
    target.fragmentAddMedicationDialogMeteringOtherAddLayout = null;
    // After this, taps on these views no longer reach the fragment.
    for (View view : clicked) view.setOnClickListener(null);
  }
}
