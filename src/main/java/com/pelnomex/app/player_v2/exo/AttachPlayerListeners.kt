/*
 * Swaps the event and metrics listeners on the session's player. The previous listeners stored in
 * the session are removed, and new ones built from the callback and session are stored and then
 * registered.
 */
package com.pelnomex.app.player_v2.exo

import app.network.constants.PlaybackStats
import app.network.constants.PlayerEventListener
import app.network.constants.PlayerMetricsListener

internal suspend fun attachPlayerListeners(
    session: PlaybackStats,
    callback: PlayerEventHandler,
) {
    val p = session.player
    // Removing the stored listeners first keeps repeated calls from stacking duplicate listeners
    // on the same player.
    session.listener?.let { p.removeListener(it) }
    session.analyticsListener?.let { p.removeAnalyticsListener(it) }
    val newListener = PlayerEventListener(callback, session)
    val newAnalytics = PlayerMetricsListener(session)
    session.listener = newListener
    session.analyticsListener = newAnalytics
    p.addListener(newListener)
    p.addAnalyticsListener(newAnalytics)
}
