/*
 * Binds the item_address layout, whose ConstraintLayout root must contain six TextViews. Both
 * inflate overloads funnel into bind. bind looks up tv_address, tv_address_city,
 * tv_address_defunct, tv_address_edit, tv_address_name and tv_address_phone in that order. The
 * first one missing stops the search and is reported in a NullPointerException, so a returned
 * binding has all six fields set.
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

import com.garneno.kingpharmacist.R;

public final class ItemAddressBinding implements ViewBinding {
    /**
     * The bound root, cast in bind. Callers reach it through getRoot, which returns it already
     * typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressCity;

    @NonNull
    public final TextView tvAddressDefunct;

    @NonNull
    public final TextView tvAddressEdit;

    @NonNull
    public final TextView tvAddressName;

    @NonNull
    public final TextView tvAddressPhone;

    /**
     * Private, so instances come only from bind, once all six views have been found.
     */
    private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressCity, @NonNull TextView tvAddressDefunct,
            @NonNull TextView tvAddressEdit, @NonNull TextView tvAddressName,
            @NonNull TextView tvAddressPhone) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvAddressCity = tvAddressCity;
        this.tvAddressDefunct = tvAddressDefunct;
        this.tvAddressEdit = tvAddressEdit;
        this.tvAddressName = tvAddressName;
        this.tvAddressPhone = tvAddressPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The root then gets no layout params from
        // a container, and the caller is responsible for adding it to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so that the call returns the layout's own root rather than
        // the parent. The parent is still passed so that its layout params apply to the root.
        View root = inflater.inflate(R.layout.item_address, parent, false);
        // Attaching by hand keeps root pointing at the inflated view that bind needs. parent must
        // be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // The order decides which id is reported. For example, if tv_address_edit and
        // tv_address_phone are both absent, the search stops at tv_address_edit, the fourth
        // lookup, and the message names that id alone.
        missingId: {
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_city;
            TextView tvAddressCity = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressCity == null) {
                break missingId;
            }

            id = R.id.tv_address_defunct;
            TextView tvAddressDefunct = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressDefunct == null) {
                break missingId;
            }

            id = R.id.tv_address_edit;
            TextView tvAddressEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressEdit == null) {
                break missingId;
            }

            id = R.id.tv_address_name;
            TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressName == null) {
                break missingId;
            }

            id = R.id.tv_address_phone;
            TextView tvAddressPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressPhone == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view. A root that is not a
            // ConstraintLayout passes every lookup but fails on this cast with a
            // ClassCastException.
            return new ItemAddressBinding((ConstraintLayout) rootView, tvAddress, tvAddressCity,
                    tvAddressDefunct, tvAddressEdit, tvAddressName, tvAddressPhone);
        }
        // getResourceName turns the failed id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
