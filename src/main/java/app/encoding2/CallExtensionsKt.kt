/*
 * Lets a Retrofit Call be enqueued with two lambdas, wrapped in b_2 with onFailure passed first.
 */
package app.encoding2

import ir.tapsell.core.utils.common.ResponseCallback as b_2
import retrofit2.Call

fun <T> Call<T>.enqueue(onResponse: (T) -> Unit, onFailure: (Throwable) -> Unit) {
    this.enqueue(
        b_2(onFailure, onResponse)
    )
}
