/*
 * Turns the search and filter-list HTTP calls into BaseResult values, so callers never get a
 * thrown exception, only coroutine cancellation. Both methods follow the same path: call the API,
 * return the body's data on a successful status, or else read the error body as JSON and take its
 * "message" string. Fixed fallback texts cover a missing body or an unparseable error.
 */
package com.pelnomex.app.ui_search.data

import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import repository.SearchRepository
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

class SearchRepositoryImpl(
    private val webservice: SearchWebservice2,
    private val filterApi: SearchFilterApi,
) : SearchRepository {

    /**
     * Every filter argument is passed on by position, so this parameter order must match
     * SearchWebservice2.search.
     */
    override suspend fun search(
        query: String,
        type: String?,
        page: Int?,
        limit: Int?,
        sort: String?,
        minYear: Int?,
        maxYear: Int?,
        minRating: Int?,
        maxRating: Int?,
        isDubbed: Boolean?,
        hasSubtitle: Boolean?,
    ): BaseResult<Any> =  try {
        val response =
            webservice.search(query, type, page, limit, sort, minYear, maxYear, minRating, maxRating, isDubbed, hasSubtitle)

        // A successful status with a null body still gives an ErrorMessage, not data.
        if (response.isSuccessful) {
            response.body()?.let { envelope ->
                BaseResult(data = envelope.data)
            } ?: BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
        } else {
            // Reading the error body can throw an IOException, which the outer catch turns into an
            // UnknownFailure.
            val errorBodyString = response.errorBody()?.string()
            val message = try {
                // There are three outcomes: no error body gives the unknown-error text,
                // {"message":"x"} gives "x", and non-JSON or a missing "message" key throws and
                // gives the processing-failure text.
                errorBodyString?.let { JSONObject(it) }?.getString("message") ?: "خطای نامشخص"
            } catch (e: Exception) {
                "خطا در پردازش پیام خطا"
            }
            BaseResult(error = ErrorMessage(message))
        }
    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so this catch must come before the general
        // one. Otherwise a cancelled coroutine would come back as an UnknownFailure instead of
        // stopping.
        throw e
    } catch (e: Exception) {
        // Any other exception from the call or from mapping the response becomes an UnknownFailure
        // instead of propagating.
        BaseResult(error = UnknownFailure(e))
    }

    override suspend fun getAllFilterItems(): BaseResult<Any> =try {
        val response = filterApi.getAllFilters()
        if (response.isSuccessful) {
            response.body()?.let { envelope ->
                BaseResult(data = envelope.data)
            } ?: BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
        } else {
            // This error parsing repeats search's, so a change to one should be made in both.
            val errorBodyString = response.errorBody()?.string()
            val message = try {
                errorBodyString?.let { JSONObject(it) }?.getString("message") ?: "خطای نامشخص"
            } catch (e: Exception) {
                "خطا در پردازش پیام خطا"
            }
            BaseResult(error = ErrorMessage(message))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BaseResult(error = UnknownFailure(e))
    }
}
