/*
 * Holds one MappingTable created when the class loads, filled by passing it to the invoke method
 * of a b_2 built with 10, and only then published through settings.
 */
package app.player.state;

import app.sourcemap.MappingTable;

public abstract class PlayerDefaults {
    public static final MappingTable settings;

    static {
        androidx.navigation.internal.b_2 mappingLambda = new androidx.navigation.internal.b_2(10);
        MappingTable mappingTable = new MappingTable();
        mappingLambda.invoke(mappingTable);
        settings = mappingTable;
    }
}
