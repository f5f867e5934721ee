/*
 * Binds a category row from R.layout.item_inquiry_order_list_category, keeping its image, label
 * text and divider line in final fields. The inflate overloads create the row and hand it to bind,
 * which looks up each child in turn and either builds the binding or throws, naming the first
 * missing id. The root must be a LinearLayout and also fills linearContent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemInquiryOrderListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView text;

  @NonNull
  public final View viewLine;

  private ItemInquiryOrderListCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout linearContent, @NonNull TextView text,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.image = image;
    this.linearContent = linearContent;
    this.text = text;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInquiryOrderListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryOrderListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the row; attaching happens afterwards,
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inquiry_order_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInquiryOrderListCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // Taken from the root by cast, so it never triggers the missing-view path, and id keeps the
      // value R.id.image at this point.
      LinearLayout linearContent = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemInquiryOrderListCategoryBinding((LinearLayout) rootView, image, linearContent,
          text, viewLine);
    }
    // id holds whichever of image, text or view_line was not found, e.g. text when the image
    // exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
