/*
 * Fetches a category's programs and the search filters, and wraps each outcome in a BaseResult. A
 * successful response with a non-null code gives data. A successful response without a code gives
 * a fixed message. A failed response gives the server's JSON message. A thrown exception becomes
 * an UnknownFailure.
 */
package com.pelnomex.app.data.feature.categoryDetail

import app.model.CategoryItemModel
import app.model.ProgramModel
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class CategoryRepositoryImpl(
    private val searchWebservice: SearchWebservice2,
    private val searchFilterApi: SearchFilterApi
) {
    suspend fun getCategoryItem(
        categoryId: String,
        term: String?,
        page: Int,
        pageSize: Int,
        isDubbed: Boolean?,
        hasSubtitle: Boolean?
    ): BaseResult<Any?> =
        try {
            // Only the term, page, page size, category id and the dub and subtitle flags come from
            // the caller. The first argument is empty, two are null, and the next two numbers are
            // fixed at 1 and 10.
            val response = searchWebservice.search(
                "",
                term,
                page,
                pageSize,
                categoryId,
                null,
                null,
                1,
                10,
                isDubbed = isDubbed,
                hasSubtitle = hasSubtitle
            )
            if (response.isSuccessful) {
                if (response.body()?.code != null) {
                    // Each item is reduced to id, title, IMDb score, poster URL and type. A null
                    // data list gives an empty category, not an error.
                    BaseResult(data = CategoryItemModel(ArrayList(response.body()!!.data.orEmpty().map { ProgramModel(it.id, it.title, it.imdbScore, it.posterUrl, it.type) })))
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // A missing body falls back to the generic message. A body that isn't JSON, or
                // that has no message field, throws here and gives the parse-failure message.
                val errorMsg = try {
                    val json = errorBody?.let { JSONObject(it) }
                    json?.getString("message") ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }
                BaseResult(error = ErrorMessage(errorMsg))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            BaseResult(error = UnknownFailure(exception))
        }

    suspend fun getFilters(): BaseResult<Any?> =
        try {
            val response = searchFilterApi.getAllFilters()
            if (response.isSuccessful) {
                if (response.body()?.code != null) {
                    BaseResult(data = response.body()!!.data)
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                val errorMsg = try {
                    val json = errorBody?.let { JSONObject(it) }
                    json?.getString("message") ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }
                BaseResult(error = ErrorMessage(errorMsg))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            BaseResult(error = UnknownFailure(exception))
        }
}
