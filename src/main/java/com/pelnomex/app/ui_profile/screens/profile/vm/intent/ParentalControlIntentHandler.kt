/*
 * Routes parental-control item events from the profile screen to the view model. A click records
 * the chosen index in the bottom sheet's parental-control list, and a load request asks the view
 * model to fetch that list. A select request reads the current state and resolves the chosen item.
 * It then checks connectivity and either shows a connection error or logs an analytics event,
 * opens login for the item's id and dismisses the sheet.
 */
package com.pelnomex.app.ui_profile.screens.profile.vm.intent

import navigation.Navigator as AnalyticsTracker
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.R
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.ui_profile.screens.profile.ProfileViewModel
import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.launch
import app.profile.event.ItemEvent
import app.profile.event.OnDismissBottomSheet
import app.profile.event.OnItemClick
import profileevent.OnLoadParentalControl
import profileevent.OnSelectParentalControl
import app.profile.event.OpenLoginForParentalControl
import app.profile.event.ProfileViewState
import app.profile.event.ShowParentalControlMessage

object ParentalControlIntentHandler {

    fun handleIntent(
        viewModel: ProfileViewModel,
        intent: ItemEvent,
        profileMetrixReporter: AnalyticsTracker,
        networkManagerRepository: NetworkMonitor,
    ) {
        when (intent) {
            is OnItemClick -> {
                // Only selectedIndex changes; copy keeps the list's other fields as they were.
                viewModel.updateParentalControlList {
                    it.copy(selectedIndex = intent.index)
                }
            }

            OnLoadParentalControl -> {
                viewModel.loadParentalControlList()
            }

            OnSelectParentalControl -> {
                // The cast assumes the state is a ProfileViewState; any other type throws
                // ClassCastException.
                val state = viewModel.getState().value as ProfileViewState
                val parentalControlBs = state.bottomSheetState.data.parentalControl
                // With nothing selected, confirming does nothing and the sheet stays open.
                val selectedIndex = parentalControlBs.selectedIndex ?: return
                // getOrNull stops an out-of-range index from throwing; for example, index 3 with
                // two items gives null and the handler exits quietly.
                val model = parentalControlBs.items.getOrNull(selectedIndex) ?: return
                val cm = ContextCompat.getSystemService(
                    networkManagerRepository.context,
                    ConnectivityManager::class.java,
                )
                // Without a ConnectivityManager the connection is assumed to be available
                val hasInternet = cm?.let {
                    // activeNetwork is null when no network is active; caps is then null, the
                    // comparison yields false, and hasInternet becomes false.
                    val caps = it.getNetworkCapabilities(it.activeNetwork)
                    caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } ?: true

                if (!hasInternet) {
                    val msg = FeedbackMessage(
                        type = FeedbackType.Error,
                        text = ResourceFeedbackPayload(R.string.feedback_error_connection),
                    )
                    // The sheet stays open after this message, and no analytics event or login
                    // action is sent.
                    viewModel.sendAction(ShowParentalControlMessage(msg))
                    return
                }

                // The event is sent in a coroutine tied to viewModelScope, so the login action and
                // dismissal below do not wait for it.
                viewModel.viewModelScope.launch {
                    val params = hashMapOf<String, Any>(
                        "ParentalControl" to model.title,
                    )
                    MetrixAnalytics.newEventByName("Profile-ParentalControl", params)
                }
                // model was read before the sheet is dismissed, so its id is still the selected
                // item's id here.
                viewModel.sendAction(OpenLoginForParentalControl(model.id))
                viewModel.onIntent(OnDismissBottomSheet.INSTANCE)
            }
        }
    }
}
