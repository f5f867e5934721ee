// Stand-in for the app's backend (which can't be had): entries of the modular version's home tab
// (search bar tips, header pictures, bottom-bar skin), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonObject;

import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class HomeRoutes {
    private HomeRoutes() {}

    public static void register(Routes r, Store s) {
        // The search bar's tip ("searchTips", the newest) and the words it cycles through: the hot words, by sort.
        r.get("search/tips", q -> {
            List<JsonObject> tips = s.all("searchTips");
            if (tips.isEmpty()) return Response.modular(null);
            JsonObject tip = tips.get(tips.size() - 1);
            List<JsonObject> words = s.all("hotWords");
            words.sort(java.util.Comparator.comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0));
            StringBuilder content = new StringBuilder();
            for (JsonObject w : words) content.append(content.length() == 0 ? "" : ",").append(w.get("hotsWord").getAsString());
            return Response.modular(Store.obj("tipsId", tip.get("tipsId"), "tipsHome", tip.get("tipsHome"),
                    "tipsContent", content.toString()));
        });

        // The home header ("homeHeader"): its pictures (linkData) and colours; nothing when the store has none.
        r.get("cms/v1/front/getHeaderHomepage", q -> {
            List<JsonObject> header = s.all("homeHeader");
            return Response.modular(header.isEmpty() ? null : header.get(0));
        });

        // The bottom bar's skin (config "homeBottomSkin": operationTime, zipUrl); none set: empty, the app keeps its own.
        r.get("cms/v1/front/homePage/bottom", q -> {
            JsonObject skin = s.configJson("homeBottomSkin") == null ? null : s.configJson("homeBottomSkin").getAsJsonObject();
            return Response.modular(skin != null ? skin : Store.obj("operationTime", "", "zipUrl", ""));
        });
    }
}
