package androidx.mediarouter.media;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.cast.framework.CastContext;

/**
 * Stand-in for AndroidX MediaRouter with the Cast route provider (shrunk): the device's own default
 * route, and the Cast receivers that the setting {@code cast.receivers} names
 * ({@code id=Name;id=Name…}), found once discovery runs and kept afterwards.
 */
public final class MediaRouter {
    static MediaRouter router;

    final Context context;
    private final ArrayList<RouteInfo> routes = new ArrayList<>();
    public boolean discovering;

    private MediaRouter(Context context) {
        this.context = context;
        routes.add(new RouteInfo("DEFAULT_ROUTE", "This device", null, List.of("android.media.intent.category.LIVE_VIDEO")));
    }

    /** The router of the application. */
    public static MediaRouter getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (router == null || router.context != application) {
            router = new MediaRouter(application);
        }
        return router;
    }

    /** The routes the router knows. */
    public static ArrayList getRoutes() {
        return router.routes;
    }

    /** Starts active discovery for the selector's routes: the Cast provider finds the receivers of the setting. */
    public void startDiscovery(MediaRouteSelector selector) {
        discovering = true;
        if (!selector.categories.contains(CastContext.CATEGORY)) {
            return;
        }
        for (String receiver : System.getProperty("cast.receivers", "").split(";")) {
            String[] idAndName = receiver.split("=", 2);
            if (idAndName.length == 2 && !known(idAndName[0].trim())) {
                routes.add(new RouteInfo(idAndName[0].trim(), idAndName[1].trim(), null, List.of(CastContext.CATEGORY)));
            }
        }
    }

    public void stopDiscovery() {
        discovering = false;
    }

    private boolean known(String id) {
        for (RouteInfo route : routes) {
            if (route.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Stand-in for AndroidX MediaRouter's route (shrunk): id, name, description (may be null). */
    public static final class RouteInfo {
        public final String id;
        public final String name;
        public final String description;
        private final List<String> categories;

        RouteInfo(String id, String name, String description, List<String> categories) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.categories = categories;
        }

        /** Whether the route offers one of the selector's control categories. */
        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.categories) {
                if (categories.contains(category)) {
                    return true;
                }
            }
            return false;
        }

        /** Selects the route: the Cast provider starts a session on a Cast route's receiver. */
        public void select() {
            if (categories.contains(CastContext.CATEGORY)) {
                CastContext.getSharedInstance(router.context).sessionManager.start(this);
            }
        }
    }
}
