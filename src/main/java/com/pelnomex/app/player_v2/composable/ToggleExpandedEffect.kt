/*
 * Passes the current expanded flag to the callback without changing the state.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.runtime.MutableState

fun toggleExpandedEffect(onToggle: (Boolean) -> Unit, expandedState: MutableState<Boolean>) {
    onToggle.invoke(expandedState.value)
}
