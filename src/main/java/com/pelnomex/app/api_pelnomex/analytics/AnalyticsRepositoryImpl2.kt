package com.pelnomex.app.api_pelnomex.analytics

import com.pelnomex.app.api_pelnomex.apis.AnalyticsWebservice2
import com.pelnomex.app.api_pelnomex.movie_detail.Genre
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Implementation of the repository that uses the AnalyticsWebservice.
class AnalyticsRepositoryImpl2(private val analyticsWebservice: AnalyticsWebservice2) :
    AnalyticsRepository2 {

    companion object {
        // JSON keys of the watch event.
        private const val PARAM_ID = "id"
        private const val PARAM_TITLE = "title"
        private const val PARAM_GENRE = "genre"
        private const val PARAM_TYPE = "type"
    }

    // Builds a JSON request body from the given key-value pairs.
    private fun createJsonRequestBody(vararg params: Pair<String, String>): RequestBody {
        // mapOf keeps the last value for a repeated key; the keys built in sendWatchEvent are
        // always distinct.
        val jsonObject = JSONObject(mapOf(*params))
        return jsonObject.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    override suspend fun sendWatchEvent(
        watchType: AnalyticsRepository2.WatchType,
        id: String,
        title: String,
        genreOlds: List<Any>?
    ) {
        // Each genre is rendered by its toString() and joined with an Arabic comma; a null or
        // empty list gives "", so no genre key is sent.
        val genreOldString = genreOlds?.joinToString("، ") ?: ""

        // Build the parameters list dynamically.
        val bodyParams = mutableListOf(
            PARAM_ID to id,
            PARAM_TITLE to title
        )

        // Add genre only if the string is not empty.
        if (genreOldString.isNotEmpty()) {
            bodyParams.add(PARAM_GENRE to genreOldString)
        }

        // type is sent with every event, whether or not genre is present.
        bodyParams.add(PARAM_TYPE to watchType.value)

        // Call the centralized createJsonRequestBody function.
        val body = createJsonRequestBody(*bodyParams.toTypedArray())

        // Send the event to the analytics webservice.
        analyticsWebservice.sendWatchEvent(body)
    }
}
