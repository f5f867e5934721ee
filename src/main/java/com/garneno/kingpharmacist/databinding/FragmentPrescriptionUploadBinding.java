/*
 * Binds the fragment_prescription_upload layout, a LinearLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a TextView. Either inflate method inflates the layout and passes its root
 * to bind. bind resolves the three views in order and either builds the binding or throws with the
 * name of the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPrescriptionUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the third-party SmartRefreshLayout, so the layout must use that class for this id
     * or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvUploadFilter;

    private FragmentPrescriptionUploadBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvUploadFilter) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvUploadFilter = tvUploadFilter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrescriptionUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrescriptionUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root receive parent-derived layout
        // params before the optional add. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_prescription_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrescriptionUploadBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The first two ids come from com.jk.personal.R and the third from this module's R. If
            // both recyclerView and tv_upload_filter are absent, only recyclerView is reported
            // because it is looked up first.
            id = com.jk.personal.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.jk.personal.R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_upload_filter;
            TextView tvUploadFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadFilter == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException even
            // when all three children were found.
            return new FragmentPrescriptionUploadBinding((LinearLayout) rootView, recyclerView, smartRefreshLayout,
                    tvUploadFilter);
        }
        // Reached only by a break, with id holding the failed lookup; its resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
