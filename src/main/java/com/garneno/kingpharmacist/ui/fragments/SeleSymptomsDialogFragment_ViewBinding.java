/*
 * Puts the symptom picker's views into SeleSymptomsDialogFragment's fields and sends taps on four
 * views to its onClick(View). Each tap target is kept in a field of its own. A shared factory
 * builds a new debouncing listener for each view. unbind must run only once: it nulls the
 * fragment's fields, detaches and forgets each tap target, and throws on a second call.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garneno.kingpharmacist.R;

/**
 * Binds the symptom picker's title and search groups, the symptom chips, the search box and its
 * results (the @BindView fields of SeleSymptomsDialogFragment) and sends the cancel, confirm,
 * search-cancel and clear taps to onClick.
 */
public class SeleSymptomsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private SeleSymptomsDialogFragment target;

  /**
   * Tap targets, held so unbind can remove their listeners and then let go of them.
   */
  private View ivInputDelClickView;
  private View tvCancelClickView;
  private View tvConfirmClickView;
  private View tvSearchCancelClickView;

  @UiThread
  public SeleSymptomsDialogFragment_ViewBinding(final SeleSymptomsDialogFragment target, View source) {
    this.target = target;

    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
    target.rvSymptoms = Utils.findRequiredViewAsType(source, R.id.rv_symptoms, "field 'rvSymptoms'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_input_del is both a field and a tap target, so it is found once with findRequiredView and
    // then cast; the cast throws if the view is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_input_del, "field 'ivInputDel' and method 'onClick'");
    target.ivInputDel = Utils.castView(view, R.id.iv_input_del, "field 'ivInputDel'", ImageView.class);
    // Stored before the listener is set so that unbind can find it.
    ivInputDelClickView = view;
    view.setOnClickListener(click(target));
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.groupSearchResult = Utils.findRequiredViewAsType(source, R.id.group_search_result, "field 'groupSearchResult'", Group.class);
    // The cancel, confirm and search-cancel views have no field in the fragment; only their taps
    // are bound, and the local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelClickView = view;
    view.setOnClickListener(click(target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmClickView = view;
    view.setOnClickListener(click(target));
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    tvSearchCancelClickView = view;
    view.setOnClickListener(click(target));
  }

  /**
   * Builds a new listener for each view; each listener forwards the tapped view so onClick can
   * branch on its id.
   */
  private static DebouncingOnClickListener click(final SeleSymptomsDialogFragment target) {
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
    SeleSymptomsDialogFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitle = null;
    target.rvSymptoms = null;
    target.etSearch = null;
    target.ivInputDel = null;
    target.rvSearchResult = null;
    target.groupSearchResult = null;

    // Listeners are cleared before each field is nulled; in the other order setOnClickListener
    // would run on null and throw.
    ivInputDelClickView.setOnClickListener(null);
    ivInputDelClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvSearchCancelClickView.setOnClickListener(null);
    tvSearchCancelClickView = null;
  }
}
