package ir.dorravo.notification.messaging.fcm

import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter as F_2
import ir.dorravo.internal.log.Mlog

/**
 * Reads the token from the finished task, compares it with the stored one, and reports the
 * resulting status through the callback.
 */
internal class FcmTokenResolver(
    private val task: Task<*>,
    private val callback: F_2<TokenStatus>,
    private val tokenStore: FcmTokenStore,
) : () -> Unit {

    override fun invoke() {
        // A null result reports FcmTokenException and returns without touching the store.
        val token = task.result as String? ?: run {
            callback.onError(FcmTokenException())
            return
        }
        // No token has been saved in storage yet
        if (tokenStore.token.isBlank()) {
            Mlog.debug
                .message("FCM token obtained")
                .withTag("FCM")
                .withData("Token", token)
                .log()
            // A first token and a replaced token are both stored and reported as GENERATED.
            TokenStatus.GENERATED.let {
                tokenStore.token(it, token)
                callback.onSuccess(it)
            }
        }
        // The generated token by FCM is different from what is in storage
        else if (token != tokenStore.token) {
            Mlog.warn(
                "FCM", "The saved FCM token has been invalidated, using new token",
                "Old Token" to tokenStore.token,
                "New Token" to token
            )
            TokenStatus.GENERATED.let {
                tokenStore.token(it, token)
                callback.onSuccess(it)
            }
        }
        // Everything is good, we already have a valid token in storage
        else {
            // Unchanged token: report the stored status as is, without rewriting the store.
            callback.onSuccess(tokenStore.tokenStatus)
        }
    }
}
