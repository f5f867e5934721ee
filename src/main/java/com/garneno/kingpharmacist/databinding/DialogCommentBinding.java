/*
 * Binds the comment dialog layout, with a RelativeLayout root, to ten final fields. These cover
 * the content and selection containers, a bottom bar, a count text, the input area, an expression
 * list and cancel, confirm and send text views. inflate creates the tree and hands it to bind,
 * which finds each child once and either returns a full binding or throws on the first missing ID.
 * Callers read the public fields afterwards; the binding itself sets no text, listener or adapter.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.ui.widget.recyclerView.HealthRecyclerView;
import com.garneno.kingpharmacist.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView num;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final HealthRecyclerView rvExpression;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSend;

  private DialogCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSelect,
      @NonNull LinearLayout llBottom, @NonNull TextView num, @NonNull RelativeLayout rlInput,
      @NonNull HealthRecyclerView rvExpression, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSelect = clSelect;
    this.llBottom = llBottom;
    this.num = num;
    this.rlInput = rlInput;
    this.rvExpression = rvExpression;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, which bind requires. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_content comes from the com.jk.libbase R class, tv_cancel and tv_confirm from
      // com.jk.personal, and the rest from this module's R; only the integer value is matched.
      id = com.jk.libbase.R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // rlInput is a RelativeLayout like the root, but findChildViewById searches only below
      // rootView, so the root can never satisfy this lookup itself.
      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      // rv_expression must be a HealthRecyclerView; a child of another class with this ID raises
      // ClassCastException on assignment rather than the missing-ID exception.
      id = R.id.rv_expression;
      HealthRecyclerView rvExpression = ViewBindings.findChildViewById(rootView, id);
      if (rvExpression == null) {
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

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a RelativeLayout for the cast.
      return new DialogCommentBinding((RelativeLayout) rootView, clContent, clSelect, llBottom, num,
          rlInput, rvExpression, tvCancel, tvConfirm, tvSend);
    }
    // Example: if cl_content through rv_expression are all found but tv_cancel is missing, id
    // equals com.jk.personal.R.id.tv_cancel here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
