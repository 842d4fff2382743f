package ir.dorravo.session

import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.utils.common.rx.Relay
import ir.dorravo.internal.utils.common.rx.justDo
import ir.dorravo.lifecycle.Lifecycle

internal class MetrixAppLifecycleListener(private val lifecycle: Lifecycle, private val serverConfig: ServerConfig) {

    /**
     * Resumed activity names in order, never with the same name twice in a row.
     */
    var activityFunnel = mutableListOf<String>()

    init {
        // A repeat resume of the last recorded activity is filtered out, so it neither lengthens
        // the funnel nor triggers a config status check.
        onActivityResumed()
            .filter { activityFunnel.isEmpty() || !isSameActivityAsLast(it) }
            .justDo {
                updateFunnel(it)
                serverConfig.checkConfigStatus()
            }
    }

    private fun isSameActivityAsLast(activityName: String) = activityFunnel.lastOrNull() == activityName

    private fun updateFunnel(activityName: String) {
        activityFunnel.add(activityName)
    }

    /**
     * Provides a relay that emits every single time one of your activities resume
     * Use it when you want to do a task every time your user switches a page (activity)
     */
    fun onActivityResumed(): Relay<String> = lifecycle.onActivityResumed()

    /**
     * Provides a relay that emits every single time one of your activities pause
     * Use it when you want to know when the user leaves a page (activity)
     */
    fun onActivityPaused(): Relay<String> = lifecycle.onActivityPaused()
}
