/*
 * Starts PlayerActivity for a PlayerData by packing its fields into a PlayerActivityData extra
 * under PLAYER_ACTIVITY_DATA_KEY. Download links are converted to a JSON string with Gson only
 * when the list is present and not empty. A null list, an empty list or a failed conversion passes
 * null instead.
 */
package app.pelnomex.support

import android.content.Context
import android.content.Intent
import com.pelnomex.app.player_v2.PlayerActivity
import com.pelnomex.app.player_v2.PlayerActivityData
import com.pelnomex.app.player_v2.PlayerData
import com.google.gson.Gson

object PlayerLauncher {
    @JvmStatic
    fun launch(context: Context, data: PlayerData) {
        val intent = Intent(context, PlayerActivity::class.java)
        val downloadLinks = data.downloadLinks?.takeIf { it.isNotEmpty() }?.let {
            try {
                Gson().toJson(data.downloadLinks)
            } catch (e: Exception) {
                null
            }
        }
        // The player type is passed by its enum constant name, and the other fields go in
        // PlayerActivityData's constructor order.
        intent.putExtra(
            "PLAYER_ACTIVITY_DATA_KEY", PlayerActivityData(
                data.id,
                data.title,
                data.videoUri,
                data.subtitleUri,
                data.genres,
                data.type.name,
                data.seriesId,
                data.seriesPlayerData,
                downloadLinks,
                data.imageUrl,
                data.playSource,
                data.entrySourcePage,
                data.entrySourceSection,
                data.entryContentPosition
            )
        )
        // No new-task flag is added, so callers are expected to pass an Activity context.
        context.startActivity(intent)

    }

}
