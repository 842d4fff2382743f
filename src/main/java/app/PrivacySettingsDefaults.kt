package app

import app.consent.ConsentPolicy
import ir.tapsell.mediation.network.model.PrivacySettings

/** The privacy settings sent with requests and reports: the user's consent as it stands now. */
object PrivacySettingsDefaults {
    @JvmStatic
    fun create(): PrivacySettings =
        PrivacySettings(ConsentPolicy.consentStatus, ConsentPolicy.enabled, ConsentPolicy.installerPackage)
}
