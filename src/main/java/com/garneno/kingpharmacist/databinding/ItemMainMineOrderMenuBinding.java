/*
 * Binds one order-menu entry from R.layout.item_main_mine_order_menu: an icon, a name, and a count
 * with its own container. Unlike the other rows here, its root is a FrameLayout, so getRoot and
 * the final cast in bind use that type. The inflate overloads produce the view and pass it to
 * bind, which resolves all five children before building the binding and throws, naming the first
 * missing id.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemMainMineOrderMenuBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; bind fails with ClassCastException if the layout root is a different
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RTextView textCount;

  @NonNull
  public final RFrameLayout textCountParent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final LinearLayout textParent;

  /**
   * Parameter order matches the field order, and bind passes the views in the same sequence it
   * looks them up.
   */
  private ItemMainMineOrderMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageIcon, @NonNull RTextView textCount,
      @NonNull RFrameLayout textCountParent, @NonNull TextView textName,
      @NonNull LinearLayout textParent) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textCount = textCount;
    this.textCountParent = textCountParent;
    this.textName = textName;
    this.textParent = textParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMineOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMineOrderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the row, not the parent, is returned and then bound;
    // attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_mine_order_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMineOrderMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run image_icon, text_count, text_count_parent, text_name, text_parent; only the
      // first absent one is reported.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.image_icon);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_count;
      // A view found under text_count that is not an RTextView fails with ClassCastException
      // rather than the missing-view error.
      RTextView textCount = ViewBindings.findChildViewById(rootView, R.id.text_count);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_count_parent;
      RFrameLayout textCountParent = ViewBindings.findChildViewById(rootView, R.id.text_count_parent);
      if (textCountParent == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_parent;
      LinearLayout textParent = ViewBindings.findChildViewById(rootView, R.id.text_parent);
      if (textParent == null) {
        break missingId;
      }

      return new ItemMainMineOrderMenuBinding((FrameLayout) rootView, imageIcon, textCount,
          textCountParent, textName, textParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
