package ir.dorravo.internal

import ir.dorravo.internal.utils.common.LifecycleState

/** Gates of the SDK's start: pre-init done, and the server config fetched once. */
class MetrixGlobalLifecycle {
    private val preInitState = LifecycleState()
    private val configState = LifecycleState()

    fun waitForPreInit(todo: () -> Unit) = preInitState.wait(todo)

    fun waitForConfigUpdate(todo: () -> Unit) = configState.wait(todo)

    fun preInitCompleted() = preInitState.complete()

    fun configUpdated() = configState.complete()

    val isConfigUpdated: Boolean get() = configState.isCompleted
}
