/*
 * Getter flags combined with the zero-argument Kotlin function type.
 */
package app.reflect2;

import kotlin.jvm.functions.Function0;

public interface GetterDescriptor extends GetterFlags, Function0 {
}
