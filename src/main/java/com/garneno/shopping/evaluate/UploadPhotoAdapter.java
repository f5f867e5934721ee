/*
 * Shows the photo slots of an upload grid, where an empty or null entry is the "add" placeholder
 * and any other entry is an image with a delete button. Tapping the placeholder passes its
 * position to the hosting activity through ClickCallback. Deleting removes the entry in place from
 * the list the caller passed in, and appends a placeholder again if none is left.
 */
package com.garneno.shopping.evaluate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.aftersale.RefundActivity;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class UploadPhotoAdapter extends RecyclerView.Adapter<UploadPhotoAdapter.PhotoHolder> {
    private BaseActivity context;
    private List<String> list;
    private ClickCallback callback;

    public UploadPhotoAdapter(BaseActivity context, List<String> list) {
        this.context = context;
        this.list = list;
        // The host activity is picked by type and used as the callback, so both activities must
        // implement ClickCallback for these casts to compile.
        if (context instanceof RefundActivity) {
            callback = (RefundActivity) context;
        } else if (context instanceof GoodsEvaluateActivity) {
            callback = (GoodsEvaluateActivity) context;
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // A null or empty entry marks the placeholder slot: only the add background is shown, and
        // the picture and delete button are hidden.
        if (TextUtils.isEmpty(list.get(position))) {
            //图片占位
            holder.iv_pic_bg.setVisibility(View.VISIBLE);
            holder.iv_pic.setVisibility(View.GONE);
            holder.iv_pic_del.setVisibility(View.GONE);

        } else {
            holder.iv_pic_bg.setVisibility(View.GONE);
            holder.iv_pic.setVisibility(View.VISIBLE);
            holder.iv_pic_del.setVisibility(View.VISIBLE);
            GlideHelper.loadmainImg(list.get(position), holder.iv_pic);
        }
        // The list is edited in place. Example: ["a","b",""] minus index 0 gives ["b",""], which
        // still has a placeholder. ["a","b","c"] minus index 1 gives ["a","c"], which has none, so
        // "" is appended to give ["a","c",""].
        holder.iv_pic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                boolean hasAdd = false;
                for (String s : list) {
                    if (TextUtils.isEmpty(s)) {
                        hasAdd = true;
                    }
                }
                if (!hasAdd) {
                    list.add("");
                }
                // Every later entry shifts down one position, so all rows are rebound.
                notifyDataSetChanged();
            }
        });

        holder.iv_pic_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the placeholder's index in the list.
                callback.addClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }

    public interface ClickCallback {
        void addClick(int position);
    }

    /**
     * Finds the three image views once per inflated row; onBindViewHolder sets their visibility on
     * each bind.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic_bg;//添加按钮
        private ImageView iv_pic;//图片
        private ImageView iv_pic_del;//删除按钮

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_pic_bg = (ImageView) itemView.findViewById(R.id.iv_pic_bg);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_pic_del = (ImageView) itemView.findViewById(R.id.iv_pic_del);
        }
    }
}
