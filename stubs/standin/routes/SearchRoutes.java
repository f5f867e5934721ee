// Stand-in for the app's backend (which can't be had): entries of the live health app's global search
// results (doctors, hospitals, disease centres, expert teams, community content, health accounts) and
// of following health accounts, version D envelope (Response.ok/fail). A row matches a search when any
// of its texts holds the word; a signed-in user's search is kept in their search history.
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class SearchRoutes {
    private SearchRoutes() {}

    private static final String[] SERVICE_KINDS = {"partner", "searchDoctors", "hospital", "searchHospitals",
            "diseaseCenter", "diseaseCenters", "doctorTeam", "doctorTeams"};
    private static final String[] CONTENT_KINDS = {"article", "socialArticles", "answer", "socialAnswers",
            "video", "socialVideos"};

    public static void register(Routes r, Store s) {
        // The results of one tab {keyWord, tab: ALL|SERVICE|CONTENT, page, size}: the tabs that have
        // results (none when nothing matches) and the rows, one ContentValue {type, data} per kind.
        r.post("searchmain/global/search", q -> {
            String word = q.param("keyWord", "");
            String tab = q.param("tab", "ALL");
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 10));
            JsonObject user = q.user();
            if (user != null && !word.isEmpty() && tab.equals("ALL") && page == 1) {
                // The signed-in user's search history of the scene ("searchKeywords"): the word moves to the front.
                String scene = q.param("scene", "global_search");
                s.removeIf("searchKeywords", o -> o.get("userId").equals(user.get("id"))
                        && o.get("scene").getAsString().equals(scene) && o.get("word").getAsString().equals(word));
                s.insert("searchKeywords", Store.obj("userId", user.get("id"), "scene", scene, "word", word, "time", q.time));
            }
            JsonArray contents = new JsonArray();
            if (tab.equals("ALL") || tab.equals("SERVICE")) {
                for (int i = 0; i < SERVICE_KINDS.length && page == 1; i += 2) {
                    List<JsonObject> rows = matches(s, SERVICE_KINDS[i + 1], word);
                    if (tab.equals("ALL")) rows = rows.subList(0, Math.min(3, rows.size()));
                    if (!rows.isEmpty()) contents.add(Store.obj("type", SERVICE_KINDS[i], "data", Store.array(rows)));
                }
            }
            if (tab.equals("ALL") || tab.equals("CONTENT")) {
                List<JsonObject> items = new ArrayList<>();
                for (int i = 0; i < CONTENT_KINDS.length; i += 2) {
                    List<JsonObject> rows = matches(s, CONTENT_KINDS[i + 1], word);
                    if (tab.equals("ALL")) rows = rows.subList(0, Math.min(3, rows.size()));
                    for (JsonObject o : rows) {
                        JsonObject row = withAccount(q, s, o);
                        row.addProperty("kind", CONTENT_KINDS[i]);
                        items.add(row);
                    }
                }
                int from = tab.equals("ALL") ? 0 : Math.min(items.size(), (page - 1) * size);
                List<JsonObject> shown = tab.equals("ALL") ? items : items.subList(from, Math.min(items.size(), from + size));
                if (tab.equals("CONTENT") && page == 1) {
                    List<JsonObject> accounts = accounts(q, s, word);
                    if (!accounts.isEmpty()) contents.add(Store.obj("type", "healthAccount", "data", Store.array(accounts)));
                }
                if (!shown.isEmpty()) {
                    JsonObject group = Store.obj("type", "community", "article", new JsonArray(), "answer", new JsonArray(), "video", new JsonArray());
                    for (JsonObject o : shown) group.getAsJsonArray(o.remove("kind").getAsString()).add(o);
                    contents.add(Store.obj("type", "community", "data", Store.array(List.of(group))));
                }
            }
            JsonArray tabs = new JsonArray();
            boolean service = false, content = false;
            for (int i = 0; i < SERVICE_KINDS.length; i += 2) service |= !matches(s, SERVICE_KINDS[i + 1], word).isEmpty();
            for (int i = 0; i < CONTENT_KINDS.length; i += 2) content |= !matches(s, CONTENT_KINDS[i + 1], word).isEmpty();
            boolean goods = !word.isEmpty() && !s.where("goods", o -> o.get("name").getAsString().contains(word)).isEmpty();
            if (service || content) tabs.add("ALL");
            if (service) tabs.add("SERVICE");
            if (content) tabs.add("CONTENT");
            if (goods) tabs.add("ITEM");
            return Response.ok(Store.obj("tabs", tabs, "contents", contents));
        });

        // Another page of the health accounts holding the word {keyWord, page, size}: {data, type}.
        r.post("searchmain/global/refreshHealthAccount", q -> {
            List<JsonObject> all = accounts(q, s, q.param("keyWord", ""));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 10));
            int from = Math.min(all.size(), (page - 1) * size);
            return Response.ok(Store.obj("data", Store.array(all.subList(from, Math.min(all.size(), from + size))),
                    "type", "healthAccount"));
        });

        // The user no longer wants a health account recommended {healthAccountId}: the accounts still recommended.
        r.post("medical/home/cancelRecommendHealthAccount", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            s.insert("dismissedAccounts", Store.obj("userId", user.get("id"), "accountId", q.param("healthAccountId")));
            return Response.ok(accounts(q, s, ""));
        });

        // Follows (operateType 1) or unfollows (0) a user or health account {userId, userType, operateType}.
        r.post("community/follow/followOrUnFollow", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            String target = q.param("userId");
            if (target == null) return Response.fail("关注对象不存在");
            s.removeIf("follows", o -> o.get("userId").equals(user.get("id")) && o.get("targetId").getAsString().equals(target));
            if (q.intParam("operateType", 1) == 1) {
                s.insert("follows", Store.obj("userId", user.get("id"), "targetId", target,
                        "userType", q.intParam("userType", 1), "time", q.time));
            }
            return Response.ok(q.intParam("operateType", 1) == 1 ? "关注成功" : "取消关注成功");
        });

        // Every disease's expert teams: {diseaseName, teamList} per disease of the teams.
        r.get("medical/doctorTeam/doctor/team/queryAllDiseaseTeamList", q -> {
            java.util.Map<String, JsonArray> byDisease = new java.util.LinkedHashMap<>();
            for (JsonObject t : s.all("doctorTeams")) {
                JsonObject team = Store.obj("id", t.get("id"), "teamName", t.get("teamName"), "mainHospital", t.get("titleName"),
                        "mainHospitalLogo", t.get("teamLogo"), "orgLevelNameShort", t.get("orgLevelNameShort"),
                        "leadingExpertText", t.get("leadingExpertText"), "teamServerList", t.get("doctorTeamServiceRespList"));
                byDisease.computeIfAbsent(t.get("diseaseName").getAsString(), k -> new JsonArray()).add(team);
            }
            JsonArray out = new JsonArray();
            byDisease.forEach((name, teams) -> out.add(Store.obj("diseaseName", name, "teamList", teams)));
            return Response.ok(out);
        });

        // Every disease centre.
        r.get("medical/diseaseCenter/queryAllDiseaseCenterList", q -> Response.ok(s.all("diseaseCenters")));

        // The diseases holding the word {keyWord, queryType, page, size}: one page of {diseaseInfos}.
        r.post("medical/search/queryByType", q -> {
            String word = q.param("keyWord", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : matches(s, "diseaseCenters", word)) {
                found.add(Store.obj("diseaseName", c.get("diseaseName"), "deptName", c.get("deptName"),
                        "diseaseCenter", Store.obj("centerName", c.get("centerName"))));
            }
            JsonArray pages = new JsonArray();
            if (!found.isEmpty()) pages.add(Store.obj("diseaseInfos", Store.array(found)));
            return Response.ok(Store.obj("pageData", pages, "tip", found.isEmpty() ? "" : "以下结果仅供参考"));
        });

        // Whether the user may talk to a team with a bot: no team holds one here.
        r.post("advice/dialogue/enter", q -> q.user() == null ? Response.fail("401", "请先登录")
                : Response.ok(Store.obj("hasBot", false, "teamId", "", "sessionState", 0)));
    }

    /** The rows of a collection whose texts hold the word (all rows for no word). */
    static List<JsonObject> matches(Store s, String coll, String word) {
        return s.where(coll, o -> word.isEmpty() || o.toString().contains(word));
    }

    /** A content row with the health account that wrote it. */
    private static JsonObject withAccount(Request q, Store s, JsonObject row) {
        JsonObject copy = row.deepCopy();
        JsonObject account = s.first("socialAccounts", "id", row.get("healthAccountId"));
        if (account != null) copy.add("healthAccount", account(q, s, account));
        return copy;
    }

    /** The health accounts holding the word, less those the user dismissed, with followStatus for the user. */
    private static List<JsonObject> accounts(Request q, Store s, String word) {
        JsonObject user = q.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : matches(s, "socialAccounts", word)) {
            boolean dismissed = user != null && !s.where("dismissedAccounts", d -> d.get("userId").equals(user.get("id"))
                    && d.get("accountId").getAsString().equals(a.get("id").getAsString())).isEmpty();
            if (!dismissed) out.add(account(q, s, a));
        }
        return out;
    }

    /** A health account as the app reads it: followStatus "1" when the user follows it, else "0". */
    static JsonObject account(Request q, Store s, JsonObject a) {
        JsonObject user = q.user();
        JsonObject copy = a.deepCopy();
        boolean follows = user != null && !s.where("follows", f -> f.get("userId").equals(user.get("id"))
                && f.get("targetId").getAsString().equals(a.get("id").getAsString())).isEmpty();
        copy.addProperty("followStatus", follows ? "1" : "0");
        return copy;
    }
}
