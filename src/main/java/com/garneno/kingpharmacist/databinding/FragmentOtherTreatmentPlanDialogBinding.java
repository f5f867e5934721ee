/*
 * Gives typed access to ten views of the fragment_other_treatment_plan_dialog layout under a
 * LinearLayout root. They are two RecyclerViews, an EditText, an ImageView, a LinearLayout, a
 * plain View and four TextViews. Either inflate method inflates that layout and passes the root to
 * bind. bind may also be applied to a root that was inflated elsewhere. bind resolves the ten
 * views by id in a fixed sequence and stops at the first absent one, throwing with its resource
 * name. Otherwise it returns a binding whose public fields are final and non-null.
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

public final class FragmentOtherTreatmentPlanDialogBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field name mirrors the id it is bound from in bind; this one comes from
     * fragment_reasons_for_discontinuation_dialog_common_reasons_layout, although this class
     * inflates fragment_other_treatment_plan_dialog.
     */
    @NonNull
    public final LinearLayout fragmentReasonsForDiscontinuationDialogCommonReasonsLayout;

    /**
     * Typed only as View, so whatever widget the layout declares under this id satisfies the
     * lookup.
     */
    @NonNull
    public final View fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine;

    @NonNull
    public final RecyclerView fragmentReasonsForDiscontinuationDialogCommonReasonsRl;

    @NonNull
    public final TextView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv;

    @NonNull
    public final ImageView fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg;

    /**
     * The only editable view here; if the layout declares this id on a view that is not an
     * EditText, bind fails with a ClassCastException at the assignment.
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

    private FragmentOtherTreatmentPlanDialogBinding(@NonNull LinearLayout rootView,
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
    public static FragmentOtherTreatmentPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the returned root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherTreatmentPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater derives layout params from the parent
        // without adding the view. parent is dereferenced when attachToParent is true, so it must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_other_treatment_plan_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so the same views are resolved whether or not the
        // root was added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentOtherTreatmentPlanDialogBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The sequence matters only for errors: the first lookup in this order that returns
            // null is the one named in the exception.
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

            // The last three ids come from com.jk.personal.R rather than this module's R. Each
            // lookup uses the int in that field, so the layout must declare views with those same
            // id values.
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

            // All ten lookups succeeded; the root must also be a LinearLayout, or this cast throws
            // a ClassCastException.
            return new FragmentOtherTreatmentPlanDialogBinding((LinearLayout) rootView,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsLayout,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsLayoutLine,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsRl,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsSearchCancelTv,
                    fragmentReasonsForDiscontinuationDialogCommonReasonsSearchClearImg,
                    fragmentReasonsForDiscontinuationDialogEdi, searchResultRl, tvCancel, tvConfirm, tvTitle);
        }
        // Only reachable via a break, with id left at the lookup that failed. For example, it
        // names search_result_rl if that view is absent while the six ids before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
