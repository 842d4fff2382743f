/*
 * PermissionAction holding what is needed to start playing a movie: stream URL and title, genres,
 * optional download links, image and entry analytics. Like PlayEpisode, its hand-written hashCode
 * and toString keep subTitle and runningTime slots fixed at null.
 */
package app.event

import download.DownloadList

data class WatchMovie(
    val id: String,
    val videoUrl: String,
    val videoTitle: String,
    val genreOlds: ArrayList<*>,
    val downloadLinks: DownloadList?,
    val imageUrl: String,
    val isDubbed: Boolean,
    val entrySourcePage: String,
    val entrySourceSection: String,
    val entryContentPosition: Int,
) : PermissionAction() {

    // subTitle and runningTime are always null and hash to 0
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + videoTitle.hashCode()
        // 29791 is 31 cubed: 31*(31*(31*r + 0) + 0) + genreOlds hash covers both null slots before
        // genreOlds.
        result = 29791 * result + genreOlds.hashCode()
        // A null downloadLinks adds 0.
        result = 31 * result + (downloadLinks?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + isDubbed.hashCode()
        result = 31 * result + entrySourcePage.hashCode()
        result = 31 * result + entrySourceSection.hashCode()
        result = 31 * result + entryContentPosition.hashCode()
        return result
    }

    override fun toString(): String =
        "WatchMovie(id=$id, videoUrl=$videoUrl, videoTitle=$videoTitle, subTitle=null, runningTime=null, " +
            "genreOlds=$genreOlds, downloadLinks=$downloadLinks, imageUrl=$imageUrl, isDubbed=$isDubbed, " +
            "entrySourcePage=$entrySourcePage, entrySourceSection=$entrySourceSection, " +
            "entryContentPosition=$entryContentPosition)"
}
