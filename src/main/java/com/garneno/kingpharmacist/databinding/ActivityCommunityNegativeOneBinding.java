/*
 * Binds the activity_community_negative_one layout by resolving eleven child views once and
 * keeping them in public final fields under a LinearLayout root. Both inflate overloads end in
 * bind, which can also be called on a root inflated elsewhere. bind checks each lookup in turn and
 * throws a NullPointerException naming the first missing id instead of returning a partly filled
 * binding. The video-related views and the plain status View are looked up the same way as the
 * others.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityCommunityNegativeOneBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts the incoming view to LinearLayout when it constructs
   * the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonFinish;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ImageView imageVideoCover;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RequestView request;

  @NonNull
  public final RTextView textButton;

  @NonNull
  public final RTextView textExperience;

  @NonNull
  public final RTextView textHelper;

  /**
   * Held as a CardView. A view with this id that is not a CardView therefore breaks the assignment
   * in bind, not the null check.
   */
  @NonNull
  public final CardView videoPlayParent;

  /**
   * Typed only as View, so any view class with the view_status id satisfies the lookup.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances exist only after bind has confirmed every view is present.
   */
  private ActivityCommunityNegativeOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonFinish, @NonNull ImageView imageTitle,
      @NonNull ImageView imageVideoCover, @NonNull ImageView ivPlayVideo,
      @NonNull LinearLayout linearContent, @NonNull RequestView request,
      @NonNull RTextView textButton, @NonNull RTextView textExperience, @NonNull RTextView textHelper,
      @NonNull CardView videoPlayParent, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.imageTitle = imageTitle;
    this.imageVideoCover = imageVideoCover;
    this.ivPlayVideo = ivPlayVideo;
    this.linearContent = linearContent;
    this.request = request;
    this.textButton = textButton;
    this.textExperience = textExperience;
    this.textHelper = textHelper;
    this.videoPlayParent = videoPlayParent;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityCommunityNegativeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach the root itself, and adds it to parent only when asked.
   * attachToParent set to true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityCommunityNegativeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_negative_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null ends the search.
   */
  @NonNull
  public static ActivityCommunityNegativeOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.button_finish;
      ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_video_cover;
      ImageView imageVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      // This id comes from the com.jk.personal R class rather than this package's R, so the layout
      // must carry the id declared there.
      id = com.jk.personal.R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.request;
      RequestView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }

      id = R.id.text_button;
      RTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_experience;
      RTextView textExperience = ViewBindings.findChildViewById(rootView, id);
      if (textExperience == null) {
        break missingId;
      }

      id = R.id.text_helper;
      RTextView textHelper = ViewBindings.findChildViewById(rootView, id);
      if (textHelper == null) {
        break missingId;
      }

      id = R.id.video_play_parent;
      CardView videoPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayParent == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Only reached once all eleven views have been found.
      return new ActivityCommunityNegativeOneBinding((LinearLayout) rootView, buttonFinish,
          imageTitle, imageVideoCover, ivPlayVideo, linearContent, request, textButton,
          textExperience, textHelper, videoPlayParent, viewStatus);
    }
    // Converts the id left by the failing lookup into its resource name for the exception message.
    // If image_title were the first view absent, the message would name image_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
