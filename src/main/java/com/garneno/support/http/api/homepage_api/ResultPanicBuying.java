package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The flash sale of the home page.
 */
public class ResultPanicBuying extends BaseModel<ResultPanicBuying.PanicBuying> {

    public static class PanicBuying implements Serializable {
    }
}
