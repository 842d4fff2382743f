/*
 * Sends the Profile-EditProfile analytics event carrying a single EditProfile entry whose value is
 * an empty string.
 */
package com.pelnomex.app.ui_profile.screens.profile

import ir.dorravo.analytics.MetrixAnalytics
import java.util.HashMap

internal class ProfileViewModelOnIntent1(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        MetrixAnalytics.newEventByName("Profile-EditProfile", HashMap<String, Any>().apply {
            put("EditProfile", "")
        })
    }
}
