// Stand-in for the app's backend (which can't be had): entries of the live main screen and its
// web container (version D envelope). Payments stay unpaid: only a test that marks a "payments"
// row paid makes the pay sync-back confirm it.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class KpRoutes {
    private KpRoutes() {}

    public static void register(Routes r, Store s) {
        // The H5 pages the web container opens (host + "client/<module>/#/<route>"; the route never reaches the server).
        r.get("client/**", q -> PageRoutes.page(q, s));

        // The page's Alipay app pay {orderId, amount, platform}: records an unpaid payment and answers the order string.
        r.post("payment/pay/app", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject order = s.first("orders", "orderId", q.param("orderId"));
            if (order == null || !eq(order.get("userId"), user.get("id"))) return Response.fail("订单不存在");
            if ("paid".equals(str(order, "payStatus"))) return Response.fail("订单已支付");
            String amount = q.param("amount", str(order, "totalAmount"));
            s.removeIf("payments", p -> q.param("orderId").equals(str(p, "orderId")) && "unpaid".equals(str(p, "status")));
            s.insert("payments", Store.obj("orderId", q.param("orderId"), "amount", amount,
                    "platform", q.param("platform", "alipay"), "status", "unpaid", "userId", user.get("id"),
                    "created", System.currentTimeMillis()));
            return Response.ok("app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + q.param("orderId")
                    + "&total_amount=" + amount + "&subject=" + q.param("orderId"));
        });

        // Alipay's synchronous result: confirms the member's order only when its payment is marked paid.
        r.post("payment/alipay/paySyncBack", q -> {
            JsonObject pay = s.first("payments", "orderId", q.param("out_trade_no"));
            if (pay == null || q.user() == null || !eq(pay.get("userId"), q.user().get("id"))) return Response.fail("支付记录不存在");
            if (!"paid".equals(str(pay, "status"))) return Response.fail("未支付");
            s.update("orders", "orderId", q.param("out_trade_no"), o -> o.addProperty("payStatus", "paid"));
            s.update("payments", "orderId", q.param("out_trade_no"), p -> p.addProperty("tradeNo", q.param("trade_no")));
            return Response.ok(true);
        });

        // The status of one of the member's second-opinion orders.
        r.get("transaction/secondTreatment/order/queryByOrderId", q -> {
            JsonObject o = ownSecondOrder(q, s);
            return o == null ? Response.fail("订单不存在")
                    : Response.ok(Store.obj("orderStatus", o.get("orderStatus"), "sessionStatus", o.get("sessionStatus")));
        });

        // A second-opinion order of the user's, and the patient data sent with it.
        r.get("mall/order/customerOrder/secondTreatment/userOrderInfo", q -> {
            JsonObject o = ownSecondOrder(q, s);
            return o == null ? Response.fail("订单不存在")
                    : Response.ok(Store.obj("orderId", o.get("orderId"), "partnerId", o.get("partnerId"), "imSessionId", o.get("imSessionId")));
        });
        r.get("mall/order/customerOrder/secondTreatment/patientInfo", q -> {
            JsonObject o = ownSecondOrder(q, s);
            return o == null || !o.has("patient") ? Response.fail("暂无患者资料") : Response.ok(o.get("patient"));
        });

        // The user's second-opinion orders, newest seed first, paged (page from 1, size); tab 0 = all.
        r.post("mall/order/customerOrder/secondTreatment/userOrderList", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<JsonObject> mine = s.find("secondTreatmentOrders", "userId", user.get("id"));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 20));
            int total = mine.size(), totalPage = (total + size - 1) / size;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                JsonObject row = mine.get(i).deepCopy();
                row.remove("patient");
                row.remove("advice");
                row.remove("materials");
                rows.add(row);
            }
            return Response.ok(Store.obj("count", String.valueOf(total), "pageResponse", Store.obj(
                    "pageInfo", Store.obj("totalNumber", total, "page", page, "totalPage", totalPage, "size", size),
                    "pageData", rows)));
        });

        // A new second-opinion order {consultationServiceId, partnerId, triagePartnerId}: unpaid, no materials yet.
        r.post("transaction/secondTreatment/order/create", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            String partnerId = q.param("partnerId");
            if (partnerId == null || partnerId.isEmpty()) return Response.fail("请选择医生");
            String orderId = "ST" + System.currentTimeMillis();
            s.insert("secondTreatmentOrders", Store.obj("orderId", orderId, "userId", user.get("id"),
                    "partnerId", partnerId, "consultationServiceId", q.param("consultationServiceId"),
                    "triagePartnerId", q.param("triagePartnerId"), "orderStatus", 10, "sessionStatus", 0,
                    "orderStatusDesc", "待支付"));
            return Response.ok(Store.obj("orderId", orderId));
        });

        // Materials for a paid order {orderId, description, images}: the first upload moves the
        // order on (sessionStatus 1); dataUpdate adds to what was sent.
        r.post("mall/order/customerOrder/secondTreatment/upload", q -> materials(q, s, true));
        r.post("mall/order/customerOrder/secondTreatment/dataUpdate", q -> materials(q, s, false));

        // The doctor's opinion on an order, once there is one.
        r.get("mall/order/customerOrder/secondTreatment/advice", q -> {
            JsonObject o = ownSecondOrder(q, s);
            if (o == null) return Response.fail("订单不存在");
            return o.has("advice") ? Response.ok(o.get("advice")) : Response.fail("暂无诊疗意见");
        });

        // Before writing an answer: has the user a health account, and has it a question centre.
        r.get("community/healthAccount/writeAnswerPre", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject acc = s.first("healthAccounts", "userId", user.get("id"));
            return Response.ok(Store.obj("existHealthAccount", acc != null,
                    "existQuestionCenter", acc != null && acc.has("questionCenter") && acc.get("questionCenter").getAsBoolean()));
        });

        // The user's mute status: 1 while a "mutedUsers" row of theirs has not ended, with its end time.
        r.get("community/complain/getForbiddenWordsStatus", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject mute = s.first("mutedUsers", "userId", user.get("id"));
            long end = mute == null ? 0 : mute.get("endTime").getAsLong();
            return Response.ok(Store.obj("status", end > System.currentTimeMillis() ? 1 : 0, "endTime", end));
        });

        // The personal centre of the "mine" tab.
        r.get("mall/customer/center", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonArray communicators = new JsonArray();
            List<JsonObject> messages = s.find("communityMessages", "userId", user.get("id"));
            for (JsonObject m : messages) if (m.has("fromAvatar")) communicators.add(m.get("fromAvatar"));
            return Response.ok(Store.obj("avatar", user.get("headImg"), "nickName", user.get("nickName"),
                    "points", user.get("points"), "balance", user.get("balance"),
                    "communityMessageNum", messages.size(), "communicators", communicators));
        });
    }

    private static Response materials(standin.Request q, Store s, boolean first) {
        if (q.user() == null) return Response.fail("401", "请先登录");
        if (ownSecondOrder(q, s) == null) return Response.fail("订单不存在");
        JsonObject body = q.jsonObject();
        s.update("secondTreatmentOrders", "orderId", q.param("orderId"), row -> {
            JsonArray list = row.has("materials") ? row.getAsJsonArray("materials") : new JsonArray();
            list.add(Store.obj("description", body.get("description"), "images", body.get("images"),
                    "time", System.currentTimeMillis()));
            row.add("materials", list);
            if (first) row.addProperty("sessionStatus", 1);
        });
        return Response.ok(true);
    }

    /** The second-opinion order of the request's orderId when it is the signed-in member's; else null. */
    private static JsonObject ownSecondOrder(standin.Request q, Store s) {
        JsonObject user = q.user(), o = s.first("secondTreatmentOrders", "orderId", q.param("orderId"));
        return user == null || o == null || !eq(o.get("userId"), user.get("id")) ? null : o;
    }

    private static boolean eq(JsonElement a, JsonElement b) {
        return a != null && b != null && !a.isJsonNull() && a.getAsString().equals(b.getAsString());
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }
}
