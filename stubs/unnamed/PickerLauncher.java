package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the download plugin's file picker: starts the system's document or media picker
 * for one pending pick at a time (request 165465107), and answers it from the activity result with
 * the picked URIs as strings, or null when the pick was cancelled.
 */
public final class PickerLauncher {
    public static final int REQUEST_CODE = 165465107;
    private static MethodResult pendingResult;
    private static boolean persistPermission;

    private PickerLauncher() {}

    /** Picks documents, optionally of the given extensions. False while another pick is pending or no app can pick. */
    public static boolean launchFilePicker(Activity activity, PickerType type, Uri initialUri, ArrayList<String> extensions,
            boolean multiple, boolean persist, MethodResult result) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        if (extensions != null && !extensions.isEmpty()) {
            List<String> mimeTypes = new ArrayList<>();
            for (String extension : extensions) {
                String name = extension.startsWith(".") ? extension.substring(1) : extension;
                mimeTypes.add(MimeTypes.fromUri("file:///f." + name));
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        if ((initialUri != null || type != null) && Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri != null ? initialUri : DocumentUris.initialUri(type));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return launch(activity, intent, persist, result);
    }

    /** Picks images or videos. False while another pick is pending or no app can pick. */
    public static boolean launchMediaPicker(Activity activity, PickerType type, boolean multiple, boolean persist, MethodResult result) {
        String mimeType = type == PickerType.video ? "video/*" : "image/*";
        Intent intent;
        if (Build.VERSION.SDK_INT >= 33) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES).setType(mimeType);
            if (multiple) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit());
            }
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        return launch(activity, intent, persist, result);
    }

    private static boolean launch(Activity activity, Intent intent, boolean persist, MethodResult result) {
        if (pendingResult != null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | (persist ? Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION : 0));
        pendingResult = result;
        persistPermission = persist;
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            pendingResult = null;
            return false;
        }
        return true;
    }

    /** Answers the pending pick and clears it. False for other requests. */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingResult == null) {
            return false;
        }
        MethodResult result = pendingResult;
        pendingResult = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            result.success(null);
            return true;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (persistPermission) {
                activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            picked.add(uri.toString());
        }
        result.success(picked);
        return true;
    }
}
