/*
 * RecyclerView adapter with a fixed 187 rows of weight labels. Positions 3 to 183 show position +
 * 22, that is 25 to 205, and the three rows at each end are blank padding. nowCount is the
 * highlighted row and is moved one step at a time through the ChangeText callback. Item clicks
 * pass the row position to an optional listener.
 */
package com.garneno.steptowinmodule.ui.stepweight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.steptowinmodule.R;

public class StepWightAdapter extends RecyclerView.Adapter {
    private Context context;
    public StepWightAdapter(Context context){
        this.context = context;
    }
    /**
     * Moves the highlighted row index by one; nothing here keeps it within 0 to 186.
     */
    interface ChangeText{
        void change(boolean increase);
    }

    private OnItemClickLitener itemClickLitener;

    public interface OnItemClickLitener{
        void onItemClick(View view,int position);
    }


    public ChangeText getcImp() {
        return cImp;
    }

    public int getNowCount() {
        return nowCount;
    }

    /**
     * Starts at 3, the first labelled row, which shows 25.
     */
    private  int nowCount = 3;
    public ChangeText cImp = new ChangeText() {
        @Override
        public void change(boolean increase) {
            if(increase){
                nowCount ++;
            }else{
                nowCount --;
            }
        }
    };

    public void setOnItemClickLitener(OnItemClickLitener itemClickLitener)
    {
        this.itemClickLitener = itemClickLitener;
    }


    @Override
    public int getItemCount() {
        // 187 rows: 3 blank, 181 labelled (positions 3 to 183) and 3 blank (184 to 186).
        return 187;
    }

    @Override
    public RCLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.item_step_weight,parent,false);
        return new RCLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are not reused, so the larger text size set on the highlighted row, which the
        // else branch never resets, cannot carry over to another row.
        holder.setIsRecyclable(false);
        ((RCLViewHolder)holder).mTextView.setTag(position);
        // Position 3 shows 25 and position 183 shows 205.
        if(position >= 3 && position <= 183) {
            ((RCLViewHolder) holder).mTextView.setText("" + (position + 22));
        }else{
            ((RCLViewHolder) holder).mTextView.setText(" ");
        }

        if(nowCount == position){
            ((RCLViewHolder) holder).mTextView.setTextColor(context.getResources().getColor(R.color.stepBtnGetGold));
            ((RCLViewHolder) holder).mTextView.setTextSize(18);
        }else{
            ((RCLViewHolder) holder).mTextView.setTextColor(context.getResources().getColor(R.color.stepNormalText));
        }

        ((RCLViewHolder)holder).mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (itemClickLitener != null) {
                    itemClickLitener.onItemClick(v, position);
                }
            }
        });

    }


    public class RCLViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextView;
        public RCLViewHolder(View v) {
            super(v);
            mTextView= (TextView) v.findViewById(R.id.text_item);
        }

    }
}
