/*
 * Holds the icon, title and message string ids, and the action for a player error.
 */
package app.network.constants

import com.pelnomex.app.core.compose.feedback.ErrorStateIcon
import com.pelnomex.app.player_core.exo.PlayerErrorAction

internal data class PlayerErrorContent(
    val icon: ErrorStateIcon,
    val titleRes: Int,
    val messageRes: Int,
    val action: PlayerErrorAction
)
