/*
 * PermissionAction holding what is needed to start playing a series episode: stream URL and title,
 * episode lists with and without seasons, optional download links, player data and the page,
 * section and position it was opened from. hashCode and toString are written out by hand to keep a
 * field layout with subTitle and runningTime fixed at null. They use the same properties as the
 * generated equals, so equal instances still hash equally.
 */
package app.event

import com.pelnomex.app.core.model.SeriesPlayerData
import download.DownloadList

data class PlayEpisode(
    val id: String,
    val videoUrl: String,
    val videoTitle: String,
    val genreOlds: ArrayList<*>,
    val downloadLinks: DownloadList?,
    val allEpisodes: List<*>,
    val episodeNumber: Int,
    val allEpisodesWithSeasons: List<*>,
    val imageUrl: String,
    val seriesId: String,
    val seriesPlayerData: SeriesPlayerData,
    val isDubbed: Boolean,
    val entrySourcePage: String,
    val entrySourceSection: String,
    val entryContentPosition: Int,
) : PermissionAction() {

    // subTitle and runningTime are always null and hash to 0
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videoUrl.hashCode()
        // Multiplying by 961 equals 31*(31*r + 0), folding in the zero subTitle slot that lies
        // between videoUrl and videoTitle.
        result = 961 * result + videoTitle.hashCode()
        // Again 961, for the zero runningTime slot that lies between videoTitle and genreOlds.
        result = 961 * result + genreOlds.hashCode()
        // A null downloadLinks adds 0 here.
        result = 31 * result + (downloadLinks?.hashCode() ?: 0)
        result = 31 * result + allEpisodes.hashCode()
        result = 31 * result + episodeNumber.hashCode()
        result = 31 * result + allEpisodesWithSeasons.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + seriesId.hashCode()
        result = 31 * result + seriesPlayerData.hashCode()
        result = 31 * result + isDubbed.hashCode()
        result = 31 * result + entrySourcePage.hashCode()
        result = 31 * result + entrySourceSection.hashCode()
        result = 31 * result + entryContentPosition.hashCode()
        return result
    }

    /**
     * Prints subTitle and runningTime as literal null, in the same positions the hashCode steps
     * skip.
     */
    override fun toString(): String =
        "PlayEpisode(id=$id, videoUrl=$videoUrl, subTitle=null, videoTitle=$videoTitle, runningTime=null, " +
            "genreOlds=$genreOlds, downloadLinks=$downloadLinks, allEpisodes=$allEpisodes, " +
            "episodeNumber=$episodeNumber, allEpisodesWithSeasons=$allEpisodesWithSeasons, imageUrl=$imageUrl, " +
            "seriesId=$seriesId, seriesPlayerData=$seriesPlayerData, isDubbed=$isDubbed, " +
            "entrySourcePage=$entrySourcePage, entrySourceSection=$entrySourceSection, " +
            "entryContentPosition=$entryContentPosition)"
}
