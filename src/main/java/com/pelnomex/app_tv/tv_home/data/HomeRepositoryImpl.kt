/*
 * Fetches the movie or series home payload from the API and returns the outcome as a BaseResult
 * rather than throwing. A successful response whose body has a non-null code is passed through
 * HomeDataMapper. An HTTP error takes its text from the "message" field of the error-body JSON.
 * Any other exception becomes UnknownFailure, but coroutine cancellation is rethrown.
 */
package com.pelnomex.app_tv.tv_home.data

import app.home.HomeDataMapper
import com.pelnomex.app.api_pelnomex.home.HomeApi
import com.pelnomex.app.api_pelnomex.movie_detail.VideoLinkWebservice2
import com.pelnomex.app.domains.home.usecase.GetHomeDataUseCase
import home.HomeDataFetcher
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

class HomeRepositoryImpl(
    private val homeApi: HomeApi,
    private val videoLinkWebservice: VideoLinkWebservice2,
) : HomeDataFetcher {
    override suspend fun fetch(
        mainScreen: GetHomeDataUseCase.Type,
        page: Int
    ): BaseResult<Any?> {
        val mapper = HomeDataMapper(mainScreen, 0)
        try {
            val response =
                when (mainScreen) {
                    // A page of 0 or less is sent as a null parentalCode: page 0 gives null, and
                    // page 3 gives 3.
                    GetHomeDataUseCase.Type.MOVIE -> homeApi.getMoviesContent(parentalCode = if (page > 0) page else null)
                    GetHomeDataUseCase.Type.SERIES -> homeApi.getSeriesContent(parentalCode = if (page > 0) page else null)
                }

            try {
                if (response.isSuccessful) {
                    // A body with a null code counts as an invalid response, just like a missing
                    // body.
                    return if (response.body() != null && response.body()?.code != null) {
                        BaseResult(data = mapper(response.body()!!.data))
                    } else BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                } else {
                    var errorMsg = "خطای نامشخص"
                    val jsonString = response.errorBody()?.string()
                    errorMsg = try {
                        // With no error body, the default text stays. Unparsable JSON, or JSON
                        // without a message key, throws and falls to the catch below.
                        jsonString?.let { JSONObject(it) }?.getString("message") ?: errorMsg
                    } catch (e: Exception) {
                        "خطا در پردازش پیام خطا"
                    }

                    return BaseResult(error = ErrorMessage(errorMsg))
                }

            } catch (e: Exception) {
                return BaseResult(error = UnknownFailure(e))
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not swallowed by the general Exception handler
            // below.
            throw e
        } catch (e: Exception) {
            return BaseResult(error = UnknownFailure(e))
        }
    }
}
