/*
 * Pages the user's evaluations as a BasePageModel typed with a list of
 * EvaluateDetialModel.DataBean, the same type a single evaluation reply carries.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BasePageModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's order evaluations.
 */
public class EvaluateListModel extends BasePageModel<List<EvaluateDetialModel.DataBean>> {

    public static class DataBean implements Serializable {
    }
}
