package ir.dorravo

import ir.dorravo.internal.LegacySupportPatch
import ir.dorravo.internal.MetrixLifecycle
import ir.dorravo.internal.MetrixStorage

/** The user id the server gives (falling back to a legacy one) and the app's own ids for the user. */
internal class UserInfoHolder(
    private val metrixLifecycle: MetrixLifecycle,
    private val legacySupportPatch: LegacySupportPatch,
    metrixStorage: MetrixStorage
) {
    private var storedUserId: String by metrixStorage.storedString("metrix_user_id", "")
    var customUserId: String by metrixStorage.storedString("user_custom_id", "")
    var phoneNumber: String by metrixStorage.storedString("user_phone_number", "")

    val userId: String?
        get() = storedUserId.ifEmpty { null } ?: legacySupportPatch.legacyUserId

    init {
        if (userId != null) metrixLifecycle.`userIdCaptured$metrix_androidRelease`()
    }

    /** Keeps the id the server answered with; the first one releases whoever waits for a user id. */
    fun updateUserId(userId: String?) {
        if (userId.isNullOrEmpty() || userId == storedUserId) return
        storedUserId = userId
        metrixLifecycle.`userIdCaptured$metrix_androidRelease`()
    }
}
