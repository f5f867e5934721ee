package com.garneno.pharmacyandgoodsmodule.doctor.askhys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.doctor.details.DoctorDetailsActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.details.DoctorPresenter;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;

public class AskDoctorListAdapter extends RecyclerView.Adapter  {
    private AskHysFragment mContext;
    /**
     * Shared with the owning fragment; setData replaces the reference without copying.
     */
    private LinkedList<DoctorListBean.Data> data;
    private DoctorPresenter dPresenter;

    public AskDoctorListAdapter(AskHysFragment pContext, LinkedList<DoctorListBean.Data> data) {
        this.mContext = pContext;
        this.data = data;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row to parent itself.
        return new ContentHolder(LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_ask_doctor_list, parent, false));
    }

    @Override
    @TargetApi(16)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates ContentHolder, so this check passes for every row.
        if (holder instanceof ContentHolder) {
            DensityUtil.addShadowLayout(((ContentHolder) holder).ll_card);
            ((ContentHolder) holder).name.setText(data.get(position).getDOCTORNAME());
            ((ContentHolder) holder).type.setText(String.format("%s | %s", data.get(position).getJOBTITLE(), data.get(position).getDEPARTMENTNAME()));
            // The video button below is enabled only when the status string equals "1".
            GlideHelper.setImageBj(((ContentHolder) holder).head, data.get(position).getHEAD());
            ((ContentHolder) holder).btn_to_doctor.setEnabled(data.get(position).getStatus().equals("1"));
            ((ContentHolder) holder).btn_to_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.getBaseAct().toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("点击立即视频咨询", null, null);
                            }
                            // Uses the row's current position in the adapter.
                            int pos = holder.getAdapterPosition();
                            // NO_POSITION means the holder no longer maps to an item, for example
                            // during removal, so the click is dropped instead of reading a stale
                            // index.
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            mContext.toUser(data.get(pos));
                        }
                    });
                }
            });
            ((ContentHolder) holder).head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same stale-position guard as the video button, applied before any data is
                    // read.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (ZhugeUtils.getInstance() != null) {
                        // The three property names pair by index with the three values: name,
                        // title, department.
                        ZhugeUtils.getInstance().eventTrack("咨询医生-点击医生_医生列表页", Arrays.asList("医生名称", "医生职称", "科室"),
                                Arrays.asList(data.get(pos).getDOCTORNAME(), data.get(pos).getJOBTITLE(), data.get(pos).getDEPARTMENTNAME()));
                    }
                    // The item is cast to Serializable for the extra, so DoctorListBean.Data must
                    // implement it or the cast throws ClassCastException.
                    mContext.startActivity(new Intent(mContext.getBaseAct(), DoctorDetailsActivity.class).putExtra("doctor_info", (Serializable) data.get(pos)));
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the reference; a notify method must be called afterwards for the RecyclerView to
     * redraw.
     */
    public void setData(LinkedList<DoctorListBean.Data> data) {
        this.data = data;
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById.
     */
    private class ContentHolder  extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView name;
        private TextView type;
        private View ll_card;
        private Button btn_to_doctor;

        ContentHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.iv_doctor_head);
            name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            type = (TextView) itemView.findViewById(R.id.tv_doctor_type);
            ll_card = itemView.findViewById(R.id.ll_card);
            btn_to_doctor = (Button) itemView.findViewById(R.id.btn_to_doctor);
        }
    }

}
