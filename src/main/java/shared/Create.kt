package shared

import common.util.RuntimeTypeAdapterFactory

/** A polymorphic adapter factory for [baseType] whose JSON names its subtype under [labelKey]. */
fun <T> create(baseType: Class<T>, labelKey: String): RuntimeTypeAdapterFactory<T> = RuntimeTypeAdapterFactory(baseType, labelKey)
