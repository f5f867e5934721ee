/*
 * Gives typed access to the fragment_add_symptoms_dialog layout, a ConstraintLayout root whose
 * fourteen child views, among them a search EditText, two RecyclerViews, two Group helpers and
 * several text views, become public fields. The inflate methods build the view tree and pass its
 * root to bind, which looks up every child in field order and either returns a fully populated
 * binding through the private constructor or throws naming the first id it could not find. Nothing
 * else is stored.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentAddSymptomsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Group is a ConstraintLayout helper that is itself a view with an id, so it is found and
   * checked like any other child; setting its visibility affects the views it references.
   */
  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivInputDel;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * Declared as plain View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View placeHolderView;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final RecyclerView rvSymptoms;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, so all fourteen fields are set from lookups that returned
   * non-null.
   */
  private FragmentAddSymptomsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull Group groupSearchResult, @NonNull Group groupTitle,
      @NonNull ImageView ivInputDel, @NonNull ImageView ivSearchIcon,
      @NonNull View placeHolderView, @NonNull RecyclerView rvSearchResult,
      @NonNull RecyclerView rvSymptoms, @NonNull RelativeLayout searchRl, @NonNull TextView tv1,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.groupSearchResult = groupSearchResult;
    this.groupTitle = groupTitle;
    this.ivInputDel = ivInputDel;
    this.ivSearchIcon = ivSearchIcon;
    this.placeHolderView = placeHolderView;
    this.rvSearchResult = rvSearchResult;
    this.rvSymptoms = rvSymptoms;
    this.searchRl = searchRl;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSymptomsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; use the three-argument form when the
    // parent's LayoutParams matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSymptomsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which always gets false here; the view is
    // attached by the explicit addView below when asked.
    View root = inflater.inflate(R.layout.fragment_add_symptoms_dialog, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSymptomsDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // Lookups run in field order and stop at the first null, so a layout missing both tv_1 and
    // tv_title reports only tv_1.
    missingId: {
      // et_search and the cancel, confirm and title ids below are read from a different package's
      // R class, so they match only when this layout's views carry those id values.
      id = com.jk.personal.R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_search_result;
      Group groupSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_input_del;
      ImageView ivInputDel = ViewBindings.findChildViewById(rootView, id);
      if (ivInputDel == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      View placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_symptoms;
      RecyclerView rvSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (rvSymptoms == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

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

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAddSymptomsDialogBinding((ConstraintLayout) rootView, etSearch,
          groupSearchResult, groupTitle, ivInputDel, ivSearchIcon, placeHolderView, rvSearchResult,
          rvSymptoms, searchRl, tv1, tvCancel, tvConfirm, tvSearchCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means one lookup returned null; the message carries that id's full resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
