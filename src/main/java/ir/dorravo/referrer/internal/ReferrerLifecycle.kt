package ir.dorravo.referrer.internal

import ir.dorravo.internal.utils.common.MultiStepLifecycleState
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.referrer.DeviceStoreSourceType

/** A gate per store: opened once that store's referrer is captured or found missing. */
class ReferrerLifecycle {
    private val state = MultiStepLifecycleState(DeviceStoreSourceType.values().map { it.name })

    /** With no store given, waits until every store has answered. */
    fun waitForReferrerData(sourceType: DeviceStoreSourceType? = null, todo: () -> Unit) = state.wait(sourceType?.name, todo)

    fun referrerDataRetrieved(sourceType: DeviceStoreSourceType) = state.complete(sourceType.name)

    fun isReferrerDataRetrieved(sourceType: DeviceStoreSourceType? = null) = state.isCompleted(sourceType?.name)
}

object ReferrerLifecycle_Provider : Provider<ReferrerLifecycle> {
    private val instance by lazy { ReferrerLifecycle() }
    override fun get() = instance
}
