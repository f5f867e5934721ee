// Stand-in for the app's backend (which can't be had): the modular version's change of the bound mobile (the same job
// as Gen B's) and the cities its pharmacies deliver in, envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class ModMiscRoutes {
    private ModMiscRoutes() {}

    public static void register(Routes r, Store s) {
        // The member proves the bound mobile with its code, then binds a new one: Gen B's entries (the same fields).
        r.alias("POST", "user/v1/ucenter/mobile/unbind", "POST", "mobile/account/unbindMobile.json");
        r.alias("POST", "user/v1/ucenter/user/mobile/changeBind", "POST", "mobile/account/editBindMobile.json");
        // The cities ("areas" of level 2) a pharmacy stands in (its address begins with the city's name).
        r.get("common/app/v1/getGeoFenceList", q -> {
            JsonArray names = new JsonArray();
            for (JsonObject city : s.find("areas", "level", 2)) {
                String name = city.get("areaName").getAsString();
                if (!s.where("pharmacies", p -> p.get("address").getAsString().startsWith(name)).isEmpty()) names.add(name);
            }
            return Response.modular(Store.obj("cityNames", names));
        });
    }
}
