/*
 * Click action that flips the expanded flag and flags the inline constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SupportLayoutToggle(
    private val expandedState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        val current by expandedState
        expandedState.value = !current
        // Set after the flip, so the constraint set is marked for the new expanded value.
        constraintSet.knownDirty = true
    }
}
