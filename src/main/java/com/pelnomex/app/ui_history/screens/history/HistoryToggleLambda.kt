/*
 * Callback that flips the boolean state and then sets knownDirty on the inline constraint set.
 * Each call toggles the state once, so two calls return it to its starting value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class HistoryToggleLambda(private val state: MutableState<Boolean>, private val dsl: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() { state.value = !state.value; dsl.knownDirty = true }
}
