// Stand-in for the app's backend (which can't be had): entries of the modular version's user and
// content modules (category, search, health news, ...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class ContentRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] PUSH_TYPES = {"isPromotion", "isCoupon", "isOrderStatus", "isSystem"};

    private ContentRoutes() {}

    public static void register(Routes r, Store s) {
        // An SMS or voice code for the mobile and its purpose (type), kept in "smsCodes" under a code session
        // id, answered as the sid the login sends back in its Cookie header.
        Routes.Handler sendCode = q -> {
            String mobile = q.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return Response.modularFail(1, "请输入正确的手机号");
            String code = LoginRoutes.newCode(s);
            String sid = "codeSid=" + Long.toHexString(RANDOM.nextLong());
            s.remove("smsCodes", "phone", mobile);
            s.insert("smsCodes", Store.obj("phone", mobile, "code", code, "type", q.param("type"), "sid", sid,
                    "created", System.currentTimeMillis()));
            return Response.modular(Store.obj("sid", sid));
        };
        r.post("user/v1/user/getCode", sendCode);
        r.post("user/v1/user/voiceCode", sendCode);
        r.post("user/v1/ucenter/verifycode/send", sendCode);
        r.post("user/v1/ucenter/graphCode", sendCode);

        // Checks the code sent to the mobile for finding the password (kept for the password step).
        r.post("user/v1/ucenter/retrieveCode", q -> {
            JsonObject sent = s.first("smsCodes", "phone", q.param("mobile", ""));
            if (sent == null || !sent.get("code").getAsString().equals(q.param("code"))) return Response.modularFail(1, "验证码错误");
            return Response.modular(null);
        });

        // Sets the password of the mobile: with its code (used once), or with no code by the signed-in owner of
        // the mobile (a new user after the SMS login); the new password is the data.
        r.post("user/v1/ucenter/retrievePassword", q -> {
            String mobile = q.param("mobile", ""), password = q.param("password", "");
            JsonObject user = s.first("users", "mobile", mobile);
            if (user == null) return Response.modularFail(1, "该手机号未注册");
            String code = q.param("mobileCode", "");
            code = code.substring(code.indexOf('_') + 1); // the app sends "phone_code" (CheckPhoneActivity)
            JsonObject sent = s.first("smsCodes", "phone", mobile);
            boolean byCode = !code.isEmpty() && sent != null && sent.get("code").getAsString().equals(code);
            JsonObject me = q.user();
            boolean byOwner = code.isEmpty() && me != null && me.get("id").equals(user.get("id"));
            if (!byCode && !byOwner) return Response.modularFail(1, "验证码错误");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            if (byCode) s.remove("smsCodes", "phone", mobile);
            s.update("users", "id", user.get("id"), u -> u.addProperty("password", password));
            return Response.modular(password);
        });

        // Feedback (content, mobile, type) of the user, kept in "feedbacks".
        r.put("cms/homepage/v1/addFeed", q -> {
            JsonObject body = q.jsonObject();
            if (!body.has("content") || body.get("content").getAsString().trim().isEmpty()) return Response.modularFail(1, "请输入反馈内容");
            JsonObject user = q.user();
            s.insert("feedbacks", Store.obj("content", body.get("content"), "mobile", body.get("mobile"), "coonType", body.get("coonType"),
                    "userId", user == null ? null : user.get("id"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });

        // The push settings of the signed-in user ("pushSettings"; type 1 promotion, 2 coupon, 3 order, 4 system;
        // status as set, 0 when never set).
        r.get("common/app/v1/getAppDeviceParam", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject row = s.first("pushSettings", "userId", user.get("id"));
            JsonObject data = Store.obj("isPromotion", 0, "isCoupon", 0, "isOrderStatus", 0, "isSystem", 0);
            if (row != null) for (String k : PUSH_TYPES) if (row.has(k)) data.add(k, row.get(k));
            return Response.modular(data);
        });
        r.put("membercenter/v1/push/messageTypes", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject body = q.jsonObject();
            int type = Integer.parseInt(body.has("type") ? body.get("type").getAsString() : q.param("type", "0"));
            if (type < 1 || type > 4) return Response.modularFail(1, "未知的消息类型");
            int status = Integer.parseInt(body.has("status") ? body.get("status").getAsString() : q.param("status", "0"));
            if (s.first("pushSettings", "userId", user.get("id")) == null) s.insert("pushSettings", Store.obj("userId", user.get("id"), PUSH_TYPES[type - 1], status));
            else s.update("pushSettings", "userId", user.get("id"), row -> row.addProperty(PUSH_TYPES[type - 1], status));
            return Response.modular(null);
        });

        // Login by mobile and code (used once, of the code session in the Cookie header); an unknown mobile is
        // registered without a password.
        r.post("user/v1/user/mobile/fastLogin", q -> {
            String mobile = q.param("mobile", "");
            JsonObject sent = s.first("smsCodes", "phone", mobile);
            if (sent == null || !sent.get("sid").getAsString().equals(q.header("Cookie"))) return Response.modularFail(1, "请先获取验证码");
            if (!sent.get("code").getAsString().equals(q.param("code"))) return Response.modularFail(1, "验证码错误");
            s.remove("smsCodes", "phone", mobile);
            JsonObject user = s.first("users", "mobile", mobile);
            if (user == null) {
                long id = s.nextId("users", "id");
                user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", mobile, "username", mobile, "password", "",
                        "nickName", mobile, "headImg", "", "level", 1, "points", 0, "balance", 0.0));
            }
            return Response.modular(account(s, user));
        });

        // Whether the signed-in user is new (has set no password yet): 1, else 0.
        r.get("user/v1/user/isNew", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            return Response.modular(user.get("password").getAsString().isEmpty() ? 1 : 0);
        });

        // The category tree from "categories" (parentId/level rows): first level, its second, their third (cid).
        r.get("item/adapter/v1/front-classes", q -> Response.modular(children(s, 0)));

        // The hot search words ("hotWords" by sort), at most "rows" of them.
        r.get("search/hotwords", q -> {
            List<JsonObject> words = s.all("hotWords");
            words.sort(Comparator.comparingInt(w -> w.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(words.size(), q.intParam("rows", 100)))) {
                list.add(Store.obj("keysValue", w.get("hotsWord")));
            }
            return Response.modular(list);
        });

        // The suggestions for typed words: the names of the goods holding them.
        r.get("search/suggests", q -> {
            String name = q.param("name", "");
            JsonArray list = new JsonArray();
            for (JsonObject g : s.where("goods", g -> !name.isEmpty() && g.get("name").getAsString().contains(name))) {
                list.add(g.get("name"));
            }
            return Response.modular(Store.obj("list", list));
        });

        r.get("cms/v1/cmsFront/article/homePage/list", q -> healthNews(s, q));

        // The signed-in user's browsing history ("userTracks", newest first) as goods rows, page "currentRows"
        // of "needsRows"; deleting some (channelSkuIds with their pharmacyIds) or all of it.
        r.post("user/v1/userTracks/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<JsonObject> tracks = s.find("userTracks", "userId", user.get("id"));
            tracks.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
            return goodsPage(s, q, tracks);
        });
        r.post("user/v1/userTracks/delete", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String[] goods = q.param("channelSkuIds", "").split(","), pharmacies = q.param("pharmacyIds", "").split(",");
            for (int i = 0; i < goods.length && i < pharmacies.length; i++) {
                String g = goods[i], p = pharmacies[i];
                s.removeIf("userTracks", o -> o.get("userId").equals(user.get("id")) && o.get("goodsId").getAsString().equals(g)
                        && o.get("pharmacyId").getAsString().equals(p));
            }
            return Response.modular(null);
        });
        r.post("user/v1/userTracks/delete/all", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            s.remove("userTracks", "userId", user.get("id"));
            return Response.modular(null);
        });

        // The signed-in user's demand registrations ("demandRegistrations", newest first; of a video interview when
        // interviewId is given), page "page" of "pageSize", with the paging; deleting one of them by id.
        r.post("trade/shopcart/v1/shopcarts/batch-query-buffers", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject body = q.jsonObject();
            int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
            int rows = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
            List<JsonObject> mine = s.find("demandRegistrations", "userId", user.get("id"));
            if (body.has("interviewId")) mine.removeIf(o -> !o.has("interviewId") || !o.get("interviewId").equals(body.get("interviewId"))); // a video interview's
            mine.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject o : mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows))) data.add(o);
            return Response.json(Store.obj("status", 0, "msg", "", "data", data, "pagination", Store.obj("page", page, "rows", rows,
                    "total", mine.size(), "totalPage", (mine.size() + rows - 1) / rows)));
        });
        r.put("trade/shopcart/v1/shopcarts/del-buffer", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String id = q.jsonObject().has("id") ? q.jsonObject().get("id").getAsString() : "";
            int removed = s.removeIf("demandRegistrations", o -> o.get("userId").equals(user.get("id")) && o.get("id").getAsString().equals(id));
            return removed == 0 ? Response.modularFail(1, "该登记不存在") : Response.modular(null);
        });
        // Adds a demand of a pharmacy's lines (listCart of cartId/channelSkuId/itemQuantity): its lines (an Rx goods asks
        // for the prescription) and where it goes, the member's default address, by express (2, as the pharmacies ship).
        r.post("trade/shopcart/v1/shopcarts/buffer", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonArray lines = new JsonArray();
            for (JsonObject l : demandLines(q)) {
                JsonObject g = s.first("goods", "goodsId", l.get("channelSkuId"));
                if (g != null) lines.add(Store.obj("cartId", l.get("cartId"), "channelSkuId", g.get("goodsId"),
                        "itemQuantity", l.get("itemQuantity"), "isUploadPrescription", g.get("rx")));
            }
            if (lines.size() == 0) return Response.modularFail(1, "请选择商品");
            JsonObject a = FeaturesRoutes.defaultAddress(s, user);
            if (a == null) return Response.modular(Store.obj("listCart", lines, "shippingId", 2));
            return Response.modular(Store.obj("listCart", lines, "shippingId", 2, "name", a.get("name"), "mobile", a.get("mobile"),
                    "province", a.get("province"), "city", a.get("city"), "area", a.get("district"), "township", a.get("town"),
                    "detailedAddress", a.get("detail"), "addr", a.get("detail"),
                    "address", Store.obj("addrId", a.get("id").getAsString(), "address", a.get("detail"), "province", a.get("province"),
                            "provinceId", a.get("provinceId"), "city", a.get("city"), "cityId", a.get("cityId"),
                            "district", a.get("district"), "districtId", a.get("districtId"))));
        });
        // A demand's prescription photo (multipart "file"): kept in "uploads" (served at files/upload/{id}); answers its address.
        r.post("trade/shopcart/v1/shopcarts/upload", q -> MineRoutes.upload(s, q, "prescription"));
        // Commits a demand (the demand page's patient, address, photo and listCart; or a goods page's reservation:
        // pharmacyId, goodsId, goodsCount, mobile): kept in the member's "demandRegistrations"; its cart lines leave the cart.
        r.post("trade/shopcart/v1/shopcarts/save-buffers", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject l : demandLines(q)) {
                JsonObject g = s.first("goods", "goodsId", l.get("channelSkuId"));
                if (g == null) continue;
                list.add(Store.obj("goodsId", g.get("goodsId"), "goodsName", g.get("name"), "goodsSpec", g.get("spec"), "goodsImage", g.get("smallPic"),
                        "quantity", l.get("itemQuantity"), "totalGoodsAmount", g.get("price").getAsDouble() * l.get("itemQuantity").getAsInt(),
                        "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0, "link", true));
                s.removeIf("carts", c -> c.get("userId").equals(user.get("id")) && l.has("cartId") && c.get("id").equals(l.get("cartId")));
            }
            if (list.size() == 0) return Response.modularFail(1, "请选择商品");
            JsonObject ph = s.first("pharmacies", "pharmacyId", Long.parseLong(q.param("pharmacyId", "0")));
            s.insert("demandRegistrations", Store.obj("id", s.nextId("demandRegistrations", "id"), "userId", user.get("id"),
                    "pharmacyId", Long.parseLong(q.param("pharmacyId", "0")), "pharmacyName", ph == null ? null : ph.get("name"),
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                    "statusStr", "待处理", "showDelete", false, "showAgainRegist", false,
                    "receiveName", q.param("receiveName"), "receiveSex", q.param("sex"), "receiveAge", q.intParam("age", 0),
                    "telephone", q.param("phone", q.param("mobile")), "provinceName", q.param("provinceName"), "cityName", q.param("cityName"),
                    "districtName", q.param("districtName"), "townshipName", q.param("townshipName"), "detailAddr", q.param("addressDetail"),
                    "shipMethodId", q.intParam("shippingId", 0), "latitude", q.param("selLatitude"), "longitude", q.param("selLongitude"),
                    "prescriptionPath", q.param("prescriptionPath"), "isVideo", q.intParam("isVideo", 0), "interviewId", q.param("interviewId"),
                    "list", list));
            return Response.modular(null);
        });
        // A video interview's prescription (jsonBody's interviewid): the member's online prescription of that interview,
        // its picture, its patient and its drugs as the store's goods of their names.
        r.get("common/doctor/v1/doctors/getrecordDetail", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject body = VideoDoctorRoutes.body(q);
            JsonObject rx = s.first("onlinePrescriptions", "interviewId", body.has("interviewid") ? body.get("interviewid").getAsString() : "");
            if (rx == null || !rx.get("customerUserId").equals(user.get("id"))) return Response.modularFail(1, "处方不存在");
            JsonArray drugs = new JsonArray();
            for (com.google.gson.JsonElement e : rx.getAsJsonArray("prescriptionOnlineDrugInfoList")) {
                JsonObject d = e.getAsJsonObject(), g = s.first("goods", "name", d.get("drugName"));
                if (g != null) drugs.add(Store.obj("GOODSID", g.get("goodsId").getAsString(), "DRUGNAME", g.get("name"), "SPECIFICATION", g.get("spec"),
                        "QUANTITY", d.get("drugNum").getAsInt(), "PRICE", g.get("price"), "SMALLPIC", g.get("smallPic"), "INTERVIEWID", rx.get("interviewId")));
            }
            JsonArray pics = new JsonArray(), patients = new JsonArray();
            pics.add(rx.get("prescriptionPic"));
            patients.add(Store.obj("patientname", rx.get("patientName"), "age", rx.get("patientAge").getAsInt(),
                    "sex", rx.get("patientGender").getAsInt() + 1 /* the page's code less one: 0 man */, "phone", user.get("mobile")));
            return Response.modular(Store.obj("prescriptionPath", pics, "PatientRecords", patients, "Prescription", Store.obj("prescriptionrow0",
                    Store.obj("prescriptiondrug", drugs, "prescription", Store.obj("PATIENTNAME", rx.get("patientName"),
                            "HOSPITALNAME", rx.get("onlineHospitalName"), "DEPARTMENT", rx.get("deptName"), "DIAGNOSIS", rx.get("diagnosis"),
                            "INTERVIEWID", rx.get("interviewId"))))));
        });

        // A health article's actions by the signed-in member and article (articleId): whether collected (data 1/0),
        // collect, uncollect (articleIds, comma-joined) in the member's "articleCollections" (the mine tab's collected
        // articles), like and browse (counts on the "healthArticles" row), comment (kept in "articleComments").
        r.get("mobile/homePage/ehaoyaoIscollect.json", q -> Response.modular(collected(s, q, q.param("articleId")).isEmpty() ? 0 : 1));
        r.post("mobile/homePage/ehaoyaoCollect.json", q -> {
            if (article(s, q.param("articleId")) == null) return Response.modularFail(1, "文章不存在");
            if (q.user() == null) return Response.modularFail(1, "请先登录");
            if (collected(s, q, q.param("articleId")).isEmpty()) {
                s.insert("articleCollections", Store.obj("userId", q.user().get("id"), "articleId", article(s, q.param("articleId")).get("id")));
            }
            return Response.modular(null);
        });
        r.delete("mobile/homePage/batchDeleteCollects.json", q -> {
            for (String id : q.param("articleIds", "").split(",")) collected(s, q, id).forEach(c -> s.removeIf("articleCollections", o -> o == c));
            return Response.modular(null);
        });
        r.get("mobile/homePage/ehaoyaoCleckLike.json", q -> count(s, q.param("articleId"), "likes"));
        r.get("mobile/homePage/addBrowseNum.json", q -> count(s, q.param("articleId"), "browsingNum"));
        r.post("mobile/homePage/ptehaoyao.json", q -> {
            if (article(s, q.param("articleId")) == null) return Response.modularFail(1, "文章不存在");
            if (q.param("comment", "").trim().isEmpty()) return Response.modularFail(1, "请输入评论内容");
            if (q.user() == null) return Response.modularFail(1, "请先登录");
            s.insert("articleComments", Store.obj("articleId", q.param("articleId"), "memberId", q.user().get("memberId"),
                    "comment", q.param("comment"), "time", System.currentTimeMillis()));
            return Response.modular(null);
        });
        // The article's detail, a list of one row under the detail's names, with its like and comment counts.
        r.get("mobile/homePage/browseSpecifiedArticle.json", q -> {
            JsonObject a = article(s, q.param("articleId"));
            if (a == null) return Response.modularFail(1, "文章不存在");
            JsonArray data = new JsonArray();
            data.add(Store.obj("id", a.get("id"), "title", a.get("title"), "title_img", a.get("titleImg"),
                    "browsing_num", a.get("browsingNum"), "publishTimeString", a.get("publishTime"),
                    "likeNum", a.has("likes") ? a.get("likes").getAsInt() : 0,
                    "commentNum", s.find("articleComments", "articleId", a.get("id")).size()));
            return Response.modular(data);
        });

        // The signed-in user's drug users ("familyMembers"): add (a new familyId is the answer), update and
        // delete by familyId; sex 1 man, 0 woman; one default at most.
        r.post("user/v1/family/add", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            if (q.param("userName", "").trim().isEmpty()) return Response.modularFail(1, "请输入用药人姓名");
            long seq = s.nextId("familyMembers", "seq");
            while (s.first("familyMembers", "familyId", "f" + seq) != null) seq++;
            String familyId = "f" + seq;
            s.insert("familyMembers", Store.obj("userId", user.get("id"), "familyId", familyId, "seq", seq));
            member(s, user, familyId, q);
            return Response.modular(Store.obj("familyId", familyId));
        });
        r.put("user/v1/family/update", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String familyId = q.param("familyId", "");
            if (s.where("familyMembers", o -> o.get("userId").equals(user.get("id")) && familyId.equals(o.get("familyId").getAsString())).isEmpty()) {
                return Response.modularFail(1, "用药人不存在");
            }
            member(s, user, familyId, q);
            return Response.modular(null);
        });
        r.delete("user/v1/family/delete", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String familyId = q.param("familyId", "");
            int removed = s.removeIf("familyMembers", o -> o.get("userId").equals(user.get("id")) && familyId.equals(o.get("familyId").getAsString()));
            return removed == 0 ? Response.modularFail(1, "用药人不存在") : Response.modular(null);
        });

        // The goods search: "goods" matching the words (searchGoodsBrief, in the name), category cid (its own
        // or a parent category), pharmacyId, in stock (isStore=1); "page"/"rows" paging. Each with its promotions
        // ("cartActivities") and big-sale labels ("promoLabels").
        r.post("search/goods", q -> searchGoods(s, q, null));
        r.post("search/goods/activities/{activityId}", q -> searchGoods(s, q, null));
        // Within a coupon: the goods of the coupon's pharmacy (any, when the coupon has none).
        r.post("search/goods/coupons/{couponId}", q -> {
            JsonObject coupon = s.first("coupons", "couponId", Long.parseLong(q.pathVar("couponId")));
            return searchGoods(s, q, coupon == null || !coupon.has("pharmacyId") || coupon.get("pharmacyId").isJsonNull()
                    ? null : coupon.get("pharmacyId").getAsString());
        });
    }

    // The news categories ("healthNewsCategories") with their articles ("healthArticles", newest first): with a
    // categoryId only that one with page "page" of "size" articles and its page count; else every category
    // with its first "size".
    private static Response healthNews(Store s, Request q) {
        int size = q.intParam("size", 10);
        int page = Math.max(1, q.intParam("page", 1));
        String categoryId = q.param("categoryId");
        List<JsonObject> categories = categoryId == null ? s.all("healthNewsCategories")
                : s.find("healthNewsCategories", "id", Integer.parseInt(categoryId));
        categories.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject c : categories) {
            List<JsonObject> all = s.find("healthArticles", "categoryId", c.get("id").getAsInt());
            all.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString()).reversed());
            int from = categoryId == null ? 0 : Math.min(all.size(), (page - 1) * size);
            JsonArray articles = new JsonArray();
            for (JsonObject a : all.subList(from, Math.min(all.size(), from + size))) articles.add(a);
            int totalPage = size <= 0 ? 0 : (all.size() + size - 1) / size;
            data.add(Store.obj("id", c.get("id"), "name", c.get("name"), "articles", articles,
                    "pagination", Store.obj("page", page, "rows", size, "total", all.size(), "totalPage", totalPage)));
        }
        return Response.modular(data);
    }

    // Writes the form's member fields to the user's member row; a new default clears the others.
    private static void member(Store s, JsonObject user, String familyId, Request q) {
        boolean isDefault = "1".equals(q.param("isDefault"));
        if (isDefault) s.update("familyMembers", "userId", user.get("id"), o -> o.addProperty("isDefault", false));
        String birthday = q.param("birthday", "");
        String year = birthday.length() >= 4 ? birthday.substring(0, 4) : "";
        String age = year.matches("\\d{4}") ? String.valueOf(java.time.Year.now().getValue() - Integer.parseInt(year)) : q.param("age", ""); // the doctor's patient form sends its age
        s.update("familyMembers", "familyId", familyId, o -> {
            o.addProperty("name", q.param("userName", ""));
            o.addProperty("sex", q.param("sex", ""));
            o.addProperty("sexName", "1".equals(q.param("sex")) ? "男" : "0".equals(q.param("sex")) ? "女" : "");
            o.addProperty("phone", q.param("mobile", ""));
            o.addProperty("relationship", q.param("relationship", ""));
            o.addProperty("birthday", birthday.length() >= 10 ? birthday.substring(0, 10) : birthday);
            o.addProperty("age", age);
            o.addProperty("isDefault", isDefault);
        });
    }

    /** The signed-in member's collection rows of the article (none when signed out). */
    private static List<JsonObject> collected(Store s, Request q, String articleId) {
        JsonObject user = q.user();
        return user == null ? List.of() : s.where("articleCollections", o -> o.get("userId").equals(user.get("id"))
                && o.get("articleId").getAsString().equals(articleId));
    }

    private static JsonObject article(Store s, String id) {
        return id == null || !id.matches("\\d+") ? null : s.first("healthArticles", "id", Integer.parseInt(id));
    }

    // Adds one to a count of the article; the new count is the data.
    private static Response count(Store s, String articleId, String field) {
        JsonObject a = article(s, articleId);
        if (a == null) return Response.modularFail(1, "文章不存在");
        int n = (a.has(field) ? a.get(field).getAsInt() : 0) + 1;
        s.update("healthArticles", "id", a.get("id"), row -> row.addProperty(field, n));
        return Response.modular(n);
    }

    // The account as the app stores it, with a fresh session id.
    private static JsonObject account(Store s, JsonObject user) {
        return Store.obj("username", user.get("username"), "password", user.get("password"), "mobile", user.get("mobile"),
                "accountId", user.get("id"), "memberId", user.get("memberId"), "name", user.get("nickName"),
                "level", user.get("level"), "loginType", 1, "ucenter_member_id", ModularRoutes.ucenterId(s, user), "headImg", user.get("headImg"),
                "sid", s.issueToken(user.get("id")));
    }

    private static JsonArray children(Store s, int parentId) {
        List<JsonObject> rows = s.find("categories", "parentId", parentId);
        rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject item = Store.obj("cid", c.get("id"), "name", c.get("name"), "imageUrl", c.get("icon"), "linkUrl", "");
            if (c.get("level").getAsInt() < 3) item.add("list", children(s, c.get("id").getAsInt()));
            list.add(item);
        }
        return list;
    }

    private static Response searchGoods(Store s, Request q, String couponPharmacy) {
        String keywords = q.param("searchGoodsBrief", "");
        boolean inStore = "1".equals(q.param("isStore"));
        String cid = q.param("cid", "-1");
        String pharmacyId = couponPharmacy != null ? couponPharmacy : q.param("pharmacyId", "-1");
        int page = q.intParam("page", 1);
        int rows = q.intParam("rows", 20);
        List<JsonObject> found = s.where("goods", g -> (!inStore || g.get("stock").getAsInt() > 0)
                && (keywords.isEmpty() || g.get("name").getAsString().contains(keywords))
                && ("-1".equals(pharmacyId) || g.get("pharmacyId").getAsString().equals(pharmacyId))
                && ("-1".equals(cid) || inCategory(s, g.get("categoryId").getAsInt(), Integer.parseInt(cid))));
        JsonArray goodsList = new JsonArray();
        for (JsonObject g : found.subList(Math.min(found.size(), (page - 1) * rows), Math.min(found.size(), page * rows))) {
            // groupId: the goods as the pharmacy page's list (GoodModel) reads it
            goodsList.add(Store.obj("goodsId", g.get("goodsId"), "groupId", g.get("goodsId"), "pharmacyId", g.get("pharmacyId"), "goodsName", g.get("name"),
                    "spec", g.get("spec"), "brief", g.get("brief"), "smallPic", g.get("smallPic"), "price", g.get("price").getAsString(),
                    "store", g.get("stock"), "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0,
                    "isPrescription", g.get("rx").getAsBoolean() ? 1 : 0, "shippingId", 1,
                    "marketInfos", ModGoodsRoutes.activities(s, g),
                    "marketLabels", s.where("promoLabels", l -> l.getAsJsonArray("goodsIds").contains(g.get("goodsId")))));
        }
        JsonObject category = "-1".equals(cid) ? null : s.first("categories", "id", Integer.parseInt(cid));
        // the page info sits beside data (GoodModel.pagination: the pharmacy screens page by it)
        return Response.json(Store.obj("status", 0, "msg", "成功", "data", Store.obj("goodsList", goodsList,
                "categoryName", category == null ? "" : category.get("name"), "listShippings", new JsonArray(), "brandList", new JsonArray()),
                "pagination", Store.obj("page", page, "rows", rows, "total", found.size(), "totalPage", (found.size() + rows - 1) / rows)));
    }

    // Whether category id is cid or lies under it (cid a parent), or cid lies under it (goods filed one level up).
    private static boolean inCategory(Store s, int id, int cid) {
        for (JsonObject c = s.first("categories", "id", cid); c != null; c = s.first("categories", "id", c.get("parentId").getAsInt())) {
            if (c.get("id").getAsInt() == id) return true;
        }
        for (JsonObject c = s.first("categories", "id", id); c != null; c = s.first("categories", "id", c.get("parentId").getAsInt())) {
            if (c.get("id").getAsInt() == cid) return true;
        }
        return false;
    }

    /** A page ("currentRows" of "needsRows") of rows naming goods and pharmacies, as the collection/history goods list. */
    static Response goodsPage(Store s, Request q, List<JsonObject> tracks) {
        int page = Math.max(1, q.intParam("currentRows", 1)), rows = Math.max(1, q.intParam("needsRows", 10));
        JsonArray data = new JsonArray();
        for (JsonObject o : tracks.subList(Math.min(tracks.size(), (page - 1) * rows), Math.min(tracks.size(), page * rows))) {
            JsonObject g = s.first("goods", "goodsId", o.get("goodsId"));
            JsonObject p = s.first("pharmacies", "pharmacyId", o.get("pharmacyId"));
            if (g == null) continue;
            data.add(Store.obj("channelSkuId", g.get("goodsId"), "pharmacyId", o.get("pharmacyId"), "goodsName", g.get("name"),
                    "spec", g.get("spec"), "price", g.get("price"), "oldPrice", g.get("marketPrice"), "store", g.get("stock"),
                    "isPrescribed", g.get("rx").getAsBoolean() ? 1 : 0, "marketable", 0 /* the lists read 1 as taken off sale */, "goodsPic", g.get("smallPic"),
                    "pharmShortName", p == null ? "" : p.get("shortName")));
        }
        JsonObject answer = Store.obj("status", 0, "msg", "", "data", data, "pagination", Store.obj("page", page, "rows", rows,
                "total", tracks.size(), "totalPage", (tracks.size() + rows - 1) / rows));
        return Response.json(answer);
    }

    /** A demand's lines as sent: the body's listCart, or a reservation's one goods (goodsId, goodsCount). */
    static List<JsonObject> demandLines(Request q) {
        List<JsonObject> lines = new java.util.ArrayList<>();
        if (q.jsonObject().has("listCart")) {
            for (com.google.gson.JsonElement e : q.jsonObject().getAsJsonArray("listCart")) lines.add(e.getAsJsonObject());
        } else if (q.param("goodsId") != null) {
            lines.add(Store.obj("channelSkuId", Long.parseLong(q.param("goodsId")), "itemQuantity", q.intParam("goodsCount", 1)));
        }
        return lines;
    }
}
