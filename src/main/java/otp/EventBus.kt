package otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/** App-wide events published outside the screens (the received SMS) for the screens to collect. */
object EventBus {

    @PublishedApi
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** Never suspends: with no collector the event is dropped. */
    fun publish(event: Any) {
        events.tryEmit(event)
    }

    inline fun <reified T> subscribe(): Flow<T> = events.filterIsInstance<T>()
}
