/*
 * Pairs each program detail action with the snake_case string held in action, for use when
 * reporting it.
 */
package com.pelnomex.app.analytics.newMetrica.discovery

enum class MovieDetailActions(val action: String) {
    LIKE("like_program"),
    DISLIKE("dislike_program"),
    PLAY("play_program"),
    WISHLIST("wishlist_program"),
    DOWNLOAD("download_program"),
    SHARE("share_program"),
    MORE_COMMENT("comment_program"),
    WRITE_COMMENT("write_comment_program"),
    Rate("rate_program"),
    BugReport("bugreport_program"),
}
