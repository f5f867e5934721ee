/*
 * Response model for SelfDiagnosisHttpApi.getAreaDiseaseInfo: one body part, given by partsId and
 * parts, with its list of DiseaseInfo labels, plus a toString that prints all three fields.
 */
package com.garneno.support.http.api.self_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaDiseaseModle extends BaseModel<AreaDiseaseModle.AreaDiseaseInfo> {

    public class AreaDiseaseInfo implements Serializable{
        /**
         * parts : 头部
         * listLabel : [{"label":"头晕","labelId":"201"},{"label":"头痛","labelId":"202"},{"label":"偏头痛","labelId":"203"},{"label":"失眠","labelId":"204"},{"label":"头皮屑","labelId":"205"},{"label":"打呼噜","labelId":"206"},{"label":"眩晕症","labelId":"207"},{"label":"白发","labelId":"208"}]
         */

        private String partsId;
        /**
         * In the sample above, parts is a display name and listLabel entries are label and labelId
         * pairs. partsId does not appear in the sample.
         */
        private String parts;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
         */
        private ArrayList<DiseaseInfo> listLabel;

        public String getParts() {
            return parts;
        }

        public void setParts(String parts) {
            this.parts = parts;
        }

        public ArrayList<DiseaseInfo> getListLabel() {
            return listLabel;
        }

        public void setListLabel(ArrayList<DiseaseInfo> listLabel) {
            this.listLabel = listLabel;
        }

        public String getPartsId() {
            return partsId;
        }

        public void setPartsId(String partsId) {
            this.partsId = partsId;
        }

        @Override
        public String toString() {
            // Null fields print as the text null. The list prints through ArrayList.toString,
            // which calls toString on each DiseaseInfo element.
            return "AreaDiseaseInfo{" +
                    "partsId='" + partsId + '\'' +
                    ", parts='" + parts + '\'' +
                    ", listLabel=" + listLabel +
                    '}';
        }
    }
}
