/*
 * Lets a ContentProvider serve as a start-up hook. Android creates declared content providers
 * while the app process starts, so initialize runs without any call from app code. Every data
 * operation is a no-op that answers 0 or null.
 */
package ir.dorravo.internal.init;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Util superclass for any initialization content provider. {@link #initialize(Context)} is called
 * with the provider's context when the provider is created.
 */
public abstract class InitProvider extends ContentProvider {
    public abstract void initialize(Context context);

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        // Reports zero rows deleted; the Uri must be non-null, and the other arguments are
        // ignored.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        // Returns null instead of a Cursor, so queries against this provider get no data.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // getContext() can return null. In that case initialize is skipped, but onCreate still
        // returns true, which reports a successful load.
        if (context == null) {
            return true;
        }
        initialize(context);
        return true;
    }
}
