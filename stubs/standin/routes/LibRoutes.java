// Stand-in for the app's backend (which can't be had): the live app's basic services
// (com.jk.libbase.http.BasicApiService): logout, account closure, global config, online
// prescriptions, the personalised-recommendation switch. Version D envelope.
package standin.routes;

import com.google.gson.JsonObject;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class LibRoutes {
    private LibRoutes() {}

    public static void register(Routes r, Store s) {
        // Signs the caller out: its token stops working.
        r.post("auth/login/logout", q -> {
            if (q.user() == null) return Response.fail("401", "未登录");
            s.revokeToken(q.header("jk-token"));
            return Response.ok(true);
        });

        // Closes the caller's account: the user row and all its tokens go.
        r.post("auth/login/closeAccount", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "未登录");
            s.remove("tokens", "userId", user.get("id"));
            s.remove("users", "id", user.get("id"));
            return Response.ok(true);
        });

        // A global config value by key, from the seed's "config".
        r.get("basic/sys/global/config/getByKey", q -> {
            String key = q.param("configKey");
            String value = key == null ? null : s.config(key);
            if (value == null) return Response.fail("配置不存在");
            return Response.ok(Store.obj("configKey", key, "configValue", value));
        });

        // A merchant's customer-service phone, from "merchants".
        r.get("basic/merchant/servicePhone", q -> {
            JsonObject row = s.first("merchants", "merchantId", q.param("merchantId"));
            return row == null || !row.has("servicePhone") ? Response.fail("商家不存在") : Response.ok(row.get("servicePhone"));
        });

        // The member's online prescription by its code, from "onlinePrescriptions" (its seal picture as a full address).
        r.get("health/prescription/online/detail", q -> {
            JsonObject row = ownPrescription(q, s);
            if (row == null) return Response.fail("处方不存在");
            JsonObject out = MedicineRoutes.timed(row).deepCopy();
            out.addProperty("imgUrl", abs(q, str(row, "imgUrl")));
            return Response.ok(out);
        });

        // The user's online prescriptions (of a patient when patientId is given; status 0 = all), newest first.
        r.get("health/prescription/online/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "未登录");
            String patientId = q.param("patientId");
            int status = q.intParam("prescriptionStatus", 0);
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject row : s.where("onlinePrescriptions", p -> p.get("customerUserId").getAsString().equals(user.get("id").getAsString())
                    && (patientId == null || patientId.isEmpty() || "null".equals(patientId) || patientId.equals(str(p, "patientId")))
                    && (status == 0 || p.get("prescriptionStatus").getAsInt() == status))) {
                JsonObject info = MedicineRoutes.timed(row).deepCopy();
                info.remove("prescriptionOnlineDrugInfoList");
                info.add("diagnosisList", Store.json(java.util.Arrays.asList(str(row, "diagnosis") == null ? new String[0] : str(row, "diagnosis").split(","))));
                out.add(0, Store.obj("prescriptionInfo", info, "drugInfos", row.get("prescriptionOnlineDrugInfoList")));
            }
            return Response.ok(out);
        });

        // An online hospital's settings (seal image) by code, from "onlineHospitals".
        r.get("health/prescription/online/hospital/queryByCode", q -> {
            JsonObject row = s.first("onlineHospitals", "onlineHospitalCode", q.param("onlineHospitalCode"));
            if (row == null) return Response.fail("医院不存在");
            JsonObject out = row.deepCopy();
            out.addProperty("onlineHospitalImgUrl", abs(q, str(row, "onlineHospitalImgUrl")));
            return Response.ok(out);
        });

        // Voids one of the member's prescriptions (status 5, "已作废").
        r.post("health/prescription/online/cancel", q -> {
            JsonObject row = ownPrescription(q, s);
            if (row == null) return Response.fail("处方不存在");
            row.addProperty("prescriptionStatus", 5);
            return Response.ok(true);
        });

        // The caller's personalised-recommendation switch (on until changed).
        r.get("basic/user/customRecommend/queryByUserId", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "未登录");
            JsonObject row = s.first("customRecommends", "userId", user.get("id"));
            return Response.ok(Store.obj("switchStatus", row == null ? 1 : row.get("switchStatus").getAsInt()));
        });

        r.post("basic/user/customRecommend/saveOrUpdate", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "未登录");
            int status = q.intParam("switchStatus", -1);
            if (status != 0 && status != 1) return Response.fail("switchStatus must be 0 or 1");
            if (s.update("customRecommends", "userId", user.get("id"), row -> row.addProperty("switchStatus", status)) == 0) {
                s.insert("customRecommends", Store.obj("userId", user.get("id"), "switchStatus", status));
            }
            return Response.ok(true);
        });

        // WeChat Pay of an order {orderId, amount, platform}: records an unpaid payment, answers the pay request.
        r.post("payment/wxpay/app", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            String orderId = q.param("orderId");
            JsonObject order = s.first("orders", "orderId", orderId);
            if (order == null || !user.get("id").getAsString().equals(order.get("userId").getAsString())) return Response.fail("订单不存在");
            if ("paid".equals(str(order, "payStatus"))) return Response.fail("订单已支付");
            s.removeIf("payments", p -> orderId.equals(str(p, "orderId")) && "unpaid".equals(str(p, "status")));
            s.insert("payments", Store.obj("orderId", orderId, "amount", q.param("amount"), "platform", "wxPay",
                    "status", "unpaid", "userId", user.get("id"), "created", System.currentTimeMillis()));
            String nonce = Long.toHexString(System.nanoTime());
            return Response.ok(Store.obj("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "standin", "prepayid", "wx" + orderId,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((orderId + nonce).hashCode())));
        });

        // WeChat Pay's synchronous result: the member's order's payment status ("paid" only once marked paid).
        r.post("payment/wxpay/paySyncBack", q -> {
            JsonObject pay = s.first("payments", "orderId", q.param("orderId"));
            if (pay == null || q.user() == null || !str(q.user(), "id").equals(str(pay, "userId"))) return Response.fail("支付记录不存在");
            return Response.ok(Store.obj("orderId", q.param("orderId"), "payStatus", str(pay, "status")));
        });
        // The seed's pictures ("img/..."): a 120x120 PNG in a colour of its own (placeholder art).
        r.get("img/**", q -> Response.bytes(placeholderPng(q.path()), "image/png"));
        // The oldest version resolves them against its server address (ConstantUrls.app_url, ending in /mobile/).
        r.get("mobile/img/**", q -> Response.bytes(placeholderPng(q.path().substring("mobile/".length())), "image/png"));

        // An image upload (multipart "file", query type): kept in "uploads"; answers the image's address.
        r.post("basic/file/upload", q -> {
            byte[] file = q.files().get("file");
            if (file == null || file.length == 0) return Response.fail("file is required");
            long id = s.nextId("uploads", "id");
            s.insert("uploads", Store.obj("id", id, "type", q.param("type"), "size", file.length,
                    "data", java.util.Base64.getEncoder().encodeToString(file)));
            return Response.ok("http://" + q.header("host") + "/files/upload/" + id);
        });

        // An uploaded image.
        r.get("files/upload/{id}", q -> {
            JsonObject row = s.first("uploads", "id", Long.parseLong(q.pathVar("id")));
            return row == null ? Response.status(404, "not found")
                    : Response.bytes(java.util.Base64.getDecoder().decode(row.get("data").getAsString()), "image/jpeg");
        });
    }

    /** The online prescription of the request's code when it is the signed-in member's; else null. */
    static JsonObject ownPrescription(standin.Request q, Store s) {
        JsonObject user = q.user(), row = s.first("onlinePrescriptions", "prescriptionCode", q.param("prescriptionOnlineCode"));
        return user == null || row == null || !str(user, "id").equals(str(row, "customerUserId")) ? null : row;
    }

    private static byte[] placeholderPng(String path) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A seed picture path ("img/...") as an address on this server. */
    private static String abs(standin.Request q, String path) {
        return path == null || path.startsWith("http") ? path : "http://" + q.header("host") + "/" + path;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
