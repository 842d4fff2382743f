/*
 * Launches a movie from the detail page. It converts the download list with the injected
 * toParcelableDownloadLinks function, joins the tags into a genre string and hands the resulting
 * PlayerData to PlayerLauncher. Because the caller supplies the converter, this class has no
 * knowledge of how a DownloadList maps to parcelable links.
 */
package app.navigation2

import downloads.DownloadList
import android.content.Context
import app.pelnomex.support.PlayerLauncher
import app.support.parseLink
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerData

class MoviePdpPlayerLauncher(
    private val toParcelableDownloadLinks: (DownloadList?) -> List<ParcelableDownloadLinks>?,
    private val activity: Context
) : (String, String, String, ArrayList<*>, DownloadList?, String?, Boolean?, String?, String, Int) -> Unit {
    override fun invoke(
        id: String,
        videoUrl: String,
        videoTitle: String,
        tags: ArrayList<*>,
        downloadList: DownloadList?,
        episodeTitle: String?,
        isPremium: Boolean?,
        sourceScreen: String?,
        entrySourceSection: String,
        sourceRowIndex: Int
    ) {
        val episodeId = id
        val streamUrl = videoUrl
        val contentTitle = videoTitle
        val isEpisodePremium = isPremium
        // The converter is called even when downloadList is null, and it alone decides what to
        // return in that case.
        val resolvedDownloads: List<ParcelableDownloadLinks>? = toParcelableDownloadLinks.invoke(downloadList)
        // Every tag must be a Genre or the cast throws. An empty list joins to "", so orEmpty
        // never changes the result here.
        val category: String = tags.joinToString(",", transform = { (it as Genre).name }).orEmpty()

        // A null sourceScreen is recorded as "unknown", while the section and row index pass
        // through unchanged.
        val playerData = PlayerData(
            id = episodeId,
            title = contentTitle,
            videoUri = streamUrl.parseLink(),
            subtitleUri = null,
            genres = category,
            type = PlayerData.Type.MOVIE,
            downloadLinks = resolvedDownloads,
            imageUrl = episodeTitle,
            isDubbed = isEpisodePremium,
            playSource = "pdp",
            entrySourcePage = sourceScreen ?: "unknown",
            entrySourceSection = entrySourceSection,
            entryContentPosition = sourceRowIndex
        )
        PlayerActivity.Companion
        PlayerLauncher.launch(activity, playerData)
    }
}
