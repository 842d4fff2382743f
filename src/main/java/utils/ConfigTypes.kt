package utils

import ir.tapsell.core.utils.common.LifecycleSignal

/** The SDK config's key-value store. */
typealias ConfigMap = MutableMap<String, Any?>

/** Fires whenever the SDK config changes. */
typealias ChangeSignal = LifecycleSignal
