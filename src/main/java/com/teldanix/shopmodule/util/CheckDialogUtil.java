/*
 * Builds a confirm dialog with AlertDialog. The left text goes on the negative button and the
 * right text on the positive one, each calling the matching DialogInfoClick method, and
 * AlertDialog closes the dialog after either tap.
 */
package com.teldanix.shopmodule.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.teldanix.shopmodule.base.BaseShopActivity;

/**
 * Two-button confirm dialogs.
 */
public class CheckDialogUtil {

    /**
     * A dialog with an optional title, the message and two buttons; the right one is drawn in
     * rightColorRes. bgRes is the buttons' background.
     */
    public static void showInfoDialog(Activity activity, String title, String message, String leftText, String rightText,
                                      BaseShopActivity.DialogInfoClick click, int rightColorRes, int bgRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(leftText, (d, w) -> {
                    // A null click still gives a dialog whose buttons only close it.
                    if (click != null) click.leftClick();
                })
                .setPositiveButton(rightText, (d, w) -> {
                    if (click != null) click.rightClick();
                });
        // An empty or null title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // The buttons exist only after show(), so styling has to follow this call; before it,
        // getButton would return null.
        AlertDialog dialog = builder.show();
        Button right = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (right != null) right.setTextColor(ContextCompat.getColor(activity, rightColorRes));
        if (right != null) right.setBackgroundResource(bgRes);
        Button left = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (left != null) left.setBackgroundResource(bgRes);
    }
}
