/*
 * Declares three player error kinds: failed playback, unavailable content, no connection.
 */
package com.pelnomex.app.player_core.exo

enum class PlayerErrorKind {
    PLAYBACK_FAILED,
    CONTENT_UNAVAILABLE,
    NO_CONNECTION,
}
