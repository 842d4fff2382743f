/*
 * Getter flags combined with the two-argument Kotlin function type.
 */
package app.reflect2;

import kotlin.jvm.functions.Function2;

public interface IndexedGetterFlags extends GetterFlags, Function2 {
}
