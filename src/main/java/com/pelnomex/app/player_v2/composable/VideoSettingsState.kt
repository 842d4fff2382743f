/*
 * Enumerates five settings-menu states: a main menu and four option pages.
 */
package com.pelnomex.app.player_v2.composable

enum class VideoSettingsState {
    MAIN_MENU,
    PLAYBACK_SPEED,
    QUALITY,
    AUDIO_TRACK,
    SUBTITLE
}
