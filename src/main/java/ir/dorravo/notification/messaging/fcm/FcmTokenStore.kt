package ir.dorravo.notification.messaging.fcm

import io.reactivex.Single
import ir.dorravo.internal.MetrixStorage

/** The stored push token and how far its registration with the server has come. */
class FcmTokenStore internal constructor(
    private val serviceManager: FcmServiceManager,
    storage: MetrixStorage,
) {
    private val storedToken = storage.storedString("fcm_token", "")
    private val storedStatus = storage.storedObject("fcm_token_status", TokenStatus.NO_TOKEN, TokenStatus::class.java)

    val token: String
        get() = storedToken.get()

    /** UNAVAILABLE while Firebase is not running, else the stored status. */
    val tokenStatus: TokenStatus
        get() = if (!serviceManager.isFirebaseAvailable) TokenStatus.UNAVAILABLE else storedStatus.get()

    /** Saves a token together with its status. */
    fun token(status: TokenStatus, token: String) {
        storedToken.set(token)
        storedStatus.set(status)
    }

    fun updateStatus(status: TokenStatus) {
        storedStatus.set(status)
    }

    fun readTokenStatus(): Single<TokenStatus> = Single.fromCallable { tokenStatus }
}
