/*
 * The payload DataBean holds a list of ActiveDataBean link entries, one PromotionActiveData, and
 * several background strings. Both nested entry types extend UniversalType and add only image and
 * name fields. Accessor names differ from field names: getActiveData/setActiveData work on
 * linkData, and getAreaImgUrl/setAreaImgUrl work on linkImgUrl, so anything keyed on field names
 * must follow the fields.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部模块数据
 */
public class TitleImgTap extends BaseModel<TitleImgTap.DataBean> {

    public static class DataBean implements Serializable {
        private List<ActiveDataBean> linkData;
        private PromotionActiveData promotionActiveData;
        /**
         * These background values are plain Strings and are returned exactly as received.
         */
        private String moduleBackcolor;
        private String hotBackground;
        private String loopBackground;
        private String refreshBackground;

        /**
         * Returns the linkData list itself, not a copy.
         */
        public List<ActiveDataBean> getActiveData() {
            return linkData;
        }

        public void setActiveData(List<ActiveDataBean> activeData) {
            this.linkData = activeData;
        }

        public PromotionActiveData getPromotionActiveData() {
            return promotionActiveData;
        }

        public String getModuleBackcolor() {
            return moduleBackcolor;
        }

        public String getHotBackground() {
            return hotBackground;
        }

        public String getLoopBackground() {
            return loopBackground;
        }

        /**
         * Adds an image URL and a name to what UniversalType carries.
         */
        public static class PromotionActiveData extends UniversalType {
            private String imgUrl;
            private String activeName;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getActiveName() {
                return activeName;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }
        }

        /**
         * Only linkImgUrl is declared here; everything else this entry carries comes from
         * UniversalType.
         */
        public static class ActiveDataBean extends UniversalType {
            /**
             * areaImgUrl : Tablet/sview_20160103040522_149751.jpg
             * areaIsLink : 2
             * areaLinkRelId :
             * areaLinkUrl :
             * areaLinkType : 20000
             * linkParams : [{"key":"linkRelId","value":""},{"key":"linkRelImgUrl","value":"Tablet/sview_20160103040522_149751.jpg"}]
             */

            private String linkImgUrl;

            /**
             * The name says area image, but the method reads linkImgUrl.
             */
            public String getAreaImgUrl() {
                return linkImgUrl;
            }

            public void setAreaImgUrl(String areaImgUrl) {
                this.linkImgUrl = areaImgUrl;
            }
        }
    }
}
