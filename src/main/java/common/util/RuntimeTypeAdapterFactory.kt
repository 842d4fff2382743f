/*
 * A Moshi factory for one base type that maps labels either to subtype classes or to fixed
 * instances. Register labels first. Each create call copies the registrations into a
 * label-to-adapter map and into reverse maps from type and from instance to label. These go with
 * labelKey and an optional fallback into a RuntimeJsonAdapter, wrapped nullSafe.
 */
package common.util

import com.squareup.moshi.Types as MoshiTypes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import ir.tapsell.core.utils.common.RuntimeJsonAdapterFactory.RuntimeJsonAdapter
import java.lang.reflect.Type
import java.util.LinkedHashMap

class RuntimeTypeAdapterFactory<T>(val baseType: Class<T>, val labelKey: String) : JsonAdapter.Factory {
    val labelToSubtype = LinkedHashMap<String, Class<*>>()
    val subtypeToLabel = LinkedHashMap<String, Any>()
    var fallbackAdapter: Any? = null

    /**
     * Rejects a label already used by either kind of registration, or a class registered before.
     * Either case throws IllegalArgumentException.
     */
    fun registerSubtype(type: Class<*>, label: String) {
        if (labelToSubtype.containsKey(label) || subtypeToLabel.containsKey(label) || labelToSubtype.containsValue(type)) {
            throw IllegalArgumentException("Subtypes and labels must be unique.")
        }
        labelToSubtype[label] = type
    }

    /**
     * Uses the same uniqueness rule as registerSubtype, but for instances, which are stored by
     * label in subtypeToLabel.
     */
    fun registerSubtypeInstance(type: Any, label: String) {
        if (labelToSubtype.containsKey(label) || subtypeToLabel.containsKey(label) || subtypeToLabel.containsValue(type)) {
            throw IllegalArgumentException("Subtypes and labels must be unique.")
        }
        subtypeToLabel[label] = type
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null leaves other types, and annotated uses of the base type, to other
        // factories.
        if (MoshiTypes.getRawType(type) != baseType || annotations.isNotEmpty()) {
            return null
        }

        val allLabels = LinkedHashMap<String, JsonAdapter<*>>(labelToSubtype.size + subtypeToLabel.size)
        // This local reverses labelToSubtype and hides the field of the same name;
        // this.subtypeToLabel below still means the field.
        val subtypeToLabel = LinkedHashMap<Type, String>(labelToSubtype.size)
        val instanceToLabel = LinkedHashMap<Any, String>(this.subtypeToLabel.size)

        labelToSubtype.forEach { (label, unitType) ->
            subtypeToLabel[unitType] = label
            allLabels[label] = moshi.adapter<Any>(unitType, JsonUtils.NO_ANNOTATIONS, null)
        }

        this.subtypeToLabel.forEach { (label, instance) ->
            instanceToLabel[instance] = label
            // Instance labels get a mode 0 adapter, which reads as that instance and writes an
            // empty object.
            allLabels[label] = TimeUnitJsonAdapter(instance)
        }

        // With no fallback set, null is passed on.
        val fallbackJsonAdapter = fallbackAdapter?.let { TimeUnitJsonAdapter(it) }
        return RuntimeJsonAdapter(
            labelKey,
            allLabels,
            subtypeToLabel,
            instanceToLabel,
            fallbackJsonAdapter,
            moshi.adapter(Any::class.java)
        ).nullSafe()

    }

}
