package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Health news of the home page.
 */
public class ResultHealthNews extends BaseModel<List<ResultHealthNews.ResultHealthData>> {

    public static class ResultHealthData implements Serializable {
    }
}
