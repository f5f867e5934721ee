// Stand-in for the app's backend (which can't be had): entries of the live health app's personal pages,
// version D envelope (Response.ok/fail): the member's collections and browsing history ("contentRecords",
// list "collect" or "history", joined with the community content and "encyclopediaEntries"), what they
// follow ("follows" for members and health accounts, "contentFollows" for topics and questions) and their
// examination orders ("checkOrders").
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class MinePageRoutes {
    private MinePageRoutes() {}

    /** The kinds of content a record holds: contentType, tab name, the field of the page answer. */
    private static final String[][] KINDS = {{"1", "文章", "article"}, {"6", "回答", "answer"}, {"8", "视频", "video"}};

    public static void register(Routes r, Store s) {
        for (String list : new String[]{"collect", "history"}) {
            String path = list.equals("collect") ? "collects" : "history";
            // The tabs of the list: each kind with how many records the member holds (collections also hold the encyclopedia, 27).
            r.post("content/" + path + "/queryContentTabs", q -> {
                JsonObject user = q.user();
                if (user == null) return Response.fail("401", "请先登录");
                JsonArray tabs = new JsonArray();
                List<String[]> kinds = new ArrayList<>(List.of(KINDS));
                if (list.equals("collect")) kinds.add(new String[]{"27", "百科"});
                for (String[] k : kinds) {
                    tabs.add(Store.obj("contentType", k[0], "contentName", k[1], "contentDescribe", k[1],
                            "countNum", String.valueOf(records(s, user, list, k[0]).size())));
                }
                return Response.ok(tabs);
            });

            // One page of a kind's records {contentType, pageIndex, pageSize}, newest first, under the kind's field.
            r.post("community/" + list + "/pageQuery", q -> {
                JsonObject user = q.user();
                if (user == null) return Response.fail("401", "请先登录");
                String type = q.param("contentType", "1");
                JsonObject answer = new JsonObject();
                for (String[] k : KINDS) {
                    if (k[0].equals(type)) answer.add(k[2], page(q, records(s, user, list, type), rec -> item(s, type, rec)));
                }
                return Response.ok(answer);
            });

            // Deletes the member's records of the list by id (the body is the id array).
            r.post(list.equals("collect") ? "content/collects/deleteByIdList" : "content/history/deleteByIdSet", q -> {
                JsonObject user = q.user();
                if (user == null) return Response.fail("401", "请先登录");
                Set<String> ids = new java.util.HashSet<>();
                if (q.json() != null && q.json().isJsonArray()) q.json().getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
                return Response.ok(s.removeIf("contentRecords", o -> mine(o, user, list) && ids.contains(o.get("id").getAsString())));
            });

            // Deletes all the member's records of a kind (?contentType=).
            r.post("content/" + path + "/deleteByContentType", q -> {
                JsonObject user = q.user();
                if (user == null) return Response.fail("401", "请先登录");
                String type = q.param("contentType", "");
                return Response.ok(s.removeIf("contentRecords", o -> mine(o, user, list) && o.get("contentType").getAsString().equals(type)));
            });
        }

        // The encyclopedia entries the member collected, one page {pageIndex, pageSize}.
        r.post("medical/encyclopedia/pageSearchCollectCyclopedia", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            return Response.ok(page(q, records(s, user, "collect", "27"), rec -> {
                JsonObject entry = s.first("encyclopediaEntries", "documentId", rec.get("contentId"));
                JsonObject row = entry == null ? new JsonObject() : entry.deepCopy();
                row.add("recordId", rec.get("id"));
                return row;
            }));
        });

        // What the member follows, one page each {current}: members (mutual when they follow back), health
        // accounts, topics and questions, as rows {id, focusType, avatar, name, introduction, followStatus}.
        r.post("community/follow/queryFollowsCustomer", q -> follows(q, s, 0, u -> s.where("follows", f -> f.get("userId").equals(u.get("id"))
                && f.get("userType").getAsInt() != 4), "users", "id"));
        r.post("community/follow/queryFollowsHealthAccount", q -> follows(q, s, 1, u -> s.where("follows", f -> f.get("userId").equals(u.get("id"))
                && f.get("userType").getAsInt() == 4), "socialAccounts", "id"));
        r.post("content/follow-content/pageSearch/topic", q -> follows(q, s, 2, u -> s.where("contentFollows", f -> f.get("userId").equals(u.get("id"))
                && f.get("kind").getAsString().equals("topic")), "socialTopics", "id"));
        r.post("content/follow-content/pageSearch/question", q -> follows(q, s, 3, u -> s.where("contentFollows", f -> f.get("userId").equals(u.get("id"))
                && f.get("kind").getAsString().equals("question")), "socialQuestions", "id"));

        // Follows (operateType 1) or unfollows (0) a topic or question {userId: its id, operateType}.
        r.post("content/follow-content/followOrUnFollow", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            String target = q.param("userId");
            String kind = s.first("socialTopics", "id", target) != null ? "topic" : s.first("socialQuestions", "id", target) != null ? "question" : null;
            if (kind == null) return Response.fail("关注对象不存在");
            s.removeIf("contentFollows", f -> f.get("userId").equals(user.get("id")) && f.get("targetId").getAsString().equals(target));
            if (q.intParam("operateType", 1) == 1) {
                s.insert("contentFollows", Store.obj("userId", user.get("id"), "targetId", target, "kind", kind, "time", q.time));
            }
            return Response.ok(q.intParam("operateType", 1) == 1 ? "关注成功" : "取消关注成功");
        });

        // The member's examination orders, one page {page, size}.
        r.post("transaction/order/inspection/page", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<JsonObject> mine = s.find("checkOrders", "userId", user.get("id"));
            int page = Math.max(1, q.intParam("page", 1)), size = Math.max(1, q.intParam("size", 10));
            return Response.ok(slice(mine, page, size, o -> o));
        });
    }

    private static boolean mine(JsonObject record, JsonObject user, String list) {
        return record.get("userId").equals(user.get("id")) && record.get("list").getAsString().equals(list);
    }

    /** The member's records of a list and kind, newest first. */
    private static List<JsonObject> records(Store s, JsonObject user, String list, String type) {
        List<JsonObject> rows = s.where("contentRecords", o -> mine(o, user, list) && o.get("contentType").getAsString().equals(type));
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return rows;
    }

    /** A record as the list reads it: the content (with its health account) and the record's id. */
    private static JsonObject item(Store s, String type, JsonObject rec) {
        String coll = type.equals("1") ? "socialArticles" : type.equals("6") ? "socialAnswers" : "socialVideos";
        JsonObject c = s.first(coll, "id", rec.get("contentId"));
        JsonObject content = new JsonObject();
        if (c != null) {
            JsonObject account = s.first("socialAccounts", "id", c.get("healthAccountId"));
            JsonElement avatar = account == null ? null : account.get("avatar"), headline = account == null ? null : account.get("headline");
            String deleted = c.has("deleteStatus") ? c.get("deleteStatus").getAsString() : "0";
            String online = c.has("onlineStatus") ? c.get("onlineStatus").getAsString() : "1";
            if (type.equals("1")) {
                content = Store.obj("articleTitle", c.get("articleTitle"), "headline", headline, "avatar", avatar,
                        "coverList", c.get("coverList"), "deleteStatus", deleted, "onlineStatus", online);
            } else if (type.equals("6")) {
                content = Store.obj("healthAccountInfo", account, "viewCount", "0", "commentCount", "0", "countValue", new JsonObject());
            } else {
                content = Store.obj("videoBaseQueryResp", Store.obj("videoTitle", c.get("videoTitle"), "videoCover", c.get("videoCover"),
                        "videoTime", c.get("videoTime"), "deleteStatus", deleted, "onlineStatus", online),
                        "healthAccountResp", Store.obj("avatar", avatar, "headline", headline));
            }
        }
        return Store.obj("content", content, "historyInfo", Store.obj("id", rec.get("id").getAsString()));
    }

    private static JsonObject page(Request q, List<JsonObject> rows, Function<JsonObject, JsonObject> map) {
        int page = Math.max(1, q.intParam("pageIndex", 1)), size = Math.max(1, q.intParam("pageSize", 10));
        return slice(rows, page, size, map);
    }

    private static JsonObject slice(List<JsonObject> rows, int page, int size, Function<JsonObject, JsonObject> map) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(map.apply(rows.get(i)));
        int total = rows.size();
        return Store.obj("pageData", data, "pageInfo", Store.obj("totalNumber", total, "page", page, "size", size,
                "totalPage", (total + size - 1) / size));
    }

    /** One page of what the member follows of a kind, as follow-list rows. */
    private static Response follows(Request q, Store s, int focusType, Function<JsonObject, List<JsonObject>> followed, String coll, String key) {
        JsonObject user = q.user();
        if (user == null) return Response.fail("401", "请先登录");
        List<JsonObject> rows = followed.apply(user);
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        int page = Math.max(1, q.intParam("current", 1));
        return Response.ok(slice(rows, page, 10, f -> {
            JsonObject t = s.first(coll, key, f.get("targetId"));
            if (t == null) t = new JsonObject();
            String name = focusType == 0 ? str(t, "nickName") : focusType == 1 ? str(t, "headline") : focusType == 2 ? str(t, "topicName") : str(t, "questionTitle");
            String avatar = focusType == 0 ? str(t, "headImg") : focusType == 1 ? str(t, "avatar") : focusType == 2 ? str(t, "topicIcon") : null;
            String intro = focusType == 1 ? str(t, "authentication") : focusType == 2 ? str(t, "introduction")
                    : focusType == 3 ? (t.has("answerCount") ? t.get("answerCount").getAsInt() + "个回答" : "") : "";
            boolean mutual = focusType == 0 && !s.where("follows", b -> b.get("userId").getAsString().equals(f.get("targetId").getAsString())
                    && b.get("targetId").getAsString().equals(user.get("id").getAsString())).isEmpty();
            return Store.obj("id", f.get("targetId"), "focusType", focusType, "avatar", avatar, "name", name, "introduction", intro,
                    "followStatus", focusType == 0 ? (mutual ? "1" : "0") : "1", "isSelf", false);
        }));
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null;
    }
}
