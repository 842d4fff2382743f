/*
 * Loads movie or series home content through HomeApi and wraps the outcome in a BaseResult holding
 * either mapped data or an error. The data field of a successful body goes through HomeDataMapper.
 * A failed response's message comes from its JSON error body, or is a fixed fallback text.
 */
package com.pelnomex.app.ui_home.data

import com.pelnomex.app.api_pelnomex.home.HomeApi
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase.Type
import home.HomeDataFetcher
import app.home.HomeDataMapper
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

class HomeRepositoryImpl(
    private val homeApi: HomeApi,
    private val remote: ApiMovieDetail,
) : HomeDataFetcher {
    override suspend fun fetch(type: Type, parentalCode: Int): BaseResult<Any?> {
        // Created before the try, then called as a function on the body's data field.
        val mapper = HomeDataMapper(type, 0)

        return try {
            // A parental code of zero or below (none set) sends no X-PARENTAL-CODE header.
            val response = when (type) {
                Type.MOVIE -> homeApi.getMoviesContent(parentalCode.takeIf { it > 0 })
                Type.SERIES -> homeApi.getSeriesContent(parentalCode.takeIf { it > 0 })
            }

            if (response.isSuccessful) {
                val body = response.body()

                // A successful status with no body is reported as an error, not as empty data.
                if (body != null) {
                    val domainData = mapper(body.data)
                    BaseResult(data = domainData)
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }

            } else {
                val errorBody = response.errorBody()?.string()
                val errorMsg = try {
                    // An error body {"message":"Not found"} yields "Not found". No error body
                    // gives the first fallback, and non-JSON text or a missing "message" key
                    // throws, giving the second.
                    errorBody?.let { JSONObject(it) }?.getString("message") ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }

                BaseResult(error = ErrorMessage(errorMsg))
            }
        } catch (e: CancellationException) {
            // This handler must stay before the general Exception handler, which would otherwise
            // catch cancellation and turn it into a result.
            throw e
        } catch (e: Exception) {
            // Any other exception from the call or the mapping is returned as UnknownFailure and is not
            // rethrown.
            BaseResult(error = UnknownFailure(e))
        }
    }
}
