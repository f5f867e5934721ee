// Stand-in for FlycoDialog's ActionSheetDialog (com.flyco.dialog.widget): a bottom sheet listing the items,
// with a cancel row; a tap on an item goes to the OnOperItemClickL, cancel dismisses.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] items;
    private int itemTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private boolean titleShow = true;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL listener;

    /** animateView: the view the library animated along with the sheet; nothing is animated here. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    public ActionSheetDialog itemTextColor(int color) { itemTextColor = color; return this; }

    public ActionSheetDialog cancelText(int color) { cancelTextColor = color; return this; }

    public ActionSheetDialog isTitleShow(boolean show) { titleShow = show; return this; }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) { layoutAnimation = animation; return this; }

    public void setOnOperItemClickL(OnOperItemClickL listener) { this.listener = listener; }

    @Override
    public View onCreateView() {
        int pad = dp2px(12);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (titleShow) {
            TextView title = new TextView(mContext);
            title.setText("提示");
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            title.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
            root.addView(title);
        }
        ListView list = new ListView(mContext);
        list.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        // Without a caller's animation the list has none here, where the library falls back to its
        // own slide-in layout animation.
        list.setLayoutAnimation(layoutAnimation);
        list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER);
                v.setTextColor(itemTextColor);
                return v;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onOperItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(cancelTextColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        root.addView(cancel, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dismiss(); }
        });
        return root;
    }

    @Override
    public void setUiBeforShow() {
        Window window = getWindow();
        if (window != null) window.setGravity(Gravity.BOTTOM);
    }
}
