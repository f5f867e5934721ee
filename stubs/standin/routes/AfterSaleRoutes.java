// Stand-in for the app's backend (which can't be had): the modular version's after-sale requests of the member's orders
// (refund, return and its parcel; "afterSales" as the after-sale list in FeaturesRoutes reads them) and their e-invoices
// ("invoices"), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class AfterSaleRoutes {
    private AfterSaleRoutes() {}

    public static void register(Routes r, Store s) {
        // What one of the member's orders may ask for (type 1 refund, 0 return): its goods, total, receiver, the
        // reasons of that type ("afterSaleReasons") and, once it is shipped, the goods states of that type to choose
        // ("receiveGoodsStatuses"; the id chosen is sent as the request's afterOrderType: 1 refund, 0 return).
        r.get("service/v3/after-sales/preview/{orderNumber}", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.pathVar("orderNumber"));
            if (o == null) return Response.modularFail(1, "订单不存在");
            JsonObject addr = s.first("addresses", "id", o.get("addressId"));
            int count = 0;
            for (JsonElement e : o.getAsJsonArray("items")) count += e.getAsJsonObject().get("num").getAsInt();
            return Response.modular(Store.obj("orderNumber", o.get("orderId"), "pharmacyName", pharmacy(s, o, "name"),
                    "itemList", items(s, o, null), "itemQuantity", count, "orderTotalAmount", o.get("totalAmount"),
                    "receiver", addr == null ? null : addr.get("name"), "receiverMobile", addr == null ? null : addr.get("mobile"),
                    "complaintTypeList", Store.array(s.find("afterSaleReasons", "type", q.intParam("type", 1))),
                    "receiveGoodsStatusList", Store.array(o.get("status").getAsInt() < 3 ? List.of() : s.find("receiveGoodsStatuses", "type", q.intParam("type", 1)))));
        });
        // Applies (orderNumber, afterOrderType 1 refund / 0 return, the reason, a description): kept as processing, one per order.
        r.post("service/v3/after-sales", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderNumber", ""));
            if (o == null) return Response.modularFail(1, "订单不存在");
            if (!canApply(s, o)) return Response.modularFail(1, "该订单不能申请售后");
            boolean refund = q.intParam("afterOrderType", 1) == 1;
            String number = "AS" + (20240000000000L + s.nextId("afterSales", "id"));
            JsonObject a = s.insert("afterSales", Store.obj("userId", o.get("userId"), "afterOrderNumber", number,
                    "orderId", o.get("orderId"), "type", refund ? 1 : 2, "status", "processing", "reason", q.param("afterReason", ""),
                    "description", q.param("remark", ""), "created", System.currentTimeMillis(), "progress", new JsonArray(), "parcels", new JsonArray()));
            step(a, refund ? "您的退款申请已提交，等待商家审核" : "您的退货申请已提交，等待商家审核");
            return Response.modular(success(a));
        });
        // One of the member's requests, as its detail reads it (status 4: done).
        r.get("service/v3/after-sales/{afterOrderNumber}", q -> {
            JsonObject a = mine(q, s), o = a == null ? null : s.first("orders", "orderId", a.get("orderId"));
            if (o == null) return Response.modularFail(1, "服务单不存在");
            boolean done = "done".equals(a.get("status").getAsString());
            return Response.modular(Store.obj("orderNumber", o.get("orderId"), "afterOrderNumber", a.get("afterOrderNumber"),
                    "afterOrderType", a.get("type"), "createTime", MineRoutes.time(a.get("created").getAsLong()), "afterSaleStatus", done ? 4 : 1,
                    "afterSaleStatusStr", done ? "已完成" : "处理中", "afterReason", a.get("reason"), "afterSaleRemark", a.get("remark"),
                    "bothAmount", o.get("totalAmount"), "pharmacyName", pharmacy(s, o, "name"), "refundMethodStr", "原路退回",
                    "returnMethodStr", a.get("type").getAsInt() == 2 ? "快递寄回" : null, "itemList", items(s, o, a)));
        });
        // Its progress, newest first.
        r.get("service/v3/after-sales/progress/{afterOrderNumber}", q -> {
            JsonObject a = mine(q, s);
            if (a == null) return Response.modularFail(1, "服务单不存在");
            JsonArray steps = new JsonArray(), kept = a.getAsJsonArray("progress");
            for (int i = kept.size() - 1; i >= 0; i--) steps.add(kept.get(i));
            return Response.modular(Store.obj("orderNumber", a.get("orderId"), "srvAftersaleProgressDOList", steps,
                    "afterSaleStatusDesc", "done".equals(a.get("status").getAsString()) ? "已完成" : "处理中"));
        });
        // A return's parcel back to the pharmacy: the couriers to choose ("expressCompanies"), its goods, where it goes, and
        // the courier and number entered.
        r.get("service/v3/after-sales/sendback/{afterOrderNumber}", q -> {
            JsonObject a = mine(q, s), o = a == null ? null : s.first("orders", "orderId", a.get("orderId"));
            if (o == null) return Response.modularFail(1, "服务单不存在");
            if (a.get("type").getAsInt() != 2) return Response.modularFail(1, "该服务单无需回寄");
            JsonArray couriers = new JsonArray();
            for (JsonObject c : s.all("expressCompanies")) {
                couriers.add(Store.obj("returnExpressCompanyId", c.get("companyId"), "returnExpressCompanyName", c.get("name")));
            }
            JsonObject parcel = Store.obj("itemList", items(s, o, a), "bothAmount", o.get("totalAmount"),
                    "returnExpressAddress", pharmacy(s, o, "address"), "whReceiver", pharmacy(s, o, "name"), "whMobile", pharmacy(s, o, "phone"));
            if (a.getAsJsonArray("parcels").size() > 0) parcel = a.getAsJsonArray("parcels").get(0).getAsJsonObject().deepCopy();
            JsonArray parcels = new JsonArray();
            parcels.add(parcel);
            return Response.modular(Store.obj("afterOrderNumber", a.get("afterOrderNumber"), "returnExpressCompanyList", couriers,
                    "returnExpressList", parcels));
        });
        // Keeps the parcels entered (returnExpressList: a courier of the list and a number each).
        r.post("service/v3/after-sales/{afterOrderNumber}", q -> {
            JsonObject a = mine(q, s);
            if (a == null || a.get("type").getAsInt() != 2) return Response.modularFail(1, "服务单不存在");
            JsonArray parcels = FeaturesRoutes.array(q, "returnExpressList");
            for (JsonElement e : parcels) {
                JsonObject p = e.getAsJsonObject();
                JsonObject c = p.has("returnExpressCompanyId") ? s.first("expressCompanies", "companyId", p.get("returnExpressCompanyId")) : null;
                if (c == null || !p.has("returnExpressNo") || p.get("returnExpressNo").getAsString().isBlank()) {
                    return Response.modularFail(1, "请完整填写回寄信息");
                }
                p.add("returnExpressCompanyName", c.get("name"));
                step(a, "您已寄回商品：" + c.get("name").getAsString() + " " + p.get("returnExpressNo").getAsString());
            }
            if (parcels.size() == 0) return Response.modularFail(1, "请完整填写回寄信息");
            a.add("parcels", parcels);
            return Response.modular(success(a));
        });

        // The e-invoice of one of the member's orders (its "invoices" rows: title, and each document's file).
        r.get("invoice/v3/e-invoice/{orderNumber}", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.pathVar("orderNumber"));
            List<JsonObject> rows = o == null ? List.of() : s.find("invoices", "orderId", o.get("orderId"));
            if (rows.isEmpty()) return Response.modularFail(1, "查询发票失败");
            JsonObject first = rows.get(0);
            JsonArray docs = new JsonArray();
            for (JsonObject i : rows) docs.add(Store.obj("orderNumber", i.get("orderId"), "pdfUrl", i.get("pdfUrl"), "pdfImagUrl", i.get("pdfImagUrl")));
            return Response.modular(Store.obj("orderNumber", o.get("orderId"), "orderStatus", new int[] {0, 0, 3, 4, 5, 6}[o.get("status").getAsInt()],
                    "createTime", MineRoutes.time(o.get("created").getAsLong()), "isInvoice", 1, "invoiceType", first.get("invoiceType"),
                    "invoiceTitleType", first.get("invoiceTitleType"), "invoiceTitle", first.get("invoiceTitle"),
                    "payerRegisterNo", first.get("payerRegisterNo"), "invoiceDetailDTOList", docs));
        });
        // Sends it to an e-mail address (orderNumber, mailAddress): kept in "invoiceMails"; an empty or malformed one refused.
        r.post("invoice/v3/e-invoice/sendInvoice", q -> {
            JsonObject o = FeaturesRoutes.myOrder(q, s, q.param("orderNumber", ""));
            if (o == null || s.first("invoices", "orderId", o.get("orderId")) == null) return Response.modularFail(1, "该订单暂无发票");
            String mail = q.param("mailAddress", "");
            if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return Response.modularFail(1, "邮箱地址输入有误，请核对后重新录入");
            s.insert("invoiceMails", Store.obj("orderId", o.get("orderId"), "mailAddress", mail, "sent", System.currentTimeMillis()));
            return Response.modular(null);
        });
    }

    /** A paid order (not cancelled) with no after-sale request yet. */
    static boolean canApply(Store s, JsonObject o) {
        int status = o.get("status").getAsInt();
        return status >= 2 && status <= 4 && (status > 2 || FeaturesRoutes.paid(s, o))
                && s.find("afterSales", "orderId", o.get("orderId")).isEmpty();
    }

    /** What the order detail shows beside the order: its invoice's title, and its after-sale request and where it stands. */
    static void addToDetail(Store s, JsonObject o, JsonObject data) {
        JsonObject i = s.first("invoices", "orderId", o.get("orderId")), a = s.first("afterSales", "orderId", o.get("orderId"));
        if (i != null) data.add("orderInvoice", Store.obj("isInvoice", 1, "invoiceType", i.get("invoiceType"),
                "invoiceTitleType", i.get("invoiceTitleType"), "invoiceTitle", i.get("invoiceTitle"), "payerRegisterNo", i.get("payerRegisterNo")));
        if (a != null) {
            // afterOrderType as the detail reads it: 1 a return applied for, 2 a refund, 3 refunded
            data.add("srvAftersale", Store.obj("afterOrderNumber", a.get("afterOrderNumber"), "afterOrderType",
                    a.get("type").getAsInt() == 2 ? 1 : "done".equals(a.get("status").getAsString()) ? 3 : 2));
            data.add("srvAftersaleStr", a.get("remark"));
        }
    }

    private static JsonObject mine(Request q, Store s) {
        JsonObject a = s.first("afterSales", "afterOrderNumber", q.pathVar("afterOrderNumber")), user = q.user();
        return a == null || user == null || !a.get("userId").equals(user.get("id")) ? null : a;
    }

    /** Adds a step to a request's progress; its latest step is its remark. */
    private static void step(JsonObject a, String text) {
        a.getAsJsonArray("progress").add(Store.obj("createTime", now(), "remark", text));
        a.addProperty("remark", text);
    }

    /** The answer to an application or a parcel entered, as the success page reads it. */
    private static JsonObject success(JsonObject a) {
        boolean refund = a.get("type").getAsInt() == 1;
        return Store.obj("afterOrderNumber", a.get("afterOrderNumber"), "afterOrderType", refund ? 1 : 0,
                "afterOrderTypeStr", refund ? "退款" : "退货", "afterReason", a.get("reason"), "nowTime", now(),
                "refundMethod", 1, "refundMethodStr", "原路退回", "returnExpressList", a.get("parcels"));
    }

    /** The order's lines as the after-sale pages read them (of a request: with its number). */
    private static JsonArray items(Store s, JsonObject o, JsonObject a) {
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject(), g = s.first("goods", "goodsId", i.get("goodsId"));
            double price = i.get("price").getAsDouble(), total = price * i.get("num").getAsInt();
            items.add(Store.obj("itemName", i.get("name"), "itemQuantity", i.get("num"), "itemUnitPrice", price, "itemTotalPrice", total,
                    "actualPayAmount", total, "attachUrl", g == null ? "" : g.get("smallPic"), "itemSpec", g == null ? "" : g.get("spec"),
                    "prescriptionType", g != null && g.get("rx").getAsBoolean() ? 1 : 0,
                    "afterOrderNumber", a == null ? null : a.get("afterOrderNumber")));
        }
        return items;
    }

    private static JsonElement pharmacy(Store s, JsonObject o, String field) {
        JsonObject ph = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
        return ph == null ? null : ph.get(field);
    }

    private static String now() { return MineRoutes.time(System.currentTimeMillis()); }
}
