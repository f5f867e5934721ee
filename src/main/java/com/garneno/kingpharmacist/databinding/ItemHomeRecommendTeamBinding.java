/*
 * Binds the item_home_recommend_team layout, a RelativeLayout with two circle images, their two
 * wrapping layouts, a name text view and an inner LinearLayout. bind looks up six children by ID
 * and takes mainRoot from the root itself. Two of the lookups use ID constants from
 * com.jk.personal.R instead of this package's R, so the layout must define views whose IDs match
 * those constants.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ItemHomeRecommendTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RRelativeLayout imgLayoutShow;

  @NonNull
  public final CircleImageView imgShow;

  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final TextView name;

  /**
   * This is a LinearLayout found under the root by ID, not the object getRoot() returns. That
   * object is exposed as mainRoot.
   */
  @NonNull
  public final LinearLayout root;

  private ItemHomeRecommendTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView img, @NonNull RelativeLayout imgLayout,
      @NonNull RRelativeLayout imgLayoutShow, @NonNull CircleImageView imgShow,
      @NonNull RelativeLayout mainRoot, @NonNull TextView name, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.img = img;
    this.imgLayout = imgLayout;
    this.imgLayoutShow = imgLayoutShow;
    this.imgShow = imgShow;
    this.mainRoot = mainRoot;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params for that parent. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_recommend_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches run in the order img, img_layout, img_layout_show, img_show, name, root. id always
    // holds the one being tried, so an error names the first absent view in that order.
    missingId: {
      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.img_layout_show;
      RRelativeLayout imgLayoutShow = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutShow == null) {
        break missingId;
      }

      id = R.id.img_show;
      CircleImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      // mainRoot is the root itself, assigned by cast because findChildViewById only searches
      // beneath rootView.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      // name and root are resolved with com.jk.personal.R IDs, so their values come from that R
      // class, not from this package's R.
      id = com.jk.personal.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ItemHomeRecommendTeamBinding((RelativeLayout) rootView, img, imgLayout,
          imgLayoutShow, imgShow, mainRoot, name, root);
    }
    // Turns the ID left in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
