package unnamed;

import android.net.Uri;

/** Stand-in for a content provider's contract whose origin the code does not tell; the URI's value is not known. */
public final class ProviderContract {
    public static Uri CONTENT_URI;

    private ProviderContract() {}
}
