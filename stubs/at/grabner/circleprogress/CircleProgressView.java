// Stand-in for Circle-Progress-View (at.grabner.circleprogress): a ring showing a value of 0-100 with the
// percentage in its middle; spin() turns an arc until a value is set; in seek mode a touch sets the value.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value, maxValue = 100f, spinAngle;
    private boolean spinning, seekMode;

    public CircleProgressView(Context context) { this(context, null); }

    /**
     * The attrs go only to View here. The library reads its styling from them, but this stub
     * ignores them and always draws with fixed colours, a 6dp stroke and text a quarter of the
     * ring's size, whatever the layout sets.
     */
    public CircleProgressView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() { spinning = false; invalidate(); }

    public void setValue(float value) {
        spinning = false;
        this.value = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public float getCurrentValue() { return value; }

    public void setSeekModeEnabled(boolean enabled) { seekMode = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, stroke = 6 * d;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF ring = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2B, 0xC8, 0x9E));
        if (spinning) {
            canvas.drawArc(ring, spinAngle, 90, false, paint);
            spinAngle = (spinAngle + 6) % 360;
            postInvalidateOnAnimation();
            return;
        }
        canvas.drawArc(ring, -90, 360 * value / maxValue, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 4);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(Math.round(value) + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!seekMode) return super.onTouchEvent(event);
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f)) + 90;
        if (angle < 0) angle += 360;
        setValue((float) (angle / 360 * maxValue));
        return true;
    }
}
