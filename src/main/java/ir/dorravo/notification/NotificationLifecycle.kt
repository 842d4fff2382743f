/*
 * Turns process ON_START and ON_STOP callbacks into true or false on stateRelay. Foreground and
 * background streams are derived from that relay. bootCompletedRelay and eventRelay carry separate
 * signals; eventRelay events are delivered on the computation scheduler and only when their
 * receivedAt is past.
 */
package ir.dorravo.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ir.dorravo.notification.internal.NotificationSchedulers
import ir.dorravo.notification.utils.rx.BehaviorRelay
import ir.dorravo.notification.utils.rx.PublishRelay

internal class NotificationLifecycle : LifecycleObserver {
    val stateRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val eventRelay: BehaviorRelay<NotificationLifecycleEvent> = BehaviorRelay.create()

    /** Takes true when the device has finished booting. */
    val bootCompletedRelay: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * distinctUntilChanged drops repeats, so the sequence true, true, false yields one foreground
     * and one background emission.
     */
    val foregroundStates = stateRelay.distinctUntilChanged().filter { it }
    val backgroundStates = stateRelay.distinctUntilChanged().filter { !it }
    val observedEvents = eventRelay.observeOn(NotificationSchedulers.computationScheduler)
        .filter { it.receivedAt.isPast() }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun moveToForeground() {
        stateRelay.accept(true)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun moveToBackground() {
        stateRelay.accept(false)
    }
}
