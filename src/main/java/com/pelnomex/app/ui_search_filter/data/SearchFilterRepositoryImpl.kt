/*
 * Fetches every search filter in one API call and turns the response into a BaseResult for the
 * given filter model. A successful response with a body hands its data list to filterType.get; a
 * null body or an HTTP error becomes an ErrorMessage, and other exceptions become UnknownFailure.
 */
package com.pelnomex.app.ui_search_filter.data

import app.search.state2.SearchFilterData
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.domains.search.SearchFilterModel
import kotlin.coroutines.cancellation.CancellationException

class SearchFilterRepositoryImpl(
    private val api: SearchFilterApi
){
    
    /**
     * متد برای دریافت همه فیلترها در یک درخواست
     */
    suspend fun getAllFilterItems(filterType: SearchFilterModel): result.BaseResult<SearchFilterData> {
        // Every failure, whether network or parsing, comes back as a BaseResult error; only
        // cancellation is thrown to the caller.
        return try {
            val response = api.getAllFilters()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val filterList = body.data
                    result.BaseResult(data = filterType.get(filterList))
                } else {
                    result.BaseResult(error = result.ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                // پردازش خطای HTTP
                val errorBody = response.errorBody()?.string()
                // The text comes from the "message" field of a JSON error body; a missing key or
                // invalid JSON throws and falls to the catch below.
                val errorMessage = try {
                    if (errorBody != null) {
                        val jsonObj = org.json.JSONObject(errorBody)
                        jsonObj.getString("message") ?: "خطای نامشخص"
                    } else {
                        "خطای نامشخص"
                    }
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }
                result.BaseResult(error = result.ErrorMessage(errorMessage))
            }
        } catch (e: CancellationException) {
            // Rethrown first because the Exception catch below would otherwise swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            result.BaseResult(error = result.UnknownFailure(e))
        }
    }
}
