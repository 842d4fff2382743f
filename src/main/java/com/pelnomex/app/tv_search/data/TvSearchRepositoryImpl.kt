/*
 * Wraps two network calls, a TV search and a fetch of all TV filter items, into BaseResult values
 * for SearchRepository callers. Each method calls its API, maps a successful body through toDto
 * into data, and turns an unsuccessful HTTP response into an ErrorMessage taken from the error
 * body. Coroutine cancellation is rethrown in both methods; any other exception becomes
 * UnknownFailure.
 */
package com.pelnomex.app.tv_search.data

import repository.SearchRepository
import com.pelnomex.app.api_pelnomex.apis.SearchWebservice2
import com.pelnomex.app.api_pelnomex.entity.Envelope
import com.pelnomex.app.api_pelnomex.search_filter.SearchFilterApi
import com.pelnomex.app.domains.search.toDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

/**
 * Every outcome is returned as a BaseResult; exceptions raised here become UnknownFailure instead
 * of propagating, except cancellation during search, which is rethrown.
 */
class TvSearchRepositoryImpl(
    private val webservice: SearchWebservice2,
    private val filterApi: SearchFilterApi
) : SearchRepository {

    override suspend fun search(
        query: String,
        type: String?,
        page: Int?,
        size: Int?,
        filter: String?,
        fromYear: Int?,
        toYear: Int?,
        fromImdb: Int?,
        toImdb: Int?,
        dubbed: Boolean?,
        subtitle: Boolean?
    ): BaseResult<Any> {
        return try {
            // Arguments are forwarded one-to-one, with nulls passed through, under the
            // webservice's names: type becomes types, size becomes pageSize, filter becomes tags,
            // dubbed becomes isDubbed and subtitle becomes hasSubtitle.
            val response = webservice.search(
                search = query,
                types = type,
                page = page,
                pageSize = size,
                tags = filter,
                fromYear = fromYear,
                toYear = toYear,
                fromImdb = fromImdb,
                toImdb = toImdb,
                isDubbed = dubbed,
                hasSubtitle = subtitle
            )

            if (response.isSuccessful) {
                // اطمینان از وجود بدنه پاسخ
                if (response.body() != null && (response.body() as Envelope?)?.code != null) {
                    // Only body and code are checked above, so a null data field throws here and
                    // is caught below as UnknownFailure.
                    BaseResult(response.body()!!.data!!.toDto())
                } else {
                    // بدنه خالی یا ساختار نامعتبر
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                // خطاهای HTTP و خطاهای کنترل شده از JSON
                val errorBody = response.errorBody()?.string()
                // A body of {"message":"x"} yields "x"; a null error body yields the fallback
                // text; non-JSON text or a missing "message" key makes JSONObject or getString
                // throw, giving the processing-error text.
                val errorMessage = try {
                    val errorJson = errorBody?.let { JSONObject(it) }
                    errorJson?.getString("message") ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }

                BaseResult(error = ErrorMessage(errorMessage))
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come before the
            // general one or cancellation would be swallowed as UnknownFailure.
            throw e
        } catch (e: Exception) {
            // خطاهای شبکه یا خطاهای پیش‌بینی نشده
            BaseResult(error = UnknownFailure(e))
        }
    }

    override suspend fun getAllFilterItems(): BaseResult<Any> {

        return try {
            val response = filterApi.getAllFiltersTv()

            if (response.isSuccessful) {
                // This return leaves the whole method from inside the try, skipping the mapping
                // below.
                if (response.body() == null) {
                    return BaseResult(
                        error = ErrorMessage("Empty response body")
                    )
                }
                try {
                    val dto = response.body()!!.toDto()
                    BaseResult(
                        data = dto
                    )
                } catch (e: Exception) {
                    // A toDto failure ends up as UnknownFailure here, the same result the outer
                    // catch would give.
                    BaseResult(error = UnknownFailure(e))
                }
            } else {
                //دریافت داده با شکست مواجه شده
                withContext(Dispatchers.IO) {
                    val errorText = response.errorBody()?.string()
                    val errorMessage = errorText
                        ?: "مشکلی پیش آمده دوباره تلاش کنید"
                    val error = ErrorMessage(errorMessage)
                    // String templates turn a null into the text "null", so body and errorBody
                    // hold "null" when those values are absent.
                    BaseResult(
                        error = error,
                        body = "${response.body()}",
                        errorBody = "$errorText"
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }
    }
}
