/*
 * Flips a boolean state and marks the inline constraint set dirty, serving as a no-argument
 * callback such as a click handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutInlineToggle(
    private val expanded: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
        // Set after every flip, so each toggle leaves the constraint set flagged as dirty.
        constraintSet.knownDirty = true
    }
}
