package ir.tapsell.mediation

import android.util.Log
import ir.tapsell.core.internal.TapsellException
import mediator.MediatorComponent
import runtime.ComponentRegistry

/** Finds the mediation component for the public actions; without it, the action is logged as not possible. */
object MediatorLookup {
    fun getTapsellMediator(message: String): MediatorComponent? {
        val component = ComponentRegistry.getComponent(MediatorComponent::class.java)
        if (component == null) {
            Log.e(
                "Tapsell", message,
                TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
            )
        }
        return component
    }
}

/** Stands in for an ad listener the app did not give. */
internal object NoAdErrorListener : ads.listeners.AdErrorListener {
    override fun onAdError(message: String) = Unit
}
