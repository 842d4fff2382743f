@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.core.compose.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Callback object that can be remembered and passed wherever a () -> Unit is expected.
 */
class MovieDetailItemToggle(val state: MutableState<Boolean>, val dsl: ConstraintSetForInlineDsl) : () -> Unit {
    // Flips the remeasure flag and marks the inline constraint set dirty so the layout is rebuilt.
    override operator fun invoke() {
        state.value = !state.value
        dsl.knownDirty = true
    }
}
