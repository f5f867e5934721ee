/*
 * Supplies the 187 cells of a weight scale. Positions 3 through 183 are labelled with position
 * plus 22, the three cells at each end stay blank, and the cell at nowCount is drawn highlighted.
 * A caller moves the highlight through the ChangeText object and reads the current index from
 * getNowCount. Clicks on a label are forwarded with the bound position to an optional listener.
 */
package com.ixretec.ui.stepweight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

public class StepWightAdapter extends RecyclerView.Adapter {
	 public class RCLViewHolder extends RecyclerView.ViewHolder{
	        public TextView mTextView;
	        public RCLViewHolder(View v) {
	            super(v);
	            mTextView = (TextView) v.findViewById(R.id.text_item);
	        }
	    }
	 public interface OnItemClickLitener
	{
	    void onItemClick(View view, int position);
	}
	 /**
	  * Index of the highlighted cell. It starts at 3, the first labelled position (weight 25), and
	  * change() moves it by one in either direction with no bounds check.
	  */
	 private int nowCount=3;
	 private Context context;
	    public StepWightAdapter(Context pContext) {
	         context=pContext;
	    }
	    private OnItemClickLitener itemClickLitener;
	    
	    public ChangeText cImp=new ChangeText() {
			
			@Override
			public void change(boolean pIsIncrease) {
			 if(pIsIncrease){
				nowCount++; 
			 }else{
			 nowCount--;	 
			 }
				
			}
		};
	    
	    
		public ChangeText getcImp() {
			return cImp;
		}
		public int getNowCount() {
			return nowCount;
		}
		/**
		 * 暴露给activity的滑动接口
		 */
	    interface ChangeText{
	      public void change(boolean pIsIncrease); 
	    } 
	    public void setOnItemClickLitener(OnItemClickLitener itemClickLitener)
	    {
	        this.itemClickLitener = itemClickLitener;
	    }
	    @Override
	    public int getItemCount() {
	        return 187;
	    }

	    @Override
	    public RCLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        return new RCLViewHolder(LayoutInflater.from(context).inflate(R.layout.item_step_weight, parent, false));
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder pHolder, final int pPosition) {
	    	// The holder is marked non-recyclable, so a view given size 18 by the highlight branch
	    	// is not reused for another position; the normal branch sets only the color.
	    	pHolder.setIsRecyclable(false);
	    	((RCLViewHolder)pHolder).mTextView.setTag(pPosition);
	       // Example: position 3 shows 25 and 183 shows 205, while positions 0–2 and 184–186 get a
	       // single space.
	       if(pPosition>=3&&pPosition<=183){
	       ((RCLViewHolder)pHolder).mTextView.setText((pPosition)+22+"");
	       }else{
		   ((RCLViewHolder)pHolder).mTextView.setText(" ");	 
	       }
	       if(nowCount==pPosition){
		 ((RCLViewHolder)pHolder).mTextView.setTextColor(context.getResources().getColor(R.color.stepBtnGetGold));
		 ((RCLViewHolder)pHolder).mTextView.setTextSize(18);
	       }else{
	       ((RCLViewHolder)pHolder).mTextView.setTextColor(context.getResources().getColor(R.color.stepNormalText));
	       } 
	        ((RCLViewHolder)pHolder).mTextView.setOnClickListener(new View.OnClickListener() {

	            @Override 
	            public void onClick(View v) { 
	                //如果设置了回调，则设置点击事件
	               if (itemClickLitener != null)
	               {
	                   itemClickLitener.onItemClick(v, pPosition);
	               }
	            }
	        });
	    }


}
