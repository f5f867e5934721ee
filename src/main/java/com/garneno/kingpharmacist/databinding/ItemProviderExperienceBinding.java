/*
 * Maps the item_provider_experience layout to a LinearLayout root holding an ImageView
 * experienceImg and a TextView experienceTv. bind looks up the image and then the text, and reuses
 * the root itself as experienceLayout. Only the two child lookups can therefore fail with the
 * missing-ID error.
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

public final class ItemProviderExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView experienceImg;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final LinearLayout experienceLayout;

  @NonNull
  public final TextView experienceTv;

  private ItemProviderExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView experienceImg, @NonNull LinearLayout experienceLayout,
      @NonNull TextView experienceTv) {
    this.rootView = rootView;
    this.experienceImg = experienceImg;
    this.experienceLayout = experienceLayout;
    this.experienceTv = experienceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; addView attaches the root and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_provider_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderExperienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image lookup runs first, so when it fails experience_tv is never searched.
      id = R.id.experience_img;
      ImageView experienceImg = ViewBindings.findChildViewById(rootView, id);
      if (experienceImg == null) {
        break missingId;
      }

      // No lookup is made here: the root itself fills the experienceLayout role. This step cannot
      // trigger the missing-ID error and leaves id unchanged.
      LinearLayout experienceLayout = (LinearLayout) rootView;

      // Because the experienceLayout step never touches id, a missing experience_tv is reported
      // with its own ID, not the image's.
      id = R.id.experience_tv;
      TextView experienceTv = ViewBindings.findChildViewById(rootView, id);
      if (experienceTv == null) {
        break missingId;
      }

      // rootView fills two slots, once as the root and once as experienceLayout, and must be a
      // LinearLayout for both casts.
      return new ItemProviderExperienceBinding((LinearLayout) rootView, experienceImg,
          experienceLayout, experienceTv);
    }
    // Example: with experience_img missing, the message names experience_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
