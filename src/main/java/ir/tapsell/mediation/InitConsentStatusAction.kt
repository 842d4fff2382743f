package ir.tapsell.mediation

import app.consent.ConsentPolicy
import io.sentry.r1
import ir.tapsell.core.gdpr.UserConsentStatus

internal class InitConsentStatusAction(private val holder: r1) : () -> Unit {
    override fun invoke() {
        val manager = holder.b as com.google.firebase.messaging.x
        // Acts only while consent is still unknown, so a recorded decision is not overwritten
        // here; no activity is passed.
        if (ConsentPolicy.consentStatus.isUnknown) {
            ConsentPolicy.enabled = manager.o(UserConsentStatus.UNKNOWN)
            manager.n(null, ConsentPolicy.enabled)
        }
    }
}
