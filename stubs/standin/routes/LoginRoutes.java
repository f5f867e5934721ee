// Stand-in for the app's backend (which can't be had): the live app's sign-in by phone and SMS code,
// the signed-in user's IM account and the app version in effect (com.jk.modulelogin.server.LoginApiService).
// Version D envelope. SMS codes are kept in "smsCodes" {phone, code, created}; nothing is sent anywhere.
package standin.routes;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class LoginRoutes {
    private LoginRoutes() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Routes r, Store s) {
        // Issues a new code for the phone (replacing an older one); the code is only in the store.
        r.get("auth/login/sendSmsCaptcha", q -> {
            String phone = q.param("phone");
            if (!isPhone(phone)) return Response.fail("请输入正确的手机号");
            String code = newCode(s);
            s.remove("smsCodes", "phone", phone);
            s.insert("smsCodes", Store.obj("phone", phone, "code", code, "created", System.currentTimeMillis()));
            return Response.ok(true);
        });

        // Checks the phone's code (used once), signs the user in (registering a new phone) and answers the session.
        r.get("auth/login/register/sms", q -> {
            String phone = q.param("phone");
            JsonObject sent = phone == null ? null : s.first("smsCodes", "phone", phone);
            if (sent == null) return Response.fail("请先获取验证码");
            if (!sent.get("code").getAsString().equals(q.param("smsCaptcha"))) return Response.fail("验证码错误");
            s.remove("smsCodes", "phone", phone);
            JsonObject user = s.first("users", "mobile", phone);
            if (user == null) {
                long id = s.nextId("users", "id");
                user = s.insert("users", Store.obj("id", id, "memberId", id, "mobile", phone, "username", phone,
                        "nickName", "用户" + phone.substring(phone.length() - 4), "level", 1, "points", 0, "balance", 0.0));
            }
            Object id = user.get("id");
            return Response.ok(Store.obj(
                    "token", s.issueToken(id),
                    "refreshToken", s.issueToken(id),
                    "userId", id.toString(),
                    "phone", phone,
                    "userName", user.get("nickName"),
                    "userType", "1",
                    "ut", s.issueToken(id),
                    "odyUserId", user.get("memberId"),
                    "sid", s.issueToken(id),
                    "uid", id.toString()));
        });

        // The signed-in user's IM account (customer side; the partner path answers the same account).
        r.get("user/im/customer/query", q -> imAccount(q.user(), s));
        r.get("user/im/partner/query", q -> imAccount(q.user(), s));

        // The app version in effect, from the config: number, whether it must be installed, notes, package.
        r.post("basic/app/version/query/effective", q -> Response.ok(Store.obj(
                "currentVersion", s.config("appLatestVersion"),
                "forceUpdate", Boolean.parseBoolean(s.config("appForceUpdate")),
                "versionDesc", s.config("appVersionDesc"),
                "downloadUrl", "http://" + q.header("host") + "/app/download/hys-" + s.config("appLatestVersion") + ".apk")));

        // The package of a version (a stand-in archive naming its version; no real package can be had).
        r.get("app/download/hys-{version}.apk", q -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(("versionName=" + q.param("version") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return Response.bytes(bytes.toByteArray(), "application/vnd.android.package-archive");
        });
    }

    private static Response imAccount(JsonObject user, Store s) {
        if (user == null) return Response.fail("401", "未登录");
        JsonObject row = imRow(user, s);
        return Response.ok(Store.obj("imAccid", row.get("imAccid"), "imToken", row.get("imToken")));
    }

    /** The member's IM account ("imAccounts"), made at its first use. */
    static JsonObject imRow(JsonObject user, Store s) {
        JsonObject row = s.first("imAccounts", "userId", user.get("id"));
        if (row == null) {
            row = s.insert("imAccounts", Store.obj("userId", user.get("id"), "imAccid", "hys" + user.get("id").getAsString(),
                    "imToken", Long.toHexString(RANDOM.nextLong())));
        }
        return row;
    }

    /** A new SMS code: random digits, as many as the config's smsCodeLength (6 if unset). */
    static String newCode(Store s) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < ShopRoutes.num(s.config("smsCodeLength"), 6); i++) code.append(RANDOM.nextInt(10));
        return code.toString();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
