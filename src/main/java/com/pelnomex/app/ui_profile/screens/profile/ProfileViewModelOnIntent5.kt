/*
 * Sends the logout_click analytics event with an empty parameter map.
 */
package com.pelnomex.app.ui_profile.screens.profile

import ir.dorravo.analytics.MetrixAnalytics
import java.util.HashMap

internal class ProfileViewModelOnIntent5(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        MetrixAnalytics.newEventByName("logout_click", HashMap<String, Any>())
    }
}
