/*
 * Loads an artist by id and turns the loader's call into a BaseResult that carries the data on
 * success or the call's error otherwise.
 */
package com.pelnomex.app.domains.artist.usecase

import artist.ArtistData
import artist.Loader
import result.BaseResult

class GetArtistUseCase(
    private val repository: Loader,
) {

    suspend operator fun invoke(artistId: String): BaseResult<ArtistData> {
        val call =  repository.load(artistId)
        return when {
            call.isSuccessful -> {
                BaseResult(
                    data = call.data
                )
            }
            else -> {
                BaseResult(
                    error = call.error
                )
            }
        }
    }
}
