package com.pelnomex.app.core.compose.feedback

/**
 * Kind of message shown in a banner.
 */
enum class MessageBannerType {
    /**
     * Error and Success count as containing icons when the host computes its accessibility
     * timeout.
     */
    Error,

    Success,

    /** Banner without an icon. */
    Plain,

    ;
}
