/*
 * Persists the user's consent decision as its enum ordinal in storage and reads it back as a
 * UserConsentStatus.
 */
package ir.tapsell.mediation

import ir.tapsell.core.gdpr.UserConsentStatus
import app.log.LogHolder
import runtime.TapsellStorage as Storage
import utils.IntPreference

class ConsentStatusStorage(storage: Storage) {

    /**
     * The value is an index into UserConsentStatus.values(), and it defaults to UNKNOWN's ordinal
     * when nothing has been stored.
     */
    private var storedConsentStatus: Int by IntPreference(
        storage,
        "tapsell_user_consent_status",
        UserConsentStatus.UNKNOWN.ordinal
    )

    init {
        LogHolder.logger.trace("Mediator", "storedConsentStatus: ${UserConsentStatus.values()[storedConsentStatus]}")
    }

    /** The decision stored last; UNKNOWN when none was. */
    val storedStatus: UserConsentStatus get() = UserConsentStatus.values()[storedConsentStatus]

    fun storeConsentStatus(status: UserConsentStatus) {
        storedConsentStatus = status.ordinal
    }
}
