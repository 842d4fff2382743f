package com.pelnomex.app.ui_playlist.data

import com.pelnomex.app.data.entity.Envelope
import com.pelnomex.app.data.entity.Favorites
import item.PlayListItem
import network.ApiResponse
import result.LoadError
import result.LoadResult

// Turns a failed response into an error result that carries the envelope's message.
class FavoriteListRequestAndMap(
    private val response: ApiResponse<Envelope<Favorites>>,
) {
    /**
     * A missing body or a null message both give an empty message, so the error result never
     * carries null.
     */
    operator fun invoke(): LoadResult<List<PlayListItem>> {
        val envelope = response.body
        val message = envelope?.message ?: ""
        val result = LoadError(message)
        return LoadResult(error = result)
    }
}
