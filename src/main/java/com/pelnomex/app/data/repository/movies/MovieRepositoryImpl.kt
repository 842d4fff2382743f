/*
 * Implements MovieRepository by calling the video-link web service and wrapping its envelope's
 * data in a BaseResult.
 */
package com.pelnomex.app.data.repository.movies

import com.pelnomex.app.api_pelnomex.entity.VideoLink
import com.pelnomex.app.api_pelnomex.movie_detail.VideoLinkWebservice2
import com.pelnomex.app.api_pelnomex.requestAndMapNew
import result.BaseResult

/** Play links from v1/vod/videos/{id}/link. */
class MovieRepositoryImpl(private val api: VideoLinkWebservice2) : MovieRepository {
    /**
     * The map lambda keeps only the envelope's data field as the VideoLink.
     */
    override suspend fun getVideoLink(id: String): BaseResult<VideoLink> =
        requestAndMapNew(req = { api.getVideoLink(id) }, map = { it.data!! })
}
