package com.pelnomex.app.ui_search.search.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class HeaderConstraintLayout3(
    private val expandedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Any {
    override fun invoke(): Any {
        // Flips the expanded flag on every call.
        expandedState.value = !expandedState.value
        // Marks the constraint set dirty so the next layout resolves it again instead of reusing
        // the stale one.
        constraintSet.setKnownDirty(true)
        return Unit
    }
}
