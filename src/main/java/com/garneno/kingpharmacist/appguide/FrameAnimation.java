package com.garneno.kingpharmacist.appguide;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 帧动画: shows the frames one after another on the ImageView, each for duration ms, once or
 * over and over. It starts when built; release() stops it and lets go of the view.
 */
public class FrameAnimation {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (imageView == null || frameRes == null || frameRes.length == 0) {
                return;
            }
            if (index >= frameRes.length) {
                if (!isRepeat) {
                    return;
                }
                index = 0;
            }
            imageView.setImageResource(frameRes[index++]);
            handler.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        next.run();
    }

    public void release() {
        handler.removeCallbacks(next);
        imageView = null;
    }
}
