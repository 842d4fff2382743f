package history

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the `history` table; downloadLinks and seriesPlayerData hold JSON text. */
@Entity(tableName = "history")
data class HistoryEntry(
    @PrimaryKey val id: String,
    val name: String,
    val movieLength: Long,
    val watchedLength: Long,
    val season: Int?,
    val episode: Int?,
    val imageUrl: String?,
    val videoUri: String?,
    val subtitleUri: String?,
    val genres: String?,
    val type: String?,
    val downloadLinks: String?,
    val seriesPlayerData: String?,
)
