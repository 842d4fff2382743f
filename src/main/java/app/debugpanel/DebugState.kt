/*
 * Immutable panel state: stream volume, its maximum, percentage and test URL.
 */
package app.debugpanel

import app.errors.UiState

data class DebugState(
    val volume: Int,
    val maxVolume: Int,
    val volumePercentage: Int,
    val testHlsUrl: String
) : UiState
