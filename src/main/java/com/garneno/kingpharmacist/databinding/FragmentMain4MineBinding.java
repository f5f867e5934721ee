/*
 * Gives typed, direct access to eight child views of the fragment_main4_mine layout, under a
 * LinearLayout root, so callers never look them up by hand. Both inflate methods inflate that
 * layout and hand the root to bind. bind can also be called on a root that was inflated elsewhere.
 * bind resolves each child by id in a fixed order. It either builds the binding from all of them
 * or throws, naming the first id it could not find. Every field is final and non-null once
 * constructed, so a binding never changes after bind returns it.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMain4MineBinding implements ViewBinding {
    /**
     * Private so that callers reach the root only through getRoot, which returns the concrete
     * LinearLayout type rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the third-party RoundedImageView, so the layout must use that class for
     * image_header or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RoundedImageView imageHeader;

    @NonNull
    public final LinearLayout linearOrderAll;

    @NonNull
    public final RecyclerView recyclerOrder;

    @NonNull
    public final RecyclerView recyclerOther;

    @NonNull
    public final TextView textLogin;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textPhone;

    /**
     * Declared as a plain View, so any widget type the layout puts under view_status satisfies the
     * lookup.
     */
    @NonNull
    public final View viewStatus;

    private FragmentMain4MineBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageHeader,
            @NonNull LinearLayout linearOrderAll, @NonNull RecyclerView recyclerOrder,
            @NonNull RecyclerView recyclerOther, @NonNull TextView textLogin, @NonNull TextView textName,
            @NonNull TextView textPhone, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.imageHeader = imageHeader;
        this.linearOrderAll = linearOrderAll;
        this.recyclerOrder = recyclerOrder;
        this.recyclerOther = recyclerOther;
        this.textLogin = textLogin;
        this.textName = textName;
        this.textPhone = textPhone;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMain4MineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMain4MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the inflater build layout params
        // suited to that parent while leaving the add to the next step; parent must be non-null
        // whenever attachToParent is true, since it is then dereferenced.
        View root = inflater.inflate(R.layout.fragment_main4_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMain4MineBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in this order, so if both image_header and text_phone are absent the
            // exception names image_header and the later ids are never searched.
            id = R.id.image_header;
            RoundedImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
            if (imageHeader == null) {
                break missingId;
            }

            id = R.id.linear_order_all;
            LinearLayout linearOrderAll = ViewBindings.findChildViewById(rootView, id);
            if (linearOrderAll == null) {
                break missingId;
            }

            id = R.id.recycler_order;
            RecyclerView recyclerOrder = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOrder == null) {
                break missingId;
            }

            id = R.id.recycler_other;
            RecyclerView recyclerOther = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOther == null) {
                break missingId;
            }

            id = R.id.text_login;
            TextView textLogin = ViewBindings.findChildViewById(rootView, id);
            if (textLogin == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_phone;
            TextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.view_status;
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root type fails this cast with a
            // ClassCastException instead of the missing-view exception.
            return new FragmentMain4MineBinding((LinearLayout) rootView, imageHeader, linearOrderAll, recyclerOrder,
                    recyclerOther, textLogin, textName, textPhone, viewStatus);
        }
        // Reached only through a break, when id still holds the id whose lookup returned null; its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
