/*
 * Binds the item_add_medication layout by collecting fifteen required child views into public
 * final fields. Both inflate overloads end in bind, so every instance goes through the same
 * lookups. bind checks the ids in a fixed order inside a labelled block. The first id that is not
 * found leaves the block and is reported in a NullPointerException, so a binding is only ever
 * built with all fifteen views present. The root must be a LinearLayout, because bind casts it to
 * one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garneno.kingpharmacist.R;

public final class ItemAddMedicationBinding implements ViewBinding {
    /**
     * Root of the bound tree: the rootView given to bind after the cast. It is reachable only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clDrug;

    @NonNull
    public final ConstraintLayout clUsage;

    @NonNull
    public final ImageView ivDrugArrow;

    @NonNull
    public final ImageView ivUsageArrow;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final TextView tvDrugContent;

    @NonNull
    public final TextView tvDrugTitle;

    @NonNull
    public final TextView tvRedTips;

    @NonNull
    public final TextView tvSpecContent;

    @NonNull
    public final TextView tvSpecTitle;

    @NonNull
    public final TextView tvTitlePos;

    @NonNull
    public final TextView tvUsageContent;

    @NonNull
    public final TextView tvUsageRedTips;

    @NonNull
    public final TextView tvUsageTitle;

    @NonNull
    public final View viewUsage;

    /**
     * Private, so the only way to get an instance is through bind, after each argument has been
     * checked to be non-null.
     */
    private ItemAddMedicationBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDrug,
            @NonNull ConstraintLayout clUsage, @NonNull ImageView ivDrugArrow, @NonNull ImageView ivUsageArrow,
            @NonNull LinearLayout llDelete, @NonNull TextView tvDrugContent, @NonNull TextView tvDrugTitle,
            @NonNull TextView tvRedTips, @NonNull TextView tvSpecContent, @NonNull TextView tvSpecTitle,
            @NonNull TextView tvTitlePos, @NonNull TextView tvUsageContent, @NonNull TextView tvUsageRedTips,
            @NonNull TextView tvUsageTitle, @NonNull View viewUsage) {
        this.rootView = rootView;
        this.clDrug = clDrug;
        this.clUsage = clUsage;
        this.ivDrugArrow = ivDrugArrow;
        this.ivUsageArrow = ivUsageArrow;
        this.llDelete = llDelete;
        this.tvDrugContent = tvDrugContent;
        this.tvDrugTitle = tvDrugTitle;
        this.tvRedTips = tvRedTips;
        this.tvSpecContent = tvSpecContent;
        this.tvSpecTitle = tvSpecTitle;
        this.tvTitlePos = tvTitlePos;
        this.tvUsageContent = tvUsageContent;
        this.tvUsageRedTips = tvUsageRedTips;
        this.tvUsageTitle = tvUsageTitle;
        this.viewUsage = viewUsage;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). With no parent, the root gets no layout params
     * from a container.
     */
    @NonNull
    public static ItemAddMedicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, because the attach path calls
     * addView on it.
     */
    @NonNull
    public static ItemAddMedicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than the parent, which is what bind needs. Passing the parent still lets its
        // layout params apply to the root.
        View root = inflater.inflate(R.layout.item_add_medication, parent, false);
        // Attaching is done by hand here, after inflation, so that root keeps pointing at the
        // inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that already holds this layout, not only one produced by inflate. Each view
     * is searched for among the descendants of rootView.
     */
    @NonNull
    public static ItemAddMedicationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Lookups stop at the first failure. For example, if cl_drug is found but cl_usage is not,
        // the message names cl_usage and no later id is checked. If several ids are missing, only
        // the earliest in this order is reported.
        missingId: {
            id = R.id.cl_drug;
            ConstraintLayout clDrug = ViewBindings.findChildViewById(rootView, id);
            if (clDrug == null) {
                break missingId;
            }

            id = R.id.cl_usage;
            ConstraintLayout clUsage = ViewBindings.findChildViewById(rootView, id);
            if (clUsage == null) {
                break missingId;
            }

            id = R.id.iv_drug_arrow;
            ImageView ivDrugArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDrugArrow == null) {
                break missingId;
            }

            id = R.id.iv_usage_arrow;
            ImageView ivUsageArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivUsageArrow == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.tv_drug_content;
            TextView tvDrugContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDrugContent == null) {
                break missingId;
            }

            id = R.id.tv_drug_title;
            TextView tvDrugTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDrugTitle == null) {
                break missingId;
            }

            id = R.id.tv_red_tips;
            TextView tvRedTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRedTips == null) {
                break missingId;
            }

            id = R.id.tv_spec_content;
            TextView tvSpecContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecContent == null) {
                break missingId;
            }

            id = R.id.tv_spec_title;
            TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_pos;
            TextView tvTitlePos = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePos == null) {
                break missingId;
            }

            id = R.id.tv_usage_content;
            TextView tvUsageContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageContent == null) {
                break missingId;
            }

            id = R.id.tv_usage_red_tips;
            TextView tvUsageRedTips = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageRedTips == null) {
                break missingId;
            }

            id = R.id.tv_usage_title;
            TextView tvUsageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageTitle == null) {
                break missingId;
            }

            // This child is held as a plain View, so any view type in the layout with this id
            // satisfies the lookup.
            id = R.id.view_usage;
            View viewUsage = ViewBindings.findChildViewById(rootView, id);
            if (viewUsage == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view. The cast to LinearLayout is
            // not covered by those checks, so a root of another type fails here with a
            // ClassCastException instead.
            return new ItemAddMedicationBinding((LinearLayout) rootView, clDrug, clUsage, ivDrugArrow, ivUsageArrow,
                    llDelete, tvDrugContent, tvDrugTitle, tvRedTips, tvSpecContent, tvSpecTitle, tvTitlePos,
                    tvUsageContent, tvUsageRedTips, tvUsageTitle, viewUsage);
        }
        // getResourceName turns the numeric id into its package:type/name form so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
