/*
 * Flips a shared expanded flag and marks the inline constraint set as known dirty, so a state
 * change that alters the header layout also flags its constraints as changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_search.search.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class HeaderConstraintLayout3(
    private val expandedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Any {
    override fun invoke(): Any {
        expandedState.value = !expandedState.value
        constraintSet.knownDirty = true
        return Unit
    }
}
