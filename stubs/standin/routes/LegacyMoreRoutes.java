// Stand-in for the app's backend (which can't be had): entries of the older (Gen B) screens that waited on its
// shell loop, under /mobile/, envelope {"status":0,"msg":...,"data":...}. SMS codes come from "smsCodes"
// {phone, code, type} as mobile/account/getCode.json keeps them; nothing is sent.
package standin.routes;

import com.google.gson.JsonObject;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyMoreRoutes {
    private LegacyMoreRoutes() {}

    public static void register(Routes r, Store s) {
        // SMS quick login: the mobile's code (used once) signs the member in; an unknown mobile becomes a new member.
        r.post("mobile/account/mobileFastLogin.json", q -> {
            String mobile = q.param("mobile", ""), code = q.param("code", "");
            JsonObject sent = s.first("smsCodes", "phone", mobile);
            if (sent == null || code.isEmpty() || !sent.get("code").getAsString().equals(code)) return Response.modularFail(1, "验证码错误");
            s.remove("smsCodes", "phone", mobile);
            JsonObject user = s.first("users", "mobile", mobile);
            if (user == null) {
                long id = s.nextId("users", "id");
                user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", mobile, "username", mobile,
                        "password", "", "nickName", mobile, "headImg", "", "level", 1, "points", 0, "balance", 0.0));
            }
            return Response.json(Store.obj("status", 0, "msg", "登录成功", "data", account(s, user)));
        });

        // A new member for a third-party (WeChat = loginType 1) sign-in that has no account yet; the openid kept on the
        // member signs the same one in again.
        r.post("mobile/acountToken/quickEnter.json", q -> {
            String openid = q.param("openid", "");
            if (openid.isEmpty()) return Response.modularFail(1, "授权信息缺失");
            JsonObject user = s.first("users", "openid", openid);
            if (user == null) {
                long id = s.nextId("users", "id");
                String nick = q.param("nickname", "");
                user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", "", "username", "wx" + id, "password", "",
                        "nickName", nick.isEmpty() ? "wx" + id : nick, "headImg", "", "level", 1, "points", 0, "balance", 0.0,
                        "openid", openid, "unionId", q.param("unionId", ""), "loginType", q.intParam("loginType", 1)));
            }
            return Response.json(Store.obj("status", 0, "msg", "登录成功", "data", account(s, user)));
        });
    }

    /** The member as the older screens store it (password included: the quick login keeps it as the original). */
    private static JsonObject account(Store s, JsonObject user) {
        return Store.obj("username", user.get("username"), "password", user.get("password"), "mobile", user.get("mobile"),
                "accountId", user.get("id"), "memberId", user.get("memberId"), "name", user.get("nickName"),
                "level", user.get("level"), "headImg", user.get("headImg"), "sid", s.issueToken(user.get("id")));
    }
}
