// Stand-in for the app's backend (which can't be had): entries of the older screens brought in last (the oldest
// shell's account and orders, ...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyScreensRoutes {
    private LegacyScreensRoutes() {}

    /** The oldest screens' order tabs ("status" 1 waiting, 2 in hand, 3 to evaluate) as the store's order states. */
    private static final int[][] ORDER_TABS = { {}, { 1 }, { 2, 3 }, { 4 } };

    public static void register(Routes r, Store s) {
        // Signs the member out: the session the request carries ends.
        r.post("mobile/account/logout.json", q -> {
            if (q.user() == null) return Response.redirect("/mobile/account/login.json");
            s.revokeToken(q.header("sid"));
            return Response.modular(null);
        });
        // How many of the member's orders wait, are in hand and are to be evaluated (as text, as My account reads them).
        r.post("mobile/orders/getOrderCount.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String[] counts = new String[4];
            for (int tab = 1; tab < 4; tab++) counts[tab] = String.valueOf(orders(s, user, tab).size());
            return Response.modular(Store.obj("pending", counts[1], "stay", counts[2], "evaluate", counts[3]));
        });
        // A page of the member's orders of one tab, newest first.
        r.post("mobile/orders/listOrder.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            List<JsonObject> rows = orders(s, user, q.intParam("status", 1));
            int size = Math.max(1, q.intParam("pagesize", 10)), from = (Math.max(1, q.intParam("page", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = rows.size() - 1 - from; i >= 0 && i > rows.size() - 1 - from - size; i--) {
                JsonObject o = rows.get(i);
                list.add(Store.obj("orderId", o.get("orderId").getAsString(), "orderStatusStr", o.get("statusText"),
                        "shipping", o.has("addressId") ? "送货上门" : "到店自提", "captcha", o.has("captcha") ? o.get("captcha") : "",
                        "createtime", time.format(new Date(o.get("created").getAsLong())), "finalAmount", o.get("totalAmount").getAsString()));
            }
            return Response.modular(list);
        });
    }

    private static List<JsonObject> orders(Store s, JsonObject user, int tab) {
        List<JsonObject> out = new ArrayList<>();
        int[] states = tab >= 0 && tab < ORDER_TABS.length ? ORDER_TABS[tab] : new int[0];
        for (JsonObject o : s.find("orders", "userId", user.get("id")))
            for (int state : states) if (o.get("status").getAsInt() == state) out.add(o);
        return out;
    }
}
