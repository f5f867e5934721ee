/*
 * RecyclerView adapter for doctor rows. Every shown value comes from the presenter's doctor model
 * by position, and the item count is that model's data size, so no rows show until a response is
 * stored. Rows are inflated with the view's activity and get a circular avatar through
 * GlideHelper. A tap passes the position to refreshAnswerTimes with change false, which sends the
 * answer-time update and opens the chat.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.GlideCircleTransform;

public class ChatDoctorAdapter extends RecyclerView.Adapter<ChatDoctorAdapter.Holder> {

    private ChatChoosePresenter<ChatChooseContract.DoctorModelImpl> mPresnter;
    private Context mContext;

    ChatDoctorAdapter(Context pMContext, ChatChoosePresenter<ChatChooseContract.DoctorModelImpl> pMPresnter) {
        mContext = pMContext;
        mPresnter = pMPresnter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup pViewGroup, int viewType) {
        // Inflates with the view's activity rather than mContext and ignores viewType, so both
        // view types use the same layout.
        return new Holder(LayoutInflater.from(mPresnter.getPView().getBaseAct()).inflate(R.layout.chat_list_doctor_item,pViewGroup,false));
    }

    @Override
    public int getItemViewType(int position) {
        // Alternates 0 and 1 by position; row 5 gives 1. The layout is the same for both, so this
        // only splits the holders into two recycling pools.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The holder is marked non-recyclable, so rows that scroll off are not reused and new
        // holders are inflated instead.
        holder.setIsRecyclable(false);
        GlideHelper.setTransformWithoutFirstUrls(holder.chat_list_doctor_img, mPresnter.getPModelImpl().getHeadPic(position), new GlideCircleTransform(mPresnter.getPView().getBaseAct()));
        holder.chat_list_doctor_name.setText(mPresnter.getPModelImpl().getDcName(position));
        holder.chat_list_doctor_division.setText(mPresnter.getPModelImpl().getDcType(position));
        holder.chat_list_doctor_spec.setText(mPresnter.getPModelImpl().getSpec(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. It is final so the anonymous
                // listener can use it.
                mPresnter.refreshAnswerTimes(position, false);
            }
        });
        // Only the first row shows the grey divider. The else branch hides it on all other rows.
        if (position == 0) {
            holder.grey_divide.setVisibility(View.VISIBLE);
        } else {
            holder.grey_divide.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPresnter.getPModelImpl().getDataSize();
    }

    /**
     * Caches the row's subviews, looked up once per inflated layout.
     */
    class Holder extends RecyclerView.ViewHolder {

        View grey_divide;
        ImageView chat_list_doctor_img;
        TextView chat_list_doctor_name;
        TextView chat_list_doctor_spec;
        TextView chat_list_doctor_division;

        /**
         * The casts throw if the layout's views for these ids are not ImageView or TextView.
         */
        Holder(View itemView) {
            super(itemView);
            grey_divide = itemView.findViewById(R.id.grey_divide);
            chat_list_doctor_img = (ImageView) itemView.findViewById(R.id.chat_list_doctor_img);
            chat_list_doctor_name = (TextView) itemView.findViewById(R.id.chat_list_doctor_name);
            chat_list_doctor_spec = (TextView) itemView.findViewById(R.id.chat_list_doctor_spec);
            chat_list_doctor_division = (TextView) itemView.findViewById(R.id.chat_list_doctor_division);

        }
    }
}
