/*
 * Binds the treatment_dialog layout: a LinearLayout root holding a title bar, a search field with
 * its icons and cancel text, three RecyclerViews, an empty-state text and a title. inflate creates
 * the tree and passes it to bind. bind resolves eleven children by ID in a fixed order, from
 * cl_title through tv_title. It returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TreatmentDialogBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  /**
   * The ConstraintLayout found under cl_title, itself a child of the root. Its own children are
   * looked up from the root like every other view.
   */
  @NotNull
  public final ConstraintLayout clTitle;

  @NotNull
  public final EditText etSearch;

  @NotNull
  public final ImageView ivClose;

  @NotNull
  public final ImageView ivInputDel;

  @NotNull
  public final ImageView ivSearch;

  @NotNull
  public final RecyclerView recyclerView;

  @NotNull
  public final RecyclerView recyclerviewContent;

  @NotNull
  public final RecyclerView recyclerviewTitle;

  @NotNull
  public final TextView textEmpty;

  @NotNull
  public final TextView tvSearchCancel;

  @NotNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which supplies every view already checked against
   * null.
   */
  private TreatmentDialogBinding(@NotNull LinearLayout rootView,
      @NotNull ConstraintLayout clTitle, @NotNull EditText etSearch, @NotNull ImageView ivClose,
      @NotNull ImageView ivInputDel, @NotNull ImageView ivSearch, @NotNull RecyclerView recyclerView,
      @NotNull RecyclerView recyclerviewContent, @NotNull RecyclerView recyclerviewTitle,
      @NotNull TextView textEmpty, @NotNull TextView tvSearchCancel, @NotNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivInputDel = ivInputDel;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.recyclerviewContent = recyclerviewContent;
    this.recyclerviewTitle = recyclerviewTitle;
    this.textEmpty = textEmpty;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static TreatmentDialogBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no container layout params, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static TreatmentDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only contributes layout params. The addView below does the
    // attaching, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.treatment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static TreatmentDialogBinding bind(@NotNull View rootView) {
    // id carries the ID of the current lookup. Breaking out of the labeled block leaves it at the
    // first view not found, and later views are never searched.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // et_search, recyclerView and tv_title come from com.jk.personal.R, while the other eight
      // IDs come from this app's R.
      id = com.jk.personal.R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_input_del;
      ImageView ivInputDel = ViewBindings.findChildViewById(rootView, id);
      if (ivInputDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.recyclerView;
      // Three RecyclerViews are bound, under recyclerView, recyclerview_content and
      // recyclerview_title. Each must be present for bind to succeed.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerview_content;
      RecyclerView recyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_title;
      RecyclerView recyclerviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTitle == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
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

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when all children were found.
      return new TreatmentDialogBinding((LinearLayout) rootView, clTitle, etSearch, ivClose,
          ivInputDel, ivSearch, recyclerView, recyclerviewContent, recyclerviewTitle, textEmpty,
          tvSearchCancel, tvTitle);
    }
    // Reached only after a break, so id names the view whose lookup returned null, for example
    // text_empty when every earlier view existed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
