/*
 * The adapter works on the caller's list directly, so move and the delete callback act on that
 * same list. Removing an item is left to the listener through onItemDelete. Every row uses one
 * layout with an anonymous ViewHolder, and views are looked up by id on each bind. setShowSelect
 * does not redraw anything; a notify call is needed for delete buttons to appear or hide.
 */
package com.jk.libbase.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.listener.OnPictureChooseItemClickListener;
import com.jk.libbase.utils.GlideUtil;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.Collections;
import java.util.List;

/**
 * A grid of chosen pictures; an item without a path is the "add" cell. With isReport each picture
 * carries a report name (cropUrl) that can be tapped to edit.
 */
public class PictureChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ImageItem> items;
    private final boolean isReport;
    private boolean showSelect;
    private OnPictureChooseItemClickListener<ImageItem> listener;

    public PictureChooseAdapter(Context context, List<ImageItem> items, boolean isReport) {
        this.context = context;
        // Not copied, and may be null, which getItemCount treats as empty.
        this.items = items;
        this.isReport = isReport;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setOnItemClickListener(OnPictureChooseItemClickListener<ImageItem> listener) {
        this.listener = listener;
    }

    /** Moves a picture (drag to reorder). */
    public void move(int from, int to) {
        // Rotating the sublist between the two positions shifts the items in between by one.
        // Example: for [A,B,C,D], move(0,2) rotates [A,B,C] by -1 to [B,C,A], giving [B,C,A,D].
        Collections.rotate(items.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
        notifyItemMoved(from, to);
    }

    public List<ImageItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.libbase_item_picture_choose, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.libbase_picture_image);
        View delete = holder.itemView.findViewById(R.id.libbase_picture_delete);
        TextView name = holder.itemView.findViewById(R.id.libbase_picture_name);
        // An item with no path is drawn as the add cell, with no delete button and no report name.
        boolean add = TextUtils.isEmpty(item.getPath());
        if (add) {
            image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            GlideUtil.loadImage(context, item.getPath(), image);
        }
        delete.setVisibility(!add && showSelect ? View.VISIBLE : View.GONE);
        name.setVisibility(!add && isReport ? View.VISIBLE : View.GONE);
        // cropUrl holds the report name, and an empty one shows a prompt instead. The label is
        // hidden unless isReport.
        name.setText(TextUtils.isEmpty(item.getCropUrl()) ? "点击输入报告名称" : item.getCropUrl());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The false flag marks a tap on the picture; the name's listener below passes true
                // for a tap on the report name.
                listener.onItemClick(items, holder.getAdapterPosition(), false);
            }
        });
        name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(items, holder.getAdapterPosition(), true);
            }
        });
        delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                // The item is read at tap time from the current position, so the listener gets the
                // right one even after moves.
                listener.onItemDelete(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
