// Stand-in for YImagePicker's MultiPickerBuilder (com.ypx.imagepicker.builder): the pick's settings; pick()
// opens the system's content picker for the allowed image types (several at once when maxCount > 1) and
// hands the chosen pictures (their content uris as paths) to the listener, or CANCEL.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import java.util.ArrayList;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private Set<MimeType> mimeTypes;

    public MultiPickerBuilder(IPickerPresenter presenter) { this.presenter = presenter; }

    public MultiPickerBuilder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) { this.mimeTypes = mimeTypes; return this; }

    // Display settings of the library's own picker screen; the system picker has none of them.
    public MultiPickerBuilder setColumnCount(int count) { return this; }

    public MultiPickerBuilder setOriginal(boolean original) { return this; }

    public MultiPickerBuilder setSelectMode(int mode) { return this; }

    public MultiPickerBuilder setDefaultOriginal(boolean original) { return this; }

    public MultiPickerBuilder showCamera(boolean show) { return this; }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean show) { return this; }

    public MultiPickerBuilder setPreview(boolean preview) { return this; }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean auto) { return this; }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean one) { return this; }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean top) { return this; }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            ArrayList<String> types = new ArrayList<>();
            for (MimeType t : mimeTypes) types.add(t.mimeType);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        ResultFragment f = new ResultFragment();
        f.intent = intent;
        f.listener = listener;
        f.maxCount = maxCount;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "YImagePicker").commitAllowingStateLoss();
    }

    /** A view-less fragment that starts the picker and receives its result. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        OnImagePickCompleteListener listener;
        int maxCount;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 0x5A);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<ImageItem> items = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The system picker sets no upper limit, so a pick with more than maxCount
                    // pictures is cut to the first maxCount here, whereas the library's own screen
                    // stops the user from choosing more.
                    for (int i = 0; i < clip.getItemCount() && items.size() < maxCount; i++) items.add(item(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    items.add(item(data.getData()));
                }
            }
            if (!items.isEmpty()) listener.onImagePickComplete(items);
            else if (listener instanceof OnImagePickCompleteListener2) ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        }

        private ImageItem item(Uri uri) {
            ImageItem item = new ImageItem();
            item.setPath(uri.toString());
            item.mimeType = requireContext().getContentResolver().getType(uri);
            return item;
        }
    }
}
