package ir.dorravo.notification.messaging.fcm

import io.reactivex.Single
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.TaskScheduler

/** Gets the push token from Firebase, keeps it in [tokenStore] and registers it with the server. */
class FcmTokenManager internal constructor(
    private val tokenStore: FcmTokenStore,
    internal val taskScheduler: TaskScheduler,
    private val storage: MetrixStorage,
) {
    /** Schedules the registration the stored status asks for, then refreshes the token. */
    fun start() {
        tokenStore.readTokenStatus().subscribe(
            { FcmTokenStateListener(this).invoke(it) },
            { Mlog.warn("FCM", "Reading the FCM token status failed", it) }
        )
        refreshToken()
    }

    /** Asks Firebase for the token; a new or changed token schedules its registration. */
    fun refreshToken() {
        Single.create<TokenStatus> { emitter ->
            tokenTask().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    cpuExecutor(FcmTokenResolver(task, emitter, tokenStore))
                } else {
                    emitter.onError(task.exception ?: FcmTokenException())
                }
            }
        }
            .filter(TokenGeneratedPredicate)
            .subscribe(
                { RegistrationRequiredHandler(this).invoke(it) },
                { Mlog.warn("FCM", "Getting the FCM token failed", it) }
            )
    }

    /** Sends the stored token to the SDK's modules, which register it with the server. */
    fun startRegistration(cause: String) {
        val token = tokenStore.token
        if (token.isBlank()) {
            Mlog.debug("FCM", "No FCM token to register yet ($cause)")
            return
        }
        Mlog.info("FCM", "Registering the FCM token", "cause" to cause)
        tokenStore.updateStatus(TokenStatus.SYNCING)
        FcmTokenRegistrar.registerToken(token)
        tokenStore.updateStatus(TokenStatus.SYNCED)
    }

    private fun tokenTask() = FcmServiceManager_Provider.get().getToken()
}
