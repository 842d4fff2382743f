/*
 * Keeps per-title playback progress and rating-prompt flags in SQLite through Room. Writes go
 * through performSuspending as non-read-only, in-transaction calls. Single-row reads are
 * read-only, and observeAll and query return Room flows that re-run when watch_time changes. The
 * private execute and readRows helpers prepare, bind and close every statement, and all reads
 * share readRows' row mapping. markRated and setRatingPromptPending run the interface's default
 * bodies inside one transaction.
 */
package com.pelnomex.app.pelnomex_db.watch_time

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.watchtime.WatchTime
import kotlinx.coroutines.flow.Flow

/** Room implementation of [WatchTimeDao] over the `watch_time` table that AppDatabase_Impl creates. */
class WatchTimeDao_Impl(private val __db: RoomDatabase) : WatchTimeDao {

    /**
     * Booleans are stored as 1 or 0. OR REPLACE makes an insert whose row conflicts with an
     * existing one replace that row.
     */
    val insertAdapter: EntityInsertAdapter<WatchTime> = object : EntityInsertAdapter<WatchTime>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `watch_time` (`id`,`watchTime`,`duration`,`isCompleted`,`updatedAt`,`ratingPromptPending`,`hasRated`) VALUES (?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column list above. For example, isCompleted =
        // true binds 1 at index 4.
        override fun bind(statement: SQLiteStatement, entity: WatchTime) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.watchTime)
            statement.bindLong(3, entity.duration)
            statement.bindLong(4, if (entity.isCompleted) 1L else 0L)
            statement.bindLong(5, entity.updatedAt)
            statement.bindLong(6, if (entity.ratingPromptPending) 1L else 0L)
            statement.bindLong(7, if (entity.hasRated) 1L else 0L)
        }
    }

    /**
     * OR IGNORE turns a constraint conflict into a no-op instead of an error. Otherwise the new
     * row starts with every counter, timestamp and flag at 0.
     */
    override suspend fun insertIfMissing(key: String) = performSuspending(__db, false, true) { _connection ->
        execute(
            _connection,
            "INSERT OR IGNORE INTO watch_time(id, watchTime, duration, isCompleted, updatedAt, ratingPromptPending, hasRated) VALUES(?, 0, 0, 0, 0, 0, 0)",
        ) { it.bindText(1, key) }
    }

    /**
     * One statement sets hasRated and also clears the pending prompt. A key with no row updates
     * nothing and raises no error.
     */
    override suspend fun setRated(key: String) = performSuspending(__db, false, true) { _connection ->
        execute(_connection, "UPDATE watch_time SET hasRated = 1, ratingPromptPending = 0 WHERE id = ?") {
            it.bindText(1, key)
        }
    }

    /**
     * Writes only the pending flag, as 1 or 0, and leaves hasRated as it is.
     */
    override suspend fun updateRatingPromptPending(key: String, isPending: Boolean) =
        performSuspending(__db, false, true) { _connection ->
            execute(_connection, "UPDATE watch_time SET ratingPromptPending = ? WHERE id = ?") {
                it.bindLong(1, if (isPending) 1L else 0L)
                it.bindText(2, key)
            }
        }

    /**
     * Whatever the interface's default body does here runs within a single transaction.
     */
    override suspend fun markRated(key: String) = performInTransactionSuspending(__db) {
        super.markRated(key)
    }

    override suspend fun setRatingPromptPending(key: String, isPending: Boolean) =
        performInTransactionSuspending(__db) {
            super.setRatingPromptPending(key, isPending)
        }

    override suspend fun upsert(row: WatchTime) = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, row)
    }

    /**
     * Read-only and outside a transaction. firstOrNull gives null when no row has this id.
     */
    override suspend fun getWatchTime(id: String): WatchTime? = performSuspending(__db, true, false) { _connection ->
        readRows(_connection, "SELECT * FROM watch_time WHERE id = ?", listOf(id)).firstOrNull()
    }

    override suspend fun updateCompleted(id: String, isCompleted: Boolean) =
        performSuspending(__db, false, true) { _connection ->
            execute(_connection, "UPDATE watch_time SET isCompleted = ? WHERE id = ?") {
                it.bindLong(1, if (isCompleted) 1L else 0L)
                it.bindText(2, id)
            }
        }

    /**
     * The flow re-queries after each write Room sees on watch_time and emits the whole table every
     * time. An empty table emits an empty list.
     */
    override fun observeAll(): Flow<List<WatchTime>> =
        createFlow(__db, false, arrayOf("watch_time")) { _connection ->
            readRows(_connection, "SELECT * FROM watch_time", emptyList())
        }

    /**
     * The caller's SQL runs with args bound as text in order. The flow is invalidated only by
     * watch_time writes, and the SQL must select every column readRows looks up, or
     * getColumnIndexOrThrow throws.
     */
    override fun query(sql: String, args: List<String>): Flow<List<WatchTime>> =
        createFlow(__db, false, arrayOf("watch_time")) { _connection ->
            readRows(_connection, sql, args)
        }

    /**
     * Steps once, which is all that INSERT and UPDATE need since they return no rows. The
     * statement is closed even when binding or stepping throws.
     */
    private fun execute(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit) {
        val _stmt = connection.prepare(sql)
        try {
            bind(_stmt)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Columns are found by name, not position, so the result does not depend on column order. Each
     * step yields one row until step returns false.
     */
    private fun readRows(connection: SQLiteConnection, sql: String, args: List<String>): List<WatchTime> {
        val _stmt = connection.prepare(sql)
        try {
            // Binds are 1-based, so args[0] fills the first ?.
            args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
            val _id = getColumnIndexOrThrow(_stmt, "id")
            val _watchTime = getColumnIndexOrThrow(_stmt, "watchTime")
            val _duration = getColumnIndexOrThrow(_stmt, "duration")
            val _isCompleted = getColumnIndexOrThrow(_stmt, "isCompleted")
            val _updatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _ratingPromptPending = getColumnIndexOrThrow(_stmt, "ratingPromptPending")
            val _hasRated = getColumnIndexOrThrow(_stmt, "hasRated")
            val _result = mutableListOf<WatchTime>()
            // Any non-zero integer reads as true, which matches the 1/0 writes.
            while (_stmt.step()) {
                _result.add(
                    WatchTime(
                        _stmt.getText(_id),
                        _stmt.getLong(_watchTime),
                        _stmt.getLong(_duration),
                        _stmt.getLong(_isCompleted) != 0L,
                        _stmt.getLong(_updatedAt),
                        _stmt.getLong(_ratingPromptPending) != 0L,
                        _stmt.getLong(_hasRated) != 0L,
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
