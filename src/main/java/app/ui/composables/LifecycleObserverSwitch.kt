/*
 * Turns lifecycle events into actions on a single target object, chosen by destination. Each
 * observer holds one target and one case number, and onStateChanged casts the target to the type
 * that case expects before acting. The cases cover permission requests, reels pause and resume,
 * fragment transition completion, back stack lifecycles, saved state gating, forwarding to a
 * function held in a State, and a history intent on stop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.ui.composables

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl
import app.history2.AudioSubtitleBinder as StopHistory
import permission.state.PermissionHandler
import reels.Pause as PauseReels
import reels.Play as ResumeReels

/**
 * Every case casts the target before it looks at the event. So a target of the wrong type fails
 * with a cast exception on the very first event, whatever that event is.
 */
class LifecycleObserverSwitch(val target: Any?, val destination: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (destination) {
            0 -> {
                val handler = target as PermissionHandler
                // This runs on every ON_START, so each return to the started state requests again,
                // not only the first one.
                if (event == Lifecycle.Event.ON_START) {
                    handler.requestPermission()
                }
            }
            1 -> {
                val viewModel = target as com.pelnomex.app.ui_reels.ReelsViewModel
                when (event) {
                    // Any other event, including ON_STOP and ON_DESTROY, dispatches nothing.
                    Lifecycle.Event.ON_PAUSE -> viewModel.dispatch(PauseReels)
                    Lifecycle.Event.ON_RESUME -> viewModel.dispatch(ResumeReels)
                    else -> {}
                }
            }
            2 -> {
                // A destroyed fragment completes the transition of its back stack entry.
                val navigator = target as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The fragment's tag is matched against entry ids. lastOrNull picks the last
                    // matching transition in the list, and if none matches, nothing is marked.
                    val tag = (source as Fragment).tag
                    navigator.state.transitionsInProgress.value.lastOrNull { it.id == tag }
                        ?.let { navigator.state.markTransitionComplete(it) }
                }
            }
            3 -> {
                // The host's lifecycle is passed on to every entry of the back stack.
                val impl = target as NavControllerImpl
                // The host state is recorded on every event, even while no graph is set.
                impl.hostLifecycleState = event.targetState
                if (impl._graph != null) {
                    // The loop runs over a copy, so entries that change the back queue while
                    // handling the event do not disturb the iteration.
                    for (entry in impl.backQueue.toMutableList()) entry.handleLifecycleEvent(event)
                }
            }
            4 -> {
                // State may be saved between ON_START and ON_STOP only.
                val registry = target as SavedStateRegistryImpl
                // Any other event leaves the flag as it is.
                if (event == Lifecycle.Event.ON_START) registry.isAllowingSavingState = true
                else if (event == Lifecycle.Event.ON_STOP) registry.isAllowingSavingState = false
            }
            5 -> {
                // Forwards the event to the latest observer held in the state.
                val state = target as State<*>
                (state.value as Function2<Any?, Any?, *>).invoke(source, event)
            }
            else -> {
                // Every destination other than 0 to 5 lands here.
                val viewModel = target as com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
                // Only ON_STOP sends StopHistory; all other events are ignored.
                if (event == Lifecycle.Event.ON_STOP) {
                    viewModel.onIntent(StopHistory)
                }
            }
        }
    }
}
