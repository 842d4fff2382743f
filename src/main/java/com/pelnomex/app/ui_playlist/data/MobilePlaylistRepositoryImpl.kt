package com.pelnomex.app.ui_playlist.data

import com.pelnomex.app.api_pelnomex.playlist.PlaylistApi
import org.json.JSONObject
import app.playlist.ItemLoader
import app.playlist.PlaylistItemData
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import kotlin.coroutines.cancellation.CancellationException

/**
 * Exposes the favorites endpoint as an ItemLoader and throws only on cancellation; each outcome comes back as
 * data or as an error inside BaseResult.
 */
class MobilePlaylistRepositoryImpl (private val api: PlaylistApi): ItemLoader {
    override suspend fun getFavoriteList(): BaseResult<List<PlaylistItemData>> {
        return  try {
            val response = api.getFavorites()
            if (response.isSuccessful) {
                // A non-null code implies a non-null body, which is what makes the `!!` on the
                // next line hold.
                if (response.body()?.code != null) {
                    BaseResult(data = response.body()!!.data.toPlaylistItemData())
                } else {
                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                val errorMessage = try {
                    // A missing error body yields one fixed fallback text; unparsable JSON or a
                    // missing "message" key yields the other via the catch.
                    errorBody?.let { JSONObject(it).getString("message") } ?: "خطای نامشخص"
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }
                BaseResult(error = ErrorMessage(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the call or by the mapping ends here as UnknownFailure.
            BaseResult(error = UnknownFailure(e))
        }
    }
}
