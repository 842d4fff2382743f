package app.encoding2

import callback.ValueCallback
import ir.tapsell.core.utils.common.b_2
import retrofit2.Call

/**
 * Wraps both callbacks into one Retrofit callback; note the wrapper takes onFailure first.
 */
fun <T> Call<T>.enqueue(onResponse: ValueCallback<T>, onFailure: ValueCallback<Throwable>) {
    this.enqueue(
        b_2(onFailure, onResponse)
    )
}
