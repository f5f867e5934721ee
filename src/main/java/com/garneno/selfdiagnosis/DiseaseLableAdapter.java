/*
 * Adapts a list of DiseaseInfo to a list view, one recycled row per entry showing its label name;
 * a null list shows as empty.
 */
package com.garneno.selfdiagnosis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.support.http.api.self_api.DiseaseInfo;

import java.util.ArrayList;

/**
 * The labels (symptoms, diseases) of a body part, one row each with its name.
 */
public class DiseaseLableAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<DiseaseInfo> diseaseInfos;

    public DiseaseLableAdapter(Context context, ArrayList<DiseaseInfo> diseaseInfos) {
        this.inflater = LayoutInflater.from(context);
        this.diseaseInfos = diseaseInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem, which has no null check, is never reached
        // for it.
        return diseaseInfos == null ? 0 : diseaseInfos.size();
    }

    @Override
    public DiseaseInfo getItem(int position) {
        return diseaseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; the label is looked up and set on every
        // bind, so a reused row shows its new entry.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_disease_label, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_label_name)).setText(getItem(position).getLabelName());
        return convertView;
    }
}
