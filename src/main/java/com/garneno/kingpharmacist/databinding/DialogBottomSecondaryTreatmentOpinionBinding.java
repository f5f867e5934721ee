/*
 * Binds the secondary-treatment-opinion dialog layout to final fields: an EditText, a hint
 * TextView, a divider View and two RTextView buttons under an RLinearLayout root. The inflate
 * overloads create the view tree and always delegate to bind. bind searches the root's children in
 * a fixed order and either returns a complete binding or throws on the first ID it cannot find.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogBottomSecondaryTreatmentOpinionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View line;

  @NonNull
  public final RTextView textCancel;

  @NonNull
  public final RTextView textOk;

  private DialogBottomSecondaryTreatmentOpinionBinding(@NonNull RLinearLayout rootView,
      @NonNull EditText edit, @NonNull TextView hint, @NonNull View line,
      @NonNull RTextView textCancel, @NonNull RTextView textOk) {
    this.rootView = rootView;
    this.edit = edit;
    this.hint = hint;
    this.line = line;
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSecondaryTreatmentOpinionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSecondaryTreatmentOpinionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held back so the inflater returns this layout's root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_bottom_secondary_treatment_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSecondaryTreatmentOpinionBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it identifies the missing view for
    // the message below.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // line is declared as a plain View, so a child of any widget class with this ID satisfies
      // the lookup. For the typed fields, a child with the right ID but another class fails with
      // ClassCastException at assignment rather than with the missing-ID exception.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      RTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // text_ok comes from the com.jk.personal R class while text_cancel comes from this module's
      // R; only the integer value is matched.
      id = com.jk.personal.R.id.text_ok;
      RTextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      return new DialogBottomSecondaryTreatmentOpinionBinding((RLinearLayout) rootView, edit, hint,
          line, textCancel, textOk);
    }
    // Example: with edit, hint and line present but text_cancel missing, id equals
    // R.id.text_cancel here, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
