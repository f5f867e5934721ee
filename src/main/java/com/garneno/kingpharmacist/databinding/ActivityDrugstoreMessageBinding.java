/*
 * Binds the activity_drugstore_message layout, whose root is a ConstraintLayout, to seven typed
 * child references. inflate builds the view tree and hands its top view to bind. bind resolves
 * each child by id and fails with a NullPointerException naming the first id it cannot find.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;

public final class ActivityDrugstoreMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircleImageView, so the element with this id must be that class or a subclass;
   * otherwise the generic lookup in bind throws ClassCastException on assignment.
   */
  @NonNull
  public final CircleImageView ivDrugPhoto;

  /**
   * A plain View, so an element of any view type carrying R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBusinessTime;

  @NonNull
  public final TextView tvDrugAddress;

  @NonNull
  public final TextView tvDrugstoreName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhone;

  private ActivityDrugstoreMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivDrugPhoto, @NonNull View line, @NonNull TextView tvBusinessTime,
      @NonNull TextView tvDrugAddress, @NonNull TextView tvDrugstoreName,
      @NonNull TextView tvMessage, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivDrugPhoto = ivDrugPhoto;
    this.line = line;
    this.tvBusinessTime = tvBusinessTime;
    this.tvDrugAddress = tvDrugAddress;
    this.tvDrugstoreName = tvDrugstoreName;
    this.tvMessage = tvMessage;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugstoreMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout root. The root
   * gets parameters suited to parent, and parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityDrugstoreMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drugstore_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugstoreMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup leave through a single break to the shared error
    // path below, instead of repeating the throw seven times.
    missingId: {
      id = R.id.iv_drug_photo;
      CircleImageView ivDrugPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDrugPhoto == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_business_time;
      TextView tvBusinessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      id = R.id.tv_drug_address;
      TextView tvDrugAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugAddress == null) {
        break missingId;
      }

      id = R.id.tv_drugstore_name;
      TextView tvDrugstoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugstoreName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all children were found.
      return new ActivityDrugstoreMessageBinding((ConstraintLayout) rootView, ivDrugPhoto, line,
          tvBusinessTime, tvDrugAddress, tvDrugstoreName, tvMessage, tvPhone);
    }
    // id still holds the failed lookup's value. For example, if the first five views are present
    // and tv_message is not, the message names tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
