// Stand-in for the app's backend (which can't be had): entries of the live health app's screens (global
// search box: suggestions and the user's search history), version D envelope (Response.ok/fail).
package standin.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class HealthRoutes {
    private HealthRoutes() {}

    public static void register(Routes r, Store s) {
        // Suggestions while typing: the health words ("healthSearchWords": word, type, code) holding the typed word.
        r.post("searchmain/global/associate", q -> {
            String key = q.jsonObject().has("keyWord") && !q.jsonObject().get("keyWord").isJsonNull()
                    ? q.jsonObject().get("keyWord").getAsString() : "";
            return Response.ok(key.isEmpty() ? List.of() : s.where("healthSearchWords", o -> o.get("word").getAsString().contains(key)));
        });

        // The signed-in user's searched words of a scene ("searchKeywords"), newest first, at most "size".
        r.get("searchmain/global/search/keyword", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<JsonObject> rows = s.where("searchKeywords", o -> o.get("userId").equals(user.get("id"))
                    && o.get("scene").getAsString().equals(q.param("scene", "")));
            rows.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            List<String> words = new ArrayList<>();
            for (JsonObject o : rows) if (words.size() < q.intParam("size", 10)) words.add(o.get("word").getAsString());
            return Response.ok(words);
        });

        // Clears the signed-in user's searched words of a scene.
        r.get("searchmain/global/delete/keyword", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            s.removeIf("searchKeywords", o -> o.get("userId").equals(user.get("id"))
                    && o.get("scene").getAsString().equals(q.param("scene", "")));
            return Response.ok(true);
        });
    }
}
