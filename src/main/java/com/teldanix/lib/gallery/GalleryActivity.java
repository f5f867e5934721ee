/*
 * Lists the device's images, newest first, in a three-column grid and lets the user tick up to
 * maxCount of them. selected is the ordered selection shared by the adapter and the done button.
 * Each tap toggles a path in it, refreshes the "完成(n/max)" label and rebinds the grid, so every
 * ticked cell shows its 1-based position. The done button returns selected as a PhotoItem list
 * with RESULT_OK. The back button finishes without setting a result.
 */
package com.teldanix.lib.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.utils.ToastUtil;
import com.teldanix.lib.gallery.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's images in a grid; up to EXTRA_MAX_COUNT can be ticked, and "完成"
 * returns them as the "selectPhotos" list of PhotoItem.
 */
public class GalleryActivity extends AppCompatActivity {

    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String RESULT_PHOTOS = "selectPhotos";

    /**
     * File paths from the DATA column, loaded once in onCreate before the adapter is set.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Kept in the order of ticking; a cell's number is its index here plus one.
     */
    private final ArrayList<PhotoItem> selected = new ArrayList<>();
    private int maxCount;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libbase_activity_gallery);
        // A missing, zero or negative extra becomes 1, so at least one photo can always be picked.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        loadImages();
        findViewById(R.id.libbase_gallery_back).setOnClickListener(v -> finish());
        done = findViewById(R.id.libbase_gallery_done);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, selected));
            finish();
        });
        // Shown only when no path was loaded, which also happens when the query failed or gave no
        // cursor.
        findViewById(R.id.libbase_gallery_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView grid = findViewById(R.id.libbase_gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new Adapter());
        // Sets the label to 完成(0/max) and disables the button, since nothing is selected yet.
        updateDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty, and a runtime error thrown during the query is
            // swallowed, leaving it empty or partly filled.
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            // Matches by path and returns -1 when the image is not ticked.
            if (selected.get(i).imgPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // The button is enabled only with at least one pick, so it never returns an empty list.
        done.setEnabled(!selected.isEmpty());
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = getLayoutInflater().inflate(R.layout.libbase_item_gallery, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = images.get(position);
            ImageView image = holder.itemView.findViewById(R.id.libbase_gallery_image);
            TextView check = holder.itemView.findViewById(R.id.libbase_gallery_check);
            GlideUtil.loadImage(GalleryActivity.this, path, image);
            int index = indexOf(path);
            // Example: ticking A and then B labels A "1" and B "2"; unticking A removes index 0,
            // so B shows "1" after the rebind.
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            check.setSelected(index >= 0);
            holder.itemView.setOnClickListener(v -> {
                // Looked up again at tap time because the selection may have changed since this
                // cell was bound.
                int i = indexOf(path);
                if (i >= 0) {
                    selected.remove(i);
                } else if (selected.size() >= maxCount) {
                    ToastUtil.showCenterToast("最多选择" + maxCount + "张图片");
                    return;
                } else {
                    selected.add(new PhotoItem(path));
                }
                updateDone();
                // The whole grid is rebound because removing one pick renumbers every later pick.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
