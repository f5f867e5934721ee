/*
 * The constructor builds a bottom-anchored, full-width sheet holding an empty row of entries and a
 * cancel label. setData fills that row from a list and can be called again to replace it. Each
 * entry's click dismisses the sheet, then reports its entity to the listener set at tap time.
 * Cancel only dismisses the sheet.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.models.SimpleTextImageEntity;

import java.util.List;

/** A share sheet at the bottom: one entry per item (picture over text) and "取消"; a tap on an entry reaches the listener. */
public class ShareDetailDialog extends Dialog {

    public interface OnSocialDetailClickListener {
        void onClickItem(SimpleTextImageEntity simpleTextImageEntity);
    }

    /**
     * This row is horizontal by LinearLayout's default, so entries sit side by side.
     */
    private final LinearLayout items;
    private OnSocialDetailClickListener listener;

    public ShareDetailDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels for every padding in the sheet; at density 2 this gives 32 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(activity);
        items.setPadding(pad, pad, pad, pad);
        root.addView(items);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setData(List<SimpleTextImageEntity> list) {
        // Clearing first makes setData a replacement, so calling it twice does not duplicate
        // entries.
        items.removeAllViews();
        // list must not be null. An empty list leaves only the cancel label.
        for (SimpleTextImageEntity entity : list) {
            TextView item = new TextView(getContext());
            item.setText(entity.text);
            item.setGravity(Gravity.CENTER);
            // imageRes is a drawable resource id drawn above the text. A 0 in the other positions
            // means no drawable on that side.
            item.setCompoundDrawablesWithIntrinsicBounds(0, entity.imageRes, 0, 0);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onClickItem(entity);
            });
            // A width of 0 with weight 1 splits the row evenly; four entries each get a quarter.
            items.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSocialDetailClickListener(OnSocialDetailClickListener listener) {
        this.listener = listener;
    }
}
