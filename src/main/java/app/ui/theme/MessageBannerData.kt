package app.ui.theme

import com.pelnomex.app.core.compose.feedback.MessageBannerType

/**
 * Snapshot of the currently displayed banner. The [id] makes each
 * `show` call produce a distinct value, even for the same message and type.
 */
data class MessageBannerData(
    val id: Long,
    val message: String,
    val type: MessageBannerType,
    /** How long the banner stays on screen, in milliseconds. */
        val durationMillis: Long = 4_000L,
    val actionLabel: String? = null,
    val action: (() -> Unit)? = null,
)
