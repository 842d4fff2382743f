package ir.dorravo.internal.init

import android.content.Context
import android.util.Log
import ir.dorravo.internal.MetrixGlobals
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.notification.NotificationInitializer

/**
 * Starts the SDK when the app process starts (registered in the manifest): every module's
 * [MetrixComponentInitializer.preInitialize] in order, then postInitialize of those that started.
 * A module that fails is left out, as are the later ones that need it.
 */
class MetrixInitProvider : InitProvider() {
    override fun initialize(context: Context) {
        if (MetrixInternals.isRegistered("Internal")) return
        val initializers = listOf(
            InternalInitializer(),
            LifecycleInitializer(),
            ReferrerInitializer(),
            MetrixInitializer(),
            CoreInitializer(),
            NotificationInitializer()
        )
        val started = initializers.filter { initializer ->
            try {
                initializer.preInitialize(context)
                true
            } catch (e: Exception) {
                Log.e("Metrix", "Initializing ${initializer.javaClass.simpleName} failed", e)
                false
            }
        }
        MetrixGlobals.INSTANCE.setAppId(MetrixInternals.appId)
        started.forEach { initializer ->
            try {
                initializer.postInitialize(context)
            } catch (e: Exception) {
                Log.e("Metrix", "Starting ${initializer.javaClass.simpleName} failed", e)
            }
        }
    }
}
