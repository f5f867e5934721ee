/*
 * Puts the pharmacy sheet's views into the fields of a PharmacyDialogFragment and sends taps on
 * its back view to onViewClicked. The constructor finds each view by id in the given source and
 * fails at once if one is absent. It keeps the tapped views so unbind can detach their listeners.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garneno.kingpharmacist.R;

/**
 * Binds the pharmacy sheet's views (the @BindView fields of PharmacyDialogFragment); its @OnClick names
 * a numeric id of the original build, which is the sheet's back button here (R.id.back).
 */
public class PharmacyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private PharmacyDialogFragment target;

  /**
   * The views that get click listeners, kept so unbind removes exactly those listeners.
   */
  private final View[] clicked;

  @UiThread
  public PharmacyDialogFragment_ViewBinding(final PharmacyDialogFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout without one of these views fails here rather than on first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // back is both a field and the tap target below, and both lookups resolve the same id.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The array has one element, but the loop below works the same for any count.
    clicked = new View[] {Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'")};
    for (View view : clicked) {
      // The debouncing listener drops a tap that follows too closely on another, so a quick double
      // tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyDialogFragment target = this.target;
    // unbind may run once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.name = null;
    target.address = null;
    target.time = null;
    target.phone = null;
    target.close = null;
    target.img = null;
    target.back = null;
    target.recycler = null;
    // Removing the listeners drops their references to target, so the views no longer hold the
    // fragment.
    for (View view : clicked) view.setOnClickListener(null);
  }
}
