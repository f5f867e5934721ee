/*
 * Two-choice dialog: one view calls changeToSelf on the supplied listener, if there is one, and
 * then dismisses; the other view only dismisses the dialog.
 */
package com.garneno.kingpharmacist.ui.order;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garneno.kingpharmacist.R;

/**
 * The listener arrives only through the one-argument constructor, so the fragment must be created in
 * code with a non-null interface. A fragment re-created by the system has no listener.
 */
@SuppressLint("ValidFragment")
public class TooNearDialogFragment extends DialogFragment {

    private View selectMyself;
    private View selectDelivery;
    private ChangeDeliveryModeInterface anInterface;

    /**
     * No-argument constructor used when the system re-creates the fragment; it leaves anInterface
     * null, which the click handler checks for.
     */
    public TooNearDialogFragment() {
    }

    public TooNearDialogFragment(ChangeDeliveryModeInterface changeDeliveryModeInterface) {
        anInterface = changeDeliveryModeInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why
        // this call comes before anything else.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = inflater.inflate(R.layout.dialog_distance_too_near_layout, container);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups run after inflation, so they find the views of the inflated layout.
        selectDelivery = view.findViewById(R.id.select_delivery);
        selectMyself = view.findViewById(R.id.select_myself);
        selectMyself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anInterface != null) {
                    anInterface.changeToSelf();
                }
                TooNearDialogFragment.this.dismiss();
            }
        });
        selectDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TooNearDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Callback implemented by the host; it has only changeToSelf, because the other choice needs
     * no callback.
     */
    public interface ChangeDeliveryModeInterface {

        public void changeToSelf();
    }
}
