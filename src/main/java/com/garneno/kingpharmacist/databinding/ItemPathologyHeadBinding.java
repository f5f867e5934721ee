/*
 * Binds the item_pathology_head layout to typed fields: a LinearLayout root with a CircleImageView
 * avatar, two ImageViews and a TextView. Both inflate overloads end in bind, which resolves the
 * four children in declaration order and throws a NullPointerException naming the first id it
 * cannot find. The name view's id is read from com.jk.personal.R, while the other three come from
 * this package's R.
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

import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;

public final class ItemPathologyHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBgGreen;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView tvName;

  private ItemPathologyHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBgGreen,
      @NonNull ImageView ivRedPoint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBgGreen = ivBgGreen;
    this.ivRedPoint = ivRedPoint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathologyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathologyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pathology_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathologyHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView ivBgGreen = ViewBindings.findChildViewById(rootView, R.id.iv_bg_green);
      if (ivBgGreen == null) {
        id = R.id.iv_bg_green;
        break missingId;
      }

      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, R.id.iv_red_point);
      if (ivRedPoint == null) {
        id = R.id.iv_red_point;
        break missingId;
      }

      // This id is read from com.jk.personal.R, so the layout must carry that module's tv_name id.
      // A missing view still reports its name through getResourceName below.
      TextView tvName = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.tv_name);
      if (tvName == null) {
        id = com.jk.personal.R.id.tv_name;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ItemPathologyHeadBinding((LinearLayout) rootView, ivAvatar, ivBgGreen, ivRedPoint,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
