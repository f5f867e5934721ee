/*
 * Binds RecordListBean.Data entries to rows of item_doctor_record, showing doctor name, hospital
 * and department, job title, interview number and date. Tapping a row goes through the hosting
 * BaseActivity's login gate and then opens PrescriptionActivity with that row's interview id. The
 * list is held by reference, so addPage appends to the very list the caller passed in.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.demand.prescription.PrescriptionActivity;
import com.garneno.support.http.api.doctor_api.RecordListBean;

import java.util.LinkedList;

public class RecordListAdapter extends RecyclerView.Adapter {
    /**
     * Must be a BaseActivity, since the click handler casts it to one.
     */
    private Context mContext;
    private LinkedList<RecordListBean.Data> data;

    public RecordListAdapter(Context pContext, LinkedList<RecordListBean.Data> data) {
        mContext = pContext;
        this.data = data;
    }

    /**
     * Appends the new entries in order and refreshes every row. When this adapter is wrapped in a
     * LoadMoreWrapper, the wrapper must be notified too, as RecordListPresenter does.
     */
    public void addPage(LinkedList<RecordListBean.Data> cQueue) {
        this.data.addAll(cQueue);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor_record, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ContentHolder mHolder = (ContentHolder) holder;
        mHolder.name.setText(data.get(position).getDoctorname());
        // Joins the hospital and department names with a tab character.
        mHolder.type.setText(String.format("%s\t%s", data.get(position).getSHOPITALNAME(), data.get(position).getDEPARTMENTNAME()));
        mHolder.job.setText(data.get(position).getJOBTITLE());
        mHolder.no.setText("问诊号: " + data.get(position).getInterviewid());
        mHolder.time.setText(data.get(position).getINTERVIEWDATE());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)mContext).toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // The interview id is turned into a string with + "" before it is put as
                        // the doctor_interview_id extra.
                        mContext.startActivity(new Intent(mContext, PrescriptionActivity.class)
                                .putExtra("doctor_interview_id", data.get(position).getInterviewid() + ""));
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps the list without notifying, so callers must call notifyDataSetChanged themselves for
     * the change to show.
     */
    public void setData(LinkedList<RecordListBean.Data> data) {
        this.data = data;
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        TextView name, type, job, time, no;

        ContentHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            type = (TextView) itemView.findViewById(R.id.tv_doctor_type);
            job = (TextView) itemView.findViewById(R.id.tv_doctor_job);
            time = (TextView) itemView.findViewById(R.id.tv_inquiry_time);
            no = (TextView) itemView.findViewById(R.id.tv_inquiry_no);
        }
    }
}
