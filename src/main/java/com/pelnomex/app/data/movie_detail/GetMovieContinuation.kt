/*
 * Holds the paused state of MovieDetailRepositoryImpl.getMovie and, on resume, calls that method
 * again with itself as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.data.movie_detail

import X8.l
import metrics.CacheMetrics
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetMovieContinuation(
    val repository: MovieDetailRepositoryImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var savedFunction: l<*, *>? = null
    var cacheMetrics: CacheMetrics? = null

    var savedFlag = false
    var savedInt = 0

    /**
     * Value delivered by the latest resumption, set before re-entering the repository method.
     */
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // The sign bit marks the label as a resumption, so the re-entered call can tell it from a
        // fresh one.
        this.label = this.label or Int.MIN_VALUE
        return repository.getMovie(null, false, this@GetMovieContinuation)
    }
}
