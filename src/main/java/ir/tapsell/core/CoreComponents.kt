package ir.tapsell.core

import app.di.scope.ConfigSource
import ir.tapsell.core.network.SdkCourier
import scheduler.TaskScheduler

/**
 * sdkLifecycle is the stored user id, which ConfigReceivedHandler copies into the config.
 */
class CoreComponents(
    val taskScheduler: TaskScheduler,
    val networkCourier: SdkCourier,
    val preferences: ConfigSource,
    val coreLifecycle: CoreLifecycle,
    val sdkLifecycle: TapsellIdStore,
)
