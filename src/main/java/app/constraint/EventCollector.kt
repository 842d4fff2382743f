/*
 * Routes events from a flow to screen callbacks. Each emitted value is cast to the event family
 * chosen by kind and matched against its known cases, then passed to one of three untyped slots
 * cast to the callback type that case expects. Kind 0 handles navigation, 1 verification focus and
 * finish, 2 number entry, and any other kind generic view events. An event no branch recognises
 * throws NoWhenBranchMatchedException, and a value or slot of the wrong type throws
 * ClassCastException.
 */
package app.constraint

import android.util.Log
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.enternumber.NavigateBack
import r3.OpenVerificationScreen
import r3.ScreenEvent
import app.history2.ClearAllIntent
import app.history2.NavigateToMovieDetails
import app.history2.NavigateToPlayer
import app.history2.NavigationEvent
import app.verify.FinishActivityEvent
import app.verify.RequestCodeFocus
import app.verify.SubmitCode
import app.verify.VerifyEvent
import com.pelnomex.app.ui_login.enter_number.EnterNumberViewModel
import kotlinx.coroutines.flow.FlowCollector
import ui.events.ActionViewEvent
import ui.events.ResetViewEvent
import ui.events.ValueViewEvent
import ui.events.ViewEvent

// One collector shared by several screens; kind picks the event type and how the callbacks are used.
class EventCollector(
    val secondary: Function<*>,
    val primary: Any?,
    val tertiary: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Builds the generic view-event collector, as the else branch of emit uses it: state receives
     * ValueViewEvent values, onFinish runs on ActionViewEvent and events runs on ResetViewEvent.
     */
    constructor(
        state: (Any?) -> Any?,
        onFinish: () -> Any?,
        events: () -> Any?
    ) : this(secondary = onFinish, primary = state, tertiary = events, kind = 3)


    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as NavigationEvent
                // ClearAllIntent is compared by equality, so it is matched as a single instance,
                // while the other cases are matched by type.
                if (event == ClearAllIntent) {
                    (secondary as () -> Any?).invoke()
                } else if (event is NavigateToMovieDetails) {
                    val e = event as NavigateToMovieDetails
                    (primary as (Any?, Any?) -> Any?).invoke(e.id, e.isSeries)
                } else if (event is NavigateToPlayer) {
                    // The player callback takes ten arguments in this order, and the ninth is
                    // always passed as null.
                    val nav = event as NavigateToPlayer
                    (tertiary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(
                        nav.id,
                        nav.title,
                        nav.videoUri,
                        nav.subtitleUri,
                        nav.genres,
                        nav.type,
                        nav.downloadLinks,
                        nav.imageUrl,
                        null,
                        nav.seriesPlayerData
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val event = value as VerifyEvent
                if (event is FinishActivityEvent) {
                    Log.i("VerifyScreen", "Finish LoginActivity")
                    (secondary as (Any?) -> Any?).invoke(event.name)
                } else if (event == RequestCodeFocus) {
                    (primary as FocusRequester).requestFocus()
                } else if (event == SubmitCode) {
                    (tertiary as FocusManager).clearFocus()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            // For OpenVerificationScreen the number is read from the view model's current state
            // when the event arrives, not carried in the event.
            2 -> {
                val event = value as ScreenEvent
                if (event is NavigateBack) {
                    (secondary as () -> Any?).invoke()
                } else if (event is OpenVerificationScreen) {
                    (primary as (Any?, Any?, Any?) -> Any?).invoke(
                        event.token,
                        (tertiary as EnterNumberViewModel).state.value.number,
                        event.isRepeatNumber
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // This branch is reached for kind 3 and for every kind other than 0, 1 or 2.
                val event = value as ViewEvent
                if (event is ValueViewEvent) {
                    (primary as (Any?) -> Any?).invoke(event.value)
                } else if (event is ActionViewEvent) {
                    (secondary as () -> Any?).invoke()
                } else if (event == ResetViewEvent) {
                    (tertiary as () -> Any?).invoke()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
