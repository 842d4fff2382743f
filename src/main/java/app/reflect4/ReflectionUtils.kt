/*
 * Resolves descriptors to the Java Method or Field behind them, giving null when the lookup finds
 * nothing.
 */
package app.reflect4

import app.reflect2.FunctionModifiers
import app.reflect2.PropertyDescriptor2
import reflection.ReflectionProperties

import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectionUtils {
    fun toJavaMethod(function: FunctionModifiers): Method? =
        ReflectionProperties.callableOf(function)?.g()?.member as? Method

    /**
     * A non-null value that is not a Field throws ClassCastException here, where toJavaMethod
     * returns null instead.
     */
    fun toJavaField(property: PropertyDescriptor2): Field? =
        ReflectionProperties.propertyOf(property)?.k?.value as Field?
}
