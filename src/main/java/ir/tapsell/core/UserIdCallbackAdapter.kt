/*
 * Unwraps a UserIdResponse and passes only its userId string to the given callback.
 */
package ir.tapsell.core

import ir.tapsell.core.network.model.UserIdResponse

internal class UserIdCallbackAdapter(private val callback: (String) -> Unit) : (UserIdResponse) -> Unit {
    override fun invoke(response: UserIdResponse) {
        callback.invoke(response.userId)
    }
}
