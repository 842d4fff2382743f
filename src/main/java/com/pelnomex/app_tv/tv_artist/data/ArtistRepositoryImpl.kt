/*
 * Loads an artist by slug from the API and turns every outcome into a BaseResult. A success gives
 * mapped domain data, an empty body or HTTP error gives an ErrorMessage, and a thrown exception
 * gives UnknownFailure.
 */
package com.pelnomex.app_tv.tv_artist.data

import artist.ArtistData
import artist.Loader
import com.pelnomex.app.api_pelnomex.artist.ArtistApi
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

class ArtistRepositoryImpl(
    private val api: ArtistApi
) : Loader {

    override suspend fun load(slug: String): BaseResult<ArtistData> {
        return try {
            val response = api.getPerson(slug)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // A body whose data is null yields a result with neither data nor error set.
                    BaseResult(data = body.data?.toDomain())
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                val message = try {
                    // A null error body gives the fixed fallback. Malformed JSON or a missing
                    // "message" field throws into the catch below.
                    val json = errorBody?.let { JSONObject(it) }
                    json?.getString("message") ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }
                BaseResult(error = ErrorMessage(message))
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being reported
            // as a failure.
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }
    }
}
