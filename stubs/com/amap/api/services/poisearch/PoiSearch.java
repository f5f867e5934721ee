// Stand-in for AMap search's PoiSearch (com.amap:search): the served 9.7.1 declares
// `PoiSearch(Context, Query) throws AMapException`, which the app's call sites don't catch, and its
// listener has no default for onPoiItemSearched; and it asks AMap's place service, which can't be had.
// Here a search asks the stand-in server's place entries (stubs/standin/routes/MapRoutes, at the address
// the system property standin.baseUrl names once the server runs): around the bound's centre within
// its range, or by keyword in the query's city. It answers its listener on the main thread, as the SDK
// the app was written for did: pages counted from 0, code 0 with the page of places found; AMap's client
// I/O error code 1802 and no result when no place service answers.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class PoiSearch {

    /** The code of a search that was answered (0 in the SDK the app was written for). */
    public static final int CODE_OK = 0;
    /** AMap's code for a search that could not reach the service. */
    public static final int CODE_NO_SERVICE = 1802;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        final Query q = query;
        final SearchBound b = bound;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(q, b);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onPoiSearched(result, result == null ? CODE_NO_SERVICE : CODE_OK);
                    }
                });
            }
        }, "PoiSearch").start();
    }

    /** The page of places the stand-in server answers (null: no answer). */
    private static PoiResult search(Query q, SearchBound b) {
        String base = System.getProperty("standin.baseUrl");
        if (base == null || q == null) {
            return null;
        }
        try {
            String url = base + (b != null ? "amap/v3/place/around?location=" + b.getCenter().getLongitude() + ","
                    + b.getCenter().getLatitude() + "&radius=" + b.getRange() + "&keywords=" + enc(q.getQueryString())
                    : "amap/v3/place/text?keywords=" + enc(q.getQueryString()) + "&city=" + enc(q.getCity()))
                    + "&page=" + q.getPageNum() + "&offset=" + q.getPageSize();
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            JSONObject answer = new JSONObject(out.toString("UTF-8"));
            JSONArray pois = answer.getJSONArray("pois");
            ArrayList<PoiItem> items = new ArrayList<>();
            for (int i = 0; i < pois.length(); i++) {
                JSONObject p = pois.getJSONObject(i);
                String[] at = p.getString("location").split(",");
                PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(Double.parseDouble(at[1]), Double.parseDouble(at[0])),
                        p.getString("name"), p.getString("address"));
                item.setProvinceName(p.getString("pname"));
                item.setCityName(p.getString("cityname"));
                item.setCityCode(p.getString("citycode"));
                item.setAdName(p.getString("adname"));
                item.setAdCode(p.getString("adcode"));
                if (!p.getString("distance").isEmpty()) item.setDistance(Integer.parseInt(p.getString("distance")));
                items.add(item);
            }
            int count = answer.getInt("count");
            return PoiResult.createPagedResult(q, b, Collections.<String>emptyList(),
                    Collections.<com.amap.api.services.core.SuggestionCity>emptyList(), q.getPageSize(),
                    (count + q.getPageSize() - 1) / Math.max(1, q.getPageSize()), items);
        } catch (Exception e) {
            return null;
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        default void onPoiItemSearched(PoiItem item, int rCode) {
        }
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr) {
            this(query, ctgr, "");
        }

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return ctgr;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return java.util.Objects.equals(query, q.query) && java.util.Objects.equals(ctgr, q.ctgr)
                    && java.util.Objects.equals(city, q.city) && pageSize == q.pageSize && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(query, ctgr, city, pageSize, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
