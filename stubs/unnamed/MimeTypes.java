package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import java.net.URLConnection;

/** Stand-in for the download plugin's MIME type guess: by the URI's file extension, else any type. */
public final class MimeTypes {
    private MimeTypes() {}

    public static String fromUri(String uriString) {
        String name = Uri.parse(uriString).getLastPathSegment();
        String extension = MimeTypeMap.getFileExtensionFromUrl(uriString);
        String type = extension == null || extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null && name != null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null ? type : "*/*";
    }
}
