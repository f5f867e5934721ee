/*
 * Holds typed references to the nine child views of the inquiry order list layout, plus its
 * LinearLayout root. inflate builds the view tree from the layout resource and hands it to bind.
 * bind resolves each id in order and constructs the binding only when every view is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

/**
 * 问诊订单列表页面
 */
public final class ActivityInquiryOrderListBinding implements ViewBinding {
    /**
     * Kept private behind getRoot. bind fills it by casting its argument, so the layout's root
     * element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonFinish;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imageEmpty;

    @NonNull
    public final LinearLayout linearCategory;

    @NonNull
    public final LinearLayout linearEmptyParent;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView textEmpty;

    @NonNull
    public final TextView textTitle;

    /**
     * Declared as plain View, so the lookup for view_placeholder accepts a view of any class.
     */
    @NonNull
    public final View viewPlaceholder;

    /**
     * Private, so bind is the only caller and every argument has already been checked for null.
     */
    private ActivityInquiryOrderListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonFinish, @NonNull FrameLayout frame,
            @NonNull ImageView imageEmpty, @NonNull LinearLayout linearCategory,
            @NonNull LinearLayout linearEmptyParent, @NonNull RecyclerView recycler,
            @NonNull TextView textEmpty, @NonNull TextView textTitle, @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.frame = frame;
        this.imageEmpty = imageEmpty;
        this.linearCategory = linearCategory;
        this.linearEmptyParent = linearEmptyParent;
        this.recycler = recycler;
        this.textEmpty = textEmpty;
        this.textTitle = textTitle;
        this.viewPlaceholder = viewPlaceholder;
    }

    /**
     * Returns the same root that bind received. Without a parent, it is detached until the caller
     * shows it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInquiryOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only lends layout params to the root during inflation. Attaching happens
     * afterwards through addView, and only when attachToParent is true, which then requires parent
     * to be non-null.
     */
    @NonNull
    public static ActivityInquiryOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root instead of the
        // parent.
        View root = inflater.inflate(R.layout.activity_inquiry_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Used by both inflate overloads and by callers that already have the view. Each lookup goes
     * through ViewBindings.findChildViewById with the id set just before it.
     */
    @NonNull
    public static ActivityInquiryOrderListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // On the first null lookup, the break leaves id at the failing value, and that value is
        // what the error below reports.
        missingId: {
            id = R.id.button_finish;
            ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinish == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.image_empty;
            ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imageEmpty == null) {
                break missingId;
            }

            id = R.id.linear_category;
            LinearLayout linearCategory = ViewBindings.findChildViewById(rootView, id);
            if (linearCategory == null) {
                break missingId;
            }

            id = R.id.linear_empty_parent;
            LinearLayout linearEmptyParent = ViewBindings.findChildViewById(rootView, id);
            if (linearEmptyParent == null) {
                break missingId;
            }

            // recycler and text_title are taken from the com.jk.personal R class, so the layout's
            // views must carry those exact integer ids.
            id = com.jk.personal.R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.text_empty;
            TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null.
            return new ActivityInquiryOrderListBinding((LinearLayout) rootView, buttonFinish, frame,
                    imageEmpty, linearCategory, linearEmptyParent, recycler, textEmpty, textTitle,
                    viewPlaceholder);
        }
        // getResourceName turns the int into a readable name for the message; for example, a
        // missing frame yields a name ending in id/frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
