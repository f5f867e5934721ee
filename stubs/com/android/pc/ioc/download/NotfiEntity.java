// Stand-in for AndroidIOC's download-notification layout: the layout and, in it, the ids of the icon,
// the progress bar and the progress text.
package com.android.pc.ioc.download;

public class NotfiEntity {
    int layout_id;
    int icon_id;
    int progress_id;
    int progress_txt_id;

    public void setLayout_id(int layout_id) {
        this.layout_id = layout_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public void setProgress_id(int progress_id) {
        this.progress_id = progress_id;
    }

    public void setProgress_txt_id(int progress_txt_id) {
        this.progress_txt_id = progress_txt_id;
    }
}
