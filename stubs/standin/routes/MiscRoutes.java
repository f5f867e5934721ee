// Stand-in for the app's backend (which can't be had): the parts no other area serves — the modular cart
// fragment's older cart calls (cartmodule, "mds/api/app/apiv3_0/…", form posts, modular envelope) and the self
// diagnosis labels of a body part, the items of a scanned barcode.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class MiscRoutes {
    private MiscRoutes() {}

    public static void register(Routes r, Store s) {
        // ---- cartmodule: the whole cart (OTC and Rx classes) after each call, as the fragment redraws from it
        r.post("mds/api/app/apiv3_0/getCart3_2.json", q -> wholeCart(q, s));
        // A line's quantity (cartId, productNum).
        r.post("mds/api/app/apiv3_0/updateProductToCart3_2.json", q -> {
            int num = q.intParam("productNum", 0);
            if (num <= 0) return Response.modularFail(1, "数量不能小于1");
            s.update("carts", "id", Long.parseLong(q.param("cartId")), o -> { if (FeaturesRoutes.mine(q, o)) o.addProperty("num", num); });
            return wholeCart(q, s);
        });
        // Checks or unchecks lines (cartIds: a JSON list of ids, isSelected 1/0).
        r.post("mds/api/app/apiv3_0/updateCartSelected3_2.json", q -> {
            boolean checked = q.intParam("isSelected", 0) == 1;
            for (JsonElement id : ids(q)) {
                s.update("carts", "id", id.getAsLong(), o -> { if (FeaturesRoutes.mine(q, o)) o.addProperty("checked", checked); });
            }
            return wholeCart(q, s);
        });
        // Removes lines (cartIds: a JSON list of ids).
        r.post("mds/api/app/apiv3_0/batchDeleteCarts3_2.json", q -> {
            for (JsonElement id : ids(q)) {
                long cartId = id.getAsLong();
                s.removeIf("carts", o -> o.get("id").getAsLong() == cartId && FeaturesRoutes.mine(q, o));
            }
            return wholeCart(q, s);
        });

        selfDiagnosis(r, s);

        // ---- scan: the channel items of a scanned barcode (barCode), from the store's "barcodes"
        r.post("item/v2/channel-items/post-query", q -> {
            JsonArray items = new JsonArray();
            String code = q.jsonObject().has("barCode") ? q.jsonObject().get("barCode").getAsString() : "";
            for (JsonObject b : s.find("barcodes", "barCode", code)) items.add(Store.obj("channelSkuId", b.get("goodsId")));
            return Response.modular(items);
        });
    }

    private static void selfDiagnosis(Routes r, Store s) {
        // The labels of a body part (parts) for a figure (sex: 男性/女性/儿童): the store's "bodyLabels" of that part,
        // those for every figure and those for this one.
        r.get("cms/homepage/v1/getLabelt", q -> {
            String parts = q.param("parts", "");
            String sex = q.param("sex", "");
            JsonArray labels = new JsonArray();
            for (JsonObject l : s.where("bodyLabels", o -> parts.equals(o.get("parts").getAsString())
                    && (!o.has("sex") || sex.equals(o.get("sex").getAsString())))) {
                labels.add(Store.obj("labelName", l.get("labelName")));
            }
            return Response.modular(Store.obj("parts", parts, "partsId", parts, "listLabel", labels));
        });
    }

    private static JsonArray ids(Request q) {
        String v = q.param("cartIds");
        JsonElement e = v == null ? null : JsonParser.parseString(v);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The user's valid lines (class 1: OTC and Rx, FeaturesRoutes.cart of each), one group per pharmacy, sums over both. */
    static Response wholeCart(Request q, Store s) {
        if (q.user() == null) return Response.modularFail(2, "请先登录");
        JsonObject whole = null;
        JsonObject byId = new JsonObject();
        for (int type = 0; type <= 1; type++) {
            JsonObject data = JsonParser.parseString(FeaturesRoutes.cart(q, s, type).bodyText()).getAsJsonObject().getAsJsonObject("data");
            JsonObject cls = data.getAsJsonArray("listCartClass").get(0).getAsJsonObject();
            if (whole == null) whole = data;
            else whole.addProperty("sumMoney", Math.round((whole.get("sumMoney").getAsDouble() + data.get("sumMoney").getAsDouble()) * 100) / 100.0);
            for (JsonElement e : cls.getAsJsonArray("listCartPharmacy")) {
                JsonObject ph = e.getAsJsonObject();
                for (JsonElement act : ph.getAsJsonArray("listActivity")) {
                    JsonObject a = act.getAsJsonObject().deepCopy();
                    a.remove("listCart");
                    JsonArray mine = new JsonArray();
                    mine.add(a); // each line lists the activities it may take: the store's, else the one it is in
                    for (JsonElement line : act.getAsJsonObject().getAsJsonArray("listCart"))
                        if (line.getAsJsonObject().getAsJsonArray("activityList").size() == 0) line.getAsJsonObject().add("activityList", mine);
                }
                String id = ph.get("pharmacyId").getAsString();
                if (!byId.has(id)) { byId.add(id, ph); continue; }
                JsonObject seen = byId.getAsJsonObject(id);
                seen.getAsJsonArray("listActivity").get(0).getAsJsonObject().getAsJsonArray("listCart")
                        .addAll(ph.getAsJsonArray("listActivity").get(0).getAsJsonObject().getAsJsonArray("listCart"));
                seen.addProperty("isSelected", seen.get("isSelected").getAsInt() & ph.get("isSelected").getAsInt());
            }
        }
        JsonArray pharmacies = new JsonArray();
        for (String id : byId.keySet()) pharmacies.add(byId.get(id));
        JsonObject cls = whole.getAsJsonArray("listCartClass").get(0).getAsJsonObject();
        cls.add("listCartPharmacy", pharmacies);
        return Response.modular(whole);
    }
}
