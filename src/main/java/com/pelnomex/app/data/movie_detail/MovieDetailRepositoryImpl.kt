/*
 * Wraps the movie-detail API so each call returns a BaseResult holding either mapped data or an
 * error. Most methods pass an API lambda and a mapper to requestAndMapNew. Issue reporting instead
 * inspects the HTTP response itself and reads a "message" field from the error body.
 */
package com.pelnomex.app.data.movie_detail

import com.pelnomex.app.api_pelnomex.entity.IssueReport
import com.pelnomex.app.api_pelnomex.movie_detail.rate.SetRateResponse
import com.pelnomex.app.api_pelnomex.movie_detail.ApiMovieDetail
import com.pelnomex.app.api_pelnomex.movie_detail.SendComment
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class MovieDetailRepositoryImpl(
    val api: ApiMovieDetail

) {
    /**
     * The flag picks both the endpoint and the mapper, so the data comes back as BaseResult<Any>
     * and callers must check which detail type they received.
     */
    suspend fun getMovie(id: String, isMovie: Boolean): BaseResult<Any> =
        if(isMovie){
            requestAndMapNew(
                apiCall = { api.getMovieV2(id) },
                mapper = { data -> data.toMovieDetail(id) }
            )
        }else{
            requestAndMapNew(
                apiCall = { api.getSeriesV2(id) },
                mapper = { data -> data.toSeriesDetail(id) }
            )
        }

    suspend fun getEpisodeDownloadLink(episodeId: String): BaseResult<EpisodeDownloadLinkData> = requestAndMapNew(
        apiCall = { api.getEpisodeDownloadLink(episodeId) },
        mapper = { data -> data.toEpisodeDownloadLinkData() }
    )

    suspend fun addComment(fileId: String,message: String): BaseResult<AddCommentData> = requestAndMapNew(
        apiCall = { api.addComment(fileId, SendComment(message)) },
        mapper = { data -> data.toAddCommentData() }
    )

    suspend fun setRate(id: String,star:Int): BaseResult<SetRateResponse> = requestAndMapNew(
        apiCall = { api.setRate(id,star) },
        mapper = { data -> data }
    )

    suspend fun sendIssueReport(payload: IssueReport): BaseResult<IssueReportData> {
        return try {

            val response = api.reportIssue(payload)


            if (response.isSuccessful) {

                // A successful status is not enough on its own: a body whose code is null is still
                // reported as an invalid server response.
                if (response.body()?.code != null) {
                    BaseResult(data = response.body()!!.data.toIssueReportData())
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {

                val errorBody = response.errorBody()?.string()

                val errorMessage = try {
                    errorBody?.let { json ->
                        val jsonObject = JSONObject(json)
                        // If the key is missing, getString throws, so control goes to the catch
                        // below rather than to this fallback.
                        jsonObject.getString("message") ?: "خطای نامشخص"
                    } ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }

                BaseResult(error = ErrorMessage(errorMessage))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop, instead of being turned into an
            // UnknownFailure below.
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }
    }



}
