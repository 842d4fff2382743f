package ir.dorravo.messaging

import io.reactivex.Observable
import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.TimeUnit

/** Emits only after [time] passes with no newer value. */
internal fun <T> Observable<T>.debounce(time: Time): Observable<T> = debounce(time.toMillis(), TimeUnit.MILLISECONDS)

/** Emits once for every [count] values received. */
internal fun <T> Observable<T>.emitEvery(count: Int): Observable<T> =
    buffer(count.coerceAtLeast(1)).map { it.last() }
