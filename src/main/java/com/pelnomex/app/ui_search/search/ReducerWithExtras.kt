package com.pelnomex.app.ui_search.search

import androidx.compose.runtime.MutableState
import app.support.ApiError
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.UnknownFailure

/** The outcome of a request: its data, its error, or still loading. */
sealed class ReducerWithExtras<out T> {
    open val data: T? get() = null

    data class Data<T>(override val data: T) : ReducerWithExtras<T>()
    data class Error(val exception: ApiError?) : ReducerWithExtras<Nothing>()
    data object Loading : ReducerWithExtras<Nothing>()
}

/**
 * Runs [block] and gives its outcome: its data, or its error; an exception thrown by [block] is an
 * UnknownFailure. [state] is the screen state the outcome is for; it is not changed here.
 */
internal suspend fun <T> executeWithState(
    state: MutableState<*>,
    block: suspend () -> BaseResult<T>,
): ReducerWithExtras<T> {
    val result = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BaseResult(error = UnknownFailure(e))
    }
    val data = result.data
    return if (result.isSuccessful && data != null) ReducerWithExtras.Data(data) else ReducerWithExtras.Error(result.error)
}
