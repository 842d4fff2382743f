/*
 * Turns the player's current playback values into a three-argument callback that runs a
 * PlayerControlsLaunchAction on the IO dispatcher each time it is called.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.runtime.MutableState
import data.PlayerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchActionHandler(
    val scope: CoroutineScope,
    val repository: PlayerRepository,
    val startPosition: Long,
    val endPosition: Long,
    val episodes: List<*>,
    val index: Int,
    val autoPlay: Boolean,
    val launching: MutableState<Boolean>
) : (String, String?, String?) -> Unit {

    override fun invoke(
        actionType: String,
        id: String?,
        invokedFrom: String?
    ) {
        // Each call starts its own coroutine and returns at once; the action object is the
        // coroutine block, so it runs off the main thread with the stored values and this call's
        // action type, id and caller.
        scope.launch(
            Dispatchers.IO,
            block = PlayerControlsLaunchAction(
                repository,
                actionType,
                startPosition,
                endPosition,
                episodes,
                index,
                autoPlay,
                id,
                invokedFrom,
                launching
            )
        )
    }
}
