package com.pelnomex.app

import app.prefs.AppPreferences
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

/** Ends the user's session: the stored token and the stored profile go (UnauthorizedLogoutHandler does the same). */
class SessionManager(
    private val tokenStore: AppPreferences,
    private val preferences: PelnomexPreferencesImpl,
) {
    suspend fun logout() {
        tokenStore.clearToken()
        preferences.logout()
    }
}
