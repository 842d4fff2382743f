/*
 * Clears the pending entry for its key under the pending map's monitor, and only then calls the
 * callback, so the callback finds the key already gone.
 */
package ir.tapsell.mediation


class PendingMapRemover(
    private val pendingMap: ReadyGate,
    private val key: String,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        synchronized(pendingMap.pending) { pendingMap.pending.remove(key) }
        callback(success)
    }
}
