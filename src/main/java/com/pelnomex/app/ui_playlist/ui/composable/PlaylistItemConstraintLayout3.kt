/*
 * Toggles a playlist item's layout. Each call flips expandedState and sets knownDirty on the
 * constraint set both objects share, so one toggle changes the state and marks the constraints
 * stale together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_playlist.ui.composable

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class PlaylistItemConstraintLayout3(
    val expandedState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        expandedState.value = !expandedState.value
        constraintSet.knownDirty = true
    }
}
