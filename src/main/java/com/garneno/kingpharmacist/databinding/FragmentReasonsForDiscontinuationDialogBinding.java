/*
 * Holds typed references to ten views of the fragment_reasons_for_discontinuation_dialog layout,
 * whose root is a LinearLayout. The views are a LinearLayout, a plain View, two RecyclerViews, an
 * ImageView, an EditText and four TextViews. The inflate methods inflate that layout and route the
 * root into bind, which callers may also use directly on an existing root. bind looks the views up
 * one by one and aborts on the first null, throwing with that id's resource name. On success it
 * returns an immutable binding with every field non-null.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class FragmentReasonsForDiscontinuationDialogBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names match the ids they are bound from in bind, with the
     * fragment_reasons_for_discontinuation_dialog prefix kept.
     */
    @NonNull
    public final LinearLayout fragmentReasonsForDiscontinuationDialogCommonReasonsLayout;

    /**
     * Declared as View, so any widget type under this id passes the lookup.
     */
    @NonNull
    public final View fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine;

    /**
     * One of two RecyclerViews in the binding; the other, searchResultRl, is resolved from a
     * separate id.
     */
    @NonNull
    public final RecyclerView fragmentReasonsForDiscontinuationDialogCommonReasonsRl;

    @NonNull
    public final TextView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv;

    @NonNull
    public final ImageView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg;

    /**
     * Typed as EditText, so a layout that puts a different view class under this id makes bind
     * throw a ClassCastException at the assignment.
     */
    @NonNull
    public final EditText fragmentReasonsForDiscontinuationDialogEdi;

    @NonNull
    public final RecyclerView searchResultRl;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private FragmentReasonsForDiscontinuationDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fragmentReasonsForDiscontinuationDialogCommonReasonsLayout,
            @NonNull View fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine,
            @NonNull RecyclerView fragmentReasonsForDiscontinuationDialogCommonReasonsRl,
            @NonNull TextView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv,
            @NonNull ImageView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg,
            @NonNull EditText fragmentReasonsForDiscontinuationDialogEdi, @NonNull RecyclerView searchResultRl,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fragmentReasonsForDiscontinuationDialogCommonReasonsLayout =
                fragmentReasonsForDiscontinuationDialogCommonReasonsLayout;
        this.fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine =
                fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine;
        this.fragmentReasonsForDiscontinuationDialogCommonReasonsRl =
                fragmentReasonsForDiscontinuationDialogCommonReasonsRl;
        this.fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv =
                fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv;
        this.fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg =
                fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg;
        this.fragmentReasonsForDiscontinuationDialogEdi = fragmentReasonsForDiscontinuationDialogEdi;
        this.searchResultRl = searchResultRl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReasonsForDiscontinuationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReasonsForDiscontinuationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false yields parent-appropriate layout params
        // without adding the view. parent must not be null when attachToParent is true, since it
        // is then used to add the root.
        View root = inflater.inflate(R.layout.fragment_reasons_for_discontinuation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so it resolves views from the same tree either way.
        return bind(root);
    }

    @NonNull
    public static FragmentReasonsForDiscontinuationDialogBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Ids are checked in this fixed order, and the first one whose lookup comes back null
            // is the one reported.
            id = R.id.fragment_reasons_for_discontinuation_dialog_common_reasons_layout;
            LinearLayout fragmentReasonsForDiscontinuationDialogCommonReasonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogCommonReasonsLayout == null) {
                break missingId;
            }

            id = R.id.fragment_reasons_for_discontinuation_dialog_common_reasons_layout_line;
            View fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine == null) {
                break missingId;
            }

            id = R.id.fragment_reasons_for_discontinuation_dialog_common_reasons_rl;
            RecyclerView fragmentReasonsForDiscontinuationDialogCommonReasonsRl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogCommonReasonsRl == null) {
                break missingId;
            }

            id = R.id.fragment_reasons_for_discontinuation_dialog_common_reasons_search_cancel_tv;
            TextView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv == null) {
                break missingId;
            }

            id = R.id.fragment_reasons_for_discontinuation_dialog_common_reasons_search_clear_img;
            ImageView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg == null) {
                break missingId;
            }

            id = R.id.fragment_reasons_for_discontinuation_dialog_edi;
            EditText fragmentReasonsForDiscontinuationDialogEdi = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReasonsForDiscontinuationDialogEdi == null) {
                break missingId;
            }

            id = R.id.search_result_rl;
            RecyclerView searchResultRl = ViewBindings.findChildViewById(rootView, id);
            if (searchResultRl == null) {
                break missingId;
            }

            // tv_cancel, tv_confirm and tv_title are taken from com.jk.personal.R, not this
            // module's R. The lookup uses whatever int those fields hold, so the layout's views
            // must carry those values.
            id = com.jk.personal.R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached once all ten views are found; a root that is not a LinearLayout still fails
            // this cast with a ClassCastException.
            return new FragmentReasonsForDiscontinuationDialogBinding((LinearLayout) rootView,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsLayout,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsRl,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg,
                    fragmentReasonsForDiscontinuationDialogEdi, searchResultRl, tvCancel, tvConfirm, tvTitle);
        }
        // Only reachable through a break, so id holds the failed lookup. For example, if
        // tv_confirm alone is missing, its resource name is what the message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
