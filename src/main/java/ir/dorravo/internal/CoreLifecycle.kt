/*
 * Groups the SDK's start-up gates: pre-init, post-init and user-id capture are single-step states,
 * and automation user id and referrer retrieval are multi-step states. Callers register work with
 * a wait method, and producers mark progress with the matching complete method.
 */
package ir.dorravo.internal

import ir.dorravo.AutomationUserIdState
import ir.dorravo.referrer.DeviceStoreSourceType
import ir.dorravo.utils.common.LifecycleState
import ir.dorravo.utils.common.MultiStepLifecycleState

internal class CoreLifecycle {
    private val preInitState = LifecycleState()
    private val postInitState = LifecycleState()
    private val userIdState = LifecycleState()
    /**
     * The step keys are the enum constant names, so automationUserIdCaptured(state) completes
     * exactly the key that state.name produces.
     */
    private val automationUserIdState = MultiStepLifecycleState(AutomationUserIdState.values().map { state -> state.name })
    private val referrerState = MultiStepLifecycleState(DeviceStoreSourceType.values().map { type -> type.name })

    fun waitForPreInit(todo: () -> Unit) = preInitState.wait(todo)

    fun waitForPostInit(todo: () -> Unit) = postInitState.wait(todo)

    fun waitForUserIdCapture(todo: () -> Unit) = userIdState.wait(todo)

    /**
     * A null state passes a null step name to the multi-step wait, which is a different call from
     * waiting on one named step.
     */
    fun waitForAutomationUserIdCapture(state: AutomationUserIdState? = null, todo: () -> Unit) = automationUserIdState.wait(state?.name, todo)

    fun isPostInitComplete(): Boolean = postInitState.isCompleted

    internal fun preInitComplete() = preInitState.complete()

    internal fun postInitComplete() = postInitState.complete()

    internal fun userIdCaptured() = userIdState.complete()

    internal fun automationUserIdCaptured(state: AutomationUserIdState) = automationUserIdState.complete(state.name)

    /**
     * Works like the automation gate, but is keyed by DeviceStoreSourceType names and completed by
     * referrerDataRetrieved.
     */
    fun waitForReferrerData(sourceType: DeviceStoreSourceType? = null, todo: () -> Unit) = referrerState.wait(sourceType?.name, todo)

    fun referrerDataRetrieved(sourceType: DeviceStoreSourceType) = referrerState.complete(sourceType.name)
}
