/*
 * Declares the Room database over three entities at schema version 7, with the list and date
 * converters applied database-wide, and one abstract DAO accessor per entity for the generated
 * class to supply.
 */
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
    abstract fun historyDao(): AppDatabase2

    companion object {
        @JvmField
        val MIGRATION_1_2 = SchemaMigration(start = 1, end = 2, variant = 0)
        @JvmField
        val MIGRATION_2_3 = SchemaMigration(start = 2, end = 3, variant = 1)
        @JvmField
        val MIGRATION_3_4 = SchemaMigration(start = 3, end = 4, variant = 2)
        @JvmField
        val MIGRATION_4_5 = SchemaMigration(start = 4, end = 5, variant = 3)
        @JvmField
        val MIGRATION_5_6 = SchemaMigration(start = 5, end = 6, variant = 4)
        @JvmField
        val MIGRATION_6_7 = SchemaMigration(start = 6, end = 7, variant = 5)
    }
}
