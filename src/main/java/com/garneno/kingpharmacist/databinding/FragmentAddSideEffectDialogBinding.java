/*
 * Wraps the fragment_add_side_effect_dialog layout, a LinearLayout holding one check box, three
 * image views, three frame layouts, two radio buttons and three text views, in an object whose
 * public fields point at those views. Both inflate methods end in bind, and bind is the only
 * caller of the private constructor, so every instance has passed its lookups. bind throws before
 * building anything if a view is missing, so a returned binding never holds a null field. Besides
 * these view references the class keeps no state.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentAddSideEffectDialogBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it so callers can
   * attach or display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkSymptomSync;

  @NonNull
  public final ImageView fragmentAddSideEffectDialogCheck0;

  @NonNull
  public final ImageView fragmentAddSideEffectDialogCheck1;

  @NonNull
  public final ImageView fragmentAddSideEffectDialogCheck2;

  @NonNull
  public final FrameLayout fragmentAddSideEffectDialogFl0;

  @NonNull
  public final FrameLayout fragmentAddSideEffectDialogFl1;

  @NonNull
  public final FrameLayout fragmentAddSideEffectDialogFl2;

  @NonNull
  public final RadioButton fragmentAddSideEffectDialogNowRb;

  @NonNull
  public final RadioButton fragmentAddSideEffectDialogOtherRb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all twelve child lookups have succeeded; it
   * only stores the references.
   */
  private FragmentAddSideEffectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkSymptomSync, @NonNull ImageView fragmentAddSideEffectDialogCheck0,
      @NonNull ImageView fragmentAddSideEffectDialogCheck1,
      @NonNull ImageView fragmentAddSideEffectDialogCheck2,
      @NonNull FrameLayout fragmentAddSideEffectDialogFl0,
      @NonNull FrameLayout fragmentAddSideEffectDialogFl1,
      @NonNull FrameLayout fragmentAddSideEffectDialogFl2,
      @NonNull RadioButton fragmentAddSideEffectDialogNowRb,
      @NonNull RadioButton fragmentAddSideEffectDialogOtherRb, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkSymptomSync = checkSymptomSync;
    this.fragmentAddSideEffectDialogCheck0 = fragmentAddSideEffectDialogCheck0;
    this.fragmentAddSideEffectDialogCheck1 = fragmentAddSideEffectDialogCheck1;
    this.fragmentAddSideEffectDialogCheck2 = fragmentAddSideEffectDialogCheck2;
    this.fragmentAddSideEffectDialogFl0 = fragmentAddSideEffectDialogFl0;
    this.fragmentAddSideEffectDialogFl1 = fragmentAddSideEffectDialogFl1;
    this.fragmentAddSideEffectDialogFl2 = fragmentAddSideEffectDialogFl2;
    this.fragmentAddSideEffectDialogNowRb = fragmentAddSideEffectDialogNowRb;
    this.fragmentAddSideEffectDialogOtherRb = fragmentAddSideEffectDialogOtherRb;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSideEffectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has nothing to build LayoutParams from, so the layout_ attributes on
    // its root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSideEffectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent, when given, only supplies LayoutParams for the
    // root, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_add_side_effect_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // root is appended as the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSideEffectDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // id is set before every lookup, so after a break it still holds the first id not found; if
    // checkSymptomSync and Check0 are found but Check1 is not, id ends as Check1's id and the
    // remaining nine views are never looked up.
    missingId: {
      id = R.id.checkSymptomSync;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      CheckBox checkSymptomSync = ViewBindings.findChildViewById(rootView, id);
      if (checkSymptomSync == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogCheck0;
      ImageView fragmentAddSideEffectDialogCheck0 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogCheck0 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogCheck1;
      ImageView fragmentAddSideEffectDialogCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogCheck1 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogCheck2;
      ImageView fragmentAddSideEffectDialogCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogCheck2 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogFl0;
      FrameLayout fragmentAddSideEffectDialogFl0 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogFl0 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogFl1;
      FrameLayout fragmentAddSideEffectDialogFl1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogFl1 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogFl2;
      FrameLayout fragmentAddSideEffectDialogFl2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogFl2 == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogNowRb;
      RadioButton fragmentAddSideEffectDialogNowRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogNowRb == null) {
        break missingId;
      }

      id = R.id.fragment_add_side_effect_dialogOtherRb;
      RadioButton fragmentAddSideEffectDialogOtherRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAddSideEffectDialogOtherRb == null) {
        break missingId;
      }

      // The last three ids come from a different package's R class than the layout does; each
      // lookup succeeds only if the view in this layout carries that same id value.
      id = com.jk.personal.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new FragmentAddSideEffectDialogBinding((LinearLayout) rootView, checkSymptomSync,
          fragmentAddSideEffectDialogCheck0, fragmentAddSideEffectDialogCheck1,
          fragmentAddSideEffectDialogCheck2, fragmentAddSideEffectDialogFl0,
          fragmentAddSideEffectDialogFl1, fragmentAddSideEffectDialogFl2,
          fragmentAddSideEffectDialogNowRb, fragmentAddSideEffectDialogOtherRb, tvCancel, tvConfirm,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
