package com.pelnomex.app.domains.profile.usecase

import app.prefs.AppPreferences
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import ir.dorravo.analytics.MetrixAnalytics

/** The profile menu's account actions. */
class ProfileUseCase(
    private val repository: ProfileRepositoryImpl,
    private val appPreferences: AppPreferences,
    private val preferences: PelnomexPreferencesImpl,
) {
    /**
     * Logs out on the server (v1/users/logout; a failure there is only logged), then clears the
     * session here: the analytics user id, the token, the stored profile and the parental code.
     */
    suspend fun logout() {
        repository.logout()
        runCatching { MetrixAnalytics.User.deleteUserCustomId() }
        appPreferences.clearToken()
        preferences.logout()
        preferences.saveInt("ParentalControlCode", -1)
    }
}
