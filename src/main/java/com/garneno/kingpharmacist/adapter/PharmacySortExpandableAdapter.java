/*
 * Two-level category list for AnimatedExpandableListView. The groups are PharmacySortVO entries,
 * and each group's children are its PharmacyCategory list. Both view methods reuse convertView
 * with a holder kept in the view tag. Children are styled by isSelected. Groups are styled by
 * isChecked and, when checked and having children, by whether the hosting
 * PharmacyGoodsListActivity's list currently shows them expanded, so the context passed in must be
 * that activity.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.AnimatedExpandableListView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.PharmacyCategory;
import com.garneno.kingpharmacist.data.PharmacySortVO;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;

import java.util.List;

public class PharmacySortExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Selection flags on these objects drive the row styling and are read again on each bind.
     */
    private List<PharmacySortVO> list;

    public class ChildHolder{
        private TextView textView;
    }

    public class GroupHolder{
        private TextView textView;
    }

    public PharmacySortExpandableAdapter(Context context,LayoutInflater inflater,List<PharmacySortVO> list){
        this.context = context;
        this.inflater = inflater;
        this.list = list;
    }

    @Override
    public PharmacyCategory getChild(int groupPosition, int childPosition) {
        // Requires a non-null category list for the group; getRealChildrenCount reports 0 children
        // for a null list.
        return list.get(groupPosition).getCategoryList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position alone serves as the id, so ids repeat across groups; hasStableIds
        // returns false accordingly.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PharmacyCategory pc = list.get(groupPosition).getCategoryList().get(childPosition);
        ChildHolder holder = null;
        if(convertView==null){
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_pharmacy_goods_expand_child, parent, false);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }

        // The TextView is looked up on every bind, for new and reused rows alike.
        holder.textView = (TextView) convertView.findViewById(R.id.tv_category_name);
        holder.textView.setText(pc.getCategoryName());

        //重置选中效果
        if(pc.isSelected()){
            // Both branches set the text colour and the background, so a recycled row never keeps
            // the previous child's selection style.
            holder.textView.setTextColor(context.getResources().getColor(R.color.bbutton_text));
            convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_selected);
        }else{
            holder.textView.setTextColor(context.getResources().getColor(R.color.order_text));
            convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_unselect);
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null category list counts as zero children.
        return list.get(groupPosition).getCategoryList() == null ? 0 : list.get(groupPosition).getCategoryList().size();
    }

    @Override
    public PharmacySortVO getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final PharmacySortVO psvo = list.get(groupPosition);
        GroupHolder holder = null;
        if(convertView==null){
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_pharmacy_goods_expand_group, parent, false);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }
        holder.textView = (TextView) convertView.findViewById(R.id.tv_category_name);
        holder.textView.setText(psvo.getCategoryName());

        //重置选中效果
        if(psvo.isChecked()){
            holder.textView.setTextColor(context.getResources().getColor(R.color.bbutton_text));
            //根据group的不同状态设置不同的背景
            if(getGroup(groupPosition).getCategoryList()!= null && getGroup(groupPosition).getCategoryList().size()>0){
                // Casts context to PharmacyGoodsListActivity to read the expanded state; an
                // expanded checked group gets the group_selected background, and a collapsed one
                // gets the same selected drawable as a selected child.
                if(((PharmacyGoodsListActivity)context).getAnimatedExpandableListView().isGroupExpanded(groupPosition)){
                    convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_group_selected);
                }else{
                    convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_selected);
                }
            }else{
                // A checked group with no children uses the plain selected drawable whatever its
                // expanded state.
                convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_selected);
            }
        }else{
            holder.textView.setTextColor(context.getResources().getColor(R.color.order_text));
            // Unchecked groups use the group_unselect drawable whether they are expanded or not.
            convertView.setBackgroundResource(R.drawable.pharmacy_goods_expand_group_unselect);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
