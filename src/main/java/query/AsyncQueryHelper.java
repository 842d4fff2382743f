/*
 * Subclasses Android's AsyncQueryHandler for a given ContentResolver, overriding none of its
 * callbacks.
 */
package query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class AsyncQueryHelper extends AsyncQueryHandler {
    public AsyncQueryHelper(ContentResolver cr) {
        super(cr);
    }
}
