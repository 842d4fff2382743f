@file:JvmName("UtilsKt")

package ir.dorravo.utils.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.dorravo.internal.utils.common.toLowerCase as commonToLowerCase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

typealias ApplicationInfoHelper = ir.dorravo.internal.utils.common.ApplicationInfoHelper
typealias ApplicationInfoHelper_Provider = ir.dorravo.internal.utils.common.ApplicationInfoHelper_Provider
typealias ManifestReader = ir.dorravo.internal.utils.common.ManifestReader
typealias CommonDeviceInfoHelper = ir.dorravo.internal.utils.common.DeviceInfoHelper
typealias AdvertisingInfo = ir.dorravo.internal.utils.common.AdvertisingInfo
internal typealias DeviceIdHelper = ir.dorravo.utils.DeviceIdHelper
typealias LifecycleState = ir.dorravo.internal.utils.common.LifecycleState
typealias MultiStepLifecycleState = ir.dorravo.internal.utils.common.MultiStepLifecycleState

@JvmName("toLowerCase")
fun toLowerCase(value: String): String = value.commonToLowerCase()

/** The activity's class name, as the SDK logs and reports it. */
fun Activity.mName(): String = javaClass.simpleName

/** Fails when called on the main thread: the caller blocks on network or disk. */
fun assertCpuExecutor() {
    check(Looper.myLooper() != Looper.getMainLooper()) { "This must not run on the main thread" }
}

/** Parses a JSON object text into a string map. */
fun jsonToMap(moshi: Moshi, json: String): MutableMap<String, String>? =
    moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .fromJson(json)?.mapValues { it.value.toString() }?.toMutableMap()

/** Sends the call; a successful answer with a body goes to [successCallback], a failed one also to [responseCallback], any failure to [errorCallback]. */
fun <T> Call<T>.callBy(
    successCallback: (T) -> Unit,
    responseCallback: ((Response<T>) -> Unit)? = null,
    errorCallback: (Throwable) -> Unit
) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                successCallback(body)
            } else {
                responseCallback?.invoke(response)
                errorCallback(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) = errorCallback(t)
    })
}

/** Static method calls by name, for reaching optional SDK modules that may be absent. */
object Reflection {
    fun invokeStaticMethod(className: String, methodName: String, parameterTypes: Array<Class<*>>, vararg args: Any?): Any? =
        Class.forName(className).getMethod(methodName, *parameterTypes).invoke(null, *args)
}

/** Registers receivers with the export flag newer Android versions ask for. */
object ContextCompat {
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean): Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
}
