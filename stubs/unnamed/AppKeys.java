package unnamed;

/** Stand-in for Firebase Messaging's key lookup: the sender the app's token is for. */
public final class AppKeys {
    private AppKeys() {}

    public static String keyFor(AppInstance app) {
        return app.options.senderId;
    }
}
