/*
 * Declares the play-link lookup that MovieRepositoryImpl answers from the backend.
 */
package com.pelnomex.app.data.repository.movies

import com.pelnomex.app.api_pelnomex.entity.VideoLink
import result.BaseResult

/** Play links of titles. */
interface MovieRepository {
    suspend fun getVideoLink(id: String): BaseResult<VideoLink>
}
