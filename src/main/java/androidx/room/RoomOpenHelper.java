package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

/*
 * The app's class under a library name: a document in a tree picked through the storage access
 * framework. mConfiguration holds the context, mDelegate the document's Uri; the int and boolean
 * arguments are role values that a document does not use.
 */
public class RoomOpenHelper {
    public final Object mConfiguration;
    public final Object mDelegate;

    public RoomOpenHelper(Context context, Uri documentUri, int kind, boolean flag) {
        this.mConfiguration = context;
        this.mDelegate = documentUri;
    }

    // The tree's top document.
    public static RoomOpenHelper fromTreeUri(Context context, Uri treeUri) {
        return new RoomOpenHelper(context, DocumentsContract.buildDocumentUriUsingTree(treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)), 7, false);
    }

    // The child document with this display name, or null.
    public RoomOpenHelper findFile(String displayName) {
        Context context = (Context) mConfiguration;
        Uri uri = (Uri) mDelegate;
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = context.getContentResolver().query(children,
                new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME}, null, null)) {
            while (cursor.moveToNext()) {
                if (displayName.equals(cursor.getString(1))) {
                    return new RoomOpenHelper(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)), 7, false);
                }
            }
        }
        return null;
    }

    // A document with a MIME type other than a directory's; false when it cannot be queried.
    public boolean isFile() {
        try (Cursor cursor = ((Context) mConfiguration).getContentResolver().query((Uri) mDelegate,
                new String[]{Document.COLUMN_MIME_TYPE}, null, null)) {
            String type = cursor.moveToFirst() ? cursor.getString(0) : null;
            return type != null && !type.isEmpty() && !Document.MIME_TYPE_DIR.equals(type);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(((Context) mConfiguration).getContentResolver(), (Uri) mDelegate);
        } catch (Exception e) {
            return false;
        }
    }
}
