package com.garneno.chat.qiyu;

import com.garneno.chat.IParams;

/**
 * What a customer-service chat is opened with: where it was opened from (source), or the goods it is about.
 */
public class QiyuParam implements IParams {

    private final Object extra;
    private final int source;
    private String[] product;

    private QiyuParam(Object extra, int source) {
        this.extra = extra;
        this.source = source;
    }

    /** A chat with the service staff, opened from source (1, 2, 3: the screens that offer it). */
    public static QiyuParam createKF(Object extra, int source) {
        return new QiyuParam(extra, source);
    }

    /** A chat about one goods: title, description, picture, page and price note. */
    public static QiyuParam createProduct(String title, String desc, String picture, String url, String note) {
        QiyuParam p = new QiyuParam(null, 0);
        p.product = new String[]{title, desc, picture, url, note};
        return p;
    }

    public int getSource() {
        return source;
    }

    public Object getExtra() {
        return extra;
    }

    public String[] getProduct() {
        return product;
    }
}
