/*
 * Getter flags combined with the one-argument Kotlin function type.
 */
package app.reflect2;

import kotlin.jvm.functions.Function1;

public interface GetterSignature extends GetterFlags, Function1 {
}
