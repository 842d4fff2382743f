/*
 * Approves user consent by setting APPROVED on the global ConsentPolicy and storing it through the
 * manager's status store. It then derives the enabled flag and applies it for the activity.
 */
package ir.tapsell.mediation

import android.app.Activity
import app.consent.ConsentPolicy
import ir.tapsell.core.gdpr.UserConsentStatus

internal class ApproveConsentAction(private val holder: ConsentController, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val manager = holder.manager
        ConsentPolicy.consentStatus = UserConsentStatus.APPROVED
        manager.statusStore.storeConsentStatus(UserConsentStatus.APPROVED)
        ConsentPolicy.enabled = manager.isConsentEnabled(UserConsentStatus.APPROVED)
        manager.applyConsent(activity, ConsentPolicy.enabled)
    }
}
