/*
 * Shows diagnosis strings in one line, with "、" after every item except the last, so the wrapped
 * row reads as one list.
 */
package com.jk.libbase.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jk.libbase.R;

import java.util.List;

public class DiagnosisRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiagnosisRvAdapter(@Nullable List<String> data) {
        super(R.layout.diagnosis_rv, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // With three items, positions 0 and 1 get "、" and position 2, which equals size minus 1,
        // is shown as it is.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setText(R.id.tv, item);
        } else {
            helper.setText(R.id.tv, item + "、");
        }
    }
}
