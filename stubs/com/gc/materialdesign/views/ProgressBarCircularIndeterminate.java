// Stand-in for MaterialDesignLibrary's ProgressBarCircularIndeterminate (com.gc.materialdesign.views): a
// spinning circular progress indicator.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * This stub is a platform indeterminate ProgressBar, while the library's view draws its own arc in
 * its background-attribute color.
 */
public class ProgressBarCircularIndeterminate extends ProgressBar {
    public ProgressBarCircularIndeterminate(Context context) { this(context, null); }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
