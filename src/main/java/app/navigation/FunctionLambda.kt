/*
 * Runs a one-argument callback whose kind picks among three jobs, using a boolean flag and one
 * captured slot. Kind 0 fills the NavOptionsBuilder for navigation started by ActionLambda. Kind 1
 * writes the flag into the watch_time table as 0 or 1. Any other kind forwards to
 * PullRefreshIndicatorTransformKt.b with a graphics layer.
 */
package app.navigation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection

class FunctionLambda : (Any) -> Unit {
    private val kind: Int
    private val flag: Boolean
    private val controller: Any?

    constructor(
        flag: Boolean,
        controller: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.flag = flag
        this.controller = controller
    }

    /**
     * Pull-refresh shortcut that fixes kind to 2, so calls land in the default branch.
     */
    constructor(
        flag: Boolean,
        controller: PullRefreshState,
    ) : this(flag, controller, 2)

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val navController = controller as NavController
                val navOptions = p1 as NavOptionsBuilder
                val flag = flag
                navOptions.launchSingleTop = flag
                navOptions.restoreState = flag
                // Pops back to the graph's start destination and saves the popped entries' state,
                // so a later navigation with restoreState can bring them back.
                navOptions.popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
            }
            1 -> {
                // flag true binds 1 and false binds 0 into ratingPromptPending, for the row whose
                // id equals the captured string.
                val segmentDuration = (if (flag) 1 else 0).toLong()
                val eventId = controller as String
                val underlyingConnection = p1 as SQLiteConnection
                val statement = underlyingConnection.prepare(
                    "UPDATE watch_time SET ratingPromptPending = ? WHERE id = ?"
                )
                try {
                    statement.bindLong(1, segmentDuration)
                    statement.bindText(2, eventId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                return PullRefreshIndicatorTransformKt.b(
                    controller as PullRefreshState,
                    flag,
                    p1 as GraphicsLayerScope
                )
            }
        }
    }
}
