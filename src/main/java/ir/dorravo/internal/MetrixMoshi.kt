package ir.dorravo.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.millis
import java.lang.reflect.Type

/** The SDK's shared Moshi; modules add their adapters with [enhance], which rebuilds it. */
class MetrixMoshi(enhancer: ((Moshi.Builder) -> Unit)? = null) {
    private val enhancers = mutableListOf<(Moshi.Builder) -> Unit>()

    var moshi: Moshi = build()
        private set

    init {
        if (enhancer != null) enhance(enhancer)
    }

    private fun build(): Moshi {
        val builder = Moshi.Builder()
        // Added first, so a later factory for the same type wins over these.
        enhancers.asReversed().forEach { it(builder) }
        builder.add(TimeAdapter())
        builder.add(LinkedHashMapJsonAdapter.FACTORY)
        return builder.build()
    }

    @Synchronized
    fun enhance(enhancer: (Moshi.Builder) -> Unit) {
        enhancers.add(enhancer)
        moshi = build()
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    /** Times are written as milliseconds. */
    class TimeAdapter {
        @ToJson
        fun toJson(time: Time): Long = time.toMillis()

        @FromJson
        fun fromJson(json: Long): Time = millis(json)
    }
}
