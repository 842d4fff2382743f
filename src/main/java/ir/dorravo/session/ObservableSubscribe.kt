package ir.dorravo.session

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Subscribes with the value handler last, so it can follow as a trailing lambda. */
internal fun <T> Observable<T>.subscribe(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })
