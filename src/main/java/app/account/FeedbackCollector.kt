/*
 * Routes one-off screen events from a flow to either a dismiss callback or a message banner. The
 * constructor used fixes the event family: kind 0 reads ScreenStateBase values, kind 1 reads
 * BaseAction values. Each family has one close case and one message case, and throws
 * NoWhenBranchMatchedException for anything else.
 */
package app.account

import android.content.Context
import app.categorydetail.state.BaseAction
import app.categorydetail.state.DefaultAction
import app.categorydetail.state.ShowMessageEffect
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.showMessage
import kotlinx.coroutines.flow.FlowCollector

public final class FeedbackCollector private constructor(
    private val kind: Int,
    private val onDismiss: () -> Unit,
    private val snackbarState: MessageBannerState,
    private val context: Context,
) : FlowCollector<Any> {

    /**
     * Putting onDismiss first selects kind 0, the ScreenStateBase handling.
     */
    public constructor(onDismiss: () -> Unit, snackbarState: MessageBannerState, context: Context) :
        this(0, onDismiss, snackbarState, context)

    /**
     * Putting onDismiss last selects kind 1, the BaseAction handling.
     */
    public constructor(snackbarState: MessageBannerState, context: Context, onDismiss: () -> Unit) :
        this(1, onDismiss, snackbarState, context)

    public override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // A value outside the expected family fails this cast with ClassCastException
                // before any branch runs.
                val effect = value as ScreenStateBase
                if (effect == CloseEvent) {
                    onDismiss()
                } else {
                    if (effect !is ShowError) {
                        throw NoWhenBranchMatchedException()
                    }
                    snackbarState.showMessage(effect.message, context)
                }
            }
            else -> {
                val action = value as BaseAction
                if (action is ShowMessageEffect) {
                    snackbarState.showMessage(action.message, context)
                } else {
                    if (action != DefaultAction.INSTANCE) {
                        throw NoWhenBranchMatchedException()
                    }
                    onDismiss()
                }
            }
        }
    }
}
