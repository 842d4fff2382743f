/*
 * Reacts to the Retrofit event bus: on UnauthorizedError it clears the token and logs out, but
 * only if the user is currently marked logged in.
 */
package com.pelnomex.app

import com.pelnomex.app.api_pelnomex.PelnomexRetrofitEventBus
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class UnauthorizedLogoutHandler(
    private val preferences: Lazy<PelnomexPreferencesImpl>,
    private val sessionManager: Lazy<AppPreferences>

) : FlowCollector<PelnomexRetrofitEventBus.Event> {

    override suspend fun emit(value: PelnomexRetrofitEventBus.Event) {
        when (value) {
            PelnomexRetrofitEventBus.Event.UnauthorizedError -> {
                // first() suspends until the flag flow emits once and uses that value.
                if (preferences.value.observeValue("IsUserLoggedIn").first()) {
                    sessionManager.value.clearToken()
                    preferences.value.logout()
                }
            }
        }
    }
}
