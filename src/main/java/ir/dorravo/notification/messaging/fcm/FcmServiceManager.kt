package ir.dorravo.notification.messaging.fcm

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import ir.dorravo.internal.log.Mlog
import ir.dorravo.AppManifest

/** Holds the app's Firebase messaging instance: starts Firebase and asks it for the push token. */
class FcmServiceManager internal constructor(
    private val context: Context,
    private val manifest: AppManifest,
) {
    /** False when Firebase could not be started (no Firebase configuration in the app). */
    val isFirebaseAvailable: Boolean
        get() = FirebaseApp.getApps(context).isNotEmpty()

    fun start() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            runCatching { FirebaseApp.initializeApp(context) }
                .onFailure { Mlog.warn("FCM", "Firebase could not be started", it) }
        }
        Mlog.debug("FCM", "Firebase available: $isFirebaseAvailable")
    }

    /** The current token from Firebase, as a task that completes when Firebase answers. */
    fun getToken(): Task<String> = FirebaseMessaging.getInstance().token
}
