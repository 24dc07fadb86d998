package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a merged class: a Flutter engine channel object whose target is the handler the
 * channel calls (platform views, process text), and androidx.documentfile's tree document file,
 * whose target is the document's Uri and context the Context it is read through.
 */
public final class DocumentNode {
    public Object target;
    public Object context;
    public final DocumentNode parent;

    /** A channel object calling target. */
    public DocumentNode(Object target) {
        this.target = target;
        this.parent = null;
    }

    /** A document of a tree. */
    public DocumentNode(DocumentNode parent, Context context, Uri uri) {
        this.parent = parent;
        this.context = context;
        this.target = uri;
    }

    public Uri getUri() {
        return (Uri) target;
    }

    public boolean exists() {
        return DocumentUtils.exists((Context) context, getUri());
    }

    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(DocumentUtils.queryColumn((Context) context, getUri(), DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    /** The documents in this directory; none when it can't be listed. */
    public DocumentNode[] listFiles() {
        Uri uri = getUri();
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        List<DocumentNode> nodes = new ArrayList<>();
        try (Cursor cursor = ((Context) context).getContentResolver().query(children,
                new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                nodes.add(new DocumentNode(this, (Context) context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))));
            }
        } catch (RuntimeException e) {
            // An unreadable directory lists nothing.
        }
        return nodes.toArray(new DocumentNode[0]);
    }
}
