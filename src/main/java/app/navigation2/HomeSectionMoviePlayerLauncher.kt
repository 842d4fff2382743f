/*
 * Builds movie PlayerData from a tap on a home-screen row and starts the player through
 * PlayerLauncher. The class is a seven-argument function object. The row number arrives as a Long
 * and becomes the entry position, and the genres are flattened into one comma-separated string.
 */
package app.navigation2

import android.content.Context
import app.pelnomex.support.PlayerLauncher
import app.support.parseLink
import com.pelnomex.app.api_pelnomex.entity.Tags
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerData

class HomeSectionMoviePlayerLauncher(private val context: Context) : (String, String, String, String?, Tags.RunningTime?, List<*>?, Long) -> Unit {
    override fun invoke(
        id: String,
        videoUrl: String,
        videoTitle: String,
        imageUrl: String?,
        contentRating: Tags.RunningTime?,
        genres: List<*>?,
        rowNumber: Long
    ) {
        val contentId = id
        val streamUrl = videoUrl
        val contentTitle = videoTitle
        val posterUrl = imageUrl
        val contentType = PlayerData.Type.MOVIE
        // toInt keeps only the low 32 bits, so a Long outside the Int range wraps around instead
        // of failing.
        val rowIndex = rowNumber.toInt()

        // Each element is cast to Genre, so a list holding anything else throws
        // ClassCastException. A null list becomes "" through orEmpty, and the genres Action and
        // Drama give "Action,Drama".
        val category: String = if (genres != null) {
            genres.joinToString(",", transform = { (it as Genre).name })
        } else {
            null
        }.orEmpty()

        // The stream URL passes through parseLink first. The entry is always typed MOVIE, with no
        // subtitle and no series data.
        val playerData = PlayerData(
            id = contentId,
            title = contentTitle,
            videoUri = streamUrl.parseLink(),
            subtitleUri = null,
            imageUrl = posterUrl,
            genres = category,
            type = contentType,
            seriesPlayerData = null,
            isDubbed = null,
            playSource = "home",
            entrySourcePage = "home",
            entrySourceSection = "home_section",
            entryContentPosition = rowIndex
        )
        PlayerActivity.Companion
        PlayerLauncher.launch(context, playerData)
    }
}
