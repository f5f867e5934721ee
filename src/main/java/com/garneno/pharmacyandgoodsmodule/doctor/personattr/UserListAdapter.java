/*
 * Binds family-member beans to rows that show name, sex and age, each with a single-choice
 * checkbox. The list is held by reference and replaced through setData or clearData, and the
 * activity calls notifyDataSetChanged itself after replacing it. The checked row on screen comes
 * from the single index change, which a checkbox tap or setChange updates. getUnSwip scans the
 * same list for rows that must not swipe.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.UserListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder>{
    private  ArrayList<UserListBean.Databean> data;
    private Context mContext;
    private HashMap<Integer, Boolean> check;
    /**
     * Index of the one row drawn as checked; it starts at 0, so the first row is checked by
     * default.
     */
    private int change=0;

    public UserListBean.Databean getData(int pos) {
        return data.get(pos);
    }

    UserListAdapter(Context pContext, ArrayList<UserListBean.Databean> data) {
        mContext = pContext;
        this.data=data;
        check=new HashMap<>();
        check.put(0,true);
        try {
            for (int i = 1; i < data.size(); i++) {
                check.put(i, false);
            }
        }catch (Exception e){}
    }


    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position){
        // Formats as name (sex,age): sex "1" shows the female label and any other value the male
        // one, so name A, sex "1", age 30 gives "A (女,30)".
        holder.tvAttr.setText(String.format("%s (%s,%s)", data.get(position).getName(),
                (data.get(position).getSex().equals("1")? "女":"男"), data.get(position).getAge() ));
        // Every bind sets the checkbox explicitly, so a recycled holder never keeps an old tick.
        if(change==position)
        {holder.choose.setChecked(true);}
        else
        { holder.choose.setChecked(false);}
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null? 0 : data.size();
    }

    public void setData(ArrayList<UserListBean.Databean> data){
        this.data=data;
    }

    void clearData(){
        this.data= new ArrayList<>();
    }
    /**
     * Returns the positions whose relationship is exactly "1", and a null relationship counts as
     * swipeable. For example, relationships ["0","1",null,"1"] give [1,3].
     */
    public Integer[] getUnSwip(){
        List<Integer> unSwipeList=new LinkedList<>();
        if (data!=null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getRelationship()!=null && data.get(i).getRelationship().equals("1")) {
                    unSwipeList.add(i);
                }
            }
        }
        return unSwipeList.toArray(new Integer[unSwipeList.size()]);
    }
    /**
     * Only records the index; rows pick it up on their next bind.
     */
    public void setChange(int change) {
        this.change = change;
    }

    class UserHolder extends RecyclerView.ViewHolder {
        CheckBox choose;
        LinearLayout pLayout;
        TextView tvAttr;

        UserHolder(View itemView) {
            super(itemView);
             choose = (CheckBox) itemView.findViewById(R.id.cb_user_list);
             pLayout = (LinearLayout) itemView.findViewById(R.id.ll_user_list);
             tvAttr = (TextView) itemView.findViewById(R.id.tv_user_list);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the single check to this row and rebinds every row, which clears the
                    // tick on the row checked before.
                    change =getAdapterPosition();
                    notifyDataSetChanged();
                }
            };
            choose.setOnClickListener(clickListener);
        }


    }
}
