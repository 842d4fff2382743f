/*
 * Sends the Profile-Support analytics event carrying a single Support entry whose value is an
 * empty string.
 */
package com.pelnomex.app.ui_profile.screens.profile

import ir.dorravo.analytics.MetrixAnalytics
import java.util.HashMap

internal class ProfileViewModelOnIntent2(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        MetrixAnalytics.newEventByName("Profile-Support", HashMap<String, Any>().apply {
            put("Support", "")
        })
    }
}
