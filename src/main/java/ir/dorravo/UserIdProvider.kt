package ir.dorravo

/** The id the server's automation (in-app messages) knows the user by: the app's own id, else the SDK's. */
internal class UserIdProvider(private val userInfoHolder: UserInfoHolder) {
    fun getAutomationUserId(): String? = userInfoHolder.customUserId.ifEmpty { null } ?: userInfoHolder.userId
}
