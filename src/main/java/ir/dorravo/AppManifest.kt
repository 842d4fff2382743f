package ir.dorravo

import android.content.Context

/** The app's own values the SDK needs: its context and the FCM project values read at start. */
class AppManifest(val context: Context) {
    var senderId: String? = null
    var apiKey: String? = null
    var projectId: String? = null
    var appId: String? = null
}
