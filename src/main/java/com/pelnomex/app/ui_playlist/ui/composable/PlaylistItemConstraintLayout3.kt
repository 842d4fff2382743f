package com.pelnomex.app.ui_playlist.ui.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class PlaylistItemConstraintLayout3(
    val expandedState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        // Flipping the state triggers recomposition, and the dirty flag makes the next measure
        // pass re-solve the constraints.
        expandedState.value = !expandedState.value
        constraintSet.knownDirty = true
    }
}
