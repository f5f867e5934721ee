/*
 * Binds the fragment_pharmacy_dialog layout, whose root is a NestedScrollView, to eight typed
 * child views. These are three plain TextViews, a RelativeLayout, a RoundImageView, two
 * DrawableLeftCenterTextView instances and a RecyclerView. Either inflate method inflates the
 * layout and passes the root to bind. bind finds each child by id in a fixed order, then either
 * constructs the binding or throws naming the first missing id. Fields never change after
 * construction and are all non-null.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.DrawableLeftCenterTextView;
import com.jk.libbase.weiget.RoundImageView;
import com.garneno.kingpharmacist.R;

public final class FragmentPharmacyDialogBinding implements ViewBinding {
    /**
     * Private root, reached through getRoot, which returns the NestedScrollView type rather than a
     * plain View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView back;

    /**
     * Typed as a RelativeLayout, so the layout must place that container class under the close id.
     */
    @NonNull
    public final RelativeLayout close;

    @NonNull
    public final RoundImageView img;

    @NonNull
    public final TextView name;

    /**
     * phone and time use the DrawableLeftCenterTextView class, so the layout must use that widget
     * for these ids or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final DrawableLeftCenterTextView phone;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final DrawableLeftCenterTextView time;

    private FragmentPharmacyDialogBinding(@NonNull NestedScrollView rootView, @NonNull TextView address,
            @NonNull TextView back, @NonNull RelativeLayout close, @NonNull RoundImageView img,
            @NonNull TextView name, @NonNull DrawableLeftCenterTextView phone, @NonNull RecyclerView recycler,
            @NonNull DrawableLeftCenterTextView time) {
        this.rootView = rootView;
        this.address = address;
        this.back = back;
        this.close = close;
        this.img = img;
        this.name = name;
        this.phone = phone;
        this.recycler = recycler;
        this.time = time;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPharmacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and receives no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPharmacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params while
        // deferring the add. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pharmacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPharmacyDialogBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // Ids here are drawn from three R classes: this module's, com.jk.libbase and
            // com.jk.personal. Each lookup uses the int held in the named field, so the layout's
            // ids must carry those same values.
            id = com.jk.libbase.R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.close;
            RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.img;
            RoundImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone;
            DrawableLeftCenterTextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.time;
            DrawableLeftCenterTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Every lookup succeeded; a root that is not a NestedScrollView fails this cast with a
            // ClassCastException.
            return new FragmentPharmacyDialogBinding((NestedScrollView) rootView, address, back, close, img, name,
                    phone, recycler, time);
        }
        // Only reached by a break, so id is the one whose lookup returned null, and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
