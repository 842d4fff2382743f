package com.pelnomex.app.player_v2.exo

import androidx.core.content.edit
import app.player.options.Option as VideoOption
import app.prefs.AppPreferences

internal suspend fun saveQualityPreference(
    prefs: AppPreferences,
    quality: VideoOption,
) {
    // Persist the chosen quality title so the next playback can reuse it.
    prefs.prefs.edit(commit = true) {
        // Key must match the one loadQualityPreference reads.
        putString("preferred_video_quality", quality.title)
    }
}
