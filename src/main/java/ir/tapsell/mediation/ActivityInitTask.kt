package ir.tapsell.mediation

import android.app.Activity
import app.consent.ConsentPolicy
import shared.ConsentManagerProvider

/**
 * Sets up the user-consent state once the app's main activity is there, then hands the decision
 * to the ad networks' consent handlers, which need that activity.
 */
class ActivityInitTask(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        MediatorLookup.getTapsellMediator("Unable to set up the activity.") ?: return
        val consent = ConsentManagerProvider.get()
        PostInitConsentStatusTask(consent).invoke()
        consent.taskQueue.enqueue { consent.manager.applyConsent(activity, ConsentPolicy.enabled) }
    }
}
