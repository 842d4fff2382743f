/*
 * Base class for per-network consent handling. By default, onRequestConsent forwards the SDK's
 * consent flag straight to setUserConsent.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity

import app.events.EventListener2

abstract class AdapterGdprManager<T : EventListener2> {

    abstract fun setUserConsent(activity: Activity, userHasConsented: Boolean)

    open fun onRequestConsent(activity: Activity, sdkHasConsented: Boolean) = setUserConsent(activity, sdkHasConsented)
}
