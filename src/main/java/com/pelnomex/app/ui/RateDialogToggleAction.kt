@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RateDialogToggleAction(
    private val toggleState: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the state forces a recomposition with the constraint set marked dirty
        toggleState.value = !toggleState.value
        // The flag is set on every call, after the state flip, so the constraint set is marked
        // dirty whichever way the flag went.
        dsl.knownDirty = true
    }
}
