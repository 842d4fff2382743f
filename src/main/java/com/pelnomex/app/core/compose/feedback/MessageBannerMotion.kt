/*
 * Builds the enter and exit transitions for the banner's animated content, with one pair per
 * motion preset. transform joins the pair for a given placement into a ContentTransform, and
 * MessageBannerHost uses it as its transitionSpec. Bottom placement slides from below and Top
 * slides from above.
 */
package com.pelnomex.app.core.compose.feedback

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

/**
 * Selects which entry/exit motion preset the [MessageBannerHost] plays when a
 * message is shown or dismissed.
 */
enum class MessageBannerMotion {
    /** Full-height slide plus fade with the default animation specs. */
    Snappy,

    /** Eased cubic slide over a third of the height plus fade. */
    Soft,

    ;

    fun enter(placement: MessageBannerPlacement): EnterTransition = when (this) {
        Snappy -> slideInVertically(
            initialOffsetY = { (if (placement == MessageBannerPlacement.Bottom) 1 else -1) * it },
        ) + fadeIn()
        // Soft starts a third of the measured height away. A 120 px banner at Bottom begins 40 px
        // below its resting spot, and at Top 40 px above; integer division truncates.
        Soft -> slideInVertically(
            animationSpec = tween(durationMillis = 350, easing = EaseOutCubic),
            initialOffsetY = { (if (placement == MessageBannerPlacement.Bottom) 1 else -1) * it / 3 },
        ) + fadeIn(animationSpec = tween(durationMillis = 350, easing = EaseOutCubic))
    }

    /**
     * Exit uses shorter 250 ms ease-in tweens, so the banner speeds up as it leaves.
     */
    fun exit(placement: MessageBannerPlacement): ExitTransition = when (this) {
        Snappy -> slideOutVertically(
            targetOffsetY = { (if (placement == MessageBannerPlacement.Bottom) 1 else -1) * it },
        ) + fadeOut()
        Soft -> slideOutVertically(
            animationSpec = tween(durationMillis = 250, easing = EaseInCubic),
            targetOffsetY = { (if (placement == MessageBannerPlacement.Bottom) 1 else -1) * it / 3 },
        ) + fadeOut(animationSpec = tween(durationMillis = 250, easing = EaseInCubic))
    }

    /**
     * With a null sizeTransform the container does not animate its size between banners.
     */
    fun transform(placement: MessageBannerPlacement): ContentTransform =
        ContentTransform(enter(placement), exit(placement), sizeTransform = null)
}
