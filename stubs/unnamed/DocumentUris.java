package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

/** Stand-in for the download plugin's start folders: a kind's folder on the device's primary shared storage. */
public final class DocumentUris {
    static final String EXTERNAL_STORAGE = "com.android.externalstorage.documents";

    private DocumentUris() {}

    public static Uri initialUri(PickerType type) {
        return DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE, "primary:" + type.folder);
    }
}
