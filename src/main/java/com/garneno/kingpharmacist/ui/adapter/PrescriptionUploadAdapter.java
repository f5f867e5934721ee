/*
 * Binds paged prescription records and implements the library's load-more module interface. Rows
 * of type 1 show status, follow-up date, drug-count and button views, and rows of type 2 hide
 * them; each type also gets its own label text.
 */
package com.garneno.kingpharmacist.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.PresciptListEntity;
import com.ruffian.library.widget.RTextView;

public class PrescriptionUploadAdapter extends BaseQuickAdapter<PresciptListEntity.PageDataBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Shared by all rows and reassigned at the start of each convert, so they hold only the views
     * of the row being bound.
     */
    TextView tit;
    TextView statu;
    TextView do_name;
    TextView kai_time;
    TextView fu_date;
    RTextView type;
    TextView yao_num;

    TextView bt_sub;
    TextView fu_time;

    public PrescriptionUploadAdapter() {
        super(R.layout.presc_record_listitem);
    }

    @Override
    protected void convert(BaseViewHolder helper,
            PresciptListEntity.PageDataBean item) {
        tit = helper.getView(R.id.tit);
        statu = helper.getView(R.id.statu);
        do_name = helper.getView(R.id.do_name);
        kai_time = helper.getView(R.id.kai_time);
        fu_date = helper.getView(R.id.fu_date);
        type = helper.getView(R.id.type);
        yao_num = helper.getView(R.id.yao_num);

        bt_sub = helper.getView(R.id.bt_sub);

        // Names are joined with spaces and trimmed, e.g. [A, B] builds "A B " and shows "A B". A
        // null or empty list clears the title.
        if (item.getDiseaseNameList() != null && item.getDiseaseNameList().size() !=0 ) {
            StringBuffer stringBuffer = new StringBuffer("");
            for (String diseaseName : item.getDiseaseNameList()) {
                stringBuffer.append(diseaseName).append(" ");
            }
            tit.setText(stringBuffer.toString().trim());
        } else {
            tit.setText("");
        }
        do_name.setText(item.getPhysicianName());
        kai_time.setText(item.getWritePrescriptionTime());
        // Types other than 1 and 2 change neither the label nor any visibility, leaving what a
        // recycled row last had.
        if (item.getPrescriptionType() == 1) {
            type.setText("电子处方");
            fu_date.setVisibility(View.VISIBLE);
            yao_num.setVisibility(View.VISIBLE);
            statu.setVisibility(View.VISIBLE);
            bt_sub.setVisibility(View.VISIBLE);
        } else if (item.getPrescriptionType() == 2) {
            type.setText("上传处方");
            fu_date.setVisibility(View.GONE);
            yao_num.setVisibility(View.GONE);
            statu.setVisibility(View.GONE);
            bt_sub.setVisibility(View.GONE);
        }
        // Set for every type, even when the view is hidden.
        yao_num.setText("共" + item.getMedicineCount() + "种药品");
    }
}
