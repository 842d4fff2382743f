/*
 * Holds the paused state of MovieDetailRepositoryImpl.addComment and, on resume, calls that method
 * again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnomex.app.data.movie_detail

import metrics.CacheMetrics
import app.koin.modules2.ModuleRegistry
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddCommentContinuation(
    val repository: MovieDetailRepositoryImpl,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var moduleRegistry: ModuleRegistry? = null
    var cacheMetrics: CacheMetrics? = null

    var savedInt = 0

    /**
     * Value the coroutine was resumed with, stored before control returns to the repository.
     */
    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Setting the sign bit marks the label as a resumption, so the re-entered call can tell it
        // apart from a fresh one.
        this.label = this.label or Int.MIN_VALUE
        return repository.addComment(null, null, this@AddCommentContinuation)
    }
}
