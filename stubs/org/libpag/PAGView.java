// Stand-in for libpag (com.tencent.tav:libpag), whose classes load native code that cannot run on a
// host JVM: a view that "plays" its composition. Nothing is drawn; play() tells the listeners the
// animation started and, unless it repeats forever (repeat count 0), that it ended.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
    }

    public void play() {
        if (composition == null || playing) return;
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        // A positive repeat count ends after one posted message, with no frames and no
        // onAnimationRepeat calls, unlike libpag, which plays the composition that many times
        // before ending.
        if (repeatCount > 0) {
            post(() -> {
                if (!playing) return;
                playing = false;
                progress = 1;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            });
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }
}
