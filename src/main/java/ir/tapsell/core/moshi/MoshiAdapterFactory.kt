package ir.tapsell.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import common.util.TimeUnitAdapterFactory
import java.lang.reflect.Type

/** Holds the SDK's Moshi; components replace [moshi] with a copy that has their adapters added. */
class MoshiAdapterFactory {
    var moshi: Moshi = Moshi.Builder()
        .add(TimeUnitAdapterFactory)
        .add(DateAdapter())
        .addLast(KotlinClassAdapterFactory)
        .build()

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)
}
