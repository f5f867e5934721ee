/*
 * Connects the patient screen's views to its fields and its back view to onClick, and undoes this
 * on unbind. A binding serves one target. unbind clears every field and the back listener, and it
 * may be called only once.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.weiget.NineGridLayout;
import com.jk.libbase.weiget.RequestView;

/**
 * Binds the patient screen's texts, disease list, picture grid and request view (the @BindView
 * fields of SecondaryTreatmentPatientActivity) and sends the back tap to onClick.
 */
public class SecondaryTreatmentPatientActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private SecondaryTreatmentPatientActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View backClickView;

  @UiThread
  public SecondaryTreatmentPatientActivity_ViewBinding(SecondaryTreatmentPatientActivity target) {
    // With no view given, lookups search the activity's whole window, so the activity must have
    // set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondaryTreatmentPatientActivity_ViewBinding(final SecondaryTreatmentPatientActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in the error message.
    target.mInHospitalView = Utils.findRequiredViewAsType(source, R.id.text_in_hospital, "field 'mInHospitalView'", TextView.class);
    target.mRequestView = Utils.findRequiredViewAsType(source, R.id.request, "field 'mRequestView'", RequestView.class);
    target.mPersonView = Utils.findRequiredViewAsType(source, R.id.text_person, "field 'mPersonView'", TextView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mResultView'", RecyclerView.class);
    target.mCheckView = Utils.findRequiredViewAsType(source, R.id.text_check, "field 'mCheckView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatusView'", TextView.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'mQuestionView'", TextView.class);
    target.ninePic = Utils.findRequiredViewAsType(source, R.id.layoutNinePic, "field 'ninePic'", NineGridLayout.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    // Debounced: taps that arrive before the debounce resets are dropped, so a quick double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondaryTreatmentPatientActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInHospitalView = null;
    target.mRequestView = null;
    target.mPersonView = null;
    target.mResultView = null;
    target.mCheckView = null;
    target.mStatusView = null;
    target.mQuestionView = null;
    target.ninePic = null;

    // Removing the listener drops its reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
