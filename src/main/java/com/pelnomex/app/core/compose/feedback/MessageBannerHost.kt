package com.pelnomex.app.core.compose.feedback

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.ui.theme.CenterXPopupPositionProvider
import app.ui.theme.MessageBanner as MessageBannerCard
import app.ui.theme.MessageBannerData
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.feedback.FeedbackType
import feedback.FeedbackMessage
import feedback.RawText
import feedback.ResourceFeedbackPayload
import kotlinx.coroutines.delay

/**
 * Message banner host.
 *
 * - Shows the single [MessageBannerData] held by [MessageBannerState].
 * - Auto-dismisses the active entry after 4000 ms, adjusted by the
 *   accessibility manager when one is available.
 * - Renders the entry via [MessageBannerCard] anchored at
 *   [MessageBannerPlacement].
 *
 * @param hostState Holder for the current message. Use [rememberMessageBannerHostState].
 * @param modifier Layout modifier.
 * @param placement Anchor edge for the banner. Defaults to [MessageBannerPlacement.Bottom].
 * @param motion Visual entry/exit preset.
 *
 * @see showMessage for the [FeedbackMessage] convenience.
 */
@Composable
fun MessageBannerHost(
    hostState: MessageBannerState,
    modifier: Modifier,
    placement: MessageBannerPlacement = MessageBannerPlacement.Bottom,
    motion: MessageBannerMotion,
) {
    val data = hostState.data.value
    val accessibilityManager = LocalAccessibilityManager.current

    // Keyed on data, so each new message restarts this effect. The previous message's pending
    // delay is cancelled.
    LaunchedEffect(data) {
        if (data == null) return@LaunchedEffect

        // The accessibility manager may lengthen the 4000 ms base timeout for users who need more
        // time. Plain banners report no icon. Without a manager, exactly 4000 ms is used.
        val timeoutMs = accessibilityManager?.calculateRecommendedTimeoutMillis(
            originalTimeoutMillis = 4000L,
            containsIcons = data.type != MessageBannerType.Plain,
            containsText = true,
            containsControls = false,
        ) ?: 4000L

        delay(timeoutMs)

        // Dismiss only if the same entry is still shown. A banner with a different sequenceId gets
        // its own full timeout.
        if (hostState.data.value?.id == data.id) {
            hostState.dismiss()
        }
    }

    val anchorAlignment = if (placement == MessageBannerPlacement.Top) {
        Alignment.TopCenter
    } else {
        Alignment.BottomCenter
    }

    // contentKey uses sequenceId, so two messages with identical text still animate as separate
    // content. Long.MIN_VALUE stands for the empty, no-banner state.
    AnimatedContent(
        targetState = data,
        modifier = modifier,
        transitionSpec = { motion.transform(placement) },
        contentAlignment = anchorAlignment,
        label = "MessageBannerHost",
        contentKey = { it?.id ?: Long.MIN_VALUE },
    ) { current ->
        if (current != null) {
            // onAction stays null when the entry has no action handler.
            MessageBannerCard(
                message = current.message,
                type = current.type,
                actionLabel = current.actionLabel,
                onAction = current.action?.let { handler -> { handler() } },
            )
        }
    }
}

/**
 * Shows a [MessageBannerHost] in a non-focusable popup that is positioned
 * using [controlsOffset].
 */
@Composable
fun MessageBannerPopupHost(
    hostState: MessageBannerState,
    controlsOffset: Dp,
    modifier: Modifier = Modifier,
) {
    // The offset is rounded to whole pixels. The position provider is rebuilt only when that pixel
    // value changes.
    val offsetPx = with(LocalDensity.current) { controlsOffset.roundToPx() }
    val popupPositionProvider = remember(offsetPx) { CenterXPopupPositionProvider(offsetPx) }

    // The popup isn't focusable and ignores back presses and outside clicks, so it never takes
    // input from the screen below. It leaves only through the host's timeout or dismiss.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = null,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        content = {
            MessageBannerHost(
                hostState = hostState,
                modifier = modifier,
                placement = MessageBannerPlacement.Bottom,
                motion = MessageBannerMotion.Snappy,
            )
        },
    )
}

/**
 * Creates and remembers a [MessageBannerState] for the current composition.
 *
 * @see MessageBannerHost
 */
@Composable
fun rememberMessageBannerHostState(): MessageBannerState = remember { MessageBannerState() }

/**
 * Convenience overload that resolves a [FeedbackMessage] against a
 * [Context] for resource-backed text.
 */
fun MessageBannerState.showMessage(
    message: FeedbackMessage,
    context: Context,
) {
    // Resource text is resolved here against the given context, when the banner is shown.
    val text = when (val payload = message.text) {
        is ResourceFeedbackPayload -> context.getString(payload.resId)
        is RawText -> payload.value
    }
    val bannerType = when (message.type) {
        FeedbackType.Error -> MessageBannerType.Error
        FeedbackType.Success -> MessageBannerType.Success
    }

    // No action label or action is passed here.
    show(message = text, type = bannerType)
}
