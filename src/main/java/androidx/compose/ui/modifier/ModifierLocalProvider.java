/*
 * Declares a Modifier.Element that provides a value of type T under a ProvidableModifierLocal key,
 * which implementers supply through getKey and getValue. The nested DefaultImpls class holds
 * static, deprecated helpers that take the provider as an explicit first argument, null-check
 * their modifier or function argument, and pass everything to external helper methods whose
 * results they return unchanged.
 */
package androidx.compose.ui.modifier;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@Stable
public interface ModifierLocalProvider<T> extends Modifier.Element {

    /**
     * Every method throws through Intrinsics when its modifier or function argument is null,
     * before delegating; the provider argument itself is not checked here.
     */
    final class DefaultImpls {
        @Deprecated
        public static <T> Modifier then(ModifierLocalProvider<T> modifierLocalProvider, Modifier modifier) {
            Intrinsics.checkNotNullParameter(modifier, "other");
            return androidx.compose.ui.a_2.a(modifierLocalProvider, modifier);
        }

        @Deprecated
        public static <T> boolean any(ModifierLocalProvider<T> modifierLocalProvider, Function1 oneArgFunction) {
            Intrinsics.checkNotNullParameter(oneArgFunction, "predicate");
            return androidx.compose.ui.b_2.b(modifierLocalProvider, oneArgFunction);
        }

        @Deprecated
        public static <T> boolean all(ModifierLocalProvider<T> modifierLocalProvider, Function1 oneArgFunction) {
            Intrinsics.checkNotNullParameter(oneArgFunction, "predicate");
            return androidx.compose.ui.b_2.a(modifierLocalProvider, oneArgFunction);
        }

        @Deprecated
        public static <T, R> R foldIn(ModifierLocalProvider<T> modifierLocalProvider, R obj, Function2 binaryFunction) {
            Intrinsics.checkNotNullParameter(binaryFunction, "operation");
            // The helper's result is cast to R unchecked, so a wrong R only fails where the caller
            // uses the value.
            return (R) androidx.compose.ui.b_2.c(modifierLocalProvider, obj, binaryFunction);
        }

        @Deprecated
        public static <T, R> R foldOut(ModifierLocalProvider<T> modifierLocalProvider, R obj, Function2 binaryFunction) {
            Intrinsics.checkNotNullParameter(binaryFunction, "operation");
            return (R) androidx.compose.ui.b_2.d(modifierLocalProvider, obj, binaryFunction);
        }
    }

    ProvidableModifierLocal<T> getKey();

    T getValue();
}
