/*
 * A no-argument callback that flips a Boolean state and marks the inline constraint set dirty, so
 * its constraints are treated as changed. false becomes true, and true becomes false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class LogoutDialogToggle(
    private val visibleState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = !visibleState.value
        constraintSet.knownDirty = true
    }
}
