// Stand-in for the app's backend (which can't be had): one request received by the stand-in server,
// parsed once: method, path, query, form, JSON body, simple multipart, headers, cookies.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parses one HTTP request once, in the constructor. The path is URL-decoded with any literal plus
 * kept, then stripped of its leading slash and its repeated slashes. Header names are lower-cased
 * and repeated values are comma-joined. Query and url-encoded form keep the first value of a
 * duplicate key. Multipart bodies are read as ISO-8859-1 so each byte maps to one char. The body
 * becomes JSON when the type mentions json or the text starts with { or [, and stays null if
 * parsing fails. The server then calls bind to attach the store and path variables. After that,
 * param searches path variables, query, form, parts and then top-level JSON, and user looks up the
 * signed-in user.
 */
public final class Request {
    public final long time = System.currentTimeMillis();
    private final String method, path, rawQuery;
    private final Map<String, String> headers = new LinkedHashMap<>();   // lower-case names
    private final Map<String, String> query, form, cookies, parts = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final byte[] body;
    private JsonElement json;
    private Map<String, String> vars = Collections.emptyMap();
    private Store store;

    public Request(String method, String rawPath, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = normalize(decode(rawPath));
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        this.body = body == null ? new byte[0] : body;
        this.query = parseUrlEncoded(this.rawQuery);
        String type = header("content-type") == null ? "" : header("content-type").toLowerCase(Locale.ROOT);
        this.form = type.startsWith("application/x-www-form-urlencoded") ? parseUrlEncoded(body()) : new LinkedHashMap<>();
        if (type.startsWith("multipart/")) parseMultipart(type);
        String b = body().trim();
        if (type.contains("json") || b.startsWith("{") || b.startsWith("[")) {
            try { json = JsonParser.parseString(b); } catch (RuntimeException notJson) { json = null; }
        }
        this.cookies = new LinkedHashMap<>();
        String c = header("cookie");
        if (c != null) for (String kv : c.split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) cookies.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
        }
    }

    /** Path without leading slash, repeated slashes collapsed: "a/b/c". */
    static String normalize(String p) {
        p = p == null ? "" : p.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    public String method() { return method; }
    public String path() { return path; }
    public String rawQuery() { return rawQuery; }
    public Map<String, String> headers() { return Collections.unmodifiableMap(headers); }
    /** Header by name, any case; null if absent. */
    public String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }
    public Map<String, String> queryParams() { return Collections.unmodifiableMap(query); }
    public String query(String name) { return query.get(name); }
    public Map<String, String> formParams() { return Collections.unmodifiableMap(form); }
    public String form(String name) { return form.get(name); }
    public Map<String, String> cookies() { return Collections.unmodifiableMap(cookies); }
    public String cookie(String name) { return cookies.get(name); }
    /** Multipart text fields (a file field's value is its file name). */
    public Map<String, String> parts() { return Collections.unmodifiableMap(parts); }
    public Map<String, byte[]> files() { return Collections.unmodifiableMap(files); }
    public byte[] bodyBytes() { return body.clone(); }
    public String body() { return new String(body, StandardCharsets.UTF_8); }
    /** The JSON body, or null. */
    public JsonElement json() { return json; }
    /** The JSON body if it is an object, else an empty object. */
    public JsonObject jsonObject() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
    public String pathVar(String name) { return vars.get(name); }
    public Store store() { return store; }

    /** A value by name from the path variables, query, form, multipart fields or top-level JSON, in that order. */
    public String param(String name) {
        for (Map<String, String> m : List.of(vars, query, form, parts)) if (m.containsKey(name)) return m.get(name);
        JsonElement e = jsonObject().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String param(String name, String dflt) { String v = param(name); return v == null || v.isEmpty() ? dflt : v; }

    public int intParam(String name, int dflt) {
        try { return Integer.parseInt(param(name, String.valueOf(dflt)).trim()); } catch (NumberFormatException e) { return dflt; }
    }

    /** The signed-in user (see Store.currentUser), or null. */
    public JsonObject user() { return store == null ? null : store.currentUser(this); }

    void bind(Store store, Map<String, String> vars) { this.store = store; this.vars = vars; }

    @Override public String toString() {
        return method + " /" + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery) + " " + headers + (body.length == 0 ? "" : " " + body());
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            out.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Simple multipart: text parts become parts(), parts with a filename also go to files(). */
    private void parseMultipart(String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = header("content-type").substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);   // 1 char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) { files.put(name.group(1), bytes); parts.put(name.group(1), file.group(1)); }
            else parts.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
