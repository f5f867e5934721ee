package com.teldanix.shopmodule.model;

/**
 * One picture of a carousel (XBanner): its url.
 */
public class CarouselModel {
    private final String url;

    public CarouselModel(String url) {
        this.url = url;
    }

    public Object getXBannerUrl() {
        return url;
    }
}
