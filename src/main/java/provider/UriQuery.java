/*
 * Runs a query on a content Uri and returns the resulting Cursor.
 */
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface UriQuery {
    Cursor query(Uri uri);
}
