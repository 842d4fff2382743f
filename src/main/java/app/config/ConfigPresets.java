/*
 * Creates two MappingTable constants during class initialisation. Each starts empty and is filled
 * by a LambdaDispatcher built with 9 or 10 before it is assigned.
 */
package app.config;

import app.core.LambdaDispatcher;
import app.sourcemap.MappingTable;

/** Two preset tables, each filled by its own initializer lambda. */
public abstract class ConfigPresets {

    public static final MappingTable PRIMARY;
    public static final MappingTable SECONDARY;

    static {
        LambdaDispatcher primaryInit = new LambdaDispatcher(9);
        MappingTable primary = new MappingTable();
        // Filling happens before assignment, so PRIMARY is never visible empty once initialisation
        // completes.
        primaryInit.invoke(primary);
        PRIMARY = primary;

        LambdaDispatcher secondaryInit = new LambdaDispatcher(10);
        MappingTable secondary = new MappingTable();
        secondaryInit.invoke(secondary);
        SECONDARY = secondary;
    }
}
