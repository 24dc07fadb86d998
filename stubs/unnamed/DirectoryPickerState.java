package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the download plugin's directory picker state: the reply waiting for the picker
 * (request 165465106) and whether the picked tree's permission is kept.
 */
public final class DirectoryPickerState {
    public static final int REQUEST_CODE = 165465106;
    public static MethodResult pendingResult;
    public static boolean persistPermission;

    private DirectoryPickerState() {}

    /**
     * Answers the pending pick with the picked tree's URI, or null when the pick was cancelled,
     * and clears it. False for other requests.
     */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingResult == null) {
            return false;
        }
        MethodResult result = pendingResult;
        pendingResult = null;
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri != null && persistPermission) {
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        result.success(uri == null ? null : uri.toString());
        return true;
    }
}
