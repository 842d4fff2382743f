package com.pelnomex.app.domains.playlist.usecase

import app.playlist.ItemLoader
import result.BaseResult

class GetPlaylistUseCase(
    private val playlistRepository: ItemLoader
) {
    suspend operator fun invoke(): BaseResult{
        val response = playlistRepository.load()
        // Only data is passed on when the load succeeds and only error when it fails; the other
        // field is dropped.
        return if (response.isSuccessful()){
            BaseResult(data = response.data)
        }else{
            BaseResult(error = response.error)
        }
    }
}
