/*
 * Fills UpdateMedicationSuccessDialogFragment's title, message and cancel fields from its view and
 * sends taps on cancel_tv and to_TherapeuticEffect to onViewClicked(View). The constructor
 * resolves each id in the source, and the clicked array keeps both tap targets for unbind. unbind
 * clears the fields and listeners once and throws on a second call.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garneno.kingpharmacist.R;

/**
 * Binds the title, the message and the cancel button of UpdateMedicationSuccessDialogFragment and sends
 * the cancel and to-evaluation taps to onViewClicked.
 */
public class UpdateMedicationSuccessDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private UpdateMedicationSuccessDialogFragment target;

  private final View[] clicked;

  @UiThread
  public UpdateMedicationSuccessDialogFragment_ViewBinding(final UpdateMedicationSuccessDialogFragment target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frUpdateTv = Utils.findRequiredViewAsType(source, R.id.fr_update_tv, "field 'frUpdateTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    // to_TherapeuticEffect is bound only for taps and has no field, while cancel_tv is both a
    // field and a tap target.
    clicked = new View[] {Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.to_TherapeuticEffect, "method 'onViewClicked'")};
    for (View view : clicked) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Forwarding v lets onViewClicked tell which of the two views was tapped.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateMedicationSuccessDialogFragment target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.frUpdateTv = null;
    target.cancelTv = null;
    for (View view : clicked) view.setOnClickListener(null);
  }
}
