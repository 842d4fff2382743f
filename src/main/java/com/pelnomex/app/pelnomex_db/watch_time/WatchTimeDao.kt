package com.pelnomex.app.pelnomex_db.watch_time

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface WatchTimeDao {
    // Makes sure a row exists for the key before it is updated.
    @Query("INSERT OR IGNORE INTO watch_time_record(`key`) VALUES(:key)")
    suspend fun insertIfMissing(key: String)

    /**
     * Marking rated also clears any pending rating prompt.
     */
    @Query("UPDATE watch_time_record SET hasRated = 1, isRatingPromptPending = 0 WHERE `key` = :key")
    suspend fun setRated(key: String)

    @Query("UPDATE watch_time_record SET isRatingPromptPending = :isPending WHERE `key` = :key")
    suspend fun updateRatingPromptPending(key: String, isPending: Boolean)

    /**
     * Insert and update run in one transaction. Without the insert, the UPDATE on a missing key
     * would change no rows.
     */
    @Transaction
    suspend fun markRated(key: String) {
        insertIfMissing(key)
        setRated(key)
    }

    @Transaction
    suspend fun setRatingPromptPending(key: String, isPending: Boolean) {
        insertIfMissing(key)
        updateRatingPromptPending(key, isPending)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: WatchTimeRecord)
}
