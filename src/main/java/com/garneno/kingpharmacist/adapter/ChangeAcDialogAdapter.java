/*
 * Lists a goods item's promotion activities as single-choice checkboxes. The constructor selects
 * the activity whose id equals the goods' current activity id. Picking a row changes the
 * isSelected flags in the same array that getGoodsAcs returns, so callers read the choice from
 * that array. Activity id 0 stands for the row that uses no promotion.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsAc;

public class ChangeAcDialogAdapter extends SingleTypeAdapter<GoodsAc> {
    private GoodsAc[] goodsAcs;
    private Goods goods;
    public ChangeAcDialogAdapter(LayoutInflater inflater, GoodsAc[] goodsAcs,Goods goods) {
        super(inflater, R.layout.f_cart_change_ac);
        this.goods = goods;
        this.goodsAcs = goodsAcs;
        // Changes the items of the caller's array in place. If no id matches the goods' activity
        // id, no item starts selected.
        for (GoodsAc goodsAc : goodsAcs) {
            if (goods.getActivityId() == goodsAc.getActivityId()) {
                goodsAc.setIsSelected(true);
            } else {
                goodsAc.setIsSelected(false);
            }
        }
        setItems(goodsAcs);
    }

    public GoodsAc[] getGoodsAcs(){
        // Returns the array the adapter edits, not a copy, so it reflects the user's latest
        // choice.
        return goodsAcs;
    }
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.checkbox,
                R.id.ac_typeName,
                R.id.ac_title
        };
    }

    @Override
    protected void update(final int position, final GoodsAc item) {
        ((CheckBox)view(0)).setChecked(item.isSelected());
        // An id of 0 hides the type label and shows the fixed "不使用促销活动" text in the title field.
        if(item.getActivityId() != 0){
            ViewUtils.setGone(textView(1), false);
            // Each known activity type code maps to a fixed label, and any other code leaves the
            // label empty.
            switch (Integer.valueOf(item.getActivityType())) {
                case 3:
                    textView(1).setText("满赠");
                    break;
                case 0:
                    textView(1).setText("领券");
                    break;
                case 2:
                    textView(1).setText("返券");
                    break;
                case 1:
                    textView(1).setText("赠券");
                    break;
                case 4:
                    textView(1).setText("满减");
                    break;
                case 8:
                    textView(1).setText("首单立减");
                    break;
                case 9:
                    textView(1).setText("首单返券");
                    break;
                default:
                    textView(1).setText("");
                    break;
            }

            textView(2).setText(item.getActivityName());
        }else{
            ViewUtils.setGone(textView(1), true);
            textView(2).setText("不使用促销活动");
        }

        ((CheckBox)view(0)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking a box deselects every activity with a different id and selects those
                // with the same id. Unchecking is undone at once, so a selected box can only be
                // replaced, not cleared.
                if(((CheckBox) view).isChecked()) {
                    for (GoodsAc goodsAc : goodsAcs) {
                        if(goodsAc.getActivityId() != item.getActivityId()){
                            goodsAc.setIsSelected(false);
                        }else{
                            goodsAc.setIsSelected(true);
                        }
                    }
                    // Every row is redrawn so the other checkboxes show their cleared state.
                    notifyDataSetChanged();
                }else{
                    ((CheckBox) view).setChecked(true);
                }
            }
        });
    }
}
