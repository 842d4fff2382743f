package options

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer

/**
 * The player's state around a pre-roll ad: the loading flag the ad clears, where to resume the
 * title once the ad is closed, and the title's subtitle file that its stream is set with.
 */
class GoogleServicesHolder(
    val player: ExoPlayer,
    val resumePosition: Long = 0L,
    private val onDismissed: () -> Unit = {},
    private val onResumed: () -> Unit = {},
    val subtitleUri: String? = null,
) {
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val hasHandledClose: MutableState<Boolean> = mutableStateOf(false)
    val isSeeked: MutableState<Boolean> = mutableStateOf(false)

    /** The ad has gone away. */
    fun onDismiss() = onDismissed()

    /** Playback of the title resumes where it was. */
    fun onResume() = onResumed()
}
