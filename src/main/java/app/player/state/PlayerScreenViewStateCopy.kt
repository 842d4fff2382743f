package app.player.state

/** Data-class style copy of [PlayerScreenViewState] for its Kotlin callers. */
fun PlayerScreenViewState.copy(
    isNetworkAvailable: Boolean = this.isNetworkAvailable,
    isConnectionLost: Boolean = this.isConnectionLost,
    currentPosition: Long = this.currentPosition,
    isTimerEnded: Boolean = this.isTimerEnded,
    startPlayTime: Long = this.startPlayTime,
): PlayerScreenViewState =
    PlayerScreenViewState(isNetworkAvailable, isConnectionLost, currentPosition, isTimerEnded, startPlayTime)
