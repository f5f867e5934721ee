/*
 * Response model for the cancel-reason endpoints, carrying a list of DataBean as the BaseModel
 * payload. Each DataBean holds the reason text and rid shown to the user, plus a checked flag that
 * CancelAdapter toggles to track the selection. DataBean is Serializable, so the list can be
 * passed between components.
 */
package com.garneno.ordermodule.cancelorder;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CancelOrderReasonModel extends BaseModel<List<CancelOrderReasonModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String reasonText;
        private int rid;
        /**
         * Defaults to false, so no reason is selected until the user picks one.
         */
        private boolean checked;

        public String getReasonText() {
            return reasonText;
        }

        public void setReasonText(String reasonText) {
            this.reasonText = reasonText;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }


}
