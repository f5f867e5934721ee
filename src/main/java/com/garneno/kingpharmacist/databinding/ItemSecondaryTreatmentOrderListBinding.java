/*
 * Binds the item_secondary_treatment_order_list layout to twenty typed fields: a round image, an
 * order-type image, two LinearLayouts, plain text views, seven RTextView widgets and a plain View.
 * inflate builds the tree and passes it to bind, which looks up each child by id in field order.
 * If any is absent it throws with the resource name of the first missing id. One field,
 * linearContent, is not looked up at all but is the root itself, so it and rootView are the same
 * object.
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
import com.ruffian.library.widget.RTextView;

public final class ItemSecondaryTreatmentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView imageOrderType;

  @NonNull
  public final LinearLayout linearButtonParent;

  /**
   * Same object as rootView, since bind assigns it from the root rather than by lookup. Changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAfterSaleStatus;

  @NonNull
  public final RTextView textComplete;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final RTextView textGoSeesion;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final RTextView textOpinion;

  @NonNull
  public final TextView textOrderStatus;

  @NonNull
  public final TextView textOrderType;

  @NonNull
  public final RTextView textPay;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final RTextView textSubscribe;

  @NonNull
  public final RTextView textTimer;

  @NonNull
  public final RTextView textUpload;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes rootView and linearContent as separate parameters even though bind passes the same view
   * for both.
   */
  private ItemSecondaryTreatmentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView image, @NonNull ImageView imageOrderType,
      @NonNull LinearLayout linearButtonParent, @NonNull LinearLayout linearContent,
      @NonNull TextView textAddress, @NonNull TextView textAfterSaleStatus,
      @NonNull RTextView textComplete, @NonNull TextView textDate,
      @NonNull RTextView textGoSeesion, @NonNull TextView textLevel, @NonNull TextView textName,
      @NonNull RTextView textOpinion, @NonNull TextView textOrderStatus,
      @NonNull TextView textOrderType, @NonNull RTextView textPay, @NonNull TextView textPrice,
      @NonNull RTextView textSubscribe, @NonNull RTextView textTimer, @NonNull RTextView textUpload,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.image = image;
    this.imageOrderType = imageOrderType;
    this.linearButtonParent = linearButtonParent;
    this.linearContent = linearContent;
    this.textAddress = textAddress;
    this.textAfterSaleStatus = textAfterSaleStatus;
    this.textComplete = textComplete;
    this.textDate = textDate;
    this.textGoSeesion = textGoSeesion;
    this.textLevel = textLevel;
    this.textName = textName;
    this.textOpinion = textOpinion;
    this.textOrderStatus = textOrderStatus;
    this.textOrderType = textOrderType;
    this.textPay = textPay;
    this.textPrice = textPrice;
    this.textSubscribe = textSubscribe;
    this.textTimer = textTimer;
    this.textUpload = textUpload;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated item, not the parent, as the view bound below. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_secondary_treatment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondaryTreatmentOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_order_type;
      ImageView imageOrderType = ViewBindings.findChildViewById(rootView, id);
      if (imageOrderType == null) {
        break missingId;
      }

      id = R.id.linear_button_parent;
      LinearLayout linearButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (linearButtonParent == null) {
        break missingId;
      }

      // The root is cast directly, with no id lookup and no change to id. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining sixteen lookups run.
      LinearLayout linearContent = (LinearLayout) rootView;

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_after_sale_status;
      TextView textAfterSaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (textAfterSaleStatus == null) {
        break missingId;
      }

      id = R.id.text_complete;
      RTextView textComplete = ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_go_seesion;
      RTextView textGoSeesion = ViewBindings.findChildViewById(rootView, id);
      if (textGoSeesion == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_opinion;
      RTextView textOpinion = ViewBindings.findChildViewById(rootView, id);
      if (textOpinion == null) {
        break missingId;
      }

      id = R.id.text_order_status;
      TextView textOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_order_type;
      TextView textOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textOrderType == null) {
        break missingId;
      }

      // text_pay and text_price use ids from the com.jk.personal R class while the rest use the
      // app's own, so the layout's views must carry those exact ids.
      id = com.jk.personal.R.id.text_pay;
      RTextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = com.jk.personal.R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_subscribe;
      RTextView textSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textSubscribe == null) {
        break missingId;
      }

      id = R.id.text_timer;
      RTextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_upload;
      RTextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached once all nineteen lookups have succeeded; the root cast here always succeeds,
      // since the same cast already passed for linearContent.
      return new ItemSecondaryTreatmentOrderListBinding((LinearLayout) rootView, image,
          imageOrderType, linearButtonParent, linearContent, textAddress, textAfterSaleStatus,
          textComplete, textDate, textGoSeesion, textLevel, textName, textOpinion, textOrderStatus,
          textOrderType, textPay, textPrice, textSubscribe, textTimer, textUpload, viewLine);
    }
    // For example, a layout lacking text_timer fails after sixteen successful lookups with id
    // holding R.id.text_timer, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
