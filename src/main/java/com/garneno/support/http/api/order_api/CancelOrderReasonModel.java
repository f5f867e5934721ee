/*
 * Holds the cancel reasons as a BaseModel typed with a list of DataBean. Besides the received
 * reasonText and rid, each DataBean has checked and editText with setters, so the current choice
 * and any typed text can be kept on the bean itself. editHint has only a getter.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The reasons a user may give for cancelling an order (the last one may take free text).
 */
public class CancelOrderReasonModel extends BaseModel<List<CancelOrderReasonModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String reasonText;
        private int rid;
        /**
         * False until set. Nothing here keeps only one reason checked, so a single choice must be
         * kept by whoever calls setChecked.
         */
        private boolean checked;
        private String editText;
        private String editHint;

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

        public String getEditText() {
            return editText;
        }

        public void setEditText(String editText) {
            this.editText = editText;
        }

        public String getEditHint() {
            return editHint;
        }
    }
}
