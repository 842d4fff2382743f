package com.pelnomex.app.data.movie_detail

import app.core.DetailMapper
import app.domain.DomainDownloadItem
import app.domain.DomainDownloadList
import app.domain.DomainMovieDetailItem
import com.pelnomex.app.api_pelnomex.entity.IssueReportResponse
import com.pelnomex.app.api_pelnomex.movie_detail.model.movie.MovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.SeriesModel
import com.pelnomex.app.api_pelnomex.movie_detail.model.series.downloadLinks.DownloadEpisodeLink

/** An episode's download links, one item per quality. */
typealias EpisodeDownloadLinkData = DomainDownloadList

/** The server's answer to a comment. */
typealias AddCommentData = String

/** The issues and description the server recorded for a report. */
typealias IssueReportData = IssueReportResponse

/** The movie page's sections, as DetailMapper's movie branch builds them. */
@Suppress("UNCHECKED_CAST")
internal fun MovieDetail.toMovieDetail(id: String): List<DomainMovieDetailItem> =
    DetailMapper(id, 10)(this) as List<DomainMovieDetailItem>

/** The series page's sections, as DetailMapper's series branch builds them. */
@Suppress("UNCHECKED_CAST")
internal fun SeriesModel.toSeriesDetail(id: String): List<DomainMovieDetailItem> =
    DetailMapper(id, 11)(this) as List<DomainMovieDetailItem>

/** The links the server gives for an episode, from the lowest quality up; missing ones are left out. */
fun DownloadEpisodeLink.toEpisodeDownloadLinkData(): EpisodeDownloadLinkData {
    val list = ArrayList<DomainDownloadItem>()
    data.x480?.let { list.add(DomainDownloadItem("480", it)) }
    data.x720?.let { list.add(DomainDownloadItem("720", it)) }
    data.x1080p?.let { list.add(DomainDownloadItem("1080", it)) }
    data.x1080hq?.let { list.add(DomainDownloadItem("1080hq", it)) }
    data.bluray?.let { list.add(DomainDownloadItem("bluray", it)) }
    return DomainDownloadList(list)
}

fun String.toAddCommentData(): AddCommentData = this

fun IssueReportResponse?.toIssueReportData(): IssueReportData? = this
