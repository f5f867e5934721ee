// Stand-in for the app's backend (which can't be had): entries of the older Gen B code (form posts to
// WEB_DOMAIN + path through WrappedHttpRequest, session in the "sid" cookie), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyRoutes {
    private LegacyRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in user's delivery addresses, as the address list shows them.
        r.post("mds/api/app/apiv2_4/getUserAddressListF.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject a : s.find("addresses", "userId", user.get("id"))) {
                list.add(Store.obj("addrId", a.get("id"), "name", a.get("name"), "mobile", a.get("mobile"),
                        "province", a.get("province"), "city", a.get("city"), "district", a.get("district"),
                        "addr", a.get("province").getAsString() + a.get("city").getAsString() + a.get("district").getAsString(),
                        "detailedAddress", a.get("detail"), "gdXcoord", a.get("longitude"), "gdYcoord", a.get("latitude"),
                        "isShipping", 1));
            }
            return Response.modular(list);
        });
        // Step-to-win profile (sex 0 male / 1 female, weight in kg) saved on the signed-in user.
        r.post("stepToWin/memberInformation.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.update("users", "id", user.get("id"), u -> {
                if (q.param("gender") != null) u.addProperty("stepGender", q.intParam("gender", 1));
                if (q.param("weight") != null) u.addProperty("stepWeight", q.intParam("weight", 60));
            });
            JsonObject saved = s.first("users", "id", user.get("id"));
            return Response.modular(Store.obj("gender", saved.get("stepGender"), "weight", saved.get("stepWeight")));
        });
    }
}
