/*
 * Wraps the service-phone dialog layout and exposes its RLinearLayout root and two RTextView
 * buttons as final fields. Every inflate path reaches bind, which locates both buttons once. A
 * missing button stops construction with a NullPointerException that names it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogBottomInquiryServicePhoneBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView textCancel;

  @NonNull
  public final RTextView textOk;

  private DialogBottomInquiryServicePhoneBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView textCancel, @NonNull RTextView textOk) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomInquiryServicePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomInquiryServicePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the layout's own root
    // rather than the parent. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_bottom_inquiry_service_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomInquiryServicePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_cancel is checked first, so when both buttons are absent the exception names
      // text_cancel.
      id = R.id.text_cancel;
      RTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.text_ok;
      RTextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast needs the root to be an RLinearLayout.
      return new DialogBottomInquiryServicePhoneBinding((RLinearLayout) rootView, textCancel,
          textOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
