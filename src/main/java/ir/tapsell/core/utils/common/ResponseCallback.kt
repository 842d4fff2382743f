package ir.tapsell.core.utils.common

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Turns a Retrofit reply into one of two calls: the body of a successful reply, or the failure. */
class ResponseCallback<T>(
    private val onFailure: (Throwable) -> Unit,
    private val onResponse: (T) -> Unit,
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) onResponse(body) else onFailure(HttpException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onFailure.invoke(t)
}
