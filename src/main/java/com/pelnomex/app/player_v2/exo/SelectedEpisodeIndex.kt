package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState

/** The index of the episode that is playing, as the player's state holds it. */
internal fun getSelectedEpisodeIndex(currentEpisodeIndex: MutableState<Int>): Int = currentEpisodeIndex.value
