package ir.tapsell.core.user

import io.sentry.v1_2
import ir.tapsell.core.TapsellIdStore
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import app.pelnomex.support.ComponentHolder

/**
 * Saves the received user id, then triggers the [ConfigRetryScheduler] and reports success.
 *
 * @param dependencies A `ComponentHolder` object which holds dependencies required by the saver.
 * @param callback Notified when the id has been saved.
 */
internal class UserIdSaver(
    private val dependencies: ComponentHolder,
    private val callback: v1_2
) : (String) -> Unit {
    override operator fun invoke(tapsellId: String) {
        val userIdStore = dependencies.separator as TapsellIdStore
        // The id is stored first, so it stays persisted even if scheduling throws, though the
        // callback is then never reached.
        userIdStore.userId = tapsellId // Persist the ID
        ((dependencies.backing as ComponentHolder).queue as ConfigRetryScheduler).schedule()
        callback.l()
    }
}
