package com.garneno.pharmacyandgoodsmodule.doctor.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.doctor.details.DoctorDetailsActivity;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.TextViewWithDiffUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;

public class DoctorListAdapter extends RecyclerView.Adapter {
    /**
     * Positions from onBindViewHolder index straight into this list; it is null until the
     * constructor or setData supplies one.
     */
    private LinkedList<DoctorListBean.Data> data;
    private Context mContext;
    private final int TYPE_TITLE = 0;
    private final int TYPE_CONTENT = 1;

    public DoctorListAdapter(Context pContext, LinkedList<DoctorListBean.Data> data) {
        mContext = pContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and each row inflates item_doctor_list wrapped in a ContentHolder.
        return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor_list, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // For a ContentHolder, the name line is the doctor name, a space and the job title. The
        // title gets the gray style from name length + 1 to name length + title length + 1, so a
        // three-character name with a four-character title styles positions 4 to 8.
        if (holder instanceof RankHolder) {
            ((RankHolder) holder).toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HlyjManager.getInstance().toHlyjH5(mContext);
                }
            });

            // Displayed service count is derived from digits of the current time
            String num = System.currentTimeMillis() + "";
            // Same digit slice as the ask-doctor screen: a string ending in 1234567890 gives
            // "12345", shown as 22345. Text positions 3 to 8 cover the five characters that follow
            // the three-character prefix and get the demand_norm style.
            num = num.substring(num.length() - 10, num.length() - 5);
            num = (Long.parseLong(num) + 10000) + "";

            ((RankHolder) holder).times.setText(
                    TextViewWithDiffUtil.getInstance()
                            .setStartPosition(3)
                            .setEndPosition(8)
                            .setDiffSizeStyle(R.style.demand_norm)
                            .build("已服务" + num + "次\n服务时间 9:00-20:00", mContext));
        } else if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).name.setText(
                    TextViewWithDiffUtil.getInstance()
                            .setStartPosition(data.get(position).getDOCTORNAME().length() + 1)
                            .setEndPosition(data.get(position).getDOCTORNAME().length() + data.get(position).getJOBTITLE().length() + 1)
                            .setDiffSizeStyle(R.style.demand_norm_gray)
                            .build(data.get(position).getDOCTORNAME() + " " + data.get(position).getJOBTITLE(), mContext));
            ((ContentHolder) holder).type.setText(String.format("%s	%s", data.get(position).getSHOPITALNAME(), data.get(position).getDEPARTMENTNAME()));
            // Status "1" shows the serving label in red with the queue count; any other value
            // shows the offline label and hides the queue. Both branches set the colour and the
            // visibility because recycled holders would otherwise keep the previous row's state.
            // getStatus() must be non-null here.
            if (data.get(position).getStatus().equals("1")) {
                ((ContentHolder) holder).status.setText("正在出诊");
                ((ContentHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.red));
                ((ContentHolder) holder).queuing.setText(String.format("排队%s人", data.get(position).getQUEUECOUNT()));
                ((ContentHolder) holder).queuing.setVisibility(View.VISIBLE);
            } else {
                ((ContentHolder) holder).status.setTextColor(mContext.getResources().getColor(R.color.base_color_common_text));
                ((ContentHolder) holder).status.setText("离线");
                ((ContentHolder) holder).queuing.setVisibility(View.GONE);
            }
            ((ContentHolder) holder).adept.setText(data.get(position).getGOODAT());
            GlideHelper.setImageBj(((ContentHolder) holder).head, data.get(position).getHEAD());
            ((ContentHolder) holder).toDoctor.setOnClickListener(new View.OnClickListener() {
                // The listener captures the bound position and reads the record from data again at
                // click time, so it uses whatever list is in place when tapped.
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            if (ZhugeUtils.getInstance() != null) {
                                // The event's keys and values are two parallel lists, matched by
                                // index: name, job title and department.
                                ZhugeUtils.getInstance().eventTrack("咨询医生-点击医生_医生列表页",
                                    Arrays.asList("医生名称", "医生职称", "科室"),
                                    Arrays.asList(data.get(position).getDOCTORNAME(), data.get(position).getJOBTITLE(), data.get(position).getDEPARTMENTNAME()));
                            }
                            // The record goes in as a Serializable extra under "doctor_info"; the
                            // cast throws ClassCastException unless DoctorListBean.Data implements
                            // Serializable.
                            mContext.startActivity(new Intent(mContext, DoctorDetailsActivity.class)
                                .putExtra("doctor_info", (Serializable) data.get(position)));
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_CONTENT, which matches onCreateViewHolder building only
        // content rows.
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, covering the adapter built with null before the first load.
        return data == null ? 0 : data.size();
    }

    public void setData(LinkedList<DoctorListBean.Data> data) {
        // Only the reference is replaced; the caller must notify the adapter afterwards, as
        // DoctorListActivity.setAdapter does.
        this.data = data;
    }

    /**
     * Holder for a service-count row, using the same view ids as the ask-doctor screen: a consult
     * button and the count text.
     */
    private class RankHolder extends RecyclerView.ViewHolder {
        TextView toDetail;
        TextView times;

        RankHolder(View itemView) {
            super(itemView);
            toDetail = itemView.findViewById(R.id.tv_doctor_cs);
            times = itemView.findViewById(R.id.tv_doctor_detail);
        }
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView type;
        TextView adept;
        TextView status;
        TextView queuing;
        LinearLayout toDoctor;

        ContentHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_doctor_head);
            name = itemView.findViewById(R.id.tv_doctor_name);
            type = itemView.findViewById(R.id.tv_doctor_type);
            adept = itemView.findViewById(R.id.tv_doctor_adept);
            status = itemView.findViewById(R.id.tv_doctor_status);
            queuing = itemView.findViewById(R.id.tv_doctor_list);
            toDoctor = itemView.findViewById(R.id.ll_doctor_doctor);
        }
    }
}
