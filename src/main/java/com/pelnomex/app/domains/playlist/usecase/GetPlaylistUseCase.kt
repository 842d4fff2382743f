/*
 * Loads the favorite list from the item loader and returns a new BaseResult holding its data on
 * success or its error otherwise.
 */
package com.pelnomex.app.domains.playlist.usecase

import app.playlist.ItemLoader
import app.playlist.PlaylistItemData
import result.BaseResult

class GetPlaylistUseCase(
    private val playlistRepository: ItemLoader
) {
    suspend operator fun invoke(): BaseResult<List<PlaylistItemData>>{
        val response = playlistRepository.getFavoriteList()
        return if (response.isSuccessful){
            BaseResult(data = response.data)
        }else{
            BaseResult(error = response.error)
        }
    }
}
