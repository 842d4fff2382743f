/*
 * Builds coroutine dispatchers from executors registered in a Firebase component container,
 * choosing the executor by an integer type code. Each of the four shared companion instances fixes
 * one code. When the container calls create, it looks up the Executor bound under the matching
 * qualifier annotation and wraps it with asCoroutineDispatcher. Any code other than 0, 1 or 2
 * falls through to the UI-thread executor.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background as BackgroundExecutorQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingExecutorQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightExecutorQualifier
import com.google.firebase.annotations.concurrent.UiThread as UiExecutorQualifier
import com.google.firebase.components.ComponentContainer as DependencyContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as QualifiedKey
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val type: Int) : ComponentFactory<Any> {
    override fun create(container: DependencyContainer): Any {
        return when (type) {
            // Code 0 selects the Background qualifier; the cast expects the container to hold an
            // Executor under that key and throws if it holds another type.
            0 -> (container.get(QualifiedKey(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(QualifiedKey(LightweightExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(QualifiedKey(BlockingExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(QualifiedKey(UiExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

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
