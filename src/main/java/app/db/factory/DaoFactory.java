/*
 * Builds data-access objects on demand over one shared AppDatabase_Impl, as a Kotlin Function0
 * whose invoke() picks the class from the kind code fixed at construction. Each call constructs a
 * fresh object, and nothing is cached here.
 */
package app.db.factory;

import com.pelnomex.app.pelnomex_db.AppDatabase_Impl;
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao;
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao_Impl;
import history.AppDatabase2_Impl;
import searchquery.SearchQueryDao_Impl;

public final class DaoFactory<T> implements kotlin.jvm.functions.Function0<T> {
    /**
     * 0 yields WatchTimeDao_Impl, 1 yields AppDatabase2_Impl, and every other value, negatives
     * included, yields SearchQueryDao_Impl.
     */
    public final int kind;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl appDatabase, int i) {
        this.kind = i;
        this.database = appDatabase;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        int i = this.kind;
        AppDatabase_Impl appDatabase = this.database;
        // Each branch reads a static of the database class so that it is initialized first.
        switch (i) {
            case 0:
                int watchTimeInit = AppDatabase_Impl.initMarker;
                // The cast to T is unchecked, so a caller whose T does not match the kind gets a
                // ClassCastException only where it uses the result.
                return (T) new WatchTimeDao_Impl(appDatabase);
            case 1:
                int databaseInit = AppDatabase_Impl.initMarker;
                return (T) new AppDatabase2_Impl(appDatabase);
            default:
                int searchInit = AppDatabase_Impl.initMarker;
                return (T) new SearchQueryDao_Impl(appDatabase);
        }
    }
}
