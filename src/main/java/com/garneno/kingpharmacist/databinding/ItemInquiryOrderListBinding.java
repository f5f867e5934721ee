/*
 * Holds direct references to the child views of one order-list row, so callers can fill the row
 * without repeated id lookups. Both inflate overloads build the row from
 * R.layout.item_inquiry_order_list and pass it to bind, which can also be called on a row that
 * already exists. bind resolves every required child before it constructs the object, so a binding
 * either has all of its view fields set or is never built. The root must be a LinearLayout and is
 * exposed both through getRoot and as linearContent.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.CircleImageView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RTextView;

/**
 * The constructor is private and every field is final, so bind is the only way to obtain an
 * instance and its references never change afterwards.
 */
public final class ItemInquiryOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout linearButtonParent;

  /**
   * Same object as the root: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearDescribeParent;

  @NonNull
  public final LinearLayout linearDoctor;

  @NonNull
  public final LinearLayout linearPersonParent;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAfterSaleStatus;

  @NonNull
  public final RTextView textConsultOne;

  @NonNull
  public final RTextView textConsultThree;

  @NonNull
  public final RTextView textConsultTwo;

  @NonNull
  public final TextView textDescribe;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOrderStatus;

  @NonNull
  public final TextView textOrderType;

  @NonNull
  public final RTextView textPay;

  @NonNull
  public final TextView textPerson;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references; every null check happens in bind before this runs.
   */
  private ItemInquiryOrderListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull LinearLayout linearButtonParent, @NonNull LinearLayout linearContent,
      @NonNull LinearLayout linearDescribeParent, @NonNull LinearLayout linearDoctor,
      @NonNull LinearLayout linearPersonParent, @NonNull TextView textAddress,
      @NonNull TextView textAfterSaleStatus, @NonNull RTextView textConsultOne,
      @NonNull RTextView textConsultThree, @NonNull RTextView textConsultTwo,
      @NonNull TextView textDescribe, @NonNull TextView textLevel, @NonNull TextView textName,
      @NonNull TextView textOrderStatus, @NonNull TextView textOrderType,
      @NonNull RTextView textPay, @NonNull TextView textPerson, @NonNull TextView textPrice,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.image = image;
    this.linearButtonParent = linearButtonParent;
    this.linearContent = linearContent;
    this.linearDescribeParent = linearDescribeParent;
    this.linearDoctor = linearDoctor;
    this.linearPersonParent = linearPersonParent;
    this.textAddress = textAddress;
    this.textAfterSaleStatus = textAfterSaleStatus;
    this.textConsultOne = textConsultOne;
    this.textConsultThree = textConsultThree;
    this.textConsultTwo = textConsultTwo;
    this.textDescribe = textDescribe;
    this.textLevel = textLevel;
    this.textName = textName;
    this.textOrderStatus = textOrderStatus;
    this.textOrderType = textOrderType;
    this.textPay = textPay;
    this.textPerson = textPerson;
    this.textPrice = textPrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInquiryOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the row comes back detached and the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Passing true would
    // make inflate return the parent instead of the row, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.item_inquiry_order_list, parent, false);
    // A true attachToParent needs a non-null parent; with a null one, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInquiryOrderListBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when a lookup fails it still names the view that
    // was missing.
    int id;
    // Labelled block used as a forward jump: each failed lookup breaks out to the throw below,
    // while full success returns from inside. Labels live in their own namespace, so the later
    // local String of the same name does not clash.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; if both text_name and
      // view_line were absent, only text_name would be reported.
      id = R.id.image;
      // findChildViewById returns null when no descendant of rootView has the id; a view with the
      // id but the wrong class fails here with ClassCastException instead.
      CircleImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_button_parent;
      LinearLayout linearButtonParent = ViewBindings.findChildViewById(rootView, R.id.linear_button_parent);
      if (linearButtonParent == null) {
        break missingId;
      }

      // No id is set for linearContent because it is the root cast to LinearLayout, not a lookup;
      // a root of another class throws ClassCastException here.
      LinearLayout linearContent = (LinearLayout) rootView;

      id = R.id.linear_describe_parent;
      LinearLayout linearDescribeParent = ViewBindings.findChildViewById(rootView, R.id.linear_describe_parent);
      if (linearDescribeParent == null) {
        break missingId;
      }

      id = R.id.linear_doctor;
      LinearLayout linearDoctor = ViewBindings.findChildViewById(rootView, R.id.linear_doctor);
      if (linearDoctor == null) {
        break missingId;
      }

      id = R.id.linear_person_parent;
      LinearLayout linearPersonParent = ViewBindings.findChildViewById(rootView, R.id.linear_person_parent);
      if (linearPersonParent == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, R.id.text_address);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_after_sale_status;
      TextView textAfterSaleStatus = ViewBindings.findChildViewById(rootView, R.id.text_after_sale_status);
      if (textAfterSaleStatus == null) {
        break missingId;
      }

      id = R.id.text_consult_one;
      RTextView textConsultOne = ViewBindings.findChildViewById(rootView, R.id.text_consult_one);
      if (textConsultOne == null) {
        break missingId;
      }

      id = R.id.text_consult_three;
      RTextView textConsultThree = ViewBindings.findChildViewById(rootView, R.id.text_consult_three);
      if (textConsultThree == null) {
        break missingId;
      }

      id = R.id.text_consult_two;
      RTextView textConsultTwo = ViewBindings.findChildViewById(rootView, R.id.text_consult_two);
      if (textConsultTwo == null) {
        break missingId;
      }

      id = R.id.text_describe;
      TextView textDescribe = ViewBindings.findChildViewById(rootView, R.id.text_describe);
      if (textDescribe == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, R.id.text_level);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_order_status;
      TextView textOrderStatus = ViewBindings.findChildViewById(rootView, R.id.text_order_status);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_order_type;
      TextView textOrderType = ViewBindings.findChildViewById(rootView, R.id.text_order_type);
      if (textOrderType == null) {
        break missingId;
      }

      id = R.id.text_pay;
      RTextView textPay = ViewBindings.findChildViewById(rootView, R.id.text_pay);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_person;
      TextView textPerson = ViewBindings.findChildViewById(rootView, R.id.text_person);
      if (textPerson == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemInquiryOrderListBinding((LinearLayout) rootView, image, linearButtonParent,
          linearContent, linearDescribeParent, linearDoctor, linearPersonParent, textAddress,
          textAfterSaleStatus, textConsultOne, textConsultThree, textConsultTwo, textDescribe,
          textLevel, textName, textOrderStatus, textOrderType, textPay, textPerson, textPrice,
          viewLine);
    }
    // getResourceName returns the fully qualified package:type/entry form of the failing id, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
