/*
 * Starts the core SDK in two steps. preInitialize runs first: it stores the context helper, sets
 * the component provider, installs the crash handler and registers CoreComponent2. postInitialize
 * depends on that state. It hooks the mediator into logging and posts a delayed lifecycle
 * runnable. It fetches the advertising id and records the installer package. It then handles the
 * user id and config refresh work. Each refresh is either scheduled periodically or cancelled by
 * name, depending on preferences. Change listeners are attached so later preference changes can
 * reschedule the work. Finally, one config fetch is always queued.
 */
package ir.tapsell.core

import android.content.Context
import app.marker.CodecMarker
import app.di.scope.ConfigSource
import app.consent.ConsentPolicy
import di.AudioSubtitleHolder
import app.pelnomex.support.BackgroundExecutorKt
import di.ConfigSourceProvider
import app.pelnomex.support.CoreComponentProvider
import app.pelnomex.support.CoreHolder
import di.TapsellComponentHolder
import components.TapsellComponentInitializer
import ir.tapsell.core.CrashReporter
import ir.tapsell.core.utils.common.LifecycleSignal
import app.log.LogHolder as Log
import scheduler.TaskScheduler
import app.encoding2.Durations
import support.MediatorHolder
import app.tapsell.tasks.TapsellWorkTask
import utils.ChangeSignal
import runtime.ComponentRegistry
import utils.ConfigMap
import app.work.config.WorkTaskConfig
import java.util.concurrent.TimeUnit

/**
 * Initializes the core SDK components: logging, the user id and the config update tasks.
 */
class CoreInitializer : TapsellComponentInitializer() {
    /**
     * Set in preInitialize. If postInitialize reads it before then, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coreComponent: CoreComponent2
    override fun postInitialize(context: Context) {
        val coreComponent1 = coreComponent
        // The mediator is created once, over the config source from ConfigSourceProvider, and is
        // reused on later calls.
        if (MediatorHolder.instance == null) {
            MediatorHolder.instance = Mediator(ConfigSourceProvider.get())
        }
        val mediator = MediatorHolder.instance ?: uninitializedInstance()
        val logger = Log.instance
        synchronized(logger) {
            logger.handlers.add(mediator)
        }
        if (AudioSubtitleHolder.instance == null) {
            val componentHolder = coreComponent1.getCoreLifecycle()
            val appContext = coreComponent1.getContext()
            AudioSubtitleHolder.instance =
                LifecycleContext(componentHolder, appContext)
        }
        val lifecycleContext = AudioSubtitleHolder.instance ?: uninitializedInstance()
        // The runnable runs after LifecycleContext.defaultDelay, which is one second, with the
        // shared lifecycle context.
        BackgroundExecutorKt.post(LifecycleContext.defaultDelay, TapsellComponentRunnable(lifecycleContext))

        coreComponent1.getDeviceInfo().fetchAdvertisingId()

        val appInfoProvider = coreComponent1.getAppInfoProvider()
        // When no installer is found, the policy gets an empty name instead of null.
        ConsentPolicy.installerPackage =
            appInfoProvider.getInstallerPackageName(appInfoProvider.context.packageName) ?: ""
        val sessionHolder = CoreComponentProvider.component
        val taskScheduler = sessionHolder.taskScheduler
        val preferences = sessionHolder.preferences
        val userIdStore = sessionHolder.sdkLifecycle
        // A stored id completes userIdAvailable at once. With no id, a one-time fetch task is
        // scheduled instead.
        if (userIdStore.id.isNotEmpty()) {
            sessionHolder.coreLifecycle.userIdAvailable.complete()
        } else {
            taskScheduler.scheduleOneTime(TapsellWorkTask.UserIdFetch)
        }

        // The user id refresh defaults to on, while the config refresh below defaults to off.
        val userIdUpdateEnabled = preferences.getBoolean("userIdUpdateEnabled", true)
        if (userIdUpdateEnabled) {
            // A missing value or one that is not a number falls back to one day
            // (86,400,000 ms).
            val interval = ((preferences.values as ConfigMap)["userIdUpdateInterval"] as? Number)?.toLong()
                ?: TimeUnit.DAYS.toMillis(1)
            taskScheduler.schedulePeriodic(
                WorkTaskConfig(
                    Durations.ofMillis(interval),
                    2
                )
            )
        } else {
            // When the refresh is disabled, any task already scheduled under this name is
            // cancelled.
            taskScheduler.cancelTask("tapsell_user_id_fetch_task")
        }
        (preferences.changes as ChangeSignal).subscribe(UserIdChangeChecker(sessionHolder))
        val sourceHolder = CoreComponentProvider.component
        val taskScheduler1 = sourceHolder.taskScheduler
        val preferences1 = sourceHolder.preferences
        val configUpdateEnabled = preferences1.getBoolean("configUpdateEnabled", false)
        if (configUpdateEnabled) {
            // This uses the same fallback as the user id interval. For example, 3600000 gives a
            // period of one hour, while a missing or non-numeric value gives one day.
            val interval = ((preferences1.values as ConfigMap)["configUpdateInterval"] as? Number)?.toLong()
                ?: TimeUnit.DAYS.toMillis(1)
            taskScheduler1.schedulePeriodic(
                WorkTaskConfig(
                    Durations.ofMillis(interval),
                    1
                )
            )
        } else {
            taskScheduler1.cancelTask("tapsell_config_fetch_task")
        }
        // Separate ConfigFetchScheduler instances listen to config updates and to preference
        // changes.
        sourceHolder.coreLifecycle.configUpdated.subscribe(ConfigFetchScheduler(sourceHolder))
        (preferences1.changes as ChangeSignal).subscribe(
            ConfigFetchScheduler(sourceHolder)
        )
        // This fetch is queued on every postInitialize, whatever configUpdateEnabled says.
        sourceHolder.taskScheduler.scheduleOneTime(TapsellWorkTask.ConfigFetch)
    }

    override fun preInitialize(context: Context) {
        // This must come first, because CoreComponent2.getContext reads the context from this
        // holder.
        CoreHolder.instance = DisplayMetricsHelper(context, 0)
        TapsellComponentHolder.instance = InstanceProvider()
        coreComponent = CoreComponent2()
        // The current default handler is captured and passed into CrashReporter before it is
        // replaced.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReporter(
                defaultUncaughtExceptionHandler,
                1
            )
        )
        val coreComponent2 = coreComponent
        // Registers the component under the name Core for the CodecMarker type.
        ComponentRegistry.registerComponent("Core", CodecMarker::class.java, coreComponent2)
    }
}
