/*
 * Binds function-button grid cells: each loads its icon from IMAGE_DOMAIN plus the image path,
 * shows the button text, and shows a small tag only when the emphasis words are non-blank.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.FunctionButton;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

public class FuncButtonAdapter extends SingleTypeAdapter<FunctionButton>{

    private Context mContext;
    private FunctionButton[] mFuncBtns;

    /**
     * Create single type adapter
     *
     * @param context
     * @param elements
     */
    public FuncButtonAdapter(Context context, FunctionButton[] elements) {
        super(context, R.layout.main_function_item);
        setItems(elements);
        mContext = context;
        mFuncBtns = elements;
    }
    @Override
    protected int[] getChildViewIds() {
        int[] ids = {
                R.id.function_img,
                R.id.function_tag,
                R.id.function_Name
        };
        return ids;
    }

    @Override
    protected void update(int position, FunctionButton item) {
        String picUrl = item.getImgPath();
        imageView(0);
        ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + picUrl, imageView(0));
        final String empWords = item.getEmpWords();
        // Whitespace-only words such as "  " count as blank after trim. Hiding the tag explicitly
        // also clears one left by a recycled cell.
        if(empWords != null && empWords.trim().length() > 0) {
            textView(1).setVisibility(View.VISIBLE);
            textView(1).setText(item.getEmpWords());
        } else {
            textView(1).setVisibility(View.GONE);
        }
        textView(2).setText(item.getBtnWords());
    }

    /**
     * Builds a transparent square bitmap, a quarter of the application width on each side: a width
     * of 1080 gives 270 by 270 pixels. ARGB_4444 stores two bytes per pixel.
     */
    private Bitmap creatBackground(){
        int width = QmyApplication.getWidth() / 4;
        int height = width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }
}
