/*
 * Registers an initialization listener by queuing a SetInitListenerTask on the shared init
 * manager's task queue. The init manager and the task queue holder it needs are created on the
 * first call and reused afterwards. The call returns early when no mediator is available. It
 * throws UninitializedPropertyAccessException when the core component was never set.
 */
package ir.tapsell.mediation

import codec2.QrCodeWriter
import initialization.InitializationListener
import io.sentry.v1_2
import ir.tapsell.core.CoreComponentImpl
import ir.tapsell.core.utils.common.TaskQueue
import shared.CoreComponentProvider
import shared.InitManagerProvider
import shared.TaskQueueHolderProvider
import support.CoreExecutors

internal class SetInitializationListenerAction(private val listener: InitializationListener) : () -> Unit {
    override fun invoke() {
        // The mediator lookup is used only to stop early when it returns null; its value is
        // discarded.
        QrCodeWriter.getTapsellMediator("Unable to set initialization listener.") ?: return
        // The shared manager is created on first use.
        if (InitManagerProvider.instance == null) {
            // A missing core component throws instead of returning quietly like the mediator
            // check.
            val coreComponent = CoreComponentProvider.coreComponent
                ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
            val executors = (coreComponent as CoreComponentImpl).coreExecutors()
            if (TaskQueueHolderProvider.instance == null) {
                TaskQueueHolderProvider.instance = io.sentry.internal.debugmeta.c(29)
            }
            val queueHolder = TaskQueueHolderProvider.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            InitManagerProvider.instance = v1_2(executors, queueHolder)
        }
        val manager = InitManagerProvider.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        val backing = manager.b as CoreExecutors
        (backing.taskQueue as TaskQueue).enqueue(SetInitListenerTask(manager, listener))
    }
}
