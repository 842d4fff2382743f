package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the expanded flag and marks the constraint set dirty so it is rebuilt.
 */
class ToolbarExpandToggle(
    private val expandedState: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
        dsl.setKnownDirty(true)
    }
}
