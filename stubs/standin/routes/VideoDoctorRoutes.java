// Stand-in for the app's backend (which can't be had): the modular version's video doctor (the member's queue for a
// doctor, the consultation records, the evaluation after a call, the IM account of the call), envelope
// {"status":0,"msg":...,"data":...}. The screens send their fields as one JSON text under jsonBody.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class VideoDoctorRoutes {
    private VideoDoctorRoutes() {}

    public static void register(Routes r, Store s) {
        // Joins the member to a doctor's queue ("doctorInterviews", waiting: queuestate 0); with no doctorid (the
        // fast queue) to the first doctor on duty. Answers the row with how many wait before it.
        Routes.Handler join = q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject b = body(q);
            String doctorId = str(b, "doctorid");
            List<JsonObject> onDuty = s.find("doctors", "status", 1);
            JsonObject doctor = doctorId.isEmpty() ? (onDuty.isEmpty() ? null : onDuty.get(0)) : s.first("doctors", "doctorid", doctorId);
            if (doctor == null) return Response.modularFail(1, "暂无在线医生");
            String id = doctor.get("doctorid").getAsString();
            int ahead = s.where("doctorInterviews", o -> o.get("doctorid").getAsString().equals(id) && o.get("queuestate").getAsInt() == 0).size();
            JsonObject row = s.insert("doctorInterviews", Store.obj("id", s.nextId("doctorInterviews", "id"), "userId", user.get("id"),
                    "doctorid", id, "patientid", str(b, "patientid"), "patientname", str(b, "patientname"), "familyid", str(b, "familyid"),
                    "inquirytype", str(b, "inquirytype"), "queuestate", 0,
                    "starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            JsonObject out = row.deepCopy();
            out.addProperty("id", row.get("id").getAsString());
            out.addProperty("linenumber", String.valueOf(ahead));
            JsonArray list = new JsonArray();
            list.add(out);
            return Response.modular(list);
        };
        r.post("common/doctor/v1/doctors/doctorInsert", join);
        r.post("common/doctor/v1/doctors/doctorFast", join);
        // The member's place in the doctor's queue: inquiry, how many of its waiting rows came before the member's row
        // (id); rows, that row's place among them (from 0), -1 once it no longer waits.
        r.post("common/doctor/v1/doctors/doctorQueue", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject b = body(q);
            long id = ShopRoutes.num(str(b, "id"), 0);
            List<JsonObject> waiting = s.where("doctorInterviews", o -> o.get("doctorid").getAsString().equals(str(b, "doctorid")) && o.get("queuestate").getAsInt() == 0);
            long ahead = waiting.stream().filter(o -> o.get("id").getAsLong() < id).count();
            boolean mine = waiting.stream().anyMatch(o -> o.get("id").getAsLong() == id && o.get("userId").equals(user.get("id")));
            return Response.modular(Store.obj("inquiry", String.valueOf(ahead), "rows", String.valueOf(mine ? ahead : -1)));
        });
        // Leaves the queue: the member's waiting row (id) is cancelled (queuestate 2).
        r.post("common/doctor/v1/doctors/doctorcancel", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            String id = str(body(q), "id");
            List<JsonObject> mine = s.where("doctorInterviews", o -> o.get("id").getAsString().equals(id)
                    && o.get("userId").equals(user.get("id")) && o.get("queuestate").getAsInt() == 0);
            mine.forEach(o -> o.addProperty("queuestate", 2));
            return mine.isEmpty() ? Response.modularFail(1, "排队记录不存在") : Response.modular(null);
        });
        // The member's consultations, newest first, 10 a page (page from 1), with their count.
        r.post("common/doctor/v1/doctors/doctorRecords", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            List<JsonObject> rows = s.find("doctorInterviews", "userId", user.get("id"));
            int page = Math.max(1, ShopRoutes.num(str(body(q), "page"), 1));
            JsonArray list = new JsonArray();
            for (int i = rows.size() - 1 - (page - 1) * 10; i >= 0 && i >= rows.size() - page * 10; i--) {
                JsonObject o = rows.get(i), d = s.first("doctors", "doctorid", o.get("doctorid"));
                list.add(Store.obj("interviewid", o.get("id"), "doctorname", d.get("DOCTORNAME"), "HEAD", d.get("HEAD"),
                        "JOBTITLE", d.get("JOBTITLE"), "SHOPITALNAME", d.get("SHOPITALNAME"), "DEPARTMENTNAME", d.get("DEPARTMENTNAME"),
                        "patientid", o.get("patientid"), "PATIENTNAME", o.get("patientname"), "STARTTIME", o.get("starttime"),
                        "INTERVIEWDATE", o.get("starttime"), "INTERVIEWSTATUS", String.valueOf(o.get("queuestate"))));
            }
            return Response.json(Store.obj("status", 0, "msg", "成功", "data", list, "count", rows.size()));
        });
        // The member's evaluation of a doctor (docId, stars, comment), kept among the doctor's comments under the
        // member's masked name.
        r.post("common/doctor/v1/doctors/submitComment", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            if (s.first("doctors", "doctorid", q.param("docId", "")) == null) return Response.modularFail(1, "医生不存在");
            String name = user.get("nickName").getAsString();
            s.insert("doctorComments", Store.obj("docId", q.param("docId"), "userId", user.get("id"),
                    "name", name.charAt(0) + "**", "comment", q.param("comment", ""), "stars", q.param("stars", "5")));
            return Response.modular(null);
        });
        // The member's IM account for the video call (the same account the live version's IM sign-in gets).
        r.get("common/doctor/v1/doctors/getToken", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.modularFail(1, "请先登录");
            JsonObject im = LoginRoutes.imRow(user, s);
            return Response.modular(Store.obj("accid", im.get("imAccid"), "token", im.get("imToken")));
        });
    }

    /** The fields sent as JSON text under jsonBody. */
    static JsonObject body(Request q) {
        String text = q.param("jsonBody", "{}");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
