/*
 * Logs the Profile-Logout analytics event with Logout set to yes or no from the dialog result.
 */
package com.pelnomex.app.ui_profile.screens.profile

import app.profile.event.OnDialogResult
import app.profile.event.ScreenEvent
import ir.dorravo.analytics.MetrixAnalytics
import java.util.HashMap

internal class ProfileViewModelOnIntent4(
    private val viewModel: ProfileViewModel,
    private val intent: ScreenEvent
) {
    /**
     * Requires intent to be an OnDialogResult; any other ScreenEvent makes the cast throw.
     */
    suspend operator fun invoke() {
        // Reports whether the user confirmed the logout dialog.
        val isLoggedOutClick = (intent as OnDialogResult)
            .isLoggedOutClick
        // For example, a confirmed dialog sends Logout=yes, any other answer Logout=no.
        MetrixAnalytics.newEventByName("Profile-Logout", HashMap<String, Any>().apply {
            put("Logout", if (isLoggedOutClick) "yes" else "no")
        })

    }
}
