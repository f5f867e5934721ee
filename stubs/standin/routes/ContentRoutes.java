// Stand-in for the app's backend (which can't be had): entries of the modular version's user and
// content modules (category, search, health news, ...), envelope {"status":0,"msg":...,"data":...}.
package standin.routes;


import standin.Response;
import standin.Routes;
import standin.Store;

public final class ContentRoutes {
    private ContentRoutes() {}

    public static void register(Routes r, Store s) {
        // The category tree ("categories": first level rows holding their second and third levels).
        r.get("item/adapter/v1/front-classes", q -> Response.modular(Store.array(s.all("categories"))));
    }
}
