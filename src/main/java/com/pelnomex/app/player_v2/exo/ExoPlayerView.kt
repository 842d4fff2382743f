package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState

/** Writes [value] into a Boolean state held by the player view. */
fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
    state.value = value
}
