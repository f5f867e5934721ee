// Stand-in for YImagePicker's OnImagePickCompleteListener (com.ypx.imagepicker.data): the picked pictures.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;
import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
