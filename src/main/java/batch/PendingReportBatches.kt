package batch

/**
 * Tracks the report batches of one send: when all [count] have finished, [onComplete] hears
 * whether every one succeeded.
 */
class PendingReportBatches(private val count: Int, private val onComplete: (Boolean) -> Unit) {
    val completedIds = LinkedHashSet<Int>()
    var succeeded = true

    fun onBatchFinished() {
        if (completedIds.size >= count) onComplete(succeeded)
    }
}
