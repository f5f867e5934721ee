// Stand-in for the app's backend (which can't be had): the in-memory data of the stand-in server,
// seeded from standin/seed.json. Named collections of JSON objects, config values, and the
// lookup of the signed-in user from a request.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class Store {
    public static final String SEED_RESOURCE = "standin/seed.json";
    public static final String SEED_FILE = "stubs/standin/seed.json";

    /** Gets a token (or session id) from a request; null if this source has none. */
    @FunctionalInterface
    public interface TokenSource { String token(Request r); }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();
    /** Where tokens are looked for, in order. Add to it for other headers; it survives reset(). */
    private final List<TokenSource> tokenSources = new CopyOnWriteArrayList<>(List.of(
            r -> r.header("jk-token"),
            r -> r.header("ut"),
            r -> r.header("token"),
            r -> bearer(r.header("authorization")),
            r -> r.cookie("sid"),
            r -> r.param("sid"),
            r -> r.param("ut")));

    public Store() { reset(); }

    /** Drops everything and reloads the seed. */
    public synchronized void reset() {
        collections.clear();
        JsonObject seed = loadSeed();
        config = seed.has("config") ? seed.getAsJsonObject("config").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = collection(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject().deepCopy());
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            Path file = Path.of(System.getProperty("standin.seed", SEED_FILE));
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { return parse(r); }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed not found: resource " + SEED_RESOURCE + " or file " + SEED_FILE, e);
        }
    }

    private static JsonObject parse(Reader r) { return JsonParser.parseReader(r).getAsJsonObject(); }

    // ---- config values
    public synchronized String config(String key) {
        JsonElement e = config.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public synchronized JsonElement configJson(String key) { return config.get(key); }

    public synchronized void setConfig(String key, Object value) { config.add(key, json(value)); }

    // ---- collections (rows are live objects: change them in place to update)
    private List<JsonObject> collection(String name) { return collections.computeIfAbsent(name, k -> new ArrayList<>()); }

    public synchronized List<String> names() { return new ArrayList<>(collections.keySet()); }

    public synchronized List<JsonObject> all(String coll) { return new ArrayList<>(collection(coll)); }

    public synchronized List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : collection(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    /** Rows whose field equals value (compared as text, numbers by value). */
    public List<JsonObject> find(String coll, String field, Object value) { return where(coll, o -> same(o.get(field), value)); }

    public JsonObject first(String coll, String field, Object value) {
        List<JsonObject> l = find(coll, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row; gives it "id" = next number if it has none. Returns the stored row. */
    public synchronized JsonObject insert(String coll, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(coll, "id"));
        collection(coll).add(row);
        return row;
    }

    /** One more than the largest numeric value of field in the collection (1 if none). */
    public synchronized long nextId(String coll, String field) {
        long max = 0;
        for (JsonObject o : collection(coll)) {
            try { max = Math.max(max, o.get(field).getAsLong()); } catch (RuntimeException notNumeric) { /* skip */ }
        }
        return max + 1;
    }

    /** Applies change to each row whose field equals value; returns how many. */
    public synchronized int update(String coll, String field, Object value, Consumer<JsonObject> change) {
        List<JsonObject> rows = find(coll, field, value);
        rows.forEach(change);
        return rows.size();
    }

    /** Copies patch's members into each row whose field equals value; returns how many. */
    public int update(String coll, String field, Object value, JsonObject patch) {
        return update(coll, field, value, o -> patch.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy())));
    }

    public int remove(String coll, String field, Object value) { return removeIf(coll, o -> same(o.get(field), value)); }

    public synchronized int removeIf(String coll, Predicate<JsonObject> p) {
        List<JsonObject> rows = collection(coll);
        int before = rows.size();
        rows.removeIf(p);
        return before - rows.size();
    }

    // ---- users and tokens: collection "tokens" holds {token, userId}; "users" holds {id, ...}
    public List<TokenSource> tokenSources() { return tokenSources; }

    /** The user named by the first token source whose token is known, or null. */
    public JsonObject currentUser(Request r) {
        for (TokenSource s : tokenSources) {
            String t = s.token(r);
            if (t == null || t.isEmpty()) continue;
            JsonObject row = first("tokens", "token", t);
            if (row != null) return first("users", "id", row.get("userId"));
        }
        return null;
    }

    /** Signs a user in: stores and returns a new token for them. */
    public String issueToken(Object userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        insert("tokens", obj("token", token, "userId", userId, "created", System.currentTimeMillis()));
        return token;
    }

    public void revokeToken(String token) { remove("tokens", "token", token); }

    // ---- small JSON helpers
    /** Builds an object from name/value pairs: obj("id", 1, "name", "x"). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        return o;
    }

    /** Any value (JsonElement, String, Number, Boolean, List, Map, bean, null) as a JsonElement. */
    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        return Response.GSON.toJsonTree(v);
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull()) return value == null;
        if (value == null) return false;
        String a = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        String b = value instanceof JsonPrimitive p ? p.getAsString() : String.valueOf(value);
        if (a.equals(b)) return true;
        try { return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0; } catch (NumberFormatException notNumbers) { return false; }
    }

    private static String bearer(String h) { return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null; }
}
