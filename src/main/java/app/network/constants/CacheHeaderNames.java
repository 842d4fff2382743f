/*
 * Holds a fixed set of lowercase response header names, built once when the class loads.
 */
package app.network.constants;

import kotlin.collections.ArraysKt;

import java.util.Set;

public abstract class CacheHeaderNames {
    public static final Set cacheHeaderNames;

    static {
        Set set;

        set = ArraysKt.toSet(new String[]{"server", "via", "x-cache", "cf-ray", "x-amz-cf-id", "age"});

        cacheHeaderNames = set;
    }
}
