// Stand-in for the app's backend (which can't be had): entries of the older Gen B screens that waited on its shell
// loop: the version check (the upgrade service then downloads the package from ModStartRoutes' download entry) and the
// manual scan code lookup. Envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonObject;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class UpgradeRoutes {
    private UpgradeRoutes() {}

    public static void register(Routes r, Store s) {
        // The newest version ("appVersions"): its number, what is new, and the address of its package on this server.
        r.post("mobile/version/getNewVersion.json", q -> {
            JsonObject newest = null;
            for (JsonObject v : s.all("appVersions")) {
                if (newest == null || v.get("version").getAsInt() > newest.get("version").getAsInt()) newest = v;
            }
            if (newest == null) return Response.modularFail(1, "暂无版本信息");
            return Response.modular(Store.obj("version", newest.get("version"), "msg", newest.get("msg"),
                    "url", ModStartRoutes.host(q) + "download/melralia/" + newest.get("version").getAsInt() + ".apk"));
        });

        // A scanned or typed code: known when some goods has it as its approval number or its name holds it.
        r.post("mobile/scan/scanHandle.json", q -> {
            String code = q.param("content", "").trim();
            boolean known = !code.isEmpty() && !s.where("goods", g -> g.has("approvalNo") && code.equals(g.get("approvalNo").getAsString())
                    || g.has("name") && g.get("name").getAsString().contains(code)).isEmpty();
            return known ? Response.modular(null) : Response.modularFail(1, "未找到该商品");
        });
    }
}
