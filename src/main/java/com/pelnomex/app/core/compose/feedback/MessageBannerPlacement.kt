package com.pelnomex.app.core.compose.feedback

/**
 * Where the message banner is anchored within the host's bounds.
 */
enum class MessageBannerPlacement {
    Top,
    /**
     * With Bottom, slide offsets are positive and the host aligns BottomCenter.
     */
    Bottom,
}
