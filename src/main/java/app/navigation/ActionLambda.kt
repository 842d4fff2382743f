/*
 * Runs one of three no-argument actions, chosen by an integer kind, using three untyped slots that
 * are cast back to concrete types when invoked. Kind 0 records a destination in shared state and
 * then navigates to it, with options filled in by FunctionLambda kind 0. Kind 1 forwards its slots
 * to PullRefreshStateKt.a. Any other kind reports Play or Pause to two callbacks and then drives
 * an ExoPlayer to match.
 */
package app.navigation

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshStateKt
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

class ActionLambda : Function0<Unit> {
    private val kind: Int
    private val flag: Boolean
    private val target: Any?
    private val dependency: Any?
    private val state: Any?

    constructor(
        kind: Int,
        target: Any?,
        dependency: Any?,
        state: Any?,
        flag: Boolean,
    ) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.dependency = dependency
        this.state = state
    }

    /**
     * Builds a kind 0 action; flag is handed on to FunctionLambda, where it sets both single-top
     * launch and state restore.
     */
    constructor(
        target: NavDestination,
        dependency: NavController,
        state: MutableState<NavDestination>,
        flag: Boolean,
    ) : this(0, target, dependency, state, flag)

    override fun invoke() {
        when (kind) {
            0 -> {
                val target = target as NavDestination
                val navController = dependency as NavController
                @Suppress("UNCHECKED_CAST")
                val currentDestination = state as MutableState<NavDestination>
                // The shared state is written before navigate is called, so anything reading it
                // already sees the new destination while navigation runs.
                currentDestination.value = target
                navController.navigate(target, FunctionLambda(flag, navController, 0))
            }
            1 -> {
                PullRefreshStateKt.a(
                    target as PullRefreshState,
                    flag,
                    dependency as Ref.FloatRef,
                    state as Ref.FloatRef,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val target = target as (String, Any?, Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val play = dependency as (String) -> Any?
                val flag = flag
                val player = state as ExoPlayer
                // With flag true, both callbacks receive "Pause" and the player is paused. With
                // flag false, both receive "Play" and play() is called.
                target.invoke(if (flag) "Pause" else "Play", null, null)
                play.invoke(if (flag) "Pause" else "Play")
                if (flag) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }
    }
}
