/*
 * Binds the fragment_report_dialog layout, a ConstraintLayout root with a search field, two
 * constraint Groups, two ImageViews, a RecyclerView and two TextViews. inflate creates the view
 * tree and hands it to bind. bind looks up the eight children in a fixed order, throws on the
 * first missing one and otherwise builds the binding through the private constructor. Some child
 * IDs are read from com.jk.personal.R and the rest from this module's R, so both resource classes
 * must hold matching IDs for the layout.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility changes every
   * view it references, so hiding groupTitle or groupSearchResult toggles a set of views at once.
   */
  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivInputDel;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Typed as ImageView even though its name starts with tv; callers must use it as an image view,
   * not as text.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTitle;

  private FragmentReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull Group groupSearchResult, @NonNull Group groupTitle,
      @NonNull ImageView ivInputDel, @NonNull RecyclerView rvSearchResult,
      @NonNull ImageView tvCancel, @NonNull TextView tvSearchCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.groupSearchResult = groupSearchResult;
    this.groupTitle = groupTitle;
    this.ivInputDel = ivInputDel;
    this.rvSearchResult = rvSearchResult;
    this.tvCancel = tvCancel;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent serves only for layout params, and attaches in a
    // separate step when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in order, and the first null one breaks out. For example, if ivInputDel
    // (the fourth) is missing, the four lookups after it never run and id still holds iv_input_del
    // for the message.
    missingId: {
      // This ID comes from com.jk.personal.R rather than this module's R class, as do tv_cancel
      // and tv_title below.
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

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentReportDialogBinding((ConstraintLayout) rootView, etSearch,
          groupSearchResult, groupTitle, ivInputDel, rvSearchResult, tvCancel, tvSearchCancel,
          tvTitle);
    }
    // Converts the ID of the failed lookup into its resource name so the exception tells which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
