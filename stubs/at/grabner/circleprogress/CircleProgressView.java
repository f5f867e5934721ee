// Stand-in for Circle-Progress-View (com.github.jakob-grabner:Circle-Progress-View), written from the
// app's calls: a ring that spins until a value is set, then shows value/100 of the ring and the value.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private boolean spinning;
    private boolean seekModeEnabled = true;
    private final float spinStart = -90;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6 * d);
        ring.setColor(0xFFE0E0E0);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(6 * d);
        bar.setColor(0xFF2E9E5B);
        text.setColor(0xFF333333);
        text.setTextSize(16 * d);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows a moving-arc state (drawn as a quarter arc) until setValue is called. */
    public void spin() {
        spinning = true;
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** Whether touching the ring may change the value (the stand-in draws only; touches are not read). */
    public void setSeekModeEnabled(boolean enabled) {
        seekModeEnabled = enabled;
    }

    /** Shows value (0–100) and stops spinning. */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        spinning = false;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = ring.getStrokeWidth();
        bounds.set(pad, pad, getWidth() - pad, getHeight() - pad);
        canvas.drawArc(bounds, 0, 360, false, ring);
        if (spinning) {
            canvas.drawArc(bounds, spinStart, 90, false, bar);
        } else {
            canvas.drawArc(bounds, -90, 360 * value / 100f, false, bar);
            canvas.drawText((int) value + "%", getWidth() / 2f, getHeight() / 2f + text.getTextSize() / 3, text);
        }
    }
}
