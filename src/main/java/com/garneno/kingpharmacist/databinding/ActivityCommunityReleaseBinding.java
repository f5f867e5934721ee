/*
 * Binds the activity_community_release layout, whose root is a RelativeLayout, by locating
 * eighteen child views once and exposing them as public final fields. These include image and
 * topic RecyclerViews, a RadioGroup, a ViewPager and several icon ImageViews. The inflate
 * overloads inflate the layout without letting the inflater attach it and then pass the root to
 * bind. bind performs the lookups in a fixed sequence and either returns a binding with every
 * field set or throws a NullPointerException carrying the resource name of the first id it could
 * not find. No state is shared beyond the fields, which are assigned once in the constructor.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ActivityCommunityReleaseBinding implements ViewBinding {
  /**
   * Root stored as a RelativeLayout. bind casts its argument to that type, so binding a different
   * root type fails with ClassCastException once all lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonFinish;

  @NonNull
  public final FrameLayout frameImage;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final LinearLayout layoutEmo;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearTextParent;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Two separate RecyclerViews are held, one per id (recycler_image and recycler_topic), and they
   * must not be confused when wiring adapters.
   */
  @NonNull
  public final RecyclerView recyclerImage;

  @NonNull
  public final RecyclerView recyclerTopic;

  /**
   * Typed as the library's RRelativeLayout, so the view with the relative_experience id must be of
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final RRelativeLayout relativeExperience;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textRelease;

  @NonNull
  public final TextView textTopic;

  /**
   * Bound from an id literally named viewPager, unlike the underscore-separated ids used for the
   * other fields.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and reached only from bind, so no caller can build a binding with a null field.
   */
  private ActivityCommunityReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonFinish, @NonNull FrameLayout frameImage,
      @NonNull ImageView imageEdit, @NonNull ImageView ivAt, @NonNull ImageView ivFace,
      @NonNull ImageView ivImage, @NonNull ImageView ivTalk, @NonNull LinearLayout layoutEmo,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearTextParent,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerImage,
      @NonNull RecyclerView recyclerTopic, @NonNull RRelativeLayout relativeExperience,
      @NonNull TextView textNumber, @NonNull TextView textRelease, @NonNull TextView textTopic,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.frameImage = frameImage;
    this.imageEdit = imageEdit;
    this.ivAt = ivAt;
    this.ivFace = ivFace;
    this.ivImage = ivImage;
    this.ivTalk = ivTalk;
    this.layoutEmo = layoutEmo;
    this.linearBottom = linearBottom;
    this.linearTextParent = linearTextParent;
    this.radioGroup = radioGroup;
    this.recyclerImage = recyclerImage;
    this.recyclerTopic = recyclerTopic;
    this.relativeExperience = relativeExperience;
    this.textNumber = textNumber;
    this.textRelease = textRelease;
    this.textTopic = textTopic;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that bind was given, already typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and its layout_ attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityCommunityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attachment forced off. The
   * root is then added manually when attachToParent is true, which makes a non-null parent a
   * precondition for that case.
   */
  @NonNull
  public static ActivityCommunityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eighteen views are required. No optional views exist in this binding, so any absent one
   * aborts it.
   */
  @NonNull
  public static ActivityCommunityReleaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every break below leaves id set to the lookup that failed, which the code after the block
    // reports.
    missingId: {
      id = R.id.button_finish;
      ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.frame_image;
      FrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.iv_at;
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      // Order matters for error reporting: if both iv_face and text_topic are absent, iv_face is
      // the one named, because its check runs first and breaks before text_topic is tried.
      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.layout_emo;
      LinearLayout layoutEmo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmo == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_text_parent;
      LinearLayout linearTextParent = ViewBindings.findChildViewById(rootView, id);
      if (linearTextParent == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_image;
      RecyclerView recyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage == null) {
        break missingId;
      }

      id = R.id.recycler_topic;
      RecyclerView recyclerTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopic == null) {
        break missingId;
      }

      id = R.id.relative_experience;
      RRelativeLayout relativeExperience = ViewBindings.findChildViewById(rootView, id);
      if (relativeExperience == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_release;
      TextView textRelease = ViewBindings.findChildViewById(rootView, id);
      if (textRelease == null) {
        break missingId;
      }

      id = R.id.text_topic;
      TextView textTopic = ViewBindings.findChildViewById(rootView, id);
      if (textTopic == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed as well.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only the root needs a cast here, since each child was already assigned to a variable of
      // its field's type.
      return new ActivityCommunityReleaseBinding((RelativeLayout) rootView, buttonFinish,
          frameImage, imageEdit, ivAt, ivFace, ivImage, ivTalk, layoutEmo, linearBottom,
          linearTextParent, radioGroup, recyclerImage, recyclerTopic, relativeExperience,
          textNumber, textRelease, textTopic, viewPager);
    }
    // Resolves the failed id to its full resource name, of the form package:id/name, for the
    // message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
