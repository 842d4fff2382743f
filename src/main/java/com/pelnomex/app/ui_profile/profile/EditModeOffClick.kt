/*
 * Leaves edit mode by sending the view model an EditModeChangedEvent carrying false.
 */
package com.pelnomex.app.ui_profile.profile

import profilestate.EditModeChangedEvent

internal class EditModeOffClick(
        private val model: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        model.handleEvent(EditModeChangedEvent(false))
    }
}
