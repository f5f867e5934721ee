/*
 * Inflates or wraps the item_medication_notify_clock_goods layout and keeps typed references to
 * ten children of its ConstraintLayout root. The children are a Button, a nested ConstraintLayout,
 * a RoundedImageView, three TextViews and four plain Views. Both inflate overloads create the tree
 * and pass it to bind. bind finds the children in field declaration order and reports the first
 * missing one through a NullPointerException built from its resource name; otherwise it returns
 * the holder with every field set. The nested clCard is a separate child, not the root.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMedicationNotifyClockGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClock;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView, found by R.id.cl_card.
   */
  @NonNull
  public final ConstraintLayout clCard;

  /**
   * findChildViewById returns a generic type, so if the view under iv_img is not a
   * RoundedImageView, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final TextView tvAlreadyClock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vFooter;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineLeft;

  /**
   * Private; bind is the only caller, and it passes arguments only after every lookup has
   * succeeded.
   */
  private ItemMedicationNotifyClockGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClock, @NonNull ConstraintLayout clCard, @NonNull RoundedImageView ivImg,
      @NonNull TextView tvAlreadyClock, @NonNull TextView tvName, @NonNull TextView tvSubName,
      @NonNull View vBottom, @NonNull View vFooter, @NonNull View vLine, @NonNull View vLineLeft) {
    this.rootView = rootView;
    this.btnClock = btnClock;
    this.clCard = clCard;
    this.ivImg = ivImg;
    this.tvAlreadyClock = tvAlreadyClock;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
    this.vBottom = vBottom;
    this.vFooter = vFooter;
    this.vLine = vLine;
    this.vLineLeft = vLineLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicationNotifyClockGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so parent LayoutParams are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicationNotifyClockGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent. Attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_medication_notify_clock_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicationNotifyClockGoodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // btn_clock is tried first, so when it is absent the message names it regardless of what
      // else is missing.
      id = R.id.btn_clock;
      Button btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_already_clock;
      TextView tvAlreadyClock = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyClock == null) {
        break missingId;
      }

      // tv_name resolves through the com.jk.personal R class, while its neighbours use the app's
      // own R.
      id = com.jk.personal.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // The four plain Views follow in the order v_bottom, v_footer, v_line, v_line_left; if
      // v_line and v_footer were both absent, v_footer is the one reported.
      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_footer;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_left;
      View vLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeft == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast to ConstraintLayout can still
      // throw if the layout's top element has another type.
      return new ItemMedicationNotifyClockGoodsBinding((ConstraintLayout) rootView, btnClock,
          clCard, ivImg, tvAlreadyClock, tvName, tvSubName, vBottom, vFooter, vLine, vLineLeft);
    }
    // Turns the last assigned id into its resource name so the exception identifies the missing
    // child by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
