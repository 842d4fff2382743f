package app.playlist

import result.BaseResult

interface ItemLoader {
    /** The user's favourites (v1/users/favorites), as data or as an error. */
    suspend fun getFavoriteList(): BaseResult<List<PlaylistItemData>>
}
