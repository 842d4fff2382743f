package ir.tapsell.core.gdpr

enum class UserConsentStatus(val value: Boolean? = null) {

    /** It is set when user has approved the consent */
    APPROVED(true),

    /** It is set when user has rejected the consent */
    REJECTED(false),

    /** It is set when user has not explicitly set the consent */
    UNKNOWN(null);

    val isUnknown: Boolean get() = this == UNKNOWN

    /**
     * Skips action and returns null for UNKNOWN; otherwise passes true or false.
     */
    fun ifSelectedByUser(action: (Boolean) -> Unit): Unit? = value?.let(action)
    /**
     * Same filter, but action gets the status itself.
     */
    fun ifSelectedByUser(action: (UserConsentStatus) -> Unit) {
        when {
            isUnknown -> return
            else -> action(this)
        }
    }

    companion object
}
