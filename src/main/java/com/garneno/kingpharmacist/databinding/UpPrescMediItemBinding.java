/*
 * Binds the up_presc_medi_item layout: a CardView root with an AutoImageView and five TextViews.
 * inflate builds the view tree and hands it to bind. bind searches for the six children by ID in
 * order and, once all are found, passes them with the cast root to the private constructor. A
 * missing child ends the search and raises a NullPointerException with that child's resource name.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.AutoImageView;
import com.garneno.kingpharmacist.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declarations for ViewBinding class for layout up_presc_medi_item.xml.
 */
public final class UpPrescMediItemBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout. getRoot returns it, and bind requires the inflated root
   * to be of this type.
   */
  @NotNull
  private final CardView rootView;

  @NotNull
  public final TextView baoZh;

  @NotNull
  public final TextView fuPc;

  @NotNull
  public final TextView guige;

  /**
   * An AutoImageView from the jk libbase widget package, found under the img ID.
   */
  @NotNull
  public final AutoImageView img;

  @NotNull
  public final TextView jiLiang;

  @NotNull
  public final TextView meName;

  /**
   * Private, so only bind creates instances, always with all six child views present.
   */
  private UpPrescMediItemBinding(@NotNull CardView rootView, @NotNull TextView baoZh,
      @NotNull TextView fuPc, @NotNull TextView guige, @NotNull AutoImageView img,
      @NotNull TextView jiLiang, @NotNull TextView meName) {
    this.rootView = rootView;
    this.baoZh = baoZh;
    this.fuPc = fuPc;
    this.guige = guige;
    this.img = img;
    this.jiLiang = jiLiang;
    this.meName = meName;
  }

  @Override
  @NotNull
  public CardView getRoot() {
    return rootView;
  }

  @NotNull
  public static UpPrescMediItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static UpPrescMediItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is left to the addView call below, which
    // requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.up_presc_medi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static UpPrescMediItemBinding bind(@NotNull View rootView) {
    // id records each ID just before its lookup. If fu_pc is missing, for example, bao_zh has
    // already been found, the block is exited with id at fu_pc, and the later four views are not
    // searched.
    int id;
    missingId: {
      id = R.id.bao_zh;
      TextView baoZh = ViewBindings.findChildViewById(rootView, id);
      if (baoZh == null) {
        break missingId;
      }

      id = R.id.fu_pc;
      TextView fuPc = ViewBindings.findChildViewById(rootView, id);
      if (fuPc == null) {
        break missingId;
      }

      id = R.id.guige;
      TextView guige = ViewBindings.findChildViewById(rootView, id);
      if (guige == null) {
        break missingId;
      }

      id = R.id.img;
      // Assigned to AutoImageView, so a view of another class with this ID throws
      // ClassCastException rather than the missing-view error.
      AutoImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ji_liang;
      TextView jiLiang = ViewBindings.findChildViewById(rootView, id);
      if (jiLiang == null) {
        break missingId;
      }

      id = R.id.me_name;
      TextView meName = ViewBindings.findChildViewById(rootView, id);
      if (meName == null) {
        break missingId;
      }

      // Casting the root to CardView fails with ClassCastException if the layout's outer view is
      // of another type.
      return new UpPrescMediItemBinding((CardView) rootView, baoZh, fuPc, guige, img, jiLiang,
          meName);
    }
    // The numeric ID is turned into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
