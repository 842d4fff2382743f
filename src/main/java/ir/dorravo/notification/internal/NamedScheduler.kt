package ir.dorravo.notification.internal

import io.reactivex.Scheduler

/**
 * Wraps schedulers to return [NamedWorker]s which include a name in case of uncaught errors.
 */
internal class NamedScheduler(
    private val name: String,
    private val scheduler: Scheduler,
) : Scheduler() {
    /**
     * Each worker carries this scheduler's name, so uncaught errors can be attributed.
     */
    override fun createWorker(): Scheduler.Worker = NamedWorker(name, scheduler.createWorker())
}
