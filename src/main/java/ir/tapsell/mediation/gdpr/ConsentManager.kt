package ir.tapsell.mediation.gdpr

import android.app.Activity
import app.consent.ConsentPolicy
import app.log.LogHolder
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.ConsentStatusStorage
import ir.tapsell.mediation.MediatorSubComponents

/**
 * Decides whether the SDK may use personal data and tells the ad network adapters. The stored
 * decision is restored into [ConsentPolicy] when the manager is made.
 */
class ConsentManager(val statusStore: ConsentStatusStorage) {
    init {
        ConsentPolicy.consentStatus = statusStore.storedStatus
    }

    /** An explicit decision wins; with none, consent counts as given unless the app came from Google Play. */
    fun isConsentEnabled(status: UserConsentStatus): Boolean = when (status) {
        UserConsentStatus.APPROVED -> true
        UserConsentStatus.REJECTED -> false
        UserConsentStatus.UNKNOWN -> ConsentPolicy.isConsentGranted
    }

    /** Passes the decision to each adapter component that names a consent handler. */
    fun applyConsent(activity: Activity?, enabled: Boolean) {
        MediatorSubComponents.components.mapNotNull { it.gdprClassName }.forEach { className ->
            runCatching {
                val manager = Class.forName(className).getDeclaredConstructor().newInstance() as AdapterGdprManager<*>
                if (activity != null) manager.onRequestConsent(activity, enabled)
            }.onFailure { LogHolder.warn("Mediator", "Could not pass user consent to an adapter", "Handler" to className) }
        }
    }
}
