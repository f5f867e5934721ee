/*
 * Binds the views of the inquiry order detail layout to typed final fields, so callers reach each
 * one without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up all thirty-eight child views by id in a fixed order and builds an instance only when
 * every one is found. The first id that is not found stops the lookup with a NullPointerException
 * naming it. The root must be a LinearLayout, and getRoot hands that same object back so it can be
 * shown or added to a hierarchy.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldanix.shopmodule.widget.CountDownTextView;
import com.jk.libbase.weiget.CircleImageView;
import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * 问诊订单详情页面
 */
public final class ActivityInquiryOrderDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private so callers reach it through getRoot, and it is
     * typed LinearLayout because bind casts the root to that type before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this is final and non-null: the only constructor call is in
     * bind, and it runs only after all the lookups succeeded.
     */
    @NonNull
    public final ImageButton buttonFinish;

    @NonNull
    public final CircleImageView imageDoctor;

    @NonNull
    public final ImageView imageStatus;

    @NonNull
    public final LinearLayout linearButtonParent;

    @NonNull
    public final LinearLayout linearCouponParent;

    @NonNull
    public final LinearLayout linearDateParent;

    @NonNull
    public final RLinearLayout linearDoctorParent;

    @NonNull
    public final LinearLayout linearIllnessParent;

    @NonNull
    public final LinearLayout linearPayWayParent;

    /**
     * RequestView comes from the com.jk.libbase widget package. The binding only holds the
     * reference; what the view shows is up to the caller.
     */
    @NonNull
    public final RequestView request;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final RTextView textCancel;

    @NonNull
    public final RTextView textCommentGray;

    @NonNull
    public final RTextView textCommentGreen;

    @NonNull
    public final RTextView textConsultOne;

    @NonNull
    public final RTextView textConsultThree;

    @NonNull
    public final RTextView textConsultTwo;

    @NonNull
    public final TextView textCopy;

    @NonNull
    public final TextView textCoupon;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textDescribe;

    @NonNull
    public final RTextView textFinish;

    /**
     * The declared field type is the class the lookup in bind must yield for this id, whatever the
     * id is called.
     */
    @NonNull
    public final RecyclerView textIllness;

    @NonNull
    public final TextView textLevel;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textNumber;

    @NonNull
    public final TextView textOrderDate;

    @NonNull
    public final TextView textOrderType;

    @NonNull
    public final RTextView textPay;

    @NonNull
    public final TextView textPayWay;

    @NonNull
    public final TextView textPerson;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final TextView textPriceRaw;

    @NonNull
    public final TextView textPriceType;

    @NonNull
    public final TextView textRecord;

    @NonNull
    public final RTextView textService;

    @NonNull
    public final TextView textStatus;

    /**
     * Typed as CountDownTextView, so the view with id text_status_describe in the layout has to be
     * of that class for bind to succeed.
     */
    @NonNull
    public final CountDownTextView textStatusDescribe;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was actually
     * found. The constructor only stores the references and performs no lookups or checks of its
     * own.
     */
    private ActivityInquiryOrderDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonFinish, @NonNull CircleImageView imageDoctor,
            @NonNull ImageView imageStatus, @NonNull LinearLayout linearButtonParent,
            @NonNull LinearLayout linearCouponParent, @NonNull LinearLayout linearDateParent,
            @NonNull RLinearLayout linearDoctorParent, @NonNull LinearLayout linearIllnessParent,
            @NonNull LinearLayout linearPayWayParent, @NonNull RequestView request,
            @NonNull TextView textAddress, @NonNull RTextView textCancel,
            @NonNull RTextView textCommentGray, @NonNull RTextView textCommentGreen,
            @NonNull RTextView textConsultOne, @NonNull RTextView textConsultThree,
            @NonNull RTextView textConsultTwo, @NonNull TextView textCopy,
            @NonNull TextView textCoupon, @NonNull TextView textDate, @NonNull TextView textDescribe,
            @NonNull RTextView textFinish, @NonNull RecyclerView textIllness,
            @NonNull TextView textLevel, @NonNull TextView textName, @NonNull TextView textNumber,
            @NonNull TextView textOrderDate, @NonNull TextView textOrderType, @NonNull RTextView textPay,
            @NonNull TextView textPayWay, @NonNull TextView textPerson, @NonNull TextView textPrice,
            @NonNull TextView textPriceRaw, @NonNull TextView textPriceType,
            @NonNull TextView textRecord, @NonNull RTextView textService, @NonNull TextView textStatus,
            @NonNull CountDownTextView textStatusDescribe) {
        // The fields hold the same view objects that sit in the hierarchy, not copies, so anything
        // set through a field shows on screen directly.
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.imageDoctor = imageDoctor;
        this.imageStatus = imageStatus;
        this.linearButtonParent = linearButtonParent;
        this.linearCouponParent = linearCouponParent;
        this.linearDateParent = linearDateParent;
        this.linearDoctorParent = linearDoctorParent;
        this.linearIllnessParent = linearIllnessParent;
        this.linearPayWayParent = linearPayWayParent;
        this.request = request;
        this.textAddress = textAddress;
        this.textCancel = textCancel;
        this.textCommentGray = textCommentGray;
        this.textCommentGreen = textCommentGreen;
        this.textConsultOne = textConsultOne;
        this.textConsultThree = textConsultThree;
        this.textConsultTwo = textConsultTwo;
        this.textCopy = textCopy;
        this.textCoupon = textCoupon;
        this.textDate = textDate;
        this.textDescribe = textDescribe;
        this.textFinish = textFinish;
        this.textIllness = textIllness;
        this.textLevel = textLevel;
        this.textName = textName;
        this.textNumber = textNumber;
        this.textOrderDate = textOrderDate;
        this.textOrderType = textOrderType;
        this.textPay = textPay;
        this.textPayWay = textPayWay;
        this.textPerson = textPerson;
        this.textPrice = textPrice;
        this.textPriceRaw = textPriceRaw;
        this.textPriceType = textPriceType;
        this.textRecord = textRecord;
        this.textService = textService;
        this.textStatus = textStatus;
        this.textStatusDescribe = textStatusDescribe;
    }

    /**
     * Returns the LinearLayout given to bind. After inflate without a parent, this root is still
     * detached and the caller must place it, for example with setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and without attaching. With a null parent,
     * the root element's layout_ attributes get no parent to build layout params from.
     */
    @NonNull
    public static ActivityInquiryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns its binding. If attachToParent is true, parent must be
     * non-null, because the root is then added with parent.addView.
     */
    @NonNull
    public static ActivityInquiryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, even when attaching. The parent, if given, only
        // supplies layout params, and LayoutInflater then returns the new root instead of the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_inquiry_order_detail, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws for a missing view, the root
            // is already a child of parent at that point.
            parent.addView(root);
        }
        // Both inflate overloads funnel into bind, so the same missing-view check applies however
        // the binding is created.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView by id and wraps them in a new binding. rootView
     * must be a LinearLayout, or the cast at the final return throws ClassCastException.
     */
    @NonNull
    public static ActivityInquiryOrderDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // All lookups sit inside this labelled block. Any null result breaks out to the code after
        // the block, and id still holds the id that failed, so one throw site can report whichever
        // view was missing.
        missingId: {
            // Lookups follow the constructor's parameter order, and the first failure wins. For
            // example, if both text_copy and text_date were absent, only text_copy is reported,
            // because it is checked earlier.
            id = R.id.button_finish;
            ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinish == null) {
                break missingId;
            }

            id = R.id.image_doctor;
            CircleImageView imageDoctor = ViewBindings.findChildViewById(rootView, id);
            if (imageDoctor == null) {
                break missingId;
            }

            id = R.id.image_status;
            ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageStatus == null) {
                break missingId;
            }

            id = R.id.linear_button_parent;
            LinearLayout linearButtonParent = ViewBindings.findChildViewById(rootView, id);
            if (linearButtonParent == null) {
                break missingId;
            }

            id = R.id.linear_coupon_parent;
            LinearLayout linearCouponParent = ViewBindings.findChildViewById(rootView, id);
            if (linearCouponParent == null) {
                break missingId;
            }

            id = R.id.linear_date_parent;
            LinearLayout linearDateParent = ViewBindings.findChildViewById(rootView, id);
            if (linearDateParent == null) {
                break missingId;
            }

            id = R.id.linear_doctor_parent;
            RLinearLayout linearDoctorParent = ViewBindings.findChildViewById(rootView, id);
            if (linearDoctorParent == null) {
                break missingId;
            }

            id = R.id.linear_illness_parent;
            LinearLayout linearIllnessParent = ViewBindings.findChildViewById(rootView, id);
            if (linearIllnessParent == null) {
                break missingId;
            }

            id = R.id.linear_pay_way_parent;
            LinearLayout linearPayWayParent = ViewBindings.findChildViewById(rootView, id);
            if (linearPayWayParent == null) {
                break missingId;
            }

            id = R.id.request;
            RequestView request = ViewBindings.findChildViewById(rootView, id);
            if (request == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            RTextView textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            id = R.id.text_comment_gray;
            RTextView textCommentGray = ViewBindings.findChildViewById(rootView, id);
            if (textCommentGray == null) {
                break missingId;
            }

            id = R.id.text_comment_green;
            RTextView textCommentGreen = ViewBindings.findChildViewById(rootView, id);
            if (textCommentGreen == null) {
                break missingId;
            }

            id = R.id.text_consult_one;
            RTextView textConsultOne = ViewBindings.findChildViewById(rootView, id);
            if (textConsultOne == null) {
                break missingId;
            }

            id = R.id.text_consult_three;
            RTextView textConsultThree = ViewBindings.findChildViewById(rootView, id);
            if (textConsultThree == null) {
                break missingId;
            }

            id = R.id.text_consult_two;
            RTextView textConsultTwo = ViewBindings.findChildViewById(rootView, id);
            if (textConsultTwo == null) {
                break missingId;
            }

            id = R.id.text_copy;
            TextView textCopy = ViewBindings.findChildViewById(rootView, id);
            if (textCopy == null) {
                break missingId;
            }

            id = R.id.text_coupon;
            TextView textCoupon = ViewBindings.findChildViewById(rootView, id);
            if (textCoupon == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // This id, and text_finish, text_pay and text_price below, are read from the
            // com.jk.personal R class instead of the app's own R. The lookup matches whatever
            // integer that class holds for the name.
            id = com.jk.personal.R.id.text_describe;
            TextView textDescribe = ViewBindings.findChildViewById(rootView, id);
            if (textDescribe == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.text_finish;
            RTextView textFinish = ViewBindings.findChildViewById(rootView, id);
            if (textFinish == null) {
                break missingId;
            }

            id = R.id.text_illness;
            // findChildViewById is generic, so the assigned type fixes the expected class. A view
            // found under this id that is not a RecyclerView makes this assignment throw
            // ClassCastException rather than break out.
            RecyclerView textIllness = ViewBindings.findChildViewById(rootView, id);
            if (textIllness == null) {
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

            id = R.id.text_number;
            TextView textNumber = ViewBindings.findChildViewById(rootView, id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.text_order_date;
            TextView textOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (textOrderDate == null) {
                break missingId;
            }

            id = R.id.text_order_type;
            TextView textOrderType = ViewBindings.findChildViewById(rootView, id);
            if (textOrderType == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.text_pay;
            RTextView textPay = ViewBindings.findChildViewById(rootView, id);
            if (textPay == null) {
                break missingId;
            }

            id = R.id.text_pay_way;
            TextView textPayWay = ViewBindings.findChildViewById(rootView, id);
            if (textPayWay == null) {
                break missingId;
            }

            id = R.id.text_person;
            TextView textPerson = ViewBindings.findChildViewById(rootView, id);
            if (textPerson == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.text_price;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.text_price_raw;
            TextView textPriceRaw = ViewBindings.findChildViewById(rootView, id);
            if (textPriceRaw == null) {
                break missingId;
            }

            id = R.id.text_price_type;
            TextView textPriceType = ViewBindings.findChildViewById(rootView, id);
            if (textPriceType == null) {
                break missingId;
            }

            id = R.id.text_record;
            TextView textRecord = ViewBindings.findChildViewById(rootView, id);
            if (textRecord == null) {
                break missingId;
            }

            id = R.id.text_service;
            RTextView textService = ViewBindings.findChildViewById(rootView, id);
            if (textService == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_status_describe;
            // This is the last lookup. Reaching the return below means all thirty-eight children
            // were found.
            CountDownTextView textStatusDescribe = ViewBindings.findChildViewById(rootView, id);
            if (textStatusDescribe == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. Swapping two views of
            // the same type would compile and silently bind the wrong view to a field.
            return new ActivityInquiryOrderDetailBinding((LinearLayout) rootView, buttonFinish,
                    imageDoctor, imageStatus, linearButtonParent, linearCouponParent, linearDateParent,
                    linearDoctorParent, linearIllnessParent, linearPayWayParent, request, textAddress,
                    textCancel, textCommentGray, textCommentGreen, textConsultOne, textConsultThree,
                    textConsultTwo, textCopy, textCoupon, textDate, textDescribe, textFinish,
                    textIllness, textLevel, textName, textNumber, textOrderDate, textOrderType,
                    textPay, textPayWay, textPerson, textPrice, textPriceRaw, textPriceType,
                    textRecord, textService, textStatus, textStatusDescribe);
        }
        // Reached only through a break. getResourceName turns the failing int id into its full
        // resource name; for example, a missing text_status gives a name ending in id/text_status.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view therefore fails here when it is bound, not later at
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
