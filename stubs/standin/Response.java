// Stand-in for the app's backend (which can't be had): an answer of the stand-in server, with
// helpers for the three envelopes the app's versions read, raw JSON/HTML/text/bytes, 302 and any status.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a fixed status, content type and body (a null body becomes empty) plus a header map that
 * header() fills and returns this for chaining. Factories wrap data in one of three JSON envelopes
 * after converting it with Store.json. A Gson that keeps null members serializes them, so Ody and
 * modular failures write "data": null.
 */
public final class Response {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** Adds a response header (e.g. Set-Cookie). */
    public Response header(String name, String value) { headers.put(name, value); return this; }

    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    // ---- version D: {"code":"200","msg":"ok","message":"ok","success":true,"data":...}
    public static Response ok(Object data) {
        JsonObject o = dEnvelope("200", "ok", true);
        o.add("data", Store.json(data));
        return json(o);
    }

    public static Response fail(String msg) { return fail("400", msg); }

    public static Response fail(String code, String msg) { return json(dEnvelope(code, msg, false)); }

    private static JsonObject dEnvelope(String code, String msg, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", success);
        return o;
    }

    // ---- Ody envelope: {"code":"0","message":...,"data":...}; a code other than "0" is an error
    public static Response ody(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", "成功");
        o.add("data", Store.json(data));
        return json(o);
    }

    public static Response odyFail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", null);
        return json(o);
    }

    // ---- modular envelope: {"status":0,"msg":...,"data":...}; a non-zero status is a business error
    public static Response modular(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "成功");
        o.add("data", Store.json(data));
        return json(o);
    }

    public static Response modularFail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", null);
        return json(o);
    }

    // ---- raw answers
    public static Response json(Object value) { return json(200, value); }

    public static Response json(int status, Object value) {
        JsonElement e = Store.json(value);
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String html) {
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(String text) { return status(200, text); }

    public static Response bytes(byte[] data, String contentType) { return new Response(200, contentType, data); }

    /** HTTP 302 (what the backend answers for an expired session). */
    public static Response redirect(String location) {
        return new Response(302, "text/plain; charset=utf-8", null).header("Location", location);
    }

    public static Response status(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }
}
