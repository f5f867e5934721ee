/*
 * Caches the views of one cart group row for a RecyclerView adapter. The constructor looks each
 * view up by id in the item layout once, so binding code reads the public fields instead of
 * calling findViewById again.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.shopping.R;

public class ClassHolder extends RecyclerView.ViewHolder {
    public View space_top_class;
    public View fl_class;
    public LinearLayout llClassContent;
    public View spaceClass;
    public LinearLayout llClassType;
    public TextView tvClear, tv_class_type;

    /**
     * The item layout must contain every id looked up here, or that field is null.
     */
    public ClassHolder(View itemView) {
        super(itemView);
        fl_class = itemView.findViewById(R.id.fl_class);
        llClassContent = (LinearLayout) itemView.findViewById(R.id.ll_class_content);
        spaceClass = itemView.findViewById(R.id.space_class);
        llClassType = (LinearLayout) itemView.findViewById(R.id.ll_class_type);
        tvClear = (TextView) itemView.findViewById(R.id.tv_clear);
        tv_class_type = (TextView) itemView.findViewById(R.id.tv_class_type);
        space_top_class = itemView.findViewById(R.id.space_top_class);
    }

}
