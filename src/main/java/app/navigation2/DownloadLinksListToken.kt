package app.navigation2

import com.pelnomex.app.player_core.model.ParcelableDownloadLinks
import com.google.gson.reflect.TypeToken

/**
 * Carries the generic type List<ParcelableDownloadLinks> for Gson deserialization.
 */
class DownloadLinksListToken : TypeToken<List<ParcelableDownloadLinks>>()
