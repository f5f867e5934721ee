// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide.model): one guide page, its highlighted views
// and the layout drawn over the dimmed screen.
package com.app.hubert.guide.model;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    final List<HighLight> highLights = new ArrayList<>();
    int layoutRes;

    public static GuidePage newInstance() { return new GuidePage(); }

    /** relativeGuide: the library's placement helper for a view beside the highlight; unused here. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, Object relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding));
        return this;
    }

    public GuidePage setLayoutRes(int resId) { layoutRes = resId; return this; }

    public List<HighLight> getHighLights() { return highLights; }

    public int getLayoutRes() { return layoutRes; }
}
