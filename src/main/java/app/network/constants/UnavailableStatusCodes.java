/*
 * Holds a fixed set of five HTTP status codes as boxed Integers, built once when the class loads.
 */
package app.network.constants;

import kotlin.collections.ArraysKt;

import java.util.Set;

public abstract class UnavailableStatusCodes {
    public static final Set unavailableStatusCodes;

    static {
        Set set;

        set = ArraysKt.toSet(new Integer[]{401, 403, 404, 410, 451});

        unavailableStatusCodes = set;
    }
}
