package app.reviews

import androidx.compose.runtime.Stable

/**
 * Single-review display model.
 */
@Stable
data class ReviewItemState(
    val id: String,
    val name: String,
    val avatarUrl: String?  = null,
    val rating: Int         = 0,
    val body: String,
    val date: String,
    val likeCount: Int      = 0,
    val dislikeCount: Int   = 0,
    val isLiked: Boolean    = false,
    val isDisliked: Boolean = false,
)
