package app.debugpanel

import app.errors.UiIntent

/** The debug panel's intents: audio volume, the user token and the test stream. */
sealed class AudioEvent : UiIntent {
    /** Copies the stored user token. */
    data object TokenRequest : AudioEvent()

    /** Plays the current test HLS URL. */
    data object TestStream : AudioEvent()
}
