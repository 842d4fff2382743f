/*
 * Room's concrete AppDatabase: it builds each DAO on first use through a DaoFactory given this
 * database and an index, registers the three tables with the invalidation tracker so observers
 * hear of writes, and clears those same tables on request. Opening and schema setup go to
 * SchemaOpenDelegate, which receives this instance. The same three table names appear in the
 * tracker and in clearAllTables, so a new entity's table has to be added in both places.
 */
package com.pelnomex.app.pelnomex_db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.factory.DaoFactory
import app.db.factory.SchemaOpenDelegate
import history.AppDatabase2
import searchquery.SearchQueryDao
import com.pelnomex.app.pelnomex_db.watch_time.WatchTimeDao
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"]) 
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so each DAO is built once and then reused; indexes 0
   * to 2 follow the order of the accessors below.
   */
  private val watchTimeDaoLazy: Lazy<WatchTimeDao> = lazy(DaoFactory(this, 0))

  private val historyDaoLazy: Lazy<AppDatabase2> = lazy(DaoFactory(this, 1))

  private val searchQueryDaoLazy: Lazy<SearchQueryDao> = lazy(DaoFactory(this, 2))

  /**
   * No auto-migrations are produced, which matches the empty spec set further down.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    return migrations
  }

  /**
   * No shadow tables or views are mapped, so only the three entity tables are tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "watch_time", "history",
        "search_query")
  }

  override fun clearAllTables() {
    performClear(false, "watch_time", "history", "search_query")
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker = SchemaOpenDelegate(this)

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val result = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return result
  }

  /**
   * Every DAO maps to an empty list, so Room expects no provided converter instances for any of
   * them.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val result = mutableMapOf<KClass<*>, List<KClass<*>>>()
    val emptyList = emptyList<KClass<*>>()
    result.put(WatchTimeDao::class, emptyList)
    result.put(AppDatabase2::class, emptyList)
    result.put(SearchQueryDao::class, emptyList)
    return result
  }

  override fun watchTimeDao(): WatchTimeDao = watchTimeDaoLazy.value

  override fun historyDao(): AppDatabase2 = historyDaoLazy.value

  override fun searchQueryDao(): SearchQueryDao = searchQueryDaoLazy.value

  /** Lets the open delegate start invalidation tracking on the opened connection. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  companion object {
    /** Read by DaoFactory before it builds a DAO, so that this class is initialized first. */
    @JvmField
    val initMarker: Int = 0
  }
}
