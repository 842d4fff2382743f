/*
 * Reports the SDK flavour by comparing two equal fixed strings, so isNativeSDK always returns true
 * and notNativeSDK always returns false.
 */
package ir.dorravo;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantsKt {
    public static final boolean isNativeSDK() {
        return Intrinsics.areEqual("android", "android");
    }

    public static final boolean notNativeSDK() {
        return !Intrinsics.areEqual("android", "android");
    }
}
