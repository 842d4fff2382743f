package app.executors

import components.Callback
import components.QualifiedKey
import concurrent.BackgroundExecutorQualifier
import concurrent.BlockingExecutorQualifier
import concurrent.LightweightExecutorQualifier
import concurrent.UiExecutorQualifier
import dispatch.ExecutorDispatchers
import registry.DependencyContainer
import java.util.concurrent.Executor

/**
 * type picks the executor: 0 background, 1 lightweight, 2 blocking, and any other value the UI
 * executor.
 */
class ExecutorProvider(@JvmField val type: Int) : Callback {
    override fun create(container: DependencyContainer): Any {
        return when (type) {
            // Looks up the Executor bound under the qualifier and wraps it; the cast throws if the
            // binding is not an Executor.
            0 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor)
            1 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(LightweightExecutorQualifier::class.java, Executor::class.java)) as Executor)
            2 -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(BlockingExecutorQualifier::class.java, Executor::class.java)) as Executor)
            else -> ExecutorDispatchers.fromExecutor(container.get(QualifiedKey(UiExecutorQualifier::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * One shared instance per type, exposed to Java as static fields.
     */
    companion object {
        @JvmField
        val background = ExecutorProvider(0)

        @JvmField
        val lightweight = ExecutorProvider(1)

        @JvmField
        val blocking = ExecutorProvider(2)

        @JvmField
        val ui = ExecutorProvider(3)
    }
}
