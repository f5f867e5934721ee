/*
 * Inflates item_goods_info into itself to show one row with a name, a content text and a divider
 * line; setName and setContent fill the texts and hideLineView hides the divider.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;

public class GoodsInfoItemView extends LinearLayout{
    private TextView tv_name,tv_content;
    private View v_line;
    /**
     * Only a Context constructor exists, so the row is built in code; inflating it from XML would
     * need an AttributeSet constructor.
     */
    public GoodsInfoItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_goods_info,this);
        tv_name=findViewById(R.id.tv_name);
        tv_content=findViewById(R.id.tv_content);
        v_line=findViewById(R.id.v_line);
    }
    public void hideLineView(){
        v_line.setVisibility(GONE);
    }
    public void setName(String name){
        tv_name.setText(name);
    }
    public void setContent(String content){
        tv_content.setText(content);
    }
}
