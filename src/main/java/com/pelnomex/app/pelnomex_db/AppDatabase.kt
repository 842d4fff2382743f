package com.pelnomex.app.pelnomex_db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converters.DateConverters
import converters.StringListConverters
import app.db.factory.SchemaMigration
import history.AppDatabase2
import history.HistoryEntry
import app.search.query.SearchQuery
import searchquery.SearchQueryDao
import app.watchtime.WatchTime
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao

/**
 * Raising version needs a new step below, so every path from 1 up stays covered.
 */
@Database(
    entities = [
        WatchTime::class,
        HistoryEntry::class,
        SearchQuery::class,
    ],
    version = 7
)
@TypeConverters(
    value = [
        StringListConverters::class,
        DateConverters::class,
    ]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchQueryDao(): SearchQueryDao
    abstract fun watchTimeDao(): WatchTimeDao
    /**
     * Returns AppDatabase2, which serves as the DAO for HistoryEntry rows.
     */
    abstract fun historyDao(): AppDatabase2

    companion object {
        /**
         * index starts at 0 and always equals from minus 1, one per version step.
         */
        @JvmField
        val MIGRATION_1_2 = SchemaMigration(from = 1, to = 2, index = 0)
        @JvmField
        val MIGRATION_2_3 = SchemaMigration(from = 2, to = 3, index = 1)
        @JvmField
        val MIGRATION_3_4 = SchemaMigration(from = 3, to = 4, index = 2)
        @JvmField
        val MIGRATION_4_5 = SchemaMigration(from = 4, to = 5, index = 3)
        @JvmField
        val MIGRATION_5_6 = SchemaMigration(from = 5, to = 6, index = 4)
        @JvmField
        val MIGRATION_6_7 = SchemaMigration(from = 6, to = 7, index = 5)
    }
}
