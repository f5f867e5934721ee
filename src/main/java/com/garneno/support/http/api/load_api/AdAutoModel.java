/*
 * Models a page's pop-up ads as a BaseModel typed with DataBean: a timestamp and a list of
 * AdverListBean. Each AdverListBean ties a module id, a display frequency and an ad id to the
 * AdvertLinksBean images it may show. Each link extends UniversalType, so besides its image URL it
 * carries whatever UniversalType defines.
 */
package com.garneno.support.http.api.load_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;

import java.io.Serializable;
import java.util.List;

/**
 * The pop-up ads of a page: per ad how often it may show and the images with their links.
 */
public class AdAutoModel extends BaseModel<AdAutoModel.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * A long, unlike the String times of the other beans here; this class does not fix its
         * unit.
         */
        private long timestamp;
        private List<AdverListBean> adverList;

        public long getTimestamp() {
            return timestamp;
        }

        public List<AdverListBean> getAdverList() {
            return adverList;
        }

        public static class AdverListBean implements Serializable {
            private int moduleId;
            /**
             * An int kept exactly as received; this class applies no limit or check to it.
             */
            private int displayFrequency;
            private int adId;
            private List<AdvertLinksBean> advertLinks;

            public int getModuleId() {
                return moduleId;
            }

            public int getDisplayFrequency() {
                return displayFrequency;
            }

            public int getAdId() {
                return adId;
            }

            public List<AdvertLinksBean> getAdvertLinks() {
                return advertLinks;
            }

            public static class AdvertLinksBean extends UniversalType implements Serializable {
                private String adImgUrl;

                public String getAdImgUrl() {
                    return adImgUrl;
                }
            }
        }
    }
}
