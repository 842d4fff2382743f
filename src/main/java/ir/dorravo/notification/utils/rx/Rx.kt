/*
 * Lets code in this package use the common rx subscribe helpers and relay types under local names.
 * Each function only forwards its arguments to the common function of the same name, with "Utils"
 * as the default log tag.
 */
package ir.dorravo.notification.utils.rx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ir.dorravo.internal.utils.common.rx.justDo as commonJustDo
import ir.dorravo.internal.utils.common.rx.keepDoing as commonKeepDoing

/** The SDK's relays and subscribe helpers (ir.dorravo.internal.utils.common.rx) under this package's names. */
typealias PublishRelay<T> = ir.dorravo.internal.utils.common.rx.PublishRelay<T>
typealias BehaviorRelay<T> = ir.dorravo.internal.utils.common.rx.BehaviorRelay<T>

/**
 * The aliased imports keep these forwarded calls apart from the same-named extensions declared
 * here.
 */
fun <T> Observable<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable = commonJustDo(tag, onValue)
fun Completable.justDo(tag: String = "Utils", onComplete: () -> Unit = {}): Disposable = commonJustDo(tag, onComplete)
fun <T> Single<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable = commonJustDo(tag, onValue)
fun <T> Maybe<T>.justDo(tag: String = "Utils", onValue: (T) -> Unit = {}): Disposable = commonJustDo(tag, onValue)

/**
 * Unlike justDo, onValue has no default and comes last, so it can be a trailing lambda.
 */
fun <T> Observable<T>.keepDoing(tag: String = "Utils", onError: ((Throwable) -> Unit)? = null, onValue: (T) -> Unit): Disposable =
    commonKeepDoing(tag, onError, onValue)

/**
 * T : Any keeps the callable's result non-null, since an RxJava Single cannot emit null.
 */
fun <T : Any> safeSingleFromCallable(callable: () -> T): Single<T> = ir.dorravo.internal.utils.common.rx.safeSingleFromCallable(callable)
