/*
 * Sends the Profile-Scanner analytics event carrying a single Scanner entry whose value is an
 * empty string.
 */
package com.pelnomex.app.ui_profile.screens.profile

import ir.dorravo.analytics.MetrixAnalytics
import java.util.HashMap

internal class ProfileViewModelOnIntent3(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        MetrixAnalytics.newEventByName("Profile-Scanner", HashMap<String, Any>().apply {
            put("Scanner", "")
        })
    }
}
