package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/** Stand-in for androidx.documentfile's document queries: a column of one document, read through the content resolver. */
public final class DocumentUtils {
    private DocumentUtils() {}

    public static boolean exists(Context context, Uri uri) {
        return queryColumn(context, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID) != null;
    }

    /** The column's value as a String, or null when the document or the column can't be read. */
    public static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Unreadable: null.
        }
        return null;
    }
}
