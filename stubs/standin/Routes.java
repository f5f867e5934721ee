// Stand-in for the app's backend (which can't be had): the route table of the stand-in server.
// Each endpoint is one entry: get("auth/login/sendSmsCaptcha", r -> ...). Patterns: {name} = one
// path segment (read with r.pathVar("name")), * = part of one segment, ** = any number of segments.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Routes {

    /** One endpoint: computes the answer from the request (and the store it captured). */
    @FunctionalInterface
    public interface Handler {
        Response handle(Request r) throws Exception;
    }

    private record Route(String method, String pattern, Pattern regex, List<String> vars, int literals, Handler handler) {}

    /** A matched route and its path variables. */
    record Match(Handler handler, Map<String, String> vars) {}

    private final List<Route> routes = new ArrayList<>();

    public Routes get(String pattern, Handler h) { return add("GET", pattern, h); }
    public Routes post(String pattern, Handler h) { return add("POST", pattern, h); }
    public Routes put(String pattern, Handler h) { return add("PUT", pattern, h); }
    public Routes delete(String pattern, Handler h) { return add("DELETE", pattern, h); }
    /** Any method. */
    public Routes any(String pattern, Handler h) { return add("*", pattern, h); }

    /** Answers pattern (method, or "*" for any) as the entry of targetMethod targetPath does: one version's endpoint
     *  that another version calls at another address. The target is looked up when a request comes. */
    public Routes alias(String method, String pattern, String targetMethod, String targetPath) {
        return add(method, pattern, r -> handlerOf(targetMethod, targetPath).handle(r));
    }

    /** The entry that answers method path (a request to an address no entry has is answered 404). */
    public Handler handlerOf(String method, String path) {
        Match m = match(method, Request.normalize(path));
        return m != null ? m.handler() : r -> Response.json(404, Store.obj("status", 404, "msg", "no stand-in entry for " + path));
    }

    public synchronized Routes add(String method, String pattern, Handler h) {
        String p = Request.normalize(pattern);
        StringBuilder re = new StringBuilder();
        List<String> vars = new ArrayList<>();
        int literals = 0;
        for (int i = 0; i < p.length(); ) {
            if (p.startsWith("**/", i)) { re.append("(?:.*/)?"); i += 3; }
            else if (p.startsWith("**", i)) { re.append(".*"); i += 2; }
            else if (p.charAt(i) == '*') { re.append("[^/]*"); i++; }
            else if (p.charAt(i) == '{') {
                int end = p.indexOf('}', i);
                vars.add(p.substring(i + 1, end));
                re.append("([^/]+)");
                i = end + 1;
            } else {
                re.append(Pattern.quote(String.valueOf(p.charAt(i))));
                literals++;
                i++;
            }
        }
        routes.add(new Route(method.toUpperCase(), p, Pattern.compile(re.toString()), vars, literals, h));
        return this;
    }

    /** The most specific match (most literal characters); on a tie the later entry wins, so tests can override. */
    synchronized Match match(String method, String path) {
        Route best = null;
        Matcher bestM = null;
        for (Route r : routes) {
            if (!r.method.equals("*") && !r.method.equals(method)) continue;
            Matcher m = r.regex.matcher(path);
            if (m.matches() && (best == null || r.literals >= best.literals)) { best = r; bestM = m; }
        }
        if (best == null) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < best.vars.size(); i++) vars.put(best.vars.get(i), bestM.group(i + 1));
        return new Match(best.handler, vars);
    }

    /** "METHOD pattern" of every entry, for diagnostics. */
    public synchronized List<String> list() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(r.method + " " + r.pattern);
        return out;
    }
}
