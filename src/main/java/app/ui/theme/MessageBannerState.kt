package app.ui.theme

import androidx.compose.runtime.mutableStateOf
import com.pelnomex.app.core.compose.feedback.MessageBannerType

class MessageBannerState {
    private var nextId = 0L
    val data = mutableStateOf<MessageBannerData?>(null)

    /**
     * Shows a banner, replacing any already on screen. Each call gets a new
     * id, so repeating an identical [message]/[type] still produces a new
     * value in [data].
     */
    fun show(message: String, type: MessageBannerType) {
        // Post-increment gives ids 0, 1, 2 and so on; they are unique only within this state
        // instance.
        data.value = MessageBannerData(id = nextId++, message = message, type = type)
    }

    /** Takes the banner off the screen. */
    fun dismiss() {
        data.value = null
    }
}
