// Stand-in for the app's backend (which can't be had): entries of the start chain
// (splash -> agreement screen -> main), version D envelope.
package standin.routes;

import com.google.gson.JsonObject;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class StartRoutes {
    private StartRoutes() {}

    public static void register(Routes r, Store s) {
        // The current agreement version: per type from "agreementVersions" if asked, else config "agreementVersion".
        r.get("basic/agreement/version", q -> {
            JsonObject row = q.param("type") == null ? null : s.first("agreementVersions", "type", q.param("type"));
            return Response.ok(row != null ? row.get("version").getAsString() : s.config("agreementVersion"));
        });

        // The user (or device, when signed out) agrees to {type, version}: recorded in "agreements".
        r.post("basic/agreement/agree", q -> {
            String version = q.param("version");
            if (version == null || version.isBlank()) return Response.fail("version is required");
            JsonObject user = q.user();
            s.insert("agreements", Store.obj(
                    "type", q.param("type", "隐私政策协议"),
                    "version", version,
                    "userId", user == null ? null : user.get("id"),
                    "deviceId", q.param("deviceId", q.header("deviceId")),
                    "time", System.currentTimeMillis()));
            return Response.ok(true);
        });
    }
}
