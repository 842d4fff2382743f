package com.pelnomex.app.domains.profile.usecase

import app.prefs.AppPreferences
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.data.profile.ProfileRepositoryImpl
import ir.dorravo.analytics.MetrixAnalytics

/** The signed-in user's account actions of the profile screen. */
class ProfileUseCase(
    private val repository: ProfileRepositoryImpl,
    private val appPreferences: AppPreferences,
    private val preferences: PelnomexPreferencesImpl,
) {

    /**
     * Logs out (v1/users/logout); whether or not the server answered, the analytics SDK's user id,
     * the token, the stored profile and the parental-control code are cleared.
     */
    suspend fun logout() {
        repository.logout()
        // A failing analytics call does not keep the session.
        runCatching { MetrixAnalytics.User.deleteUserCustomId() }
        appPreferences.clearToken()
        preferences.logout()
        preferences.saveInt("ParentalControlCode", -1)
    }
}
