/*
 * Setter flags combined with the one-argument Kotlin function type.
 */
package app.reflect2;

import kotlin.jvm.functions.Function1;

public interface PropertySetter extends FunctionFlags, Function1 {
}
