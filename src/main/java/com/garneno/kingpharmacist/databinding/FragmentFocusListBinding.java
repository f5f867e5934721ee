/*
 * Binds the fragment_focus_list layout, whose RelativeLayout root holds a ResizableImageView, a
 * SmartRefreshLayout and a RecyclerView. inflate inflates the layout and passes it to bind. bind
 * looks up the three children by id, in that order, and either returns an instance with every
 * field set or throws an exception naming the first id it could not find.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.widget.social.ResizableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFocusListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResizableImageView ivImageView;

  @NonNull
  public final SmartRefreshLayout pfFollow;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private FragmentFocusListBinding(@NonNull RelativeLayout rootView,
      @NonNull ResizableImageView ivImageView, @NonNull SmartRefreshLayout pfFollow,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
    this.pfFollow = pfFollow;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next if asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_focus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusListBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so that the error path after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_imageView;
      ResizableImageView ivImageView = ViewBindings.findChildViewById(rootView, R.id.iv_imageView);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.pf_follow;
      SmartRefreshLayout pfFollow = ViewBindings.findChildViewById(rootView, R.id.pf_follow);
      if (pfFollow == null) {
        break missingId;
      }

      // The RecyclerView id comes from com.jk.personal.R, not the app's own R.
      id = com.jk.personal.R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, com.jk.personal.R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id; a root of any other type fails here with a
      // ClassCastException.
      return new FragmentFocusListBinding((RelativeLayout) rootView, ivImageView, pfFollow,
          recycler);
    }
    // For example, if pf_follow is missing, the block exits at that check with id equal to
    // R.id.pf_follow, and the recycler lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
