package app.db.factory;

import com.pelnomex.app.pelnomex_db.AppDatabase_Impl;
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao;
import database.AppDatabase2;
import search.SearchQueryDao;

/**
 * Creates a new data-access object on every invoke for the held database; nothing is cached. Kind
 * 0 gives WatchTimeDao and 1 gives AppDatabase2.
 */
public final class DaoFactory implements X8.a_2 {
    public final int kind;
    public final AppDatabase_Impl database;

    public DaoFactory(AppDatabase_Impl appDatabase, int i) {
        this.kind = i;
        this.database = appDatabase;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AppDatabase_Impl appDatabase = this.database;
        // Each branch reads a static of the database class so that it is initialized first.
        switch (i) {
            case 0:
                int watchTimeInit = AppDatabase_Impl.initMarker;
                return new WatchTimeDao(appDatabase);
            case 1:
                int databaseInit = AppDatabase_Impl.initMarker;
                return new AppDatabase2(appDatabase);
            // Every other kind value, including negative ones, yields a SearchQueryDao.
            default:
                int searchInit = AppDatabase_Impl.initMarker;
                return new SearchQueryDao(appDatabase);
        }
    }
}
