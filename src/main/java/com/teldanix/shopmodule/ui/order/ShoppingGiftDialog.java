/*
 * Shows a cart promotion's gifts in an AlertDialog built from the serialized "promotionGiftModel"
 * argument. The title is the promotion's description, or "赠品" when it has none. If there is no
 * model or no gifts, a single "暂无赠品" row is shown. Closing the dialog is reported to the
 * registered listener after the normal dismiss work.
 */
package com.teldanix.shopmodule.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.PromotionGiftModel;

/**
 * The gifts of a cart promotion (argument "promotionGiftModel"); the listener hears when it closes.
 */
public class ShoppingGiftDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or a missing key give a null model, which the placeholder row and
        // default title cover.
        PromotionGiftModel model = getArguments() == null ? null
                : (PromotionGiftModel) getArguments().getSerializable("promotionGiftModel");
        CharSequence[] items;
        if (model == null || model.giftProducts == null || model.giftProducts.isEmpty()) {
            items = new CharSequence[]{"暂无赠品"};
        } else {
            items = new CharSequence[model.giftProducts.size()];
            for (int i = 0; i < items.length; i++) {
                CartDataModel.GiftProducts g = model.giftProducts.get(i);
                // Example: a gift named "A" with num 2 shows "A x2".
                items[i] = g.name + " x" + g.num;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(model == null || model.description == null ? "赠品" : model.description)
                .setItems(items, null)
                .setPositiveButton("确定", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after super.onDismiss, so the fragment's own dismiss handling has
        // already happened.
        if (onDismissListener != null) onDismissListener.onDismiss();
    }
}
