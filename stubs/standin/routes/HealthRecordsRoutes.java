// Stand-in for the app's backend (which can't be had): entries of the health app's records (the
// health page's people, health log and clock-in calendar, doctor teams and service guide; the case
// book list; a symptom's records, which are the log's symptom rows; the symptoms to pick from),
// version D envelope, on the store's "healthPatients", "healthLogs", "healthTeams", "serviceGuides",
// "caseBooks", "standardSymptoms" and the member's own symptoms "symptomConfigs"; the Omron blood pressure
// service on "bloodPressures". A log row's day is "daysAgo" days before the server's today.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class HealthRecordsRoutes {
    private HealthRecordsRoutes() {}

    public static void register(Routes r, Store s) {
        // The signed-in member's people (health records): {id, name, avatar}.
        r.get("health/archive/medicineArchives", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonArray people = new JsonArray();
            for (JsonObject p : s.find("healthPatients", "userId", user.get("id")))
                people.add(Store.obj("id", p.get("id"), "name", p.get("name"), "avatar", p.get("avatar")));
            return Response.ok(people);
        });

        // One page of a person's (one of the member's people) health log of a day {patientId, date yyyy-MM-dd, pageNum, pageSize}, newest first.
        r.post("health/myHealth/patientHealthLogPage", q -> {
            if (!ownPatient(s, q)) return Response.fail("就诊人不存在");
            String date = q.param("date", LocalDate.now().toString());
            List<JsonObject> day = s.where("healthLogs", o -> o.get("patientId").getAsString().equals(q.param("patientId", ""))
                    && day(o).toString().equals(date));
            day.sort((a, b) -> b.get("showTime").getAsString().compareTo(a.get("showTime").getAsString()));
            int page = Math.max(1, q.intParam("pageNum", 1)), size = Math.max(1, q.intParam("pageSize", 10));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(day.size(), page * size); i++) rows.add(day.get(i));
            return Response.ok(Store.obj("list", rows, "total", day.size()));
        });

        // The days of [startTime, endTime] (ms) on which the person noted anything: {clockDate, clockStatus "1"}.
        r.post("health/myHealth/queryTrackClockCalendar", q -> {
            if (!ownPatient(s, q)) return Response.fail("就诊人不存在");
            long from = Long.parseLong(q.param("startTime", "0")), to = Long.parseLong(q.param("endTime", "0"));
            JsonArray days = new JsonArray();
            s.find("healthLogs", "patientId", q.param("patientId", "")).stream().map(HealthRecordsRoutes::day).distinct().sorted()
                    .filter(d -> { long ms = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); return ms >= from && ms <= to; })
                    .forEach(d -> days.add(Store.obj("clockDate", d.toString(), "clockStatus", "1")));
            return Response.ok(days);
        });

        // What the quick-record pages (symptom, health index, mood) save: a row of today's log of one of the
        // member's people {patientId, itemType, name, mood|symptom|record}, noted now.
        r.post("health/myHealth/saveRecord", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject row = q.jsonObject().deepCopy();
            if (!row.has("patientId")) return Response.fail("patientId 不能为空");
            if (!ownPatient(s, user, row.get("patientId").getAsString())) return Response.fail("就诊人不存在");
            row.addProperty("daysAgo", 0);
            row.addProperty("showTime", java.time.LocalTime.now().withNano(0).toString().substring(0, 5));
            s.insert("healthLogs", row);
            return Response.ok(true);
        });

        // The doctor teams serving a person.
        r.get("mall/teamCenter/service/getOnGoingTeamServiceByPatient", q -> !ownPatient(s, q) ? Response.fail("就诊人不存在")
                : Response.ok(Store.array(s.find("healthTeams", "patientId", q.param("patientId", "")))));

        // The member's service guide: its latest message and how many people the member has.
        r.get("medical/guide/serviceGuideMsg", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject guide = s.first("serviceGuides", "userId", user.get("id"));
            JsonObject answer = guide == null ? new JsonObject() : guide.deepCopy();
            answer.addProperty("patientCount", s.find("healthPatients", "userId", user.get("id")).size());
            return Response.ok(answer);
        });

        // The member's case book records of a person, of a kind (type 0: all).
        r.get("health/records/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int type = q.intParam("type", 0);
            return Response.ok(Store.array(s.where("caseBooks", c -> c.get("userId").equals(user.get("id"))
                    && c.get("patientId").getAsString().equals(q.param("patientId", ""))
                    && (type == 0 || c.get("type").getAsInt() == type))));
        });

        // Deletes the member's records named in {deleteList: [{id, type}], patientId}.
        r.post("health/records/delete", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int removed = 0;
            for (com.google.gson.JsonElement d : q.jsonObject().getAsJsonArray("deleteList")) {
                int id = d.getAsJsonObject().get("id").getAsInt();
                removed += s.removeIf("caseBooks", c -> c.get("id").getAsInt() == id && c.get("userId").equals(user.get("id")));
            }
            return removed == 0 ? Response.fail("病历不存在") : Response.ok(removed);
        });

        // A person's records of one symptom {patientId, symptomCode}, by month (newest first): {time, respList: [{id, clockTime, symptomLevel}]}.
        r.post("health/track/symptom/queryAllOfCode", q -> {
            if (!ownPatient(s, q)) return Response.fail("就诊人不存在");
            List<JsonObject> rows = s.where("healthLogs", o -> o.get("itemType").getAsInt() == 3
                    && o.get("patientId").getAsString().equals(q.param("patientId", ""))
                    && o.getAsJsonObject("symptom").get("symptomCode").getAsString().equals(q.param("symptomCode", "")));
            rows.sort((a, b) -> (day(b) + b.get("showTime").getAsString()).compareTo(day(a) + a.get("showTime").getAsString()));
            java.util.LinkedHashMap<String, JsonArray> months = new java.util.LinkedHashMap<>();
            for (JsonObject o : rows) {
                LocalDate d = day(o);
                months.computeIfAbsent(d.getYear() + "年" + d.getMonthValue() + "月", k -> new JsonArray()).add(Store.obj("id", o.get("id"),
                        "clockTime", d + " " + o.get("showTime").getAsString(), "symptomLevel", o.getAsJsonObject("symptom").get("symptomLevel")));
            }
            JsonArray answer = new JsonArray();
            months.forEach((month, list) -> answer.add(Store.obj("time", month, "respList", list)));
            return Response.ok(answer);
        });

        // Notes a symptom of one of the member's people now {patientId, symptomCode, symptomName, symptomLevel}: a symptom row of today's log.
        r.post("health/track/symptom/add", q -> {
            String patientId = q.param("patientId", "");
            if (patientId.isEmpty() || q.param("symptomCode") == null) return Response.fail("参数错误");
            if (!ownPatient(s, q)) return Response.fail("就诊人不存在");
            s.insert("healthLogs", Store.obj("id", s.nextId("healthLogs", "id"), "patientId", patientId, "daysAgo", 0, "itemType", 3,
                    "showTime", java.time.LocalTime.now().withNano(0).toString().substring(0, 5), "name", q.param("symptomName"),
                    "symptom", Store.obj("patientId", patientId, "symptomCode", q.param("symptomCode"), "symptomName", q.param("symptomName"),
                            "symptomLevel", q.intParam("symptomLevel", 0))));
            return Response.ok(true);
        });

        // Deletes the member's symptom records by id (the body is the list of ids).
        r.post("health/track/symptom/delete", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int removed = 0;
            for (com.google.gson.JsonElement id : q.json().getAsJsonArray())
                removed += s.removeIf("healthLogs", o -> o.has("id") && o.get("id").getAsInt() == id.getAsInt()
                        && ownPatient(s, user, o.get("patientId").getAsString()));
            return removed == 0 ? Response.fail("记录不存在") : Response.ok(true);
        });

        // The symptoms offered to pick from: the recommended standard symptoms, then the signed-in member's own
        // ("symptomConfigs") of the person (type 2, patientId) or of no person (type 1).
        r.get("health/symptom/querySymptom", q -> {
            List<JsonObject> offered = s.where("standardSymptoms", o -> o.get("recommended").getAsBoolean());
            for (JsonObject c : ownSymptoms(s, q))
                if (offered.stream().noneMatch(o -> o.get("symptomName").equals(c.get("symptomName"))))
                    offered.add(Store.obj("symptomCode", c.get("symptomCode"), "symptomName", c.get("symptomName")));
            return Response.ok(Store.array(offered));
        });

        // Adds standard symptoms by code {symptomCode: [...], patientId, type} or typed ones by name
        // {customizeSymptomName: [...], patientId, type} to the member's own of the person (type 2) or of none (type 1).
        r.post("health/track/symptom/config/add", q -> addSymptoms(s, q, "symptomCode"));
        r.post("health/track/symptom/config/addCheck", q -> addSymptoms(s, q, "customizeSymptomName"));

        // Standard symptoms whose name holds the typed text.
        r.get("basic/sys/standardSymptom/search", q -> {
            String key = q.param("symptomName", "");
            return Response.ok(Store.array(s.where("standardSymptoms", o -> !key.isEmpty() && o.get("symptomName").getAsString().contains(key))));
        });

        // The Omron blood pressure service (its own envelope {code 0 = success, msg, data}) on the store's
        // "bloodPressures" {openId, systolic, diastolic, heart, measureAt, or daysAgo + time} and "omronBindings".
        // A user's readings of [beginTime, endTime], oldest first, one page.
        r.get("omronhealth/omron/blood/{openId}/{beginTime}/{endTime}/{page}/{pageSize}/{sign}", q -> {
            String from = q.pathVar("beginTime"), to = q.pathVar("endTime");
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject o : s.find("bloodPressures", "openId", q.pathVar("openId"))) {
                JsonObject row = o.deepCopy();
                row.addProperty("measureAt", measureAt(o));
                if (row.get("measureAt").getAsString().compareTo(from) >= 0 && row.get("measureAt").getAsString().compareTo(to) <= 0) rows.add(row);
            }
            rows.sort(java.util.Comparator.comparing(o -> o.get("measureAt").getAsString()));
            int page = Math.max(1, Integer.parseInt(q.pathVar("page"))), size = Math.max(1, Integer.parseInt(q.pathVar("pageSize")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
            return omron(data);
        });

        // Stores a reading {openId, deviceDigitalId, systolic, diastolic, heart, measureAt}.
        r.post("omronhealth/omron/blood", q -> {
            JsonObject in = q.jsonObject();
            if (!in.has("openId") || in.get("openId").getAsString().isEmpty() || !in.has("measureAt")) return Response.json(Store.obj("code", 1, "msg", "参数错误"));
            JsonObject row = s.insert("bloodPressures", Store.obj("id", s.nextId("bloodPressures", "id"), "openId", in.get("openId"),
                    "deviceDigitalId", in.get("deviceDigitalId"), "systolic", in.get("systolic"), "diastolic", in.get("diastolic"),
                    "heart", in.get("heart"), "measureAt", in.get("measureAt")));
            JsonArray data = new JsonArray();
            data.add(row);
            return omron(data);
        });

        // Binds a meter to the user.
        r.post("omronhealth/omron/bind", q -> {
            s.insert("omronBindings", Store.obj("openId", q.param("openId"), "deviceDigitalId", q.param("deviceDigitalId")));
            return omron(true);
        });

        // The user's analysis page and today's recipe page (pages of this server).
        r.get("omronhealth/omron/bloodUrl/{openId}/{sign}", q -> {
            JsonArray data = new JsonArray();
            data.add(ShopRoutes.base(q) + "h5/omron/analysis.html?openId=" + q.pathVar("openId"));
            return omron(data);
        });
        r.get("omronhealth/omron/food/{nowTime}/{sign}", q -> {
            JsonArray data = new JsonArray();
            data.add(Store.obj("htmUrl", ShopRoutes.base(q) + "h5/omron/recipe.html"));
            return omron(data);
        });
    }

    /** The member's own symptoms of the request's person (type 2) or of none (type 1). */
    static List<JsonObject> ownSymptoms(Store s, Request q) {
        JsonObject user = q.user();
        String patientId = q.intParam("type", 1) == 2 ? q.param("patientId", "") : "";
        return user == null ? List.of() : s.where("symptomConfigs", c -> c.get("userId").equals(user.get("id"))
                && c.get("patientId").getAsString().equals(patientId));
    }

    static Response addSymptoms(Store s, Request q, String field) {
        if (q.user() == null) return Response.fail("401", "请先登录");
        if (q.intParam("type", 1) == 2 && !ownPatient(s, q)) return Response.fail("就诊人不存在");
        JsonArray items = q.jsonObject().has(field) ? q.jsonObject().getAsJsonArray(field) : new JsonArray();
        if (items.isEmpty()) return Response.fail("请选择需要添加的症状");
        List<JsonObject> added = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : items) {
            JsonObject known = field.equals("symptomCode") ? s.first("standardSymptoms", "symptomCode", e.getAsString()) : null;
            if (field.equals("symptomCode") && known == null) return Response.fail("症状不存在");
            added.add(Store.obj("userId", q.user().get("id"), "patientId", q.intParam("type", 1) == 2 ? q.param("patientId") : "",
                    "symptomCode", known == null ? null : known.get("symptomCode"), "symptomName", known == null ? e : known.get("symptomName")));
        }
        List<JsonObject> own = ownSymptoms(s, q);
        for (JsonObject a : added)
            if (own.stream().noneMatch(c -> c.get("symptomName").equals(a.get("symptomName")))) s.insert("symptomConfigs", a);
        return Response.ok(true);
    }

    /** Whether the person is one of the member's people. */
    static boolean ownPatient(Store s, JsonObject user, String patientId) {
        return s.find("healthPatients", "userId", user.get("id")).stream().anyMatch(p -> p.get("id").getAsString().equals(patientId));
    }

    /** Whether the request's patientId is one of the signed-in member's people. */
    static boolean ownPatient(Store s, Request q) {
        return q.user() != null && ownPatient(s, q.user(), q.param("patientId", ""));
    }

    static Response omron(Object data) {
        return Response.json(Store.obj("code", 0, "msg", "success", "data", data));
    }

    /** When a reading was measured: its own time, else "daysAgo" days before today at its "time". */
    static String measureAt(JsonObject row) {
        if (row.has("measureAt")) return row.get("measureAt").getAsString();
        return LocalDate.now().minusDays(row.get("daysAgo").getAsLong()) + " " + row.get("time").getAsString();
    }

    /** The day of a log row. */
    static LocalDate day(JsonObject row) {
        return LocalDate.now().minusDays(row.has("daysAgo") ? row.get("daysAgo").getAsLong() : 0);
    }
}
