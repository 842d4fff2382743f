/*
 * Only when ConsentPolicy's status is unknown, derives the enabled flag for UNKNOWN and applies it
 * with a null activity; otherwise it does nothing.
 */
package ir.tapsell.mediation

import app.consent.ConsentPolicy
import ir.tapsell.core.gdpr.UserConsentStatus

internal class InitConsentStatusAction(private val holder: ConsentController) : () -> Unit {
    override fun invoke() {
        val manager = holder.manager
        if (ConsentPolicy.consentStatus.isUnknown) {
            ConsentPolicy.enabled = manager.isConsentEnabled(UserConsentStatus.UNKNOWN)
            manager.applyConsent(null, ConsentPolicy.enabled)
        }
    }
}
