/*
 * Reads the holder's current activity and hands it to an ActivityInitTask that runs through
 * runInBackground.
 */
package ir.tapsell.mediation

import com.pelnomex.app.MainActivity
import kotlin.jvm.internal.Lambda
import support.runInBackground
import app.ui.compose2.ActivityHolder

class MainActivityInitializer(private val holder: ActivityHolder) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        val app = holder.activity
        val mode = MainActivity.DEFAULT_MODE
        runInBackground(ActivityInitTask(app))
    }

}
