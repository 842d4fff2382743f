/*
 * Suspending contract that fetches home data for a type and parental code, returning Any.
 */
package home

import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase

interface HomeDataFetcher {
    suspend fun fetch(type: GetHomeDataUseCase.Type, parentalCode: Int): Any
}
