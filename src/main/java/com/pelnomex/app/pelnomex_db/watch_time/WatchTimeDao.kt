/*
 * Keeps per-key watch progress and rating-prompt flags in the watch_time table through Room. The
 * two rating writes each run in one transaction that first inserts an all-zero row with INSERT OR
 * IGNORE and then updates it, so flags can be set for keys that were never watched. Reads return
 * one row or a Flow of the whole table.
 */
package com.pelnomex.app.pelnomex_db.watch_time

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.watchtime.WatchTime
import app.watchtime.WatchTime as WatchTimeRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchTimeDao {
    // Makes sure a row exists for the key before it is updated.
    @Query("INSERT OR IGNORE INTO watch_time(id, watchTime, duration, isCompleted, updatedAt, ratingPromptPending, hasRated) VALUES(:key, 0, 0, 0, 0, 0, 0)")
    suspend fun insertIfMissing(key: String)

    /**
     * Rating also clears the pending prompt, so a rated key is not left pending.
     */
    @Query("UPDATE watch_time SET hasRated = 1, ratingPromptPending = 0 WHERE id = :key")
    suspend fun setRated(key: String)

    @Query("UPDATE watch_time SET ratingPromptPending = :isPending WHERE id = :key")
    suspend fun updateRatingPromptPending(key: String, isPending: Boolean)

    @Transaction
    suspend fun markRated(key: String) {
        // Without this step the UPDATE matches no row for a new key and changes nothing.
        insertIfMissing(key)
        setRated(key)
    }

    @Transaction
    suspend fun setRatingPromptPending(key: String, isPending: Boolean) {
        insertIfMissing(key)
        updateRatingPromptPending(key, isPending)
    }

    /**
     * REPLACE overwrites the whole row, rating flags included, with the values in the given row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: WatchTimeRecord)

    @Query("SELECT * FROM watch_time WHERE id = :id")
    suspend fun getWatchTime(id: String): WatchTime?

    @Query("UPDATE watch_time SET isCompleted = :isCompleted WHERE id = :id")
    suspend fun updateCompleted(id: String, isCompleted: Boolean)

    /**
     * Room emits the full list again each time watch_time changes.
     */
    @Query("SELECT * FROM watch_time")
    fun observeAll(): Flow<List<WatchTime>>

    /**
     * Runs a SELECT over watch_time built by the caller; [args] are bound as text to its
     * placeholders in order.
     */
    fun query(sql: String, args: List<String>): Flow<List<WatchTime>>
}
