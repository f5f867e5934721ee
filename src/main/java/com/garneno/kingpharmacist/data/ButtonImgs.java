/*
 * Describes the four remote images of one bottom navigation button and applies them to a
 * BottomRadioButton. setButtonMaxStyle and setButtonMinStyle each pick a pair of image paths. Only
 * when both paths are non-empty do they start two asynchronous ImageLoader requests, each path
 * prefixed with Urls.IMAGE_DOMAIN. Each request ends in its own BottomImgLoadLis, which scales the
 * bitmap to the bottom bar and stores it as the button's checked or unchecked image, showing it at
 * once if it matches the button's current state. A failed or cancelled load puts the button back
 * on a local drawable chosen by type.
 */
package com.garneno.kingpharmacist.data;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.widget.BottomRadioButton;
import com.garneno.kingpharmacist.utils.NumberUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**首页底部导航栏按钮
 */
public class ButtonImgs extends Base {

    /**
     * Path relative to Urls.IMAGE_DOMAIN; setButtonMaxStyle uses it as the checked-state image.
     */
    private String maxAfter;//最大代替：
    /**
     * setButtonMaxStyle uses this path as the unchecked-state image.
     */
    private String maxBefore;//放大首位时替代图片
    /**
     * setButtonMinStyle uses this path as the checked-state image.
     */
    private String minAfter;//最小按钮组
    /**
     * setButtonMinStyle uses this path as the unchecked-state image.
     */
    private String minBefore;

    public String getMaxAfter() {
        return maxAfter;
    }

    public void setMaxAfter(String maxAfter) {
        this.maxAfter = maxAfter;
    }

    public String getMaxBefore() {
        return maxBefore;
    }

    public void setMaxBefore(String maxBefore) {
        this.maxBefore = maxBefore;
    }

    public String getMinAfter() {
        return minAfter;
    }

    public void setMinAfter(String minAfter) {
        this.minAfter = minAfter;
    }

    public String getMinBefore() {
        return minBefore;
    }

    public void setMinBefore(String minBefore) {
        this.minBefore = minBefore;
    }

    /**
     * Null-safe comparison of all four paths; two nulls count as equal, and a subclass instance
     * never equals a ButtonImgs because getClass must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ButtonImgs that = (ButtonImgs) o;

        if (maxAfter != null ? !maxAfter.equals(that.maxAfter) : that.maxAfter != null) return false;
        if (maxBefore != null ? !maxBefore.equals(that.maxBefore) : that.maxBefore != null) return false;
        if (minAfter != null ? !minAfter.equals(that.minAfter) : that.minAfter != null) return false;
        return !(minBefore != null ? !minBefore.equals(that.minBefore) : that.minBefore != null);

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the four paths in the same order as equals, with 0 for
        // each null path.
        int result = maxAfter != null ? maxAfter.hashCode() : 0;
        result = 31 * result + (maxBefore != null ? maxBefore.hashCode() : 0);
        result = 31 * result + (minAfter != null ? minAfter.hashCode() : 0);
        result = 31 * result + (minBefore != null ? minBefore.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Text form prints the four paths in quotes, null shown as null.
        return "ButtonImgs{" +
                "maxAfter='" + maxAfter + '\'' +
                ", maxBefore='" + maxBefore + '\'' +
                ", minAfter='" + minAfter + '\'' +
                ", minBefore='" + minBefore + '\'' +
                '}';
    }

    //放大时的样式
    public void setButtonMaxStyle(BottomRadioButton mRadioButton, int type) {

        //底部导航栏button点击时放大或一直放大button样式
        if (maxAfter != null && maxAfter.length() != 0 &&
                maxBefore != null && maxBefore.length() != 0) {
            // Both listeners get this same drawable; the two loads are asynchronous and finish in
            // no set order, so each listener updates only its own state on the button.
            StateListDrawable drawable = new StateListDrawable();
            // true marks the checked-state image, false the unchecked one.
            ImageLoader.getInstance().loadImage(Urls.IMAGE_DOMAIN + maxAfter, new BottomImgLoadLis(mRadioButton, drawable, true, type));
            ImageLoader.getInstance().loadImage(Urls.IMAGE_DOMAIN + maxBefore, new BottomImgLoadLis(mRadioButton, drawable, false, type));
        }

    }

    /**
     * 最小化样式
     *
     * @param mRadioButton
     */
    public void setButtonMinStyle(BottomRadioButton mRadioButton, int type) {
        //底部导航栏button默认显示样式
        if (minAfter != null && minAfter.length() != 0 &&
                minBefore != null && minBefore.length() != 0) {
            // Same flow as the enlarged style but with the min pair; if either path is null or
            // empty nothing is loaded and the button keeps its current images.
            StateListDrawable drawable = new StateListDrawable();
            ImageLoader.getInstance().loadImage(Urls.IMAGE_DOMAIN + minAfter, new BottomImgLoadLis(mRadioButton, drawable, true, type));
            ImageLoader.getInstance().loadImage(Urls.IMAGE_DOMAIN + minBefore, new BottomImgLoadLis(mRadioButton, drawable, false, type));
        }
    }

    public class BottomImgLoadLis implements ImageLoadingListener {

        private BottomRadioButton mRadioButton;
        private StateListDrawable drawable;
        /**
         * True when the loaded image is the checked-state one, false for the unchecked one.
         */
        private boolean isAfter;
        /**
         * Passed to reductionDra to choose the local fallback image.
         */
        private int type;

        public BottomImgLoadLis(BottomRadioButton mRadioButton, StateListDrawable drawable, boolean isAfter, int type) {
            this.mRadioButton = mRadioButton;
            this.drawable = drawable;
            this.isAfter = isAfter;
            this.type = type;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        /**
         * Each of a button's two loads can fail on its own, so the fallback may run twice; the
         * second call gives the same result.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            //清除样式恢复到原来的样子
            reductionDra(type);
        }

        @Override
        public void onLoadingComplete(String urlStr, View view, Bitmap bitmap) {
            // The shell clears instance when it is destroyed; its buttons are gone then.
            if (MainActivity.instance == null) return;
            //缩放图片并是否填充
            int height = MainActivity.instance.getBottomHeight();
            // Target size comes from the bottom bar height passed through NumberUtils.dip.
            float scal = NumberUtils.dip(QmyApplication.getInstance().getApplicationContext(), height);
            // Factor that brings the image to 90% of the target height; e.g. a target of 150 and a
            // 100-px bitmap give 150 / 100 * 0.9 = 1.35, so the result is 135 px high.
            float scalWidth = scal / bitmap.getHeight()*0.9f;
            Matrix matrix = new Matrix();
            // The same factor on both axes keeps the aspect ratio, so the width also grows by 1.35
            // in that example.
            matrix.postScale(scalWidth, scalWidth);
            // A new bitmap is built on every completed load; the last argument turns on filtering
            // while scaling.
            Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int bitmapHeight = bit.getHeight();
            //状态选择器背景
            if (isAfter) {
                // A checked button shows the checked image at once and also stores it for later
                // state changes; an unchecked button only stores it.
                if (mRadioButton.isChecked()) {
                    mRadioButton.setButtonDrawable(new BitmapDrawable(bit));
                    mRadioButton.setCheckedDra(new BitmapDrawable(bit));
                } else {
                    mRadioButton.setCheckedDra(new BitmapDrawable(bit));
                }
            } else {
                // Mirror case: only an unchecked button shows the unchecked image right away, a
                // checked one just stores it.
                if (mRadioButton.isChecked()) {
                    mRadioButton.setUnCheckDra(new BitmapDrawable(bit));
                } else {
                    mRadioButton.setButtonDrawable(new BitmapDrawable(bit));
                    // Stored as a separate BitmapDrawable from the one just shown.
                    mRadioButton.setUnCheckDra(new BitmapDrawable(bit));
                }
            }
        }

        /**
         * A cancelled load falls back the same way as a failed one.
         */
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            reductionDra(type);
        }

        /**
         * 恢复原来的样式
         * 图片加载失败时恢复本地图片
         *
         * @param type 按钮类型（1首页，2发现，3购物车，4我的）
         */
        private void reductionDra(int type) {
            // Types 1 to 4 each call clearDra and then set their own local selector resource; any
            // other value leaves the button as it is.
            switch (type) {
                case 1:
                    mRadioButton.clearDra();
                    mRadioButton.setButtonDrawable(R.drawable.bg_main_home);
                    break;
                case 2:
                    mRadioButton.clearDra();
                    mRadioButton.setButtonDrawable(R.drawable.bg_main_find);
                    break;
                case 3:
                    mRadioButton.clearDra();
                    mRadioButton.setButtonDrawable(R.drawable.bg_main_cart);
                    break;
                case 4:
                    mRadioButton.clearDra();
                    mRadioButton.setButtonDrawable(R.drawable.bg_main_profile);
                    break;
            }
        }
    }

}
