package ir.tapsell.mediation

import android.app.Activity
import app.consent.ConsentPolicy
import io.sentry.r1
import ir.tapsell.core.gdpr.UserConsentStatus

internal class ApproveConsentAction(private val holder: r1, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val manager = holder.b as com.google.firebase.messaging.x
        // Status is set in memory and stored before the enabled flag is recomputed from APPROVED.
        ConsentPolicy.consentStatus = UserConsentStatus.APPROVED
        (manager.c_2 as ConsentStatusStore).storeConsentStatus(UserConsentStatus.APPROVED)
        ConsentPolicy.enabled = manager.o(UserConsentStatus.APPROVED)
        manager.n(activity, ConsentPolicy.enabled)
    }
}
