/*
 * Save action for a profile field. In edit mode it sends the three values to the view model as a
 * ProfileUpdateEvent; otherwise it calls CategoryDetailCompanion.startLogin with the stored
 * context.
 */
package com.pelnomex.app.ui_profile.profile

import android.content.Context

import navigation.CategoryDetailCompanion

import profilestate.ProfileUpdateEvent

internal class ProfileSaveHandler(
        private val model: ProfileViewModel,
        private val context: Context
) : (String, String, String) -> Unit {
    override fun invoke(
            fullName: String,
            email: String,
            nubmer: String
    ) {
        // Edit mode is read when the handler runs, not when it is built.
        if (model.state.value.isEditMode) {
            model.handleEvent(ProfileUpdateEvent(fullName, email, nubmer))
        } else {
            CategoryDetailCompanion.startLogin(context)
        }
    }
}
