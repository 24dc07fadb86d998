package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for Play services Cast's context (shrunk): the app-wide shared instance and its session
 * manager. Sessions start on the receivers the MediaRouter stand-in
 * ({@link androidx.mediarouter.media.MediaRouter}) finds.
 */
public final class CastContext {
    /** The control category of Cast routes (see {@link androidx.mediarouter.media.MediaRouteSelector}). */
    public static final String CATEGORY = "cast";

    private static CastContext shared;

    private final Context context;
    public final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context) {
        this.context = context;
    }

    /** The shared instance for the application. */
    public static CastContext getSharedInstance(Context context) {
        Context application = context.getApplicationContext();
        if (shared == null || shared.context != application) {
            shared = new CastContext(application);
        }
        return shared;
    }
}
