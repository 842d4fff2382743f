package com.pelnomex.app.api_pelnomex.analytics

import com.pelnomex.app.api_pelnomex.movie_detail.Genre

// Repository for sending analytics events
interface AnalyticsRepository2 {
    /**
     * Sends a watch event to the analytics server.
     * @param watchType The type of event (Movie or Episode).
     * @param id The unique ID of the movie or episode.
     * @param title The title of the content being watched.
     * @param genreOlds A list of genres associated with the content. Optional.
     */
    suspend fun sendWatchEvent(
        watchType: WatchType,
        id: String,
        title: String,
        genreOlds: List<Any>? = null
    )

    /**
     * value is the string sent as the event's "type" field, so renaming an entry leaves what the
     * server receives unchanged.
     */
    enum class WatchType(val value: String) {
        Movie("movie"), Episode("episode")
    }
}
