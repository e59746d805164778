// Stands in for the API server's routing: the list of areas and the path table they fill.
package standin.server;

import java.util.HashMap;
import java.util.Map;

/** The registry: every area's paths, looked up by the request's normalized path. */
final class Areas {

    /** Every area of the API, one line each. */
    private static final Area[] ALL = {
            new LoginApi(),
            new ShopApi(),
            new AccountApi(),
            new SpecApi(),
            new SearchApi(),
            new PriceListApi(),
            new HomeApi(),
            new ClickApi(),
            new StandardApi(),
            new MarketApi(),
            new LogisticsApi(),
            new DocumentApi(),
            new AdvertApi(),
            new EntryApi(),
            new RawWebApi(),
            new SeriesHomeApi(),
            new CompanyApi(),
            new MaterialApi(),
            new OldHomeApi(),
    };

    /** Computes one answer from the data and the request: a Gson-serializable object (JSON) or a String (HTML). */
    interface Handler {
        Object answer(Req req);
    }

    private static Map<String, Handler> table;
    private final Map<String, Handler> paths = new HashMap<>();

    private Areas() {
    }

    /** Registers a path (any method). Repeated or trailing slashes do not matter. */
    void on(String path, Handler handler) {
        String p = Req.normalize(path);
        if (paths.put(p, handler) != null) {
            throw new IllegalStateException("path registered twice: " + p);
        }
    }

    /** Fills the path table from every area (at start, so a path registered twice shows at once). */
    static void build() {
        Areas a = new Areas();
        for (Area area : ALL) {
            area.register(a);
        }
        table = a.paths;
    }

    /** The area's answer, or null when no area has the path. */
    static Object route(Req req) {
        Handler h = table.get(req.path);
        return h == null ? null : h.answer(req);
    }
}
