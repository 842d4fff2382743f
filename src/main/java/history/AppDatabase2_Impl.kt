/*
 * Maps HistoryEntry rows to and from the `history` table through prepared SQLite statements.
 * Inserts go through insertAdapter and deletes through deleteAdapter, each run by
 * performSuspending. getAllHistory wraps a full-table read in a Room flow keyed on `history`. The
 * companion's helpers turn Kotlin nulls into SQL NULL when binding and back when reading, so
 * nullable columns come back as null.
 */
package history

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Room implementation of [AppDatabase2] over the `history` table that AppDatabase_Impl creates. */
class AppDatabase2_Impl(private val __db: RoomDatabase) : AppDatabase2 {

    val insertAdapter: EntityInsertAdapter<HistoryEntry> = object : EntityInsertAdapter<HistoryEntry>() {
        // OR REPLACE makes an insert with an existing id replace the whole row, and the column
        // order here fixes the 1-based indexes that bind uses.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history` (`id`,`name`,`movieLength`,`watchedLength`,`season`,`episode`,`imageUrl`,`videoUri`,`subtitleUri`,`genres`,`type`,`downloadLinks`,`seriesPlayerData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Indexes 1 to 13 must follow the column list in createQuery; the first four fields are
        // non-null, so they are bound without a null check.
        override fun bind(statement: SQLiteStatement, entity: HistoryEntry) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, entity.movieLength)
            statement.bindLong(4, entity.watchedLength)
            // season and episode widen from Int to Long for binding, and getAllHistory narrows
            // them back with toInt.
            bindNullableLong(statement, 5, entity.season?.toLong())
            bindNullableLong(statement, 6, entity.episode?.toLong())
            bindNullableText(statement, 7, entity.imageUrl)
            bindNullableText(statement, 8, entity.videoUri)
            bindNullableText(statement, 9, entity.subtitleUri)
            bindNullableText(statement, 10, entity.genres)
            bindNullableText(statement, 11, entity.type)
            bindNullableText(statement, 12, entity.downloadLinks)
            bindNullableText(statement, 13, entity.seriesPlayerData)
        }
    }

    val deleteAdapter: EntityDeleteOrUpdateAdapter<HistoryEntry> = object : EntityDeleteOrUpdateAdapter<HistoryEntry>() {
        // An id with no stored row deletes nothing.
        override fun createQuery(): String = "DELETE FROM `history` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: HistoryEntry) {
            statement.bindText(1, entity.id)
        }
    }

    /**
     * Runs as a write, not read-only, inside a transaction.
     */
    override suspend fun insert(entry: HistoryEntry) = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, entry)
    }

    /**
     * The flow reruns the query when Room sees a change to `history`, so each insert or delete
     * emits a fresh full list; an empty table emits an empty list.
     */
    override fun getAllHistory(): Flow<List<HistoryEntry>> =
        createFlow(__db, false, arrayOf("history")) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM history")
            try {
                // Column indexes are found by name once per query, so SELECT * works whatever the
                // column order, and a missing column throws.
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _name = getColumnIndexOrThrow(_stmt, "name")
                val _movieLength = getColumnIndexOrThrow(_stmt, "movieLength")
                val _watchedLength = getColumnIndexOrThrow(_stmt, "watchedLength")
                val _season = getColumnIndexOrThrow(_stmt, "season")
                val _episode = getColumnIndexOrThrow(_stmt, "episode")
                val _imageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _videoUri = getColumnIndexOrThrow(_stmt, "videoUri")
                val _subtitleUri = getColumnIndexOrThrow(_stmt, "subtitleUri")
                val _genres = getColumnIndexOrThrow(_stmt, "genres")
                val _type = getColumnIndexOrThrow(_stmt, "type")
                val _downloadLinks = getColumnIndexOrThrow(_stmt, "downloadLinks")
                val _seriesPlayerData = getColumnIndexOrThrow(_stmt, "seriesPlayerData")
                val _result = mutableListOf<HistoryEntry>()
                // Rows come in whatever order SQLite returns them, since the query has no ORDER
                // BY.
                while (_stmt.step()) {
                    _result.add(
                        HistoryEntry(
                            id = _stmt.getText(_id),
                            name = _stmt.getText(_name),
                            movieLength = _stmt.getLong(_movieLength),
                            watchedLength = _stmt.getLong(_watchedLength),
                            season = if (_stmt.isNull(_season)) null else _stmt.getLong(_season).toInt(),
                            episode = if (_stmt.isNull(_episode)) null else _stmt.getLong(_episode).toInt(),
                            imageUrl = nullableText(_stmt, _imageUrl),
                            videoUri = nullableText(_stmt, _videoUri),
                            subtitleUri = nullableText(_stmt, _subtitleUri),
                            genres = nullableText(_stmt, _genres),
                            type = nullableText(_stmt, _type),
                            downloadLinks = nullableText(_stmt, _downloadLinks),
                            seriesPlayerData = nullableText(_stmt, _seriesPlayerData),
                        )
                    )
                }
                _result
            } finally {
                // The statement is closed even when reading a row throws.
                _stmt.close()
            }
        }

    override suspend fun deleteHistoryEntry(entry: HistoryEntry) {
        performSuspending(__db, false, true) { _connection ->
            deleteAdapter.handle(_connection, entry)
        }
    }

    private companion object {
        fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        fun bindNullableLong(statement: SQLiteStatement, index: Int, value: Long?) {
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
        }

        /**
         * isNull is checked first, so a NULL column comes back as null.
         */
        fun nullableText(statement: SQLiteStatement, index: Int): String? =
            if (statement.isNull(index)) null else statement.getText(index)
    }
}
