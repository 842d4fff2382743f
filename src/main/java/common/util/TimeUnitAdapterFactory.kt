/*
 * Supplies adapters for Duration only. The first annotation that matches one of the five unit
 * annotations chooses the unit for reading and writing. Otherwise milliseconds are used.
 */
package common.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.core.utils.common.Days
import ir.tapsell.core.utils.common.Hours
import ir.tapsell.core.utils.common.Millis
import ir.tapsell.core.utils.common.Minutes
import ir.tapsell.core.utils.common.Seconds
import java.lang.reflect.Type

object TimeUnitAdapterFactory : JsonAdapter.Factory {
    @JvmField
    val unitAnnotations = setOf(
        Millis::class.java,
        Seconds::class.java,
        Minutes::class.java,
        Hours::class.java,
        Days::class.java
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Duration::class.java) {
            return null
        }
        for (annotation in annotations) {
            for (timeUnit in unitAnnotations) {
                // Annotations are matched by exact annotation class, checked in the order they are
                // given.
                if (annotation.annotationClass.java == timeUnit) {
                    return TimeUnitJsonAdapter(timeUnit)
                }
            }
        }
        // A Duration with no unit annotation is read and written as milliseconds.
        return TimeUnitJsonAdapter(Millis::class.java)
    }
}
