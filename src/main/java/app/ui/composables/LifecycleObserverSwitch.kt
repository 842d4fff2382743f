@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.ui.composables

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl
import historyintent.StopHistory
import permission.state.PermissionHandler
import reelsintent.PauseReels
import reelsintent.ResumeReels

/**
 * destination picks how target is cast and which events it reacts to, and any value other than 0
 * to 5 is treated as a HistoryViewModel. A wrong target type fails on the first event, not at
 * construction.
 */
class LifecycleObserverSwitch(val target: Any?, val destination: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (destination) {
            0 -> {
                val handler = target as PermissionHandler
                // Runs on every ON_START, so the request repeats each time the owner comes back
                // from stopped.
                if (event == Lifecycle.Event.ON_START) {
                    handler.requestPermission()
                }
            }
            1 -> {
                val viewModel = target as com.pelnomex.app.ui_reels.ReelsViewModel
                // Pause and resume follow the owner's ON_PAUSE and ON_RESUME, and all other events
                // are ignored.
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> viewModel.onIntent(PauseReels)
                    Lifecycle.Event.ON_RESUME -> viewModel.onIntent(ResumeReels)
                    else -> {}
                }
            }
            2 -> FragmentNavigator.h(target as FragmentNavigator, source, event)
            3 -> NavControllerImpl.g(target as NavControllerImpl, source, event)
            4 -> SavedStateRegistryImpl.a(target as SavedStateRegistryImpl, source, event)
            5 -> {
                // Forwards the event to the latest observer held in the state.
                val state = target as State<*>
                (state.value as Function2<Any?, Any?, *>).invoke(source, event)
            }
            else -> {
                val viewModel = target as com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
                if (event == Lifecycle.Event.ON_STOP) {
                    viewModel.onIntent(StopHistory)
                }
            }
        }
    }
}
