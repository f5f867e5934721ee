/*
 * Renders message rows from a MessageModelImpl that wraps the MessageTypeBean it is given. Rows of
 * type -99 use the Qiyu layout with view type 2, and all others use the regular layout with type
 * 1. mData is the same list object the model returns from getList, so changes here also change
 * what the model reports. Because getList re-sorts that list on every call, counts and bound rows
 * follow the sorted order.
 */
package com.garneno.messagemodule;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.utilsmodule.GlideHelper;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private MessageModelImpl mImp;
    private List<MessageTypeBean.DataBean> mData;

    /**
     * Appends to the shared list without notifying the view, so the new rows appear only after a
     * later notify or rebind, at positions set by the next getList sort.
     */
    public void setData(List<MessageTypeBean.DataBean> pData){

        mData.addAll(pData);
    }

    public MessageAdapter(Context pContext, MessageTypeBean pImp) {
        mContext = pContext;
        mImp = new MessageModelImpl();
        mImp.setModel(pImp);
        // Keeps a reference to the model's own list, sorted once by this call, rather than a copy.
        mData=mImp.getList();
    }

    /**
     * Removes the row from the shared list and animates only that row. position must lie in
     * 0..size-1, or List.remove throws.
     */
    public void delItem(int position){
         mData.remove(position);
        notifyItemRemoved(position);
    }
    public void delAllItem(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the first type -99 row and writes the Qiyu SDK unread count into it, also as
     * description text; a count of 3 gives "您有3条未读消息" (you have 3 unread messages). It then
     * redraws, and rows after the first match are not checked.
     */
    public void refreshQiyu(){
        if(mData!=null) {
            for (MessageTypeBean.DataBean mDatum : mData) {
                if ((mDatum.getType() == -99)) {
                    int mUnReadQi= Unicorn.getUnreadCount();
                    mDatum.setNoread(mUnReadQi);
                    String des = String.format("您有%d条未读消息",mUnReadQi);
                    mDatum.setDes(des);

                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * Returns the indexes of all type -99 rows. It returns null, not an empty list, when there are
     * none or mData is null.
     */
    public List<Integer> getUnSwapPosition(){
        List<Integer> list=null;
        if(mData!=null){

            for (int i = 0; i <mData.size() ; i++) {
                MessageTypeBean.DataBean mDatum=mData.get(i);
                if((mDatum.getType() == -99)){
                    if(list==null){
                        list=new ArrayList<>();
                    }
                    list.add(i);
                }
            }

        }
        return list;
    }
    public MessageTypeBean.DataBean getItem(int position){

        return mData.get(position);
    }
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 1 gets the Qiyu layout.
        return  viewType==1? new mViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent,
                        false)):
                new mQiyuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qiyu_message_list, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Qiyu rows bind only the unread dot, time and content; their title and icon views are
        // never set by this method.
        if(getItemViewType(position)==1){
            mViewHolder mHolder = (mViewHolder) holder;
            GlideHelper.setImage(mHolder.iv_message_ico,mImp.getImgUrl(position));
            mHolder.v_dot_unread.setVisibility(mImp.getIsReadDotVisibility(position));
            mHolder.tv_message_title.setText(mImp.getTitle(position));
            mHolder.tv_message_time.setText(mImp.getTime(position));
            mHolder.tv_message_content.setText(mImp.getContent(position));


        }else{
            mQiyuViewHolder mHolder = (mQiyuViewHolder) holder;
            mHolder.v_qiyu_dot_unread.setVisibility(mImp.getIsReadDotVisibility(position));
            mHolder.tv_qiyu_message_time.setText(mImp.getTime(position));
            mHolder.tv_qiyu_message_content.setText(mImp.getContent(position));
        }





    }

    @Override
    public int getItemCount() {

        // Counts through the model's getList, which re-sorts the shared list on every call.
        return mImp == null ? 0 : mImp.getList().size();
    }
    @Override
    public int getItemViewType(int position) {
        // Type -99 marks the Qiyu row.
        return mData.get(position).getType()==-99? 2:1;
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_message_ico;
        public View v_dot_unread;
        public TextView tv_message_title;
        public TextView tv_message_time;
        public TextView tv_message_content;

        public mViewHolder(View itemView) {
            super(itemView);
            iv_message_ico = (ImageView) itemView.findViewById(R.id.iv_message_ico);
            v_dot_unread = itemView.findViewById(R.id.v_dot_unread);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);


        }
    }

    private class mQiyuViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_qiyu_message_ico;
        public View v_qiyu_dot_unread;
        public TextView tv_qiyu_message_title;
        public TextView tv_qiyu_message_time;
        public TextView tv_qiyu_message_content;

        public mQiyuViewHolder(View itemView) {
            super(itemView);
            iv_qiyu_message_ico = (ImageView) itemView.findViewById(R.id.iv_qiyu_message_ico);
            v_qiyu_dot_unread = itemView.findViewById(R.id.v_qiyu_dot_unread);
            tv_qiyu_message_time = (TextView) itemView.findViewById(R.id.tv_qiyu_message_time);
            tv_qiyu_message_title = (TextView) itemView.findViewById(R.id.tv_qiyu_message_title);
            tv_qiyu_message_content = (TextView) itemView.findViewById(R.id.tv_qiyu_message_content);


        }
    }
}
