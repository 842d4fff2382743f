package history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** DAO of the `history` table (watched titles, one row per movie or series id). */
@Dao
interface AppDatabase2 {
    /** A title watched again replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: HistoryEntry)

    @Query("SELECT * FROM history")
    fun getAllHistory(): Flow<List<HistoryEntry>>

    /** Deletes by primary key; the other fields are not compared. */
    @Delete
    suspend fun deleteHistoryEntry(entry: HistoryEntry)
}
