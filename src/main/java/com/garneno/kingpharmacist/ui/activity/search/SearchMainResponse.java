package com.garneno.kingpharmacist.ui.activity.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Answer of POST searchmain/global/search (BasicApiService.searchGlobalNew).
 *
 * Callers read: tabs (the tab codes "ALL", "SERVICE", "CONTENT"... in pager order, passed on as
 * an ArrayList), keyWord/keyType/keyCode (written back by SearchMainPresent from the request) and
 * getContentData(type), the rows of one tab as RResult items whose itemType picks the row
 * provider ("" for the all-results tab, "community" for the content tab).
 *
 * The wire shape of the rows is not recoverable from the callers; here they are kept per tab key
 * in contentData. Gson fills RResult.value with plain maps, so a provider that casts value to a
 * bean needs the rows converted first.
 */
public class SearchMainResponse implements Serializable {

    public String keyWord;
    public String keyType;
    public String keyCode;
    public ArrayList<String> tabs = new ArrayList<>();
    public Map<String, ArrayList<RResult>> contentData;

    /** The rows under this tab key, or an empty list when the answer has none for it. */
    public ArrayList<RResult> getContentData(String type) {
        if (contentData != null) {
            ArrayList<RResult> rows = contentData.get(type == null ? "" : type);
            if (rows != null) return rows;
        }
        return new ArrayList<>();
    }
}
