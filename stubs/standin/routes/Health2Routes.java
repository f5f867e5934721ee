// Stand-in for the app's backend (which can't be had): entries of the health app's second set of
// screens (inquiry orders, case book, mine pages, store inspection), version D envelope, on the
// store's "inquiryOrders" and the other collections named below.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class Health2Routes {
    private Health2Routes() {}

    public static void register(Routes r, Store s) {
        // The user's consultation order kinds with their counts: -1 (all) first, then each consultationType held.
        r.post("mall/order/customerOrder/head/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<JsonObject> mine = s.find("inquiryOrders", "userId", user.get("id"));
            JsonArray kinds = new JsonArray();
            kinds.add(Store.obj("orderType", -1, "name", "全部问诊", "orderNum", mine.size()));
            for (int type : new int[]{1, 10}) {
                long n = mine.stream().filter(o -> o.get("consultationType").getAsInt() == type).count();
                if (n > 0) kinds.add(Store.obj("orderType", type, "name", "", "orderNum", n));
            }
            return Response.ok(Store.obj("orderTypeInfoList", kinds));
        });

        // One page of the user's consultation orders {page, size, consultationType (-1 all), orderState (-1 all)}.
        r.post("mall/order/customerOrder/body/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int type = q.intParam("consultationType", -1), state = q.intParam("orderState", -1);
            List<JsonObject> mine = s.where("inquiryOrders", o -> o.get("userId").equals(user.get("id"))
                    && (type == -1 || o.get("consultationType").getAsInt() == type)
                    && (state == -1 || o.get("orderState").getAsInt() == state));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 20));
            int total = mine.size(), totalPage = (total + size - 1) / size;
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) rows.add(mine.get(i));
            return Response.ok(Store.obj("pageInfo", Store.obj("totalNumber", total, "page", page, "totalPage", totalPage, "size", size),
                    "pageData", rows));
        });
    
        // Cities (areas of level 2) whose name starts with the typed text, as {areaName, gdAreaCode}.
        r.get("basic/sys/standardArea/queryCityByPrefix", q -> {
            String name = q.param("name", "");
            JsonArray cities = new JsonArray();
            for (JsonObject a : s.where("areas", a -> a.get("level").getAsInt() == 2 && a.get("areaName").getAsString().startsWith(name)))
                cities.add(Store.obj("areaName", a.get("areaName"), "gdAreaCode", a.get("areaCode")));
            return Response.ok(cities);
        });
    
        // The city picker's hot cities ("hotCities" rows name areas by code) and every city by its index letter.
        r.get("basic/sys/standardArea/hot", q -> {
            JsonArray hot = new JsonArray();
            for (JsonObject h : s.all("hotCities")) {
                JsonObject a = s.first("areas", "areaCode", h.get("areaCode"));
                if (a != null) hot.add(Store.obj("areaName", a.get("areaName"), "gdAreaCode", a.get("areaCode")));
            }
            return Response.ok(hot);
        });
        r.get("basic/sys/standardArea/allCity", q -> {
            java.util.TreeMap<String, JsonArray> byLetter = new java.util.TreeMap<>();
            for (JsonObject a : s.find("areas", "level", 2)) {
                String letter = a.has("initial") ? a.get("initial").getAsString() : "#";
                byLetter.computeIfAbsent(letter, k -> new JsonArray()).add(Store.obj("type", 0, "initial", letter,
                        "areaName", a.get("areaName"), "gdAreaCode", a.get("areaCode")));
            }
            JsonObject map = new JsonObject();
            byLetter.forEach(map::add);
            return Response.ok(map);
        });
    
        // One record of the user's case book by id (with the patient it belongs to).
        r.get("health/records/getById", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject rec = s.first("caseBooks", "id", q.intParam("id", -1));
            if (rec == null || !rec.get("userId").equals(user.get("id"))) return Response.fail("病历不存在");
            return Response.ok(rec);
        });
    
        // The consultants to chat with ("chatConsultants"): dcFlag 0 pharmacists, 1 doctors (modular envelope).
        r.get("common/doctor/v1/doctors/list", q -> {
            int flag = q.intParam("dcFlag", 0);
            return Response.json(Store.obj("status", 0, "msg", s.config("doctorPromise"), // the list's promise line shows msg
                    "data", Store.array(s.where("chatConsultants", c -> c.get("dcFlag").getAsInt() == flag))));
        });
        // A consultant was answered: their answer count goes up by one.
        r.put("common/doctor/v1/doctors/doctorUpdateAnswerTime", q -> {
            int n = s.update("chatConsultants", "dcId", q.param("dcId", ""), c ->
                    c.addProperty("answerTime", String.valueOf(Integer.parseInt(c.get("answerTime").getAsString()) + 1)));
            return n == 0 ? Response.modularFail(1, "无此药师") : Response.modular(null);
        });
        // Gen B's pharmacist list and its choice of one (at SettingsManager.ChatUrl()): the same entries, as form posts.
        r.alias("POST", "Home/Index/getDoctorList", "GET", "common/doctor/v1/doctors/list");
        r.alias("POST", "home/index/choseDoctor", "PUT", "common/doctor/v1/doctors/doctorUpdateAnswerTime");
    }
}
