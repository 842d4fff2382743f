package common

import app.encoding2.Durations
import app.encoding2.enqueue
import common.util.Duration
import retrofit2.Call

/** Sends [call]; the reply's body goes to [onResponse], a failed or unsuccessful reply to [onFailure]. */
fun <T> enqueue(call: Call<T>, onResponse: (T) -> Any?, onFailure: (Throwable) -> Any?) =
    call.enqueue({ onResponse(it) }, { onFailure(it) })

/** The wall-clock time, as the SDK stamps its requests and reports. */
fun now(): Duration = Durations.now()
