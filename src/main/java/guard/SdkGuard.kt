package guard

import android.util.Log
import mediator.MediatorComponent
import runtime.ComponentRegistry

/** Checks that the ad SDK has started before the app asks it for an ad. */
object SdkGuard {
    /** True once the mediation component is registered; [zoneId] names the zone about to be asked. */
    fun isReady(zoneId: String): Boolean = ComponentRegistry.getComponent(MediatorComponent::class.java) != null

    fun logNotReady(what: String) {
        Log.w("TapsellAd", "Skipped $what: the ad SDK has not started")
    }
}
