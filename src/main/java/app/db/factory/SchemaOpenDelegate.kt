/*
 * Tells Room how to create, drop, open and verify a version 7 schema of three tables: watch_time,
 * history and search_query. createAllTables writes them and stores the identity hash, onOpen hooks
 * the invalidation tracker, and onPreMigrate clears FTS sync triggers before migrations run.
 * onValidateSchema builds the expected TableInfo per table, reads the live one, and reports the
 * first mismatch, so a table change must be made in the CREATE statement, the validation maps and
 * SchemaMigration together.
 */
package app.db.factory

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelnomex.app.pelnomex_db.AppDatabase_Impl

/**
 * The first argument is the schema version; the second is the identity hash that createAllTables
 * stores and Room compares on open.
 */
class SchemaOpenDelegate(val database: AppDatabase_Impl) : RoomOpenDelegate(7, "e285ca55a0901d682cb62511a4416cc4", "b5b234988a6de0515742c65ce094c315") {
  public override fun createAllTables(connection: SQLiteConnection) {
    // NOT NULL here must match the notNull flags in onValidateSchema, which are compared per
    // column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `watch_time` (`id` TEXT NOT NULL, `watchTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `ratingPromptPending` INTEGER NOT NULL, `hasRated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `movieLength` INTEGER NOT NULL, `watchedLength` INTEGER NOT NULL, `season` INTEGER, `episode` INTEGER, `imageUrl` TEXT, `videoUri` TEXT, `subtitleUri` TEXT, `genres` TEXT, `type` TEXT, `downloadLinks` TEXT, `seriesPlayerData` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `search_query` (`text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`text`))")
    // The master table keeps one row with id 42; INSERT OR REPLACE overwrites it, so rerunning
    // leaves one hash.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e285ca55a0901d682cb62511a4416cc4')")
  }

  /**
   * room_master_table is left in place; only the three entity tables are dropped.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `watch_time`")
    connection.execSQL("DROP TABLE IF EXISTS `history`")
    connection.execSQL("DROP TABLE IF EXISTS `search_query`")
  }

  public override fun onCreate(connection: SQLiteConnection): Unit = Unit

  /**
   * Runs on every open, so observers of these tables hear about writes on this connection.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    database.initInvalidationTracker(connection)
  }

  /**
   * Runs before any migration step alters a table.
   */
  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

  /**
   * Checks watch_time, history, then search_query, returning at the first mismatch, so later
   * tables are only checked once earlier ones match.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsWatchTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Arguments are name, type, notNull, primary key position and default; 1 makes id the sole key
    // column, 0 means not in the key.
    _columnsWatchTime.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWatchTime.put("watchTime", TableInfo.Column("watchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // These five columns come only from SchemaMigration variant 4 and its else branch, so a
    // database that skipped them fails here.
    _columnsWatchTime.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWatchTime.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWatchTime.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWatchTime.put("ratingPromptPending", TableInfo.Column("ratingPromptPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWatchTime.put("hasRated", TableInfo.Column("hasRated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysWatchTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesWatchTime: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoWatchTime: TableInfo = TableInfo("watch_time", _columnsWatchTime, _foreignKeysWatchTime, _indicesWatchTime)
    val _existingWatchTime: TableInfo = read(connection, "watch_time")
    // Equality covers name, columns, foreign keys and indices; the message prints expected and
    // found descriptions.
    if (!_infoWatchTime.equals(_existingWatchTime)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |watch_time(com.pelnomex.app.pelnomex_db.watch_time.WatchTime).
          | Expected:
          |""".trimMargin() + _infoWatchTime + """
          |
          | Found:
          |""".trimMargin() + _existingWatchTime)
    }
    // Exactly thirteen columns are expected, matching the rebuilds in variants 2 and 3; variant 1
    // columns left in place fail this check.
    val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("movieLength", TableInfo.Column("movieLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("watchedLength", TableInfo.Column("watchedLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // false marks season and the later columns nullable, as in the CREATE statement.
    _columnsHistory.put("season", TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("episode", TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("videoUri", TableInfo.Column("videoUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("subtitleUri", TableInfo.Column("subtitleUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("genres", TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("downloadLinks", TableInfo.Column("downloadLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsHistory.put("seriesPlayerData", TableInfo.Column("seriesPlayerData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory)
    val _existingHistory: TableInfo = read(connection, "history")
    if (!_infoHistory.equals(_existingHistory)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |history(com.pelnomex.app.pelnomex_db.history.History).
          | Expected:
          |""".trimMargin() + _infoHistory + """
          |
          | Found:
          |""".trimMargin() + _existingHistory)
    }
    // text is the primary key, so storing the same text twice conflicts.
    val _columnsSearchQuery: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSearchQuery.put("text", TableInfo.Column("text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsSearchQuery.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSearchQuery: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSearchQuery: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSearchQuery: TableInfo = TableInfo("search_query", _columnsSearchQuery, _foreignKeysSearchQuery, _indicesSearchQuery)
    val _existingSearchQuery: TableInfo = read(connection, "search_query")
    if (!_infoSearchQuery.equals(_existingSearchQuery)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |search_query(com.pelnomex.app.pelnomex_db.search_query.SearchQuery).
          | Expected:
          |""".trimMargin() + _infoSearchQuery + """
          |
          | Found:
          |""".trimMargin() + _existingSearchQuery)
    }
    // Reached only when all three tables match; null means no error message.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
