package app.consent

import ir.tapsell.core.gdpr.UserConsentStatus

/**
 * Holds the user's consent status, an on/off flag and the installer package,
 * and decides from them whether consent counts as granted.
 */
object ConsentPolicy {

    // Package name of the installer; empty until set.
    var installerPackage: String = ""

    // Consent state of the user; UNKNOWN until set.
    var consentStatus: UserConsentStatus = UserConsentStatus.UNKNOWN

    // On by default.
    var enabled: Boolean = true

    /**
     * True when consent is approved; otherwise true only when the app was not
     * installed from "com.android.vending".
     */
    val isConsentGranted: Boolean
        get() = when (consentStatus) {
            UserConsentStatus.APPROVED -> true
            UserConsentStatus.REJECTED, UserConsentStatus.UNKNOWN -> installerPackage != "com.android.vending"
        }
}
