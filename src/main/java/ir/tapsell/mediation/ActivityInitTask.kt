package ir.tapsell.mediation

import android.app.Activity
import shared.ConsentManagerProvider

/** Sets up the user-consent state once the app's main activity is there. */
class ActivityInitTask(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        PostInitConsentStatusTask(ConsentManagerProvider.get()).invoke()
    }
}
