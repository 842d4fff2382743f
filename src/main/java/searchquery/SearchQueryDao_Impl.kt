/*
 * Implements the DAO with Room's connection API. Each write runs through performSuspending with
 * the flags false and true, and the read is exposed as a flow. Inserts go through insertAdapter,
 * whose INSERT OR REPLACE gives move-to-top. The deletes prepare a statement, bind it, step once
 * and close it.
 */
package searchquery

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.search.query.SearchQuery
import kotlinx.coroutines.flow.Flow

/** Room implementation of [SearchQueryDao] over the `search_query` table. */
class SearchQueryDao_Impl(private val __db: RoomDatabase) : SearchQueryDao {

    val insertAdapter: EntityInsertAdapter<SearchQuery> = object : EntityInsertAdapter<SearchQuery>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search_query` (`text`,`createdAt`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: SearchQuery) {
            // Bind indexes are 1-based and follow the column order in createQuery: text, then
            // createdAt.
            statement.bindText(1, entity.text)
            statement.bindLong(2, entity.createdAt)
        }
    }

    override suspend fun addOrMoveToTop(query: SearchQuery) = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, query)
    }

    override suspend fun trimToLatest(limit: Int) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "DELETE FROM search_query WHERE text NOT IN (SELECT text FROM search_query ORDER BY createdAt DESC LIMIT ?)"
        )
        try {
            // With 12 rows and a limit of 10, the subquery keeps the 10 newest and the 2 oldest
            // are deleted. A limit of 0 leaves the subquery empty, so every row is deleted.
            _stmt.bindLong(1, limit.toLong())
            _stmt.step()
            // Unit gives the lambda the DAO method's return type.
            Unit
        } finally {
            // The statement is closed even when binding or stepping throws.
            _stmt.close()
        }
    }

    override suspend fun delete(text: String) = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM search_query WHERE text = ?")
        try {
            _stmt.bindText(1, text)
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }

    /**
     * Room re-runs the query and emits again whenever search_query is written.
     */
    override fun observeTexts(): Flow<List<String>> = createFlow(__db, false, arrayOf("search_query")) { _connection ->
        val _stmt = _connection.prepare("SELECT text FROM search_query ORDER BY createdAt DESC")
        try {
            // step returns true once per row; an empty table yields an empty list.
            buildList { while (_stmt.step()) add(_stmt.getText(0)) }
        } finally {
            _stmt.close()
        }
    }
}
