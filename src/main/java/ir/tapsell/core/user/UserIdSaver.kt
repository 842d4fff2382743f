package ir.tapsell.core.user

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.core.TapsellIdStore
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.core.CoreComponents

/**
 * Saves the received user id, then triggers the [ConfigRetryScheduler] and reports success.
 *
 * @param dependencies A `ComponentHolder` object which holds dependencies required by the saver.
 * @param callback Notified when the id has been saved.
 */
internal class UserIdSaver(
    private val dependencies: CoreComponents,
    private val callback: v1_2
) : (String) -> Unit {
    override operator fun invoke(tapsellId: String) {
        val userIdStore = dependencies.sdkLifecycle
        // The id is stored first, so it stays persisted even if scheduling throws, though the
        // callback is then never reached.
        userIdStore.id = tapsellId // Persist the ID
        dependencies.coreLifecycle.userIdAvailable.complete()
        callback.onSuccess()
    }
}
