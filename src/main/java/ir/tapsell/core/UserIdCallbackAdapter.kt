package ir.tapsell.core

import ir.tapsell.core.network.model.UserIdResponse
import ir.tapsell.core.user.UserIdProvider

internal class UserIdCallbackAdapter(private val callback: UserIdProvider.Callback) : (UserIdResponse) -> Unit {
    override fun invoke(response: UserIdResponse) {
        // Only the userId field of the response reaches the callback.
        callback.invoke(response.userId)
    }
}
