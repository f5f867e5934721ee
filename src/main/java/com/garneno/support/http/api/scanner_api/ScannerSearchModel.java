package com.garneno.support.http.api.scanner_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Goods found by a scanned code.
 */
public class ScannerSearchModel extends BaseModel<ScannerSearchModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
