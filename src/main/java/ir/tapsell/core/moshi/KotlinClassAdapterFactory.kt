/*
 * Builds, by Kotlin reflection, an adapter for a @JsonClass(generateAdapter = true) class, but
 * only when no generated adapter class can be loaded. create filters the type, and
 * ConstructorAdapter maps each primary-constructor parameter to a JSON name, a Moshi adapter and a
 * way to read its value back. Reading collects parameter values by name and calls the constructor
 * with them. Writing emits one key per parameter that has a readable property.
 */
package ir.tapsell.core.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType

/**
 * Reads and writes a `@JsonClass(generateAdapter = true)` class whose generated adapter is not in
 * the build: the JSON object's keys are the primary constructor's parameters (or their `@Json`
 * names), a missing key takes the parameter's default, and writing reads the same-named properties.
 */
internal object KotlinClassAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualified types are left to other factories; returning null lets Moshi try the next one.
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        val jsonClass = raw.getAnnotation(JsonClass::class.java) ?: return null
        // If the generated adapter class loads, Moshi's built-in lookup uses it instead.
        if (!jsonClass.generateAdapter || hasGeneratedAdapter(raw)) return null
        val kClass = raw.kotlin
        // These kinds of class cannot be built through a primary constructor.
        if (kClass.isAbstract || kClass.isSealed || kClass.objectInstance != null) return null
        val constructor = kClass.primaryConstructor ?: return null
        constructor.isAccessible = true
        return ConstructorAdapter(kClass, constructor, moshi).nullSafe()
    }

    private fun hasGeneratedAdapter(raw: Class<*>): Boolean = runCatching {
        // The class is loaded without being initialized, and any failure, such as
        // ClassNotFoundException, counts as no generated adapter.
        Class.forName(Types.generatedJsonAdapterName(raw.name), false, raw.classLoader)
    }.isSuccess

    private class ConstructorAdapter(
        private val kClass: KClass<*>,
        private val constructor: KFunction<*>,
        moshi: Moshi,
    ) : JsonAdapter<Any>() {
        private val params = constructor.parameters
        private val names = params.map { p -> p.findAnnotation<Json>()?.name ?: p.name!! }
        /**
         * These lists are resolved once per adapter, in parameter order, so index i lines up
         * across params, names, adapters and properties.
         */
        private val adapters = params.map { p -> moshi.adapter<Any?>(p.type.javaType) }
        private val properties = params.map { p ->
            val property = kClass.memberProperties.firstOrNull { it.name == p.name }?.also { it.isAccessible = true }
            // Falls back to a Java getter named get plus the capitalized name, e.g. getUserId for
            // userId. If neither exists the entry is null, and toJson then skips that key.
            val getter = if (property == null) {
                runCatching { kClass.java.getMethod("get" + p.name!!.replaceFirstChar { it.uppercaseChar() }) }.getOrNull()
            } else null
            property?.let { { value: Any? -> it.getter.call(value) } } ?: getter?.let { { value: Any? -> it.invoke(value) } }
        }

        override fun fromJson(reader: JsonReader): Any? {
            val values = HashMap<KParameter, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                val index = names.indexOf(reader.nextName())
                if (index < 0) {
                    reader.skipValue()
                } else {
                    values[params[index]] = adapters[index].fromJson(reader)
                }
            }
            reader.endObject()
            params.forEach { p ->
                if (p !in values && !p.isOptional) {
                    if (p.type.isMarkedNullable) values[p] = null
                    else throw JsonDataException("Required value '${p.name}' missing at ${reader.path}")
                }
            }
            return constructor.callBy(values)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            params.forEachIndexed { i, _ ->
                val read = properties[i] ?: return@forEachIndexed
                writer.name(names[i])
                adapters[i].toJson(writer, read(value))
            }
            writer.endObject()
        }

        override fun toString() = "KotlinClassAdapter(${kClass.simpleName})"
    }

    private inline fun <reified A : Annotation> KParameter.findAnnotation(): A? =
        annotations.firstOrNull { it is A } as A?
}
