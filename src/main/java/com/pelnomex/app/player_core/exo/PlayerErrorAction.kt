/*
 * Declares two player error actions, RETRY and BACK, carrying no data.
 */
package com.pelnomex.app.player_core.exo

enum class PlayerErrorAction {
    RETRY,
    BACK
}
