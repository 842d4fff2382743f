package ir.tapsell.mediation

import ir.tapsell.core.utils.common.CompletionSignal
import java.util.concurrent.Executor

/**
 * Hands calls to [target] on [executor] once [ready] completes; until then they wait under their
 * key in [pending], and a call whose key is already waiting replaces the earlier one.
 */
class ReadyGate(val target: Any, private val executor: Executor, private val ready: CompletionSignal) {
    val pending = LinkedHashMap<String, (Boolean) -> Unit>()

    fun whenReady(key: String, action: (Boolean) -> Unit) {
        val isNew = synchronized(pending) { pending.put(key, action) == null }
        if (!isNew) return
        ready.onComplete {
            executor.execute {
                val current = synchronized(pending) { pending[key] } ?: return@execute
                PendingMapCompletion(this, key, current)(true)
            }
        }
    }
}
