package ir.tapsell.core

import app.di.scope.ConfigSource
import app.pelnomex.support.ComponentHolder
import scheduler.TaskScheduler

/**
 * ConfigReceivedHandler casts sdkLifecycle.store to TapsellIdStore.
 */
class CoreComponents(
    val taskScheduler: TaskScheduler,
    val networkCourier: io.sentry.internal.debugmeta.c,
    val preferences: ConfigSource,
    val coreLifecycle: ComponentHolder,
    val sdkLifecycle: ComponentHolder,
)
