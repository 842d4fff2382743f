/*
 * Acts as a click callback that flips the expanded flag and then marks the inline constraint set
 * dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class HistoryItemExpandToggle(
    private val _expandedState: MutableState<Boolean>,
    private val _constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke(): Unit {
        _expandedState.value = !_expandedState.value
        // The dirty mark comes after the flip, so the constraint set counts as changed for the new
        // expanded value.
        _constraintSet.knownDirty = true
    }
}
