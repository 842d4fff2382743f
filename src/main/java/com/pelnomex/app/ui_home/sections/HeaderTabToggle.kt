/*
 * Wrapped as a no-argument function object, each call flips a boolean state and then marks the
 * inline constraint set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_home.sections

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class HeaderTabToggle(
    private val toggled: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Each call inverts the value, so false becomes true and true becomes false.
        toggled.value = toggled.value.not()
        dsl.knownDirty = true
    }
}
