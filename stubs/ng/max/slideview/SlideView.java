// Stand-in for SlideView (ng.max.slideview): a track with a text and a button to drag across it; dragged to
// the end it shows a progress spinner and reports the slide as complete, released short of it slides back.
package ng.max.slideview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SlideView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final TextView text;
    private final SeekBar slider;
    private final ProgressBar progress;
    private final GradientDrawable track = new GradientDrawable();
    private final GradientDrawable button = new GradientDrawable();
    private Drawable buttonImage;
    private OnSlideCompleteListener listener;

    public SlideView(Context context) { this(context, null); }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        TypedArray a = context.obtainStyledAttributes(attrs, com.garneno.kingpharmacist.R.styleable.SlideView);
        track.setCornerRadius(size / 2f);
        track.setColor(a.getColor(com.garneno.kingpharmacist.R.styleable.SlideView_sv_slideBackgroundColor, Color.LTGRAY));
        button.setCornerRadius(size / 2f);
        button.setSize(size, size);
        button.setColor(a.getColor(com.garneno.kingpharmacist.R.styleable.SlideView_sv_buttonBackgroundColor, Color.WHITE));
        buttonImage = a.getDrawable(com.garneno.kingpharmacist.R.styleable.SlideView_sv_buttonImage);
        setBackground(track);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(a.getString(com.garneno.kingpharmacist.R.styleable.SlideView_sv_slideText));
        text.setTextColor(a.getColor(com.garneno.kingpharmacist.R.styleable.SlideView_sv_slideTextColor, Color.DKGRAY));
        if (a.hasValue(com.garneno.kingpharmacist.R.styleable.SlideView_sv_slideTextSize)) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(com.garneno.kingpharmacist.R.styleable.SlideView_sv_slideTextSize, 0));
        }
        a.recycle();
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        slider = new SeekBar(context);
        slider.setMax(100);
        slider.setProgressDrawable(new GradientDrawable());
        slider.setThumbOffset(0);
        slider.setPadding(0, 0, 0, 0);
        slider.setOnSeekBarChangeListener(this);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(24), dp(24));
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.rightMargin = dp(12);
        addView(progress, lp);
        updateThumb();
    }

    private int dp(float v) { return (int) (v * getResources().getDisplayMetrics().density); }

    private void updateThumb() {
        Drawable thumb = buttonImage == null ? button : new LayerDrawable(new Drawable[]{button, buttonImage});
        thumb.setBounds(0, 0, dp(48), dp(48));
        slider.setThumb(thumb);
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) { this.listener = listener; }

    public void setText(CharSequence s) { text.setText(s); }

    public void setTextColor(ColorStateList color) { text.setTextColor(color); }

    public void setSlideBackgroundColor(ColorStateList color) { track.setColor(color); }

    public void setButtonBackgroundColor(ColorStateList color) { button.setColor(color); updateThumb(); }

    public void setButtonImage(Drawable image) { buttonImage = image; updateThumb(); }

    public void setThumb(Drawable thumb) { slider.setThumb(thumb); }

    public void dismissProgress() { progress.setVisibility(GONE); }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        slider.setEnabled(enabled);
        if (enabled) slider.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() < 90) {
            // The button jumps back at once here; the library animates its return to the start.
            seekBar.setProgress(0);
            return;
        }
        seekBar.setProgress(100);
        progress.setVisibility(View.VISIBLE);
        if (listener != null) listener.onSlideComplete(this);
    }
}
