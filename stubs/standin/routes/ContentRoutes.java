// Stand-in for the app's backend (which can't be had): entries of the modular version's user and
// content modules (category, search, health news, ...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class ContentRoutes {
    private ContentRoutes() {}

    public static void register(Routes r, Store s) {
        // The category tree ("categories": first level rows holding their second and third levels).
        r.get("item/adapter/v1/front-classes", q -> Response.modular(Store.array(s.all("categories"))));

        // The hot search words ("hotWords" by sort), at most "rows" of them.
        r.get("search/hotwords", q -> {
            List<JsonObject> words = s.all("hotWords");
            words.sort(Comparator.comparingInt(w -> w.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(words.size(), q.intParam("rows", 100)))) {
                list.add(Store.obj("keysValue", w.get("hotsWord")));
            }
            return Response.modular(list);
        });

        // The suggestions for typed words: the names of the goods holding them.
        r.get("search/suggests", q -> {
            String name = q.param("name", "");
            JsonArray list = new JsonArray();
            for (JsonObject g : s.where("goods", g -> !name.isEmpty() && g.get("name").getAsString().contains(name))) {
                list.add(g.get("name"));
            }
            return Response.modular(Store.obj("list", list));
        });
    }
}
