/*
 * Lets WorkManager construct workers by class name. Only GetConfigWork is built here, from the
 * context and parameters WorkManager supplies, and any other name returns null so WorkManager
 * falls back to its default creation.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.pelnomex.app.work.GetConfigWork
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class AppWorkerFactory : WorkerFactory(), KoinComponent {

    /**
     * Resolves Koin from the global context, so Koin must be started before anything in this
     * factory asks for it.
     */
    override fun getKoin(): Koin = GlobalContext.get()


    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        return when (workerClassName) {
            GetConfigWork::class.java.name -> GetConfigWork(
                appContext,
                workerParameters,
            )

            else -> null
        }
    }
}
