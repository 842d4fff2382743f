/*
 * Builds a history record from a stop event and inserts it through the playback repository. The
 * event must be an OnStop, or the cast fails.
 */
package com.pelnomex.app.player_v2

import android.util.Log
import com.google.gson.Gson
import history.HistoryEntry
import app.player.state.OnStop as OnStopEvent
import app.player.state.PlayerEvent

/**
 * Save playback history entry to the database.
 */
internal suspend fun PlayerScreenViewModel.saveHistory(intent: PlayerEvent) {
    val stop = intent as OnStopEvent
    // For a series, the series id is used, so all of its episodes map to the same history id.
    val historyId = stop.seriesId ?: stop.contentId

    // Season and episode are stored one higher than in the event, so episode 0 becomes 1. Download
    // links and series data are stored as Gson JSON strings.
    val entity = HistoryEntry(
        id = historyId,
        name = stop.title,
        movieLength = stop.totalDuration,
        watchedLength = stop.watchTime,
        season = stop.season?.plus(1),
        episode = stop.episode?.plus(1),
        imageUrl = stop.imageUrl,
        videoUri = stop.videoUri,
        subtitleUri = stop.subtitleUri,
        genres = stop.genres,
        type = stop.type,
        downloadLinks = stop.downloadLinks?.let { Gson().toJson(it) },
        seriesPlayerData = stop.seriesPlayerData?.let { Gson().toJson(it) },
    )

    Log.i("History", "onIntent: $entity")
    playbackRepository.source.insert(entity)
}
