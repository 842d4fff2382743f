/*
 * Starts a Compose player screen from a PlayerActivityData extra and closes it when the window is
 * stopped during Picture-in-Picture. onCreate reads the extra under "PLAYER_ACTIVITY_DATA_KEY",
 * converts it with toPlayerData, and passes the result to PlayerContent together with this
 * activity. If the extra is absent or conversion fails, the activity finishes before any content
 * is set. onPictureInPictureModeChanged records the current mode in pipActive, which onStop reads
 * to decide whether to finish.
 */
package com.pelnomex.app.player_v2

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat

/**
 * Dedicated PlayerActivity for Picture-in-Picture functionality.
 * 
 * This activity handles:
 * - PiP mode management with proper configuration changes
 * - Finishing itself when stopped while in PiP mode
 */
class PlayerActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "PlayerActivity"
    }

    // PiP state management
    private var pipActive = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enable edge-to-edge display for the player
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        
        // Get player data from intent
        val playerData = try {
            // toPlayerData throws for an unrecognized type string, so the catch turns that into
            // null and it takes the same exit path as a missing extra.
            IntentCompat.getParcelableExtra(
                intent,
                "PLAYER_ACTIVITY_DATA_KEY",
                PlayerActivityData::class.java
            )?.toPlayerData()
        } catch (e: Throwable) {
            Log.e(TAG, "readPlayerData: failed to read player data", e)
            null
        }
        
        // Returning right after finish() keeps setContent from running with no data.
        if (playerData == null) {
            Log.e(TAG, "onCreate: missing PLAYER_ACTIVITY_DATA_KEY extra, closing player")
            finish()
            return
        }

        Log.d(TAG, "onCreate: PlayerActivity started for video: ${playerData.title}")
        // Logged only; the activity does not branch on this API level check.
        Log.d(TAG, "onCreate: PiP support available: ${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O}")

        setContent {
            PlayerContent(
                playerData = playerData,
                activity = this,
            )
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Stored before any other work so a later onStop sees the mode that was just reported.
        pipActive = isInPictureInPictureMode
        Log.d(TAG, "onPictureInPictureModeChanged: PiP mode changed to: $isInPictureInPictureMode")
        Log.d(TAG, "onPictureInPictureModeChanged: New configuration - orientation: ${newConfig.orientation}, screenWidthDp: ${newConfig.screenWidthDp}, screenHeightDp: ${newConfig.screenHeightDp}")
        
        if (isInPictureInPictureMode) {
            // Entering PiP mode
            Log.d(TAG, "onPictureInPictureModeChanged: Successfully entered PiP mode")
        } else {
            // Exiting PiP mode
            Log.d(TAG, "onPictureInPictureModeChanged: Exited PiP mode, returning to normal mode")
        }
    }

    override fun onStop() {
        super.onStop()
        // Outside PiP a stop leaves the activity alive for a return; in PiP a stop ends the
        // player.
        if (pipActive) {
            // Stopped while in PiP mode: close the player
            finish()
        }
    }
}
