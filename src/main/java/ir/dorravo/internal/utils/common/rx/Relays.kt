package ir.dorravo.internal.utils.common.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ir.dorravo.internal.ExceptionCatcher
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.TimeUnit

/** A subject that only takes values: an [Observable] that is fed through [accept] and never ends. */
abstract class Relay<T : Any> internal constructor(private val subject: Subject<T>) : Observable<T>(), Consumer<T> {
    override fun accept(value: T) = synchronized(subject) { subject.onNext(value) }
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
    fun hasObservers() = subject.hasObservers()
}

/** Passes each value to the observers subscribed at that time. */
class PublishRelay<T : Any> : Relay<T>(PublishSubject.create<T>().toSerialized()) {
    companion object {
        @JvmStatic fun <T : Any> create() = PublishRelay<T>()
    }
}

/** Like [PublishRelay], and also replays the latest value to each new observer. */
class BehaviorRelay<T : Any> private constructor(private val behavior: BehaviorSubject<T>) : Relay<T>(behavior) {
    constructor() : this(BehaviorSubject.create<T>())
    constructor(initialValue: T) : this(BehaviorSubject.createDefault(initialValue))

    val value: T? get() = behavior.value

    companion object {
        @JvmStatic fun <T : Any> create() = BehaviorRelay<T>()
        @JvmStatic fun <T : Any> createDefault(value: T) = BehaviorRelay(value)
    }
}

private fun reportError(tag: String, throwable: Throwable) {
    Mlog.error(tag, "Unhandled error in an SDK stream", throwable)
    ExceptionCatcher.reportError(Thread.currentThread().name, throwable)
}

/** Subscribes for the values only; an error ends the stream and is logged under [tag]. */
fun <T> Observable<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable =
    subscribe({ onValue(it) }, { reportError(tag, it) })

fun <T> justDo(observable: Observable<T>, onValue: (T) -> Unit): Disposable = observable.justDo(onValue = onValue)

fun io.reactivex.Completable.justDo(tag: String = "Utils", onComplete: () -> Unit = {}): Disposable =
    subscribe({ onComplete() }, { reportError(tag, it) })

fun <T> Single<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable =
    subscribe({ onValue(it) }, { reportError(tag, it) })

fun <T> io.reactivex.Maybe<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable =
    subscribe({ onValue(it) }, { reportError(tag, it) })

/** Like [justDo], but an error in [onValue] is passed to [onError] and the stream keeps going. */
fun <T> Observable<T>.keepDoing(
    tag: String = "Utils",
    onError: ((Throwable) -> Unit)? = null,
    onValue: (T) -> Unit
): Disposable = subscribe({
    try {
        onValue(it)
    } catch (e: Throwable) {
        if (onError != null) onError(e) else reportError(tag, e)
    }
}, { if (onError != null) onError(it) else reportError(tag, it) })

/** A single from [callable]; a thrown exception becomes the single's error. */
fun <T : Any> safeSingleFromCallable(callable: () -> T): Single<T> = Single.fromCallable { callable() }
