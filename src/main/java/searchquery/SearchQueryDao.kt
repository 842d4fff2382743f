package searchquery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.search.query.SearchQuery
import kotlinx.coroutines.flow.Flow

/** DAO of the `search_query` table (recent search texts, newest by createdAt). */
@Dao
interface SearchQueryDao {
    /** The text is the primary key, so a repeated query replaces its row with the new time. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrMoveToTop(query: SearchQuery)

    /** Keeps the [limit] newest queries and deletes the rest. */
    @Query("DELETE FROM search_query WHERE text NOT IN (SELECT text FROM search_query ORDER BY createdAt DESC LIMIT :limit)")
    suspend fun trimToLatest(limit: Int = 10)

    /** Removes the query [text] from the history. */
    @Query("DELETE FROM search_query WHERE text = :text")
    suspend fun delete(text: String)

    /** The queries, newest first, again whenever the table changes. */
    @Query("SELECT text FROM search_query ORDER BY createdAt DESC")
    fun observeTexts(): Flow<List<String>>
}
