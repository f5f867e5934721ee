// Stand-in for the app's backend (which can't be had): entries of the older modular order, coupon and
// evaluate screens (ordermodule, couponmodule, evaluatemodule; their form API "mds/api/app/apiv3_0/..."),
// envelope {"status":0,"msg":...,"data":...}, on the store's coupons, carts, addresses and orders.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class OrderRoutes {
    private OrderRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in member's coupons of a state (type 1 unused, 2 used, 3 expired), paged (page, rows).
        r.post("mds/api/app/apiv3_0/listCoupon.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            int type = q.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject held : s.find("userCoupons", "userId", user.get("id"))) {
                JsonObject c = s.first("coupons", "couponId", held.get("couponId"));
                if (c != null && FeaturesRoutes.state(c, held) == type) rows.add(FeaturesRoutes.coupon(c, type, 1));
            }
            return FeaturesRoutes.paged(rows, q.intParam("page", 1), q.intParam("rows", 10));
        });

        // The coupons on offer (of a pharmacy when pharmacyId is given, 0 = all): isGet 1 held, 4 all given out, else 0.
        r.post("mds/api/app/apiv3_0/getGivingCoupons.json", q -> {
            JsonObject user = q.user();
            String pharmacyId = q.param("pharmacyId", "0");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("coupons")) {
                if (!"0".equals(pharmacyId) && !pharmacyId.isEmpty() && !c.get("pharmacyId").isJsonNull()
                        && !pharmacyId.equals(c.get("pharmacyId").getAsString())) continue;
                boolean held = user != null && !s.where("userCoupons", o -> o.get("userId").equals(user.get("id"))
                        && o.get("couponId").equals(c.get("couponId"))).isEmpty();
                list.add(FeaturesRoutes.coupon(c, 1, held ? 1 : c.get("received").getAsInt() >= c.get("total").getAsInt() ? 4 : 0));
            }
            return Response.modular(list);
        });

        // The goods a coupon can be used on, among the order's goods (goodsIds, comma separated).
        r.post("mds/api/app/apiv3_0/getCouponGoods.json", q -> {
            JsonObject c = s.first("coupons", "couponId", Long.parseLong(q.param("couponId", "0")));
            if (c == null) return Response.modularFail(1, "优惠券不存在");
            List<String> ids = List.of(q.param("goodsIds", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject g : s.all("goods")) {
                if (!ids.contains(g.get("goodsId").getAsString())) continue;
                if (!c.get("pharmacyId").isJsonNull() && !c.get("pharmacyId").equals(g.get("pharmacyId"))) continue;
                list.add(Store.obj("goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                        "spec", g.get("spec"), "price", g.get("price"), "smallPic", g.get("smallPic")));
            }
            return Response.modular(list);
        });

        // Claims an offered coupon for the signed-in member (once per coupon); the answer's msg says so.
        r.post("mobile/memberCoupon/getMemberCouponByCouponId.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String msg = ModStartRoutes.grant(s, user, q.param("couponId", ""));
            return "领取成功".equals(msg) ? Response.json(Store.obj("status", 0, "msg", msg, "data", null)) : Response.modularFail(1, msg);
        });

        // Activates a coupon by its code ("couponCodes": code -> couponId), as a coupon code or a red-packet code.
        Routes.Handler activate = q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject code = s.first("couponCodes", "code", q.param("memcCode", q.param("redpacketPwd", "")));
            if (code == null) return Response.modularFail(1, "兑换码无效");
            String msg = ModStartRoutes.grant(s, user, code.get("couponId").getAsString());
            return "领取成功".equals(msg) ? Response.modular(null) : Response.modularFail(1, msg);
        };
        r.post("mobile/memberCoupon/activateMemberCoupon.json", activate);
        r.post("mobile/memberCoupon/redpacketPwdCoupon.json", activate);
    }
}
