/*
 * Wraps the repository's filter-item lookup into a BaseResult. Successful, non-null data is passed
 * through. Every other outcome becomes an error.
 */
package com.pelnomex.app.ui_search_filter.usecase

import app.search.state2.SearchFilterData
import com.pelnomex.app.domains.search.SearchFilterModel
import com.pelnomex.app.ui_search_filter.data.SearchFilterRepositoryImpl
import result.BaseResult
import result.ErrorMessage

class SearchFilterUseCase(private val repo: SearchFilterRepositoryImpl) {
    suspend operator fun invoke(params: SearchFilterModel): BaseResult<SearchFilterData> {
        val result = repo.getAllFilterItems(params)

        // A successful response with null data also falls through to the error result.
        if (result.isSuccessful) {
            val data = result.data
            if (data != null) {
                return BaseResult(
                    data = data
                )
            }
        }
        // The repository's own error is kept when present. Otherwise a fixed fallback message is
        // used.
        return BaseResult(error = result.error ?: ErrorMessage("پاسخ نامعتبر از سرور"))
    }
}
