package shared

import ir.tapsell.mediation.MediatorLifecycle
import providers.mediation

/** The mediator's lifecycle, which the adapter components wait on. */
object SchedulerHolder {
    fun get(): MediatorLifecycle = mediation().lifecycle
}
