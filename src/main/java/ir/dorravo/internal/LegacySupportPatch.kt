/*
 * Carries state from an older storage format into current session tracking. On the first session
 * it resumes numbering from a stored legacy session number, and it also exposes the legacy user
 * id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package ir.dorravo.internal

import ir.dorravo.session.SessionIdProvider
import ir.dorravo.utils.DBUtils

internal class LegacySupportPatch(
    private val legacyDatabase: DBUtils,
    private val sessionIdProvider: SessionIdProvider
) {
    fun checkForLegacySessions() {
        // On the first session, continue from a stored legacy session number if there is one
        if (sessionIdProvider.isFirstSession()) {
            // -1 is the default for a missing key, so only stored values of 0 or more are applied;
            // for example, a stored 5 makes the current session number 5.
            legacySessionNum.takeIf { num -> num >= 0 }?.let { num ->
                sessionIdProvider.setCurrentSessionNum(num)
            }
        }
    }

    /**
     * This is a custom getter with no backing field, so the store is read on every access.
     */
    val legacySessionNum
        get() = legacyDatabase.getIntValue(
            PREVIOUS_SESSION_NUM_KEY,
            -1
        )

    val legacyUserId
        get() = legacyDatabase.getStringValue(
            METRIX_USER_ID,
            null
        )

    companion object {
        private const val PREVIOUS_SESSION_NUM_KEY = "previous_session_num"

        private const val METRIX_USER_ID = "metrix_user_id"
    }
}
