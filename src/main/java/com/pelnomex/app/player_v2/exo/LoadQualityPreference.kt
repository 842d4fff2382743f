/*
 * Reads the saved quality title under "preferred_video_quality" into selectedQuality, which
 * becomes null when nothing was saved.
 */
package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import app.prefs.AppPreferences

internal suspend fun loadQualityPreference(
    prefs: AppPreferences,
    selectedQuality: MutableState<String?>,
) {
    selectedQuality.value =
        prefs.prefs.getString("preferred_video_quality", null)
}
