/*
 * Mirrors four stored preference values into the view model state, launching one collector
 * coroutine per key in the given scope, each copying only its own field.
 */
package com.pelnomex.app_tv.tv_profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun TvProfileViewModel.observeProfile(scope: CoroutineScope) {
    scope.launch { preferences.observeValue("IsUserLoggedIn").collect { state.value = state.value.copy(isLoggedIn = it) } }
    // A missing string becomes empty text; each update copies whatever state holds at that moment.
    scope.launch { preferences.observeString("ProfileMobileNumber").collect { state.value = state.value.copy(userNumber = it ?: "") } }
    scope.launch { preferences.observeString("ProfileEmail").collect { state.value = state.value.copy(email = it ?: "") } }
    scope.launch { preferences.observeString("ProfileFullName").collect { state.value = state.value.copy(name = it ?: "") } }
}
