// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that answers
// the app's endpoints from an in-memory store. Started in-process by the tests and the app start.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BiConsumer;
import standin.routes.AddressRoutes;
import standin.routes.AfterSaleRoutes;
import standin.routes.ContentRoutes;
import standin.routes.MineRoutes;
import standin.routes.FeaturesRoutes;
import standin.routes.HealthRoutes;
import standin.routes.HomeRoutes;
import standin.routes.KpRoutes;
import standin.routes.LibRoutes;
import standin.routes.LoginRoutes;
import standin.routes.MapRoutes;
import standin.routes.ModGoodsRoutes;
import standin.routes.ModStartRoutes;
import standin.routes.LegacyGenBRoutes;
import standin.routes.LegacyMoreRoutes;
import standin.routes.LegacyRoutes;
import standin.routes.LegacyShopRoutes;
import standin.routes.LegacyScreensRoutes;
import standin.routes.LegacyCartRoutes;
import standin.routes.MiscRoutes;
import standin.routes.ModularRoutes;
import standin.routes.OrderRoutes;
import standin.routes.PageRoutes;
import standin.routes.ShopRoutes;
import standin.routes.OneHourRoutes;
import standin.routes.StartRoutes;
import standin.routes.Health2Routes;
import standin.routes.SearchRoutes;
import standin.routes.MinePageRoutes;
import standin.routes.MedicineRoutes;
import standin.routes.HealthRecordsRoutes;
import standin.routes.UpgradeRoutes;
import standin.routes.VideoDoctorRoutes;
import standin.routes.ModMiscRoutes;

public final class StandInServer {

    /** Every area's entries, one line each. Add a line for a new area class under standin/routes/. */
    private static final List<BiConsumer<Routes, Store>> AREAS = List.of(
            StartRoutes::register,
            HealthRoutes::register,
            LoginRoutes::register,
            PageRoutes::register,
            LibRoutes::register,
            KpRoutes::register,
            ShopRoutes::register,
            ModularRoutes::register,
            ModStartRoutes::register,
            LegacyRoutes::register,
            LegacyMoreRoutes::register,
            FeaturesRoutes::register,
            AfterSaleRoutes::register,
            ModGoodsRoutes::register,
            ContentRoutes::register,
            MineRoutes::register,
            AddressRoutes::register,
            OrderRoutes::register,
            LegacyShopRoutes::register,
            HomeRoutes::register,
            MiscRoutes::register,
            OneHourRoutes::register,
            MapRoutes::register,
            Health2Routes::register,
            SearchRoutes::register,
            MinePageRoutes::register,
            MedicineRoutes::register,
            HealthRecordsRoutes::register,
            UpgradeRoutes::register,
            LegacyScreensRoutes::register,
            LegacyCartRoutes::register,
            LegacyGenBRoutes::register,
            VideoDoctorRoutes::register,
            ModMiscRoutes::register
    );

    private static final int MAX_RECORDED = 1000;
    private static StandInServer running;

    private final HttpServer http;
    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final Deque<Request> recorded = new ArrayDeque<>();

    private StandInServer() throws IOException {
        AREAS.forEach(area -> area.accept(routes, store));
        // Clients keep idle connections for minutes (OkHttp's pool); the JDK server would drop them after 30 s, and a
        // request then sent on a dropped one fails ("unexpected end of stream"). Keep them for the whole run.
        System.setProperty("sun.net.httpserver.idleInterval", "3600");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a new server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** The shared instance (started on first use, or again after it was stopped). Also sets system property standin.baseUrl. */
    public static synchronized StandInServer running() {
        if (running == null) {
            running = start();
            System.setProperty("standin.baseUrl", running.baseUrl());
        }
        return running;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        synchronized (StandInServer.class) { if (running == this) running = null; }
    }

    /** Reloads the seed and forgets recorded requests (the route table stays). */
    public void reset() {
        store.reset();
        synchronized (recorded) { recorded.clear(); }
    }

    public Store store() { return store; }

    /** The route table; tests may add or override entries (a later equal pattern wins). */
    public Routes routes() { return routes; }

    /** The requests received, oldest first (at most the last 1000). */
    public List<Request> requests() { synchronized (recorded) { return new ArrayList<>(recorded); } }

    /** The requests received for one path (no leading slash), oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) if (r.path().equals(Request.normalize(path))) out.add(r);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
            synchronized (recorded) {
                recorded.addLast(req);
                if (recorded.size() > MAX_RECORDED) recorded.removeFirst();
            }
            res = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = Response.json(500, Store.obj("code", "500", "status", 500, "msg", String.valueOf(e), "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        boolean noBody = res.body.length == 0 || res.status == 204 || res.status == 304 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
        ex.close();
    }

    private Response dispatch(Request req) throws Exception {
        String method = req.method().equals("HEAD") ? "GET" : req.method();
        Routes.Match m = routes.match(method, req.path());
        if (m == null) {
            System.err.println("stand-in server: no entry for " + req.method() + " /" + req.path());
            String msg = "no stand-in entry for " + req.method() + " /" + req.path();
            return Response.json(404, Store.obj("code", "404", "status", 404, "success", false, "msg", msg, "message", msg));
        }
        req.bind(store, m.vars());
        Response res = m.handler().handle(req);
        return res != null ? res : Response.status(204, null);
    }
}
