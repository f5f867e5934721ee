/*
 * Holds the four views of a cart group row, looked up once from the inflated item view so an
 * adapter can bind them without repeated findViewById calls.
 */
package com.garneno.cartmodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassHolder extends RecyclerView.ViewHolder {
    public LinearLayout llClassContent;
    public View spaceClass;
    public LinearLayout llClassType;
    public TextView tvClear;

    public ClassHolder(View itemView) {
        super(itemView);
        llClassContent = (LinearLayout) itemView.findViewById(R.id.ll_class_content);
        spaceClass = itemView.findViewById(R.id.space_class);
        llClassType = (LinearLayout) itemView.findViewById(R.id.ll_class_type);
        tvClear = (TextView) itemView.findViewById(R.id.tv_clear);
    }
}
