package ir.tapsell.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ir.tapsell.core.utils.common.LifecycleSignal
import support.submitAsync

/** The app process's foreground events; watching starts with the first use. */
object AppLifecycle {
    /** Fires each time the app leaves the foreground, once foreground events are watched. */
    val backgroundEvents = LifecycleSignal()

    /** Fires each time the app comes to the foreground. */
    val lifecycleEvents: LifecycleSignal by lazy {
        LifecycleSignal().also { signal ->
            submitAsync {
                ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) = support.execute { signal.fire() }

                    override fun onStop(owner: LifecycleOwner) = support.execute { backgroundEvents.fire() }
                })
            }
        }
    }
}
