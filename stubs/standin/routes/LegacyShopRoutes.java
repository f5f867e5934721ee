// Stand-in for the app's backend (which can't be had): entries of the older shop screens (Gen B / the oldest
// com.android.pc.ioc ones: pharmacies, search, goods, login/register/password, coupons), under /mobile/,
// envelope {"status":0,"msg":...,"data":...}. SMS codes are kept in "smsCodes" {phone, code, type}; nothing is sent.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyShopRoutes {

    private LegacyShopRoutes() {}

    public static void register(Routes r, Store s) {
        // The oldest screens send the session they were given at login as a "sid" request header (a request that
        // carries a "sid" cookie is answered by that cookie alone).
        s.tokenSources().add(q -> q.cookie("sid") == null ? q.header("sid") : null);

        // A code for the mobile (type 1 register, 2 find the password); the code session id is the data.
        r.post("mobile/account/getCode.json", q -> {
            String mobile = q.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return Response.modularFail(1, "请输入正确的手机号");
            boolean known = s.first("users", "mobile", mobile) != null;
            if ("1".equals(q.param("type")) && known) return Response.modularFail(1, "该手机号已注册");
            if ("2".equals(q.param("type")) && !known) return Response.modularFail(1, "该手机号未注册");
            String code = LoginRoutes.newCode(s);
            s.remove("smsCodes", "phone", mobile);
            s.insert("smsCodes", Store.obj("phone", mobile, "code", code, "type", q.param("type"), "created", System.currentTimeMillis()));
            return Response.modular(Store.obj("sid", ""));
        });

        // Registers the mobile with its code (used once), password and the invite code given, and signs the new member in.
        r.post("mobile/account/register.json", q -> {
            String mobile = q.param("mobile", ""), password = q.param("password", "");
            if (!codeOk(s, mobile, q.param("mobileCode", ""))) return Response.modularFail(1, "验证码错误");
            if (s.first("users", "mobile", mobile) != null) return Response.modularFail(1, "该手机号已注册");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            s.remove("smsCodes", "phone", mobile);
            long id = s.nextId("users", "id");
            JsonObject user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", mobile, "username", mobile,
                    "password", password, "nickName", mobile, "headImg", "", "level", 1, "points", 0, "balance", 0.0,
                    "inviteCode", q.param("inviteCode", "")));
            return Response.modular(account(s, user));
        });

        // Sets a new password for the mobile with its code (used once).
        r.post("mobile/account/modifyPasswordByMobile.json", q -> {
            String mobile = q.param("mobile", ""), password = q.param("password", "");
            JsonObject user = s.first("users", "mobile", mobile);
            if (user == null) return Response.modularFail(1, "该手机号未注册");
            if (!codeOk(s, mobile, q.param("mobileCode", ""))) return Response.modularFail(1, "验证码错误");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            s.remove("smsCodes", "phone", mobile);
            s.update("users", "id", user.get("id"), u -> u.addProperty("password", password));
            return Response.modular(null);
        });

        // Gen B's code for a mobile by SMS or voice (type 10 bind, 11 change the password, 32 voice), issued as getCode's.
        r.alias("POST", "mobile/account/sendCode.json", "POST", "mobile/account/getCode.json");
        r.alias("POST", "mobile/account/getVoiceCode.json", "POST", "mobile/account/getCode.json");
        // Gen B: the signed-in member sets a new password with the code sent to the member's mobile (used once).
        r.post("mobile/account/editLoginPwd.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String mobile = user.get("mobile").getAsString(), password = q.param("password", "");
            if (!codeOk(s, mobile, q.param("mobileCode", ""))) return Response.modularFail(1, "验证码错误");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            s.remove("smsCodes", "phone", mobile);
            s.update("users", "id", user.get("id"), u -> u.addProperty("password", password));
            return Response.json(Store.obj("status", 0, "msg", "密码修改成功", "data", null));
        });
        // Gen B: the signed-in member proves the bound mobile (mobile) with its code (mobileCode), kept for the change below.
        r.post("mobile/account/unbindMobile.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String mobile = q.param("mobile", "");
            if (!mobile.equals(user.get("mobile").getAsString()) || !codeOk(s, mobile, q.param("mobileCode", ""))) return Response.modularFail(1, "验证码错误");
            return Response.modular(null);
        });
        // Gen B: binds a new mobile (mobile, mobileCode) in place of the proven one (mobileOld, mobileCodeOld); both codes used once.
        r.post("mobile/account/editBindMobile.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String old = user.get("mobile").getAsString(), mobile = q.param("mobile", "");
            if (!old.equals(q.param("mobileOld", "")) || !codeOk(s, old, q.param("mobileCodeOld", "")) || !codeOk(s, mobile, q.param("mobileCode", "")))
                return Response.modularFail(1, "验证码错误");
            if (s.first("users", "mobile", mobile) != null) return Response.modularFail(1, "该手机号已注册");
            s.remove("smsCodes", "phone", old);
            s.remove("smsCodes", "phone", mobile);
            s.update("users", "id", user.get("id"), u -> u.addProperty("mobile", mobile));
            return Response.json(Store.obj("status", 0, "msg", "绑定成功", "data", null));
        });
        // The signed-in member's points (Gen A's 我的积分).
        r.post("mobile/member/point.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            return Response.modular(Store.obj("point", user.get("points").getAsString()));
        });
        // Gen A's message to the pharmacists (content, sex, age, tel), kept in "pharmacistMessages".
        r.post("mobile/pharmacistMessage/addPharmacistMessage.json", q -> {
            if (q.param("content", "").trim().isEmpty()) return Response.modularFail(1, "请输入您的问题");
            JsonObject user = q.user();
            s.insert("pharmacistMessages", Store.obj("content", q.param("content"), "sex", q.param("sex", ""), "age", q.param("age", ""),
                    "tel", q.param("tel", ""), "userId", user == null ? null : user.get("id"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });
        // The signed-in member changes the password, giving the old one.
        r.post("mobile/account/modifyPasswordLogin.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            if (!user.get("password").getAsString().equals(q.param("oldPassword", q.param("password", "")))) return Response.modularFail(1, "原密码错误");
            String password = q.param("newPassword", "");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            s.update("users", "id", user.get("id"), u -> u.addProperty("password", password));
            return Response.modular(null);
        });

        // Hot search words, one comma-separated string.
        r.post("mobile/hotSearch/findAll.json", q -> {
            StringBuilder words = new StringBuilder();
            for (JsonObject w : s.all("hotWords")) words.append(words.length() > 0 ? "," : "").append(w.get("hotsWord").getAsString());
            return Response.modular(Store.obj("keywords", words.toString()));
        });

        // Goods by words in the name, category or pharmacy; orderBy 1 most sold first, 2 by price (orderByStatu 1 high first); paged.
        r.post("mobile/goods/searchPharmacyGoods.json", q -> {
            String words = q.param("keyWords", ""), cat = q.param("catId", ""), pharmacy = q.param("pharmacyId", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : s.all("goods")) {
                if (!words.isEmpty() && !g.get("name").getAsString().contains(words)) continue;
                if (!cat.isEmpty() && !cat.equals(g.get("categoryId").getAsString())) continue;
                if (!pharmacy.isEmpty() && !pharmacy.equals(g.get("pharmacyId").getAsString())) continue;
                found.add(g);
            }
            boolean byPrice = "2".equals(q.param("orderBy")), high = "1".equals(q.param("orderByStatu"));
            found.sort(Comparator.comparingDouble((JsonObject g) -> byPrice ? g.get("price").getAsDouble() : -g.get("sales").getAsDouble()));
            if (byPrice && high) Collections.reverse(found);
            int page = Math.max(1, q.intParam("page", 1)), rows = Math.max(1, q.intParam("rows", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
                JsonObject g = found.get(i);
                list.add(Store.obj("goodsId", g.get("goodsId"), "name", g.get("name"), "price", g.get("price").getAsString(),
                        "smallPic", g.get("smallPic"), "pharmacyId", g.get("pharmacyId")));
            }
            return Response.modular(list);
        });

        // One drug's detail; collect is "1" when the signed-in member keeps it.
        r.post("mobile/goods/goodInfomation.json", q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonObject user = q.user();
            boolean kept = user != null && s.find("goodsCollections", "userId", user.get("id")).stream()
                    .anyMatch(c -> c.get("goodsId").equals(g.get("goodsId")));
            return Response.modular(Store.obj("goodsId", g.get("goodsId").getAsString(), "name", g.get("name"), "brief", g.get("brief"),
                    "price", g.get("price").getAsString(), "mktprice", g.get("marketPrice").getAsString(), "smallPic", g.get("smallPic"),
                    "thumbnailPic", g.get("smallPic"), "spec", g.get("spec"), "bn", g.get("goodsId").getAsString(), "unit", g.get("unit"),
                    "identification", g.get("approvalNo"), "curryName", g.get("name"), "approvalNumber", g.get("approvalNo"),
                    "storageMethods", g.get("storageMethods"), "validPeriod", g.get("validPeriod"), "manufacturer", g.get("manufacturer"),
                    "asscount", String.valueOf(s.find("goodsComments", "goodsId", g.get("goodsId")).size()),
                    "collect", kept ? "1" : "0", "isPrescription", g.get("rx").getAsBoolean() ? "1" : "0"));
        });
        // One drug's instructions (goodsId) as Gen A's rows of name and content.
        r.post("mobile/goods/getGoodsParams.json", q -> {
            JsonObject g = s.first("goods", "goodsId", q.param("goodsId", ""));
            if (g == null) return Response.modularFail(1, "商品不存在");
            JsonArray rows = new JsonArray();
            for (String[] f : new String[][]{{"通用名", "name"}, {"规格", "spec"}, {"功能主治", "brief"}, {"批准文号", "approvalNo"},
                    {"生产企业", "manufacturer"}, {"贮藏", "storageMethods"}, {"有效期", "validPeriod"}})
                if (g.has(f[1])) rows.add(Store.obj("name", f[0], "content", g.get(f[1])));
            return Response.modular(rows);
        });
        // A page of one goods' comments (goodsId; isContent 1: only those with words), as Gen B's CommentVO and Gen A's
        // evaluation rows (authorId the name, name the level) read them.
        r.post("mobile/goodsComments/findGoodsComments.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.find("goodsComments", "goodsId", q.param("goodsId", ""))) {
                if (!c.has("commentLevel") || "1".equals(q.param("isContent")) && c.get("comment").getAsString().isEmpty()) continue;
                rows.add(0, Store.obj("nickname", c.get("nickname"), "authorId", c.get("nickname"), "name", "0",
                        "createTime", c.get("createTime"), "commentLevel", c.get("commentLevel"), "comment", c.get("comment")));
            }
            return LegacyGenBRoutes.paged(rows, q, list -> list);
        });

        // The signed-in member keeps or drops a drug (id = goodsId) in "goodsCollections".
        r.post("mobile/memberCollection/addGoods.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonObject g = s.first("goods", "goodsId", q.param("id", ""));
            if (g == null) return Response.modularFail(1, "商品不存在");
            s.removeIf("goodsCollections", c -> c.get("userId").equals(user.get("id")) && c.get("goodsId").equals(g.get("goodsId")));
            s.insert("goodsCollections", Store.obj("userId", user.get("id"), "goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });
        r.post("mobile/memberCollection/deleteGoods.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String id = q.param("id", "");
            s.removeIf("goodsCollections", c -> c.get("userId").equals(user.get("id")) && c.get("goodsId").getAsString().equals(id));
            return Response.modular(null);
        });

        // Puts the drugs of cartJson [{productId, productNum}] in the signed-in member's cart (adds to a row already there).
        r.post("mobile/cart/addProductToCart.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(q.param("cartJson", "[]")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = s.first("goods", "goodsId", c.get("productId").getAsString());
                int num = c.get("productNum").getAsInt();
                if (g == null || num <= 0) return Response.modularFail(1, "商品不存在");
                JsonObject row = s.find("carts", "userId", user.get("id")).stream().filter(x -> x.get("goodsId").equals(g.get("goodsId"))).findFirst().orElse(null);
                if (row != null) s.update("carts", "id", row.get("id"), x -> x.addProperty("num", x.get("num").getAsInt() + num));
                else s.insert("carts", Store.obj("userId", user.get("id"), "goodsId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"),
                        "num", num, "checked", true, "price", g.get("price")));
            }
            return Response.modular(null);
        });

        // One pharmacy's detail page (its latest comment flat for Gen A, as comments for Gen B); collect 1 when the signed-in member keeps it, else 2;
        // couponCount its running coupons and those for every pharmacy (Gen B's 领取优惠券 lists them).
        // No announcement: none for Gen B, the word "null" for Gen A (its client sends a coonType header), as each one's info reads it.
        r.post("mobile/pharmacy/getPharmacyById.json", q -> {
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("pharmacyId", ""));
            if (p == null) return Response.modularFail(1, "药店不存在");
            JsonObject user = q.user();
            boolean kept = user != null && s.find("pharmacyCollections", "userId", user.get("id")).stream()
                    .anyMatch(c -> c.get("pharmacyId").equals(p.get("pharmacyId")));
            String[] hours = p.get("businessHours").getAsString().split("-");
            JsonObject last = null;
            for (JsonObject c : s.find("pharmacyComments", "pharmacyId", p.get("pharmacyId"))) last = c;
            return Response.modular(Store.obj("pharmacyId", p.get("pharmacyId").getAsString(), "pharmName", p.get("name"),
                    "pharmShortName", p.get("shortName"), "pharmacyImg", p.get("logo"), "servicesLevel", String.valueOf(Math.round(p.get("score").getAsDouble())),
                    "servicesCount", String.valueOf(s.find("orders", "pharmacyId", p.get("pharmacyId")).size()),
                    "businessHoursBegin", hours[0], "businessHoursEnd", hours.length > 1 ? hours[1] : "",
                    "goodsCount", String.valueOf(s.find("goods", "pharmacyId", p.get("pharmacyId")).size()), "collect", kept ? 1 : 2,
                    "pharmAddress", p.get("address"), "lon", p.get("longitude").getAsString(), "lat", p.get("latitude").getAsString(),
                    "pharmTel", p.get("phone"), "announcement", p.has("announcement") ? p.get("announcement") : q.header("coonType") == null ? null : "null",
                    "pharmMan", p.has("contact") ? p.get("contact") : p.get("name"), "contactMobie", p.get("phone"),
                    "memberName", last == null ? "null" : last.get("memberName").getAsString(), "memberLevelId", last == null ? "0" : last.get("memberLevelId").getAsString(),
                    "commentLevel", last == null ? "0" : last.get("commentLevel").getAsString(), "commentTime", last == null ? "" : last.get("commentTime").getAsString(),
                    "comment", last == null ? "" : last.get("comment").getAsString(),
                    "pharmTotalComment", s.find("pharmacyComments", "pharmacyId", p.get("pharmacyId")).size(),
                    "couponCount", LegacyGenBRoutes.runningCoupons(s, p.get("pharmacyId")).size(), "comments", last == null ? null
                    : Store.obj("nickname", last.get("memberName"), "createTime", last.get("commentTime"), "commentLevel", last.get("commentLevel"), "comment", last.get("comment"))));
        });
        // A page of one pharmacy's comments (pharmacyId; isContent 1: only those with words), as Gen A's DrugStoreComment and
        // Gen B's CommentVO (nickname, createTime) read them.
        r.post("mobile/pharmacy/listPharmacyCommentsForAndroid.json", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.find("pharmacyComments", "pharmacyId", q.param("pharmacyId", ""))) {
                if ("1".equals(q.param("isContent")) && c.get("comment").getAsString().isEmpty()) continue;
                JsonObject row = c.deepCopy();
                row.add("nickname", c.get("memberName"));
                row.add("createTime", c.get("commentTime"));
                rows.add(0, row);
            }
            return LegacyGenBRoutes.paged(rows, q, list -> list);
        });

        // The signed-in member keeps or drops a pharmacy (id = pharmacyId; Gen B sends it as pharmacyId) in "pharmacyCollections".
        r.post("mobile/memberCollection/addPharmacy.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonObject p = s.first("pharmacies", "pharmacyId", q.param("id", q.param("pharmacyId", "")));
            if (p == null) return Response.modularFail(1, "药店不存在");
            s.removeIf("pharmacyCollections", c -> c.get("userId").equals(user.get("id")) && c.get("pharmacyId").equals(p.get("pharmacyId")));
            s.insert("pharmacyCollections", Store.obj("userId", user.get("id"), "pharmacyId", p.get("pharmacyId"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });
        r.post("mobile/memberCollection/deletePharmacy.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String id = q.param("id", "");
            s.removeIf("pharmacyCollections", c -> c.get("userId").equals(user.get("id")) && c.get("pharmacyId").getAsString().equals(id));
            return Response.modular(null);
        });

        // The drug categories: data[0] = first-level ones {value "name,id", field, count, pivot: their sub-categories}.
        r.post("mobile/cats/findCats.json", q -> {
            JsonArray top = new JsonArray();
            for (JsonObject c : s.find("categories", "parentId", 0)) {
                JsonArray pivot = new JsonArray();
                for (JsonObject sub : s.find("categories", "parentId", c.get("id")))
                    pivot.add(Store.obj("value", sub.get("name").getAsString() + "," + sub.get("id").getAsString(), "field", "cat",
                            "count", String.valueOf(s.find("goods", "categoryId", sub.get("id")).size()), "pivot", ""));
                top.add(Store.obj("value", c.get("name").getAsString() + "," + c.get("id").getAsString(), "field", "cat",
                        "count", String.valueOf(pivot.size()), "pivot", pivot));
            }
            JsonArray data = new JsonArray();
            data.add(top);
            return Response.modular(data);
        });

        // Pharmacies nearest to lon/lat first (straight-line km in "distance"), paged by page/pagesize.
        r.post("mobile/pharmacy/getPharmcyBuyAndPaginationPointFormSolr.json", q -> {
            double lon = Double.parseDouble(q.param("lon", "0")), lat = Double.parseDouble(q.param("lat", "0"));
            List<JsonObject> all = s.all("pharmacies");
            all.sort(Comparator.comparingDouble(p -> km(lat, lon, p)));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("pagesize", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                JsonObject p = all.get(i);
                list.add(Store.obj("id", p.get("id"), "pharmacyId", p.get("pharmacyId").getAsString(), "pharmName", p.get("name"),
                        "pharmShortName", p.get("shortName"), "pharmAddress", p.get("address"), "pharmTel", p.get("phone"),
                        "lat", p.get("latitude").getAsString(), "lon", p.get("longitude").getAsString(),
                        "distance", String.format("%.1f", km(lat, lon, p)), "league", 1, "pharmacy_img", p.get("logo")));
            }
            return Response.modular(list);
        });

        // The signed-in member's coupons by type (1 usable, 2 used, 3 expired), paged (pagesize, or Gen B's rows); the
        // oldest screens read the rows under "couponInfo", Gen B's under "data" (couponType 2 a pharmacy's, 3 for all).
        r.post("mobile/memberCoupon/listCoupon.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            String type = q.param("type", "1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject uc : s.find("userCoupons", "userId", user.get("id")))
                if (type.equals(couponType(s, uc))) rows.add(uc);
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("pagesize", q.intParam("rows", 10)));
            JsonArray list = new JsonArray();
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JsonObject c = s.first("coupons", "couponId", rows.get(i).get("couponId"));
                list.add(Store.obj("couponId", c.get("couponId").getAsString(), "couponName", c.get("title"),
                        "money", c.get("amount").getAsString(), "cost", c.get("amount").getAsString(), "condition", c.get("minAmount").getAsString(),
                        "memcStartTime", day.format(new java.util.Date(c.get("startTime").getAsLong())),
                        "memcEndTime", day.format(new java.util.Date(c.get("endTime").getAsLong())),
                        "couponType", c.get("pharmacyId").isJsonNull() ? 3 : 2, "remark", "满" + c.get("minAmount").getAsString() + "元可用",
                        "memcTime", day.format(new java.util.Date(c.get("startTime").getAsLong())) + "至" + day.format(new java.util.Date(c.get("endTime").getAsLong()))));
            }
            return Response.json(Store.obj("status", 0, "msg", "", "couponInfo", list, "data", list,
                    "pagination", Store.obj("page", page, "rows", size, "total", rows.size(), "totalPage", (rows.size() + size - 1) / size)));
        });

        // How many usable coupons the signed-in member has and what they are worth.
        r.post("mobile/memberCoupon/getCouponCost.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            int n = 0;
            double cost = 0;
            for (JsonObject uc : s.find("userCoupons", "userId", user.get("id")))
                if ("1".equals(couponType(s, uc))) {
                    n++;
                    cost += s.first("coupons", "couponId", uc.get("couponId")).get("amount").getAsDouble();
                }
            return Response.modular(Store.obj("total", String.valueOf(n), "cost", String.format("%.2f", cost)));
        });

        // Gives the signed-in member the coupon of an activation code ("couponCodes"), once.
        r.post("mobile/memberCoupon/activateCoupon.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonObject code = s.first("couponCodes", "code", q.param("couponId", ""));
            if (code == null) return Response.modularFail(1, "激活码无效");
            String msg = ModStartRoutes.grant(s, user, code.get("couponId").getAsString()); // once, while some are left
            return "领取成功".equals(msg) ? Response.json(Store.obj("status", 0, "msg", "激活成功")) : Response.modularFail(1, msg);
        });

        // The drugs and the pharmacies the signed-in member keeps, newest first, paged by page/rows.
        r.post("mobile/memberCollection/listGoods.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(s.find("goodsCollections", "userId", user.get("id")), q.intParam("page", 1), q.intParam("rows", 10))) {
                JsonObject g = s.first("goods", "goodsId", c.get("goodsId"));
                JsonObject p = s.first("pharmacies", "pharmacyId", g.get("pharmacyId"));
                list.add(Store.obj("goodsId", g.get("goodsId").getAsString(), "name", g.get("name"), "mktprice", g.get("price").getAsString(),
                        "smallPic", g.get("smallPic"), "price", g.get("price"), "spec", g.get("spec"), "pharmacyId", g.get("pharmacyId"),
                        "pharmName", p.get("name"), "pharmShortName", p.get("shortName")));
            }
            return Response.modular(list);
        });
        r.post("mobile/memberCollection/listPharmacy.json", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.redirect("/mobile/account/login.json");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(s.find("pharmacyCollections", "userId", user.get("id")), q.intParam("page", 1), q.intParam("rows", 10))) {
                JsonObject p = s.first("pharmacies", "pharmacyId", c.get("pharmacyId"));
                list.add(Store.obj("pharmacy_id", p.get("pharmacyId").getAsString(), "pharm_name", p.get("name"), "pharmShortName", p.get("shortName"),
                        "pharm_short_name", p.get("shortName"), "pharmacy_img", p.get("logo"), "pharm_address", p.get("address"),
                        "pharm_tel", p.get("phone"), "lat", p.get("latitude").getAsString(), "lon", p.get("longitude").getAsString()));
            }
            return Response.modular(list);
        });
    }

    /** Page (from 1) of rows, newest (last kept) first. */
    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        List<JsonObject> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int from = Math.max(0, (Math.max(1, page) - 1) * Math.max(1, size));
        return from >= newest.size() ? new ArrayList<>() : newest.subList(from, Math.min(newest.size(), from + Math.max(1, size)));
    }

    /** A member's coupon as the oldest screens sort it: "1" usable, "2" used, "3" expired (status 3, or its time is over). */
    private static String couponType(Store s, JsonObject userCoupon) {
        int status = userCoupon.get("status").getAsInt();
        if (status == 2) return "2";
        JsonObject c = s.first("coupons", "couponId", userCoupon.get("couponId"));
        return status == 3 || c.get("endTime").getAsLong() < System.currentTimeMillis() ? "3" : "1";
    }

    /** Straight-line distance in km from lat/lon to the pharmacy. */
    static double km(double lat, double lon, JsonObject p) {
        double dLat = Math.toRadians(p.get("latitude").getAsDouble() - lat), dLon = Math.toRadians(p.get("longitude").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean codeOk(Store s, String mobile, String code) {
        JsonObject sent = s.first("smsCodes", "phone", mobile);
        return sent != null && !code.isEmpty() && sent.get("code").getAsString().equals(code);
    }

    /** The signed-in member as the older screens read it (username, mobile, level, name, sid). */
    private static JsonObject account(Store s, JsonObject user) {
        return Store.obj("username", user.get("username"), "mobile", user.get("mobile"), "accountId", user.get("id"),
                "memberId", user.get("memberId"), "name", user.get("nickName"), "level", user.get("level"),
                "headImg", user.get("headImg"), "sid", s.issueToken(user.get("id")));
    }
}
