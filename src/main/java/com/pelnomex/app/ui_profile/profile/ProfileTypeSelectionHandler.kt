/*
 * Sends the type chosen in the selector to the view model as a ProfileTypeSelectedEvent.
 */
package com.pelnomex.app.ui_profile.profile

import com.pelnomex.app.ui_profile.profile.composable.ProfileType

import profilestate.ProfileTypeSelectedEvent

internal class ProfileTypeSelectionHandler(
        private val model: ProfileViewModel
) : (ProfileType) -> Unit {
    override fun invoke(type: ProfileType) {
        model.handleEvent(ProfileTypeSelectedEvent(type))
    }
}
