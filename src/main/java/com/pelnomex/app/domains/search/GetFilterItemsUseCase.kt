/*
 * Loads all filter items from the search repository and rewraps the outcome in a fresh BaseResult.
 */
package com.pelnomex.app.domains.search

import repository.SearchRepository
import result.BaseResult

class GetFilterItemsUseCase(private val repository: SearchRepository) {
    suspend operator fun invoke(): BaseResult<*> {
        val result = repository.getAllFilterItems()
        // Only one of data or error is carried over, chosen by the repository's success flag.
        return if (result.isSuccessful) BaseResult(data = result.data)
        else BaseResult<Any>(error = result.error)
    }
}
