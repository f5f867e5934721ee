/*
 * Wraps the fragment_medical_service layout, whose root is itself a RecyclerView, so binding needs
 * no child lookups and never reports a missing view.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garneno.kingpharmacist.R;

public final class FragmentMedicalServiceBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * rvContent and the root are the same object, because bind passes the single root view for
     * both parameters.
     */
    private FragmentMedicalServiceBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMedicalServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMedicalServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_medical_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMedicalServiceBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming the parameter before the cast is
        // reached; a non-null root that is not a RecyclerView fails the cast below with a
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView rvContent = (RecyclerView) rootView;

        return new FragmentMedicalServiceBinding((RecyclerView) rootView, rvContent);
    }
}
