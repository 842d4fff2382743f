/*
 * Builds one MappingTable at class initialisation, lets LambdaDispatcher(7) fill it, then
 * publishes it as settings.
 */
package settings;

import app.core.LambdaDispatcher;
import app.sourcemap.MappingTable;

public abstract class SharedSettings{

    public static final MappingTable settings;

    static {
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(7);
        MappingTable table = new MappingTable();
        lambdaDispatcher.invoke(table);
        settings = table;
    }
}
