/*
 * Holds a WorkManager worker that does no work and reports success as soon as it runs.
 */
package ir.dorravo.notification.inapp

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

internal class FocusHandler {
    class OnLostFocusWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
        /**
         * Returning success at once means WorkManager marks the work finished.
         */
        override fun doWork(): Result {
            return Result.success()
        }
    }
}
