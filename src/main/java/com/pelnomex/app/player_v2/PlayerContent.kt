package com.pelnomex.app.player_v2

import androidx.compose.runtime.Composable
import app.ui.theme2.AppTheme

/** PlayerActivity's content: the player screen in the app theme; back closes the activity. */
@Composable
fun PlayerContent(
    playerData: PlayerData,
    activity: PlayerActivity,
) {
    AppTheme.appTheme {
        PlayerScreen(
            data = playerData,
            onBack = { activity.finish() },
        )
    }
}
