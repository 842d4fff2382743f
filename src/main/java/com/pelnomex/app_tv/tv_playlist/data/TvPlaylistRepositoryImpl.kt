package com.pelnomex.app_tv.tv_playlist.data

import app.playlist.ItemLoader
import app.playlist.PlaylistItemData
import com.pelnomex.app.api_pelnomex.playlist.PlaylistApi
import com.pelnomex.app.ui_playlist.data.toPlaylistItemData
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure

/**
 * پیاده‌سازی اینترفیس Repository پلی‌لیست تی‌وی
 * * وظایف:
 * 1. دریافت داده‌های خام از API (JSON).
 * 2. مدیریت خطاهای شبکه و سرور.
 * 3. تبدیل (Mapping) مدل دیتای شبکه به مدل قابل نمایش در UI.
 */
class TvPlaylistRepositoryImpl (
    private val api: PlaylistApi
) : ItemLoader {

    override suspend fun getFavoriteList(): BaseResult<List<PlaylistItemData>> {
        // Identity mapping: the envelope's data list is returned unchanged.
        val fromEnvelope: (List<PlaylistItemData>) -> List<PlaylistItemData> = { it }
        // Network failures and other exceptions thrown while handling the response are returned as
        // UnknownFailure.
        return try {
            val response = api.getFavorites()
            // بررسی کد وضعیت HTTP (مثلاً 200 OK)
            if (response.isSuccessful) {
                val body = response.body()

                // A successful status with no body is reported as an error, not as an empty list.
                if (body != null) {
                    // تبدیل داده‌های پاسخ با نگاشت‌گر
                    BaseResult(data = fromEnvelope(body.data.toPlaylistItemData()))
                } else {

                    BaseResult(error = ErrorMessage("پاسخ نامعتبر از سرور"))
                }
            } else {

                // For a non-success status, the JSON "message" field becomes the error text. A
                // missing body gives the generic text, and a body that fails to parse or lacks the
                // field gives the processing-error text.
                val errorString = response.errorBody()?.string()
                val errorMessage = try {
                    if (errorString != null) {

                        val jsonObject = JSONObject(errorString)

                        jsonObject.getString("message") ?: "خطای نامشخص"
                    } else {
                        "خطای نامشخص"
                    }
                } catch (e: Exception) {
                    "خطا در پردازش پیام خطا"
                }

                BaseResult(error = ErrorMessage(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // ۳. مدیریت استثنائات (خطاهای شبکه یا پارس)
            BaseResult(error = UnknownFailure(e))
        }
    }
}
