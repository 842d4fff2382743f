/*
 * Enters edit mode by sending the view model an EditModeChangedEvent carrying true.
 */
package com.pelnomex.app.ui_profile.profile

import profilestate.EditModeChangedEvent

internal class EditModeOnClick(
        private val model: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        model.handleEvent(EditModeChangedEvent(true))
    }
}
