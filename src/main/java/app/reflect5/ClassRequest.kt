/*
 * Value-compared pair of a Kotlin ClassId and its type parameter counts.
 */
package app.reflect5

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ClassRequest(
    val classId: ClassId,
    val typeParametersCount: List<Int>,
)
