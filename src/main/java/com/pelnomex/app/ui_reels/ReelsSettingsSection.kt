/*
 * Four reels settings sections; their declaration order sets the ordinal values.
 */
package com.pelnomex.app.ui_reels

enum class ReelsSettingsSection {
    MAIN,
    QUALITY,
    AUDIO,
    SUBTITLE
}
