package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX MediaRouter with the Cast route provider (shrunk): the device's own default
 * route, and the Cast receivers that the setting {@code cast.receivers} names
 * ({@code id=Name;id=Name…}), found once discovery runs and kept afterwards.
 */
public final class a53 {
    static a53 router;

    final Context context;
    private final ArrayList<z43> routes = new ArrayList<>();
    public boolean discovering;

    private a53(Context context) {
        this.context = context;
        routes.add(new z43("DEFAULT_ROUTE", "This device", null, List.of("android.media.intent.category.LIVE_VIDEO")));
    }

    /** The router of the application. */
    public static a53 d(Context context) {
        Context application = context.getApplicationContext();
        if (router == null || router.context != application) {
            router = new a53(application);
        }
        return router;
    }

    /** The routes the router knows. */
    public static ArrayList e() {
        return router.routes;
    }

    /** Starts active discovery for the selector's routes: the Cast provider finds the receivers of the setting. */
    public void startDiscovery(t43 selector) {
        discovering = true;
        if (!selector.categories.contains(k70.CATEGORY)) {
            return;
        }
        for (String receiver : System.getProperty("cast.receivers", "").split(";")) {
            String[] idAndName = receiver.split("=", 2);
            if (idAndName.length == 2 && !known(idAndName[0].trim())) {
                routes.add(new z43(idAndName[0].trim(), idAndName[1].trim(), null, List.of(k70.CATEGORY)));
            }
        }
    }

    public void stopDiscovery() {
        discovering = false;
    }

    private boolean known(String id) {
        for (z43 route : routes) {
            if (route.c.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
