package app.network.constants;

import app.collections.ArraySetsKt;

import java.util.Set;

public abstract class UnavailableStatusCodes {
    public static final Set unavailableStatusCodes;

    static {
        Set set;

        // Entries are boxed Integers, so contains() matches only Integer keys, not Long values.
        set = ArraySetsKt.toSet(new Integer[]{401, 403, 404, 410, 451});

        unavailableStatusCodes = set;
    }
}
