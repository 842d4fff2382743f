/*
 * Fetches home data for a movie or series type and a parental code, turning any failure other than
 * cancellation into an error result.
 */
package com.pelnomex.app.domains.home.usecase

import home.HomeDataFetcher
import result.BaseResult
import result.UnknownFailure
import kotlin.coroutines.cancellation.CancellationException

class GetHomeDataUseCase(
    private val homeRepository: HomeDataFetcher
) {

    enum class Type {
        MOVIE,
        SERIES
    }

    /**
     * Throws only CancellationException; any other failure from fetch comes back as an UnknownFailure result.
     */
    suspend operator fun invoke(type: Type, parentalCode: Int): BaseResult<Any?> {
        return try {
            // The cast checks only that the result is a BaseResult; any other object throws
            // ClassCastException, which becomes an UnknownFailure below.
            homeRepository.fetch(type, parentalCode) as BaseResult<Any?>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            BaseResult(error = UnknownFailure(e))
        }
    }
}
