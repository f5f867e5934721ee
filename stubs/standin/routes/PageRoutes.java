// Stand-in for the app's backend (which can't be had): small web pages for the app's web views.
// A page's title and text come from the "pages" collection (by path), else from the last path segment.
package standin.routes;

import com.google.gson.JsonObject;
import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class PageRoutes {
    private PageRoutes() {}

    public static void register(Routes r, Store s) {
        Routes.Handler page = q -> page(q, s);
        r.get("h5/**", page);
        r.get("**/*.html", page);
        r.get("server/staticPage/**", page);
    }

    static Response page(Request q, Store s) {
        JsonObject row = s.first("pages", "path", q.path());
        String[] segs = q.path().split("/");
        String title = row != null && row.has("title") ? row.get("title").getAsString()
                : segs[segs.length - 1].replaceFirst("\\.html?$", "");
        if (title.isEmpty()) title = "page";
        String text = row != null && row.has("text") ? row.get("text").getAsString() : title;
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
