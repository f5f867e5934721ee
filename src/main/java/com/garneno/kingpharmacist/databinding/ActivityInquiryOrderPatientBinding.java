/*
 * Binds the seven child views and the LinearLayout root of the inquiry order patient layout to
 * typed fields. The inflate overloads build the tree and pass it to bind, while callers holding an
 * inflated view can call bind directly. bind checks every id in declaration order and builds the
 * binding only if all of them resolve. Otherwise it stops with a NullPointerException naming the
 * first id it could not find.
 */
package com.garneno.kingpharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.libbase.weiget.RequestView;
import com.garneno.kingpharmacist.R;

/**
 * 问诊订单详情，病情咨询内容
 */
public final class ActivityInquiryOrderPatientBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts its argument to LinearLayout, so the layout's root
     * element must have that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton buttonFinish;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RequestView request;

    @NonNull
    public final TextView textImage;

    @NonNull
    public final TextView textPerson;

    @NonNull
    public final TextView textQuestion;

    /**
     * The field's type, not its name, decides what bind expects under text_result.
     */
    @NonNull
    public final RecyclerView textResult;

    /**
     * Private, so instances exist only after bind has found all seven views.
     */
    private ActivityInquiryOrderPatientBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton buttonFinish, @NonNull RecyclerView recycler,
            @NonNull RequestView request, @NonNull TextView textImage, @NonNull TextView textPerson,
            @NonNull TextView textQuestion, @NonNull RecyclerView textResult) {
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.recycler = recycler;
        this.request = request;
        this.textImage = textImage;
        this.textPerson = textPerson;
        this.textQuestion = textQuestion;
        this.textResult = textResult;
    }

    /**
     * Returns the root given to bind, the same object that holds every field's view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInquiryOrderPatientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null for the addView call. A parent given
     * without attaching still supplies layout params during inflation.
     */
    @NonNull
    public static ActivityInquiryOrderPatientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns this layout's own root, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.activity_inquiry_order_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so when a lookup returns null the failing id is still at hand
     * after the break.
     */
    @NonNull
    public static ActivityInquiryOrderPatientBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first missing view ends the search. For example, with both text_image and
        // text_question absent, only text_image is reported, because it comes first.
        missingId: {
            id = R.id.button_finish;
            ImageButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinish == null) {
                break missingId;
            }

            // recycler is looked up with the id from the com.jk.personal R class, not the app's R.
            id = com.jk.personal.R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.request;
            RequestView request = ViewBindings.findChildViewById(rootView, id);
            if (request == null) {
                break missingId;
            }

            id = R.id.text_image;
            TextView textImage = ViewBindings.findChildViewById(rootView, id);
            if (textImage == null) {
                break missingId;
            }

            id = R.id.text_person;
            TextView textPerson = ViewBindings.findChildViewById(rootView, id);
            if (textPerson == null) {
                break missingId;
            }

            id = R.id.text_question;
            TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textQuestion == null) {
                break missingId;
            }

            id = R.id.text_result;
            RecyclerView textResult = ViewBindings.findChildViewById(rootView, id);
            if (textResult == null) {
                break missingId;
            }

            // The cast succeeds only when the layout's root element is a LinearLayout; otherwise
            // it throws ClassCastException even though every child was found.
            return new ActivityInquiryOrderPatientBinding((LinearLayout) rootView, buttonFinish,
                    recycler, request, textImage, textPerson, textQuestion, textResult);
        }
        // getResourceName maps the failing int to its full name; for example, a missing request
        // view gives a name ending in id/request.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
