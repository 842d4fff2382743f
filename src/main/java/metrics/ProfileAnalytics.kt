/*
 * Sends one "profile" event per profile menu button click.
 */
package metrics

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.analytics.newMetrica.profileMobile.ProfileMobileButtonType

/** Reports the profile menu's button clicks to AppMetrica. */
class ProfileAnalytics(context: Context) : BaseReporterRepository(context) {

    fun logButtonClick(type: ProfileMobileButtonType) {
        // The click_button value is the enum constant's name, so renaming a constant changes what
        // is reported.
        reportEvent(
            eventName = "profile",
            params = hashMapOf("click_button" to type.name),
            false
        )
    }
}
