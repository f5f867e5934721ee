// Stand-in for the app's backend (which can't be had): entries of the older shop screens (Gen B / the oldest
// com.android.pc.ioc ones: pharmacies, search, goods, login/register/password, coupons), under /mobile/,
// envelope {"status":0,"msg":...,"data":...}. SMS codes are kept in "smsCodes" {phone, code, type}; nothing is sent.
package standin.routes;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import standin.Response;
import standin.Routes;
import standin.Store;

public final class LegacyShopRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LegacyShopRoutes() {}

    public static void register(Routes r, Store s) {
        // The oldest screens send the session they were given at login as a "sid" request header.
        s.tokenSources().add(q -> q.header("sid"));

        // A code for the mobile (type 1 register, 2 find the password); the code session id is the data.
        r.post("mobile/account/getCode.json", q -> {
            String mobile = q.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) return Response.modularFail(1, "请输入正确的手机号");
            boolean known = s.first("users", "mobile", mobile) != null;
            if ("1".equals(q.param("type")) && known) return Response.modularFail(1, "该手机号已注册");
            if ("2".equals(q.param("type")) && !known) return Response.modularFail(1, "该手机号未注册");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(RANDOM.nextInt(10));
            s.remove("smsCodes", "phone", mobile);
            s.insert("smsCodes", Store.obj("phone", mobile, "code", code.toString(), "type", q.param("type"), "created", System.currentTimeMillis()));
            return Response.modular(Store.obj("sid", ""));
        });

        // Registers the mobile with its code (used once) and password, and signs the new member in.
        r.post("mobile/account/register.json", q -> {
            String mobile = q.param("mobile", ""), password = q.param("password", "");
            if (!codeOk(s, mobile, q.param("mobileCode", ""))) return Response.modularFail(1, "验证码错误");
            if (s.first("users", "mobile", mobile) != null) return Response.modularFail(1, "该手机号已注册");
            if (password.length() < 6) return Response.modularFail(1, "密码至少6位");
            s.remove("smsCodes", "phone", mobile);
            long id = s.nextId("users", "id");
            JsonObject user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", mobile, "username", mobile,
                    "password", password, "nickName", mobile, "headImg", "", "level", 1, "points", 0, "balance", 0.0));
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
