/*
 * Puts the prescription filter's views into PrescriFilterFragment's fields and sends taps on reset
 * and comfrim to onViewClicked(View). The tapped view is passed along so the fragment can tell the
 * two apart. The constructor fills every field from the source view by id, and the clicked array
 * records the two tap targets. unbind clears fields and listeners once and throws on a repeat
 * call.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the prescription filter's views (the @BindView fields of PrescriFilterFragment) and sends the
 * reset and confirm taps to onViewClicked.
 */
public class PrescriFilterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private PrescriFilterFragment target;

  private final View[] clicked;

  @UiThread
  public PrescriFilterFragment_ViewBinding(final PrescriFilterFragment target, View source) {
    this.target = target;
    // Each lookup throws if its id is absent from source or if the view has another type.
    target.filter_tv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filter_tv'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", RTextView.class);
    target.comfrim = Utils.findRequiredViewAsType(source, R.id.comfrim, "field 'comfrim'", RTextView.class);
    target.patients_list = Utils.findRequiredViewAsType(source, R.id.patients_list, "field 'patients_list'", RecyclerView.class);
    target.diagnosis_list = Utils.findRequiredViewAsType(source, R.id.diagnosis_list, "field 'diagnosis_list'", RecyclerView.class);
    // reset and comfrim are looked up twice, once above as fields and once here as tap targets,
    // and both lookups resolve to the same views.
    clicked = new View[] {Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.comfrim, "method 'onViewClicked'")};
    for (View view : clicked) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The tapped view is forwarded so onViewClicked can branch on its id.
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriFilterFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.filter_tv = null;
    target.radio_group = null;
    target.reset = null;
    target.comfrim = null;
    target.patients_list = null;
    target.diagnosis_list = null;
    // Clearing the listeners drops the anonymous listeners that capture target.
    for (View view : clicked) view.setOnClickListener(null);
  }
}
