// Stand-in for NewbieGuide (com.app.hubert.guide): shows the guide pages over the activity, once per label
// (remembered in shared preferences): the screen is dimmed except the highlighted views, the page's layout
// is shown on top, and a tap moves to the next page or closes the guide.
package com.app.hubert.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Activity activity) { return new Builder(activity); }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label = "";

        Builder(Activity activity) { this.activity = activity; }

        public Builder setLabel(String label) { this.label = label; return this; }

        public Builder addGuidePage(GuidePage page) { pages.add(page); return this; }

        public void show() {
            final SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            if (pages.isEmpty() || prefs.getInt(label, 0) >= 1) return;
            prefs.edit().putInt(label, 1).apply();
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.post(() -> showPage(decor, 0));
        }

        private void showPage(final ViewGroup decor, final int index) {
            final Overlay overlay = new Overlay(activity, pages.get(index));
            overlay.setOnClickListener(v -> {
                decor.removeView(overlay);
                if (index + 1 < pages.size()) showPage(decor, index + 1);
            });
            decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @SuppressLint("ViewConstructor")
    static class Overlay extends FrameLayout {
        private final GuidePage page;

        Overlay(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            if (page.getLayoutRes() != 0) LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save(); // the highlights are left out of the dimming, so they show through without a layer
            for (HighLight h : page.getHighLights()) {
                RectF r = h.getRectF(this);
                Path hole = new Path();
                hole.addRoundRect(r, radius(h, r), radius(h, r), Path.Direction.CW);
                canvas.clipPath(hole, Region.Op.DIFFERENCE);
            }
            canvas.drawColor(0xB0000000);
            canvas.restore();
        }

        private static float radius(HighLight h, RectF r) {
            switch (h.getShape()) {
                case CIRCLE:
                case OVAL:
                    return Math.min(r.width(), r.height()) / 2;
                case ROUND_RECTANGLE:
                    return h.getRound();
                default:
                    return 0;
            }
        }
    }
}
