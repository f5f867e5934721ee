/*
 * Response model for getMyBanner whose BaseModel payload is a list of AdAutoModel advert link
 * beans, not its own DataBean. DataBean is a separate static bean that holds a raw integer link
 * code, link content strings and an image path. It resolves the code to a LinkType on demand and
 * can copy itself into a UniversalType.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.teldanix.shopmodule.model.LinkType;
import com.garneno.support.link.UniversalType;

import java.io.Serializable;
import java.util.List;

public class MyBannerModel extends BaseModel<List<AdAutoModel.DataBean.AdverListBean.AdvertLinksBean>> {

    public static class DataBean implements Serializable {
        private String linkContent ;
        private String linkSubContent ;
        /**
         * Holds the result of the last getLinkType call; each call overwrites it, so its starting
         * value only shows until the first call.
         */
        private LinkType mlinkType=LinkType.Link_Unkown;
        /**
         * Raw link code as set; -999 marks a code that was never set.
         */
        private int linkType=-999;
        private String imgPath;
        public String getLinkContent() {
            return linkContent;
        }

        public void setLinkContent(String linkContent) {
            this.linkContent=linkContent;
        }

        public String getLinkSubContent() {
            return linkSubContent;
        }

        public void setLinkSubContent(String linkSubContent) {
            this.linkSubContent=linkSubContent;
        }



        /**
         * Looks up the raw code with LinkType.getLinkType on every call rather than caching it.
         * When the lookup yields null it returns Link_Unkown, so callers never receive null.
         */
        public LinkType getLinkType(){
            mlinkType=LinkType.getLinkType(linkType);
            return (mlinkType==null?LinkType.Link_Unkown:mlinkType);
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * Reads from the argument rather than from this, and returns null when the argument is
         * null. It copies the resolved LinkType and both content strings into a new UniversalType;
         * imgPath is not carried over.
         */
        public UniversalType getUniversalTypeBean(DataBean bean){
            UniversalType mUniversalType=null;
            if(bean!=null){
                mUniversalType=new UniversalType();
                mUniversalType.setLinkType(bean.getLinkType());
                mUniversalType.setLinkContent(bean.getLinkContent());
                mUniversalType.setLinkSubContent(bean.getLinkSubContent());
            }
            return mUniversalType;
        }

    }
}
